package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.base.Preconditions;

/**
 * An API key, written and read by Jackson as its JSON string. Two keys are equal when their
 * strings are equal.
 */
public final class RestApiKey
{
    private final String key;

    private RestApiKey(String key)
    {
        this.key = key;
    }

    @JsonCreator
    public static RestApiKey of(String key)
    {
        return new RestApiKey(Preconditions.checkNotNull(key, "key"));
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof RestApiKey && key.equals(((RestApiKey) other).key);
    }

    @Override
    public int hashCode()
    {
        return key.hashCode();
    }

    @JsonValue
    @Override
    public String toString()
    {
        return key;
    }
}
