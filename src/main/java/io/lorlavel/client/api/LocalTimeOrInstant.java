/*
 * Holds one of two time forms, chosen by the of factory that built it, and maps it to and from a
 * single string. fromString tries the instant form first and falls back to the local form.
 * toString writes whichever form is held, so a value read by fromString is written back in the
 * same form.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.base.Preconditions;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.Locale;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Either a local date-time, with no time zone, or an instant. Written and read by Jackson as a
 * JSON string: a local date-time as {@code "2026-01-01 10:00:00"}, an instant in ISO-8601 as
 * {@code "2026-01-01T10:00:00Z"}. A local date-time and an instant are never equal.
 */
public final class LocalTimeOrInstant
{
    /**
     * The format is a date, a space, then a time. ISO_LOCAL_TIME makes seconds and fractions
     * optional when parsing but always prints seconds, so a time of 10:00 is read and written back
     * as 10:00:00. Locale.ROOT keeps the output independent of the default locale.
     */
    private static final DateTimeFormatter LOCAL_FORMAT = new DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ISO_LOCAL_DATE)
            .appendLiteral(' ')
            .append(DateTimeFormatter.ISO_LOCAL_TIME)
            .toFormatter(Locale.ROOT);

    /**
     * Exactly one of localTime and instant is non-null; only the two of factories create
     * instances, and each sets just one of them.
     */
    @Nullable private final LocalDateTime localTime;
    @Nullable private final Instant instant;

    private LocalTimeOrInstant(@Nullable LocalDateTime localTime, @Nullable Instant instant)
    {
        this.localTime = localTime;
        this.instant = instant;
    }

    public static LocalTimeOrInstant of(LocalDateTime localTime)
    {
        return new LocalTimeOrInstant(Preconditions.checkNotNull(localTime, "localTime"), null);
    }

    public static LocalTimeOrInstant of(Instant instant)
    {
        return new LocalTimeOrInstant(null, Preconditions.checkNotNull(instant, "instant"));
    }

    /**
     * Reads either form written by {@link #toString()}.
     *
     * @throws IllegalArgumentException if text is in neither form
     */
    @JsonCreator
    public static LocalTimeOrInstant fromString(String text)
    {
        // The instant form is tried first; Instant.parse needs the ISO-8601 instant shape with a T
        // and a zone, so space-separated local text fails here and falls through.
        try {
            return of(Instant.parse(text));
        }
        catch (DateTimeParseException notInstant) {
            try {
                return of(LocalDateTime.parse(text, LOCAL_FORMAT));
            }
            catch (DateTimeParseException notLocalTime) {
                throw new IllegalArgumentException(
                        "Not a local time (yyyy-MM-dd HH:mm:ss) or an instant (ISO-8601): " + text);
            }
        }
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalTimeOrInstant)) {
            return false;
        }
        LocalTimeOrInstant that = (LocalTimeOrInstant) other;
        // A held local time never matches a null field, so a local value and an instant value
        // differ even when they name the same moment.
        return Objects.equals(localTime, that.localTime) && Objects.equals(instant, that.instant);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(localTime, instant);
    }

    @JsonValue
    @Override
    public String toString()
    {
        // By the factory rule, localTime is non-null whenever instant is null, so the formatter
        // never receives null.
        return instant != null ? instant.toString() : LOCAL_FORMAT.format(localTime);
    }
}
