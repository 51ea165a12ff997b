/*
 * Types an API key string so it is not mixed up with other strings.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.base.Preconditions;

/**
 * An API key, written and read by Jackson as its JSON string. Two keys are equal when their
 * strings are equal.
 */
public record RestApiKey(@JsonValue String key)
{
    /**
     * A null key throws NullPointerException, so toString never yields null.
     */
    public RestApiKey
    {
        Preconditions.checkNotNull(key, "key");
    }

    /**
     * Jackson passes the whole JSON string here as the key.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static RestApiKey of(String key)
    {
        return new RestApiKey(key);
    }

    @Override
    public String toString()
    {
        return key;
    }
}
