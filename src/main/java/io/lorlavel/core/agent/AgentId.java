/*
 * Types an agent id string; unlike Id, it has no of factory.
 */
package io.lorlavel.core.agent;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.base.Preconditions;

/**
 * The id of an agent. Written to JSON as that string.
 */
public record AgentId(@JsonValue String id)
{
    /**
     * Jackson passes the whole JSON string to this constructor, and a null id throws
     * NullPointerException.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public AgentId
    {
        Preconditions.checkNotNull(id, "id");
    }

    @Override
    public String toString()
    {
        return id;
    }
}
