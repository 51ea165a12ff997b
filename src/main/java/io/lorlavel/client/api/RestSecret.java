/*
 * A secret's key and its project, with a builder interface for making one; Jackson reads it into
 * ImmutableRestSecret.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(as = ImmutableRestSecret.class)
public interface RestSecret
{
    String key();

    IdAndName project();

    interface Builder
    {
        Builder key(String key);

        Builder project(IdAndName project);

        RestSecret build();
    }
}
