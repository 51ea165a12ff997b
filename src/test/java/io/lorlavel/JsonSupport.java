/*
 * A shared ObjectMapper for tests, set up as a caller of this library would set one up, with
 * helpers that write and read JSON. Both helpers turn Jackson's checked IOException into
 * UncheckedIOException, so tests need no throws clause.
 */
package io.lorlavel;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The ObjectMapper a caller of this library sets up, and a write-then-read round trip.
 */
public final class JsonSupport
{
    /**
     * GuavaModule handles the Guava Optional attributes, and JavaTimeModule handles Instant,
     * ZoneId and OffsetDateTime; without them those attributes cannot be written or read.
     */
    public static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new GuavaModule())
            .registerModule(new JavaTimeModule());

    private JsonSupport()
    {
    }

    /**
     * Writes value as JSON and reads the text back as type.
     */
    public static <T> T roundTrip(Object value, Class<T> type)
    {
        try {
            // The value is written first and the text is then read as type, so a failure on either
            // side lands in the same catch.
            return MAPPER.readValue(MAPPER.writeValueAsString(value), type);
        }
        catch (IOException ex) {
            // Keeps the original exception as the cause, so its message and location survive.
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Reads JSON text as type with the same mapper that roundTrip uses.
     */
    public static <T> T read(String json, Class<T> type)
    {
        try {
            return MAPPER.readValue(json, type);
        }
        catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
