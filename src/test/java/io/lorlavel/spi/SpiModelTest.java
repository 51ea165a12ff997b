/*
 * Tests the plugin-facing value types: notifications, secret lookup requests, log file handles and
 * schedule times. Each test builds a value, serializes it with JsonSupport and checks that reading
 * it back gives an equal value. Several tests also check the JSON field names that readers depend
 * on. The builder tests leave out one required field and expect an IllegalStateException that
 * names that field.
 */
package io.lorlavel.spi;

import io.lorlavel.JsonSupport;
import org.junit.jupiter.api.Test;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SpiModelTest
{
    /**
     * The two instants are ten minutes apart, so the ordering test below can tell them apart.
     */
    private static final Instant T1 = Instant.parse("2024-05-01T00:00:00Z");
    private static final Instant T2 = Instant.parse("2024-05-01T00:10:00Z");

    @Test
    void notification()
            throws Exception
    {
        // Every optional field is set, so the round trip below covers the zone, the UUID and the
        // offset date-time together.
        Notification notification = ImmutableNotification.builder()
                .timestamp(T1)
                .message("attempt failed")
                .siteId(0)
                .projectName("proj")
                .attemptId(42L)
                .timeZone(ZoneId.of("Asia/Tokyo"))
                .sessionUuid(UUID.fromString("123e4567-e89b-12d3-a456-426614174000"))
                .sessionTime(OffsetDateTime.of(2024, 5, 1, 0, 0, 0, 0, ZoneOffset.UTC))
                .build();

        String json = JsonSupport.MAPPER.writeValueAsString(notification);
        // The zone is written under the all-lowercase key "timezone" as its region id, and
        // projectName becomes snake_case "project_name".
        assertTrue(json.contains("\"timezone\":\"Asia/Tokyo\""), json);
        assertTrue(json.contains("\"project_name\":\"proj\""), json);
        assertEquals(notification, JsonSupport.read(json, Notification.class));

        // A builder with only a message fails on the missing timestamp.
        IllegalStateException noTimestamp = assertThrows(IllegalStateException.class,
                () -> ImmutableNotification.builder().message("m").build());
        assertTrue(noTimestamp.getMessage().contains("timestamp"), noTimestamp.getMessage());
        // With the timestamp set, the remaining failure names the message instead, so each
        // required field is checked on its own.
        IllegalStateException noMessage = assertThrows(IllegalStateException.class,
                () -> ImmutableNotification.builder().timestamp(T1).build());
        assertTrue(noMessage.getMessage().contains("message"), noMessage.getMessage());
    }

    @Test
    void secrets()
    {
        // The static builder() factories on the interfaces return builders that produce values
        // equal to their JSON round trips.
        SecretAccessContext.Builder contextBuilder = SecretAccessContext.builder();
        SecretAccessContext context = contextBuilder
                .siteId(1)
                .projectId(2)
                .revision("r1")
                .workflowName("wf")
                .taskName("+wf+task")
                .operatorType("sh")
                .build();
        SecretRequest.Builder requestBuilder = SecretRequest.builder();
        SecretRequest request = requestBuilder.context(context).key("db.password").build();
        // The request keeps the same context value it was built with.
        assertEquals(context, request.context());
        assertEquals(context, JsonSupport.roundTrip(context, SecretAccessContext.class));

        SecretSelector.Builder selectorBuilder = SecretSelector.builder();
        SecretSelector selector = selectorBuilder.pattern("db.*").build();
        assertEquals(selector, JsonSupport.roundTrip(selector, SecretSelector.class));

        // An empty pattern is rejected at build().
        IllegalStateException onBuild = assertThrows(IllegalStateException.class,
                () -> ImmutableSecretSelector.builder().pattern("").build());
        assertTrue(onBuild.getMessage().contains("pattern"), onBuild.getMessage());
        // withPattern("") applies the same check to a copy, so an empty pattern cannot be added
        // after a valid build.
        IllegalStateException onWith = assertThrows(IllegalStateException.class,
                () -> ImmutableSecretSelector.builder().pattern("db.*").build().withPattern(""));
        assertTrue(onWith.getMessage().contains("pattern"), onWith.getMessage());
    }

    @Test
    void logFileHandle()
    {
        // A file size of zero is accepted, and the direct download handle is nested inside the
        // serialized handle.
        LogFileHandle handle = ImmutableLogFileHandle.builder()
                .fileName("task.log.gz")
                .fileSize(0L)
                .taskName("+wf+task")
                .firstLogTime(T1)
                .agentId("agent-1")
                .direct(DirectDownloadHandle.of("https://example.com/task.log.gz"))
                .build();
        assertEquals(handle, JsonSupport.roundTrip(handle, LogFileHandle.class));
    }

    @Test
    void scheduleTimeEqualityAndJson()
    {
        ScheduleTime time = ScheduleTime.of(T1, T2);
        // Equality compares the instant values, so a separately parsed instant equal to T1
        // matches.
        assertEquals(time, ScheduleTime.of(Instant.parse("2024-05-01T00:00:00Z"), T2));
        assertEquals(time.hashCode(), ScheduleTime.of(T1, T2).hashCode());
        // The argument order matters: of(T2, T1) swaps time and runTime and is not equal.
        assertNotEquals(time, ScheduleTime.of(T2, T1));

        assertEquals(time, JsonSupport.roundTrip(time, ScheduleTime.class));
        // The JSON keys are "time" and "runTime", both ISO-8601 instant strings.
        assertEquals(time, JsonSupport.read(
                "{\"time\":\"2024-05-01T00:00:00Z\",\"runTime\":\"2024-05-01T00:10:00Z\"}",
                ScheduleTime.class));
    }
}
