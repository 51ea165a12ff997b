/*
 * Wraps a task's state code so that it travels as a bare JSON number, the same pattern as
 * TaskStateFlags and TaskType.
 */
package io.lorlavel.core.session;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The numeric code of a task's state. Written to JSON as that number.
 */
public record TaskStateCode(@JsonValue int code)
{
    /**
     * Delegating mode hands the whole JSON number to this constructor instead of expecting a code
     * property.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public TaskStateCode
    {
    }

    @Override
    public String toString()
    {
        return Integer.toString(code);
    }
}
