/*
 * Wraps a task's state bits as one int that travels as a bare JSON number; the shape is the same
 * as AttemptStateFlags.
 */
package io.lorlavel.core.session;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The state bits of a task, as one int. Written to JSON as that number.
 */
public record TaskStateFlags(@JsonValue int flags)
{
    /**
     * Delegating mode gives the raw number to this constructor, so the JSON holds no wrapping
     * object.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public TaskStateFlags
    {
    }

    @Override
    public String toString()
    {
        return Integer.toString(flags);
    }
}
