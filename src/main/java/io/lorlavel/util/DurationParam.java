/*
 * A java.time Duration that travels in JSON as ISO-8601 text. parse and toString are inverses, so
 * a value written out reads back equal.
 */
package io.lorlavel.util;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.base.Preconditions;

import java.time.Duration;

/**
 * A length of time, written and read in JSON as ISO-8601 duration text such as {@code "PT1H"} or
 * {@code "P7D"}.
 */
public record DurationParam(Duration duration)
{
    public DurationParam
    {
        // The compact constructor rejects null, so no instance holds a null duration.
        Preconditions.checkNotNull(duration, "duration");
    }

    @JsonCreator
    public static DurationParam parse(String text)
    {
        // Duration.parse throws DateTimeParseException on text it cannot read. A bare 7D fails
        // because the leading P is missing.
        return new DurationParam(Duration.parse(text));
    }

    @JsonValue
    @Override
    public String toString()
    {
        // This string is the JSON form; one hour prints as PT1H.
        return duration.toString();
    }
}
