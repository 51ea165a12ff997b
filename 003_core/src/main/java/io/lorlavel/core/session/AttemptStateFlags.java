package io.lorlavel.core.session;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The state bits of a session attempt, as one int. Written to JSON as that number.
 */
public final class AttemptStateFlags
{
    @JsonValue
    private final int flags;

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public AttemptStateFlags(int flags)
    {
        this.flags = flags;
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof AttemptStateFlags && flags == ((AttemptStateFlags) other).flags;
    }

    @Override
    public int hashCode()
    {
        return Integer.hashCode(flags);
    }

    @Override
    public String toString()
    {
        return "0x" + Integer.toHexString(flags);
    }
}
