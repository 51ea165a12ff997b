package io.lorlavel.core.agent;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.base.Preconditions;

/**
 * The id of an agent. Written to JSON as that string.
 */
public final class AgentId
{
    @JsonValue
    private final String id;

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public AgentId(String id)
    {
        this.id = Preconditions.checkNotNull(id, "id");
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof AgentId && id.equals(((AgentId) other).id);
    }

    @Override
    public int hashCode()
    {
        return id.hashCode();
    }

    @Override
    public String toString()
    {
        return id;
    }
}
