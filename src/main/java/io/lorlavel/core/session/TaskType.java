/*
 * Wraps a task's type code so that it travels as a bare JSON number; WorkflowTask and Task both
 * carry it.
 */
package io.lorlavel.core.session;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The numeric code of a task's type. Written to JSON as that number.
 */
public record TaskType(@JsonValue int code)
{
    /**
     * Delegating mode feeds the JSON number straight to this constructor.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public TaskType
    {
    }

    @Override
    public String toString()
    {
        return Integer.toString(code);
    }
}
