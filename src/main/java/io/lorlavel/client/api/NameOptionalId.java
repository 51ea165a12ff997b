/*
 * A name paired with an id that may be absent; Jackson reads it into ImmutableNameOptionalId.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

@JsonDeserialize(as = ImmutableNameOptionalId.class)
public interface NameOptionalId
{
    String getName();

    Optional<Id> getId();
}
