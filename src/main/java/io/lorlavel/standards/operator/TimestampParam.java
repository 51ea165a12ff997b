/*
 * An Instant that travels in JSON as ISO-8601 text. parse and toString are inverses, so a value
 * written out reads back equal.
 */
package io.lorlavel.standards.operator;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.base.Preconditions;

import java.time.Instant;

/**
 * A point in time, written and read in JSON as ISO-8601 instant text such as
 * {@code "2024-01-01T00:00:00Z"}.
 */
public record TimestampParam(Instant timestamp)
{
    public TimestampParam
    {
        // The compact constructor rejects null, so no instance holds a null timestamp.
        Preconditions.checkNotNull(timestamp, "timestamp");
    }

    @JsonCreator
    public static TimestampParam parse(String text)
    {
        // Instant.parse throws DateTimeParseException on text that is not an ISO instant, such as
        // a bare date without a time and zone.
        return new TimestampParam(Instant.parse(text));
    }

    @JsonValue
    @Override
    public String toString()
    {
        // Because this string is the JSON form, the JSON holds the instant text rather than an
        // object.
        return timestamp.toString();
    }
}
