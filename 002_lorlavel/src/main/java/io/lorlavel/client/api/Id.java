package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.base.Preconditions;

/**
 * The id of a resource, written and read by Jackson as its JSON string. Two ids are equal when
 * their strings are equal.
 */
public final class Id
{
    private final String id;

    private Id(String id)
    {
        this.id = id;
    }

    @JsonCreator
    public static Id of(String id)
    {
        return new Id(Preconditions.checkNotNull(id, "id"));
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof Id && id.equals(((Id) other).id);
    }

    @Override
    public int hashCode()
    {
        return id.hashCode();
    }

    @JsonValue
    @Override
    public String toString()
    {
        return id;
    }
}
