package io.lorlavel.core.session;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The numeric code of a task's state. Written to JSON as that number.
 */
public final class TaskStateCode
{
    @JsonValue
    private final int code;

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public TaskStateCode(int code)
    {
        this.code = code;
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof TaskStateCode && code == ((TaskStateCode) other).code;
    }

    @Override
    public int hashCode()
    {
        return Integer.hashCode(code);
    }

    @Override
    public String toString()
    {
        return Integer.toString(code);
    }
}
