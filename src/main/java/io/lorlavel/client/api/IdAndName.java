/*
 * A resource's id together with its name; Jackson reads it into ImmutableIdAndName.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(as = ImmutableIdAndName.class)
public interface IdAndName
{
    Id getId();

    String getName();
}
