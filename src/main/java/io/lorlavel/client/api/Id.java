/*
 * Wraps a resource id string so that ids are typed rather than plain strings.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.base.Preconditions;

/**
 * The id of a resource, written and read by Jackson as its JSON string. Two ids are equal when
 * their strings are equal.
 */
public record Id(@JsonValue String id)
{
    /**
     * A null id throws NullPointerException, so toString never returns null.
     */
    public Id
    {
        Preconditions.checkNotNull(id, "id");
    }

    /**
     * Jackson passes the whole JSON string here, so "5" becomes Id.of("5").
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static Id of(String id)
    {
        return new Id(id);
    }

    @Override
    public String toString()
    {
        return id;
    }
}
