/*
 * Checks the schedule value types. A schedule is built and copied with from(...) into
 * StoredSchedule, and each form must survive a JSON round trip. ScheduleStatus is also checked,
 * both round-tripped and read from text that has no lastScheduleTime. A final check expects a
 * missing required attribute to be named in the builder's error.
 */
package io.lorlavel.core.schedule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.lorlavel.JsonSupport;
import io.lorlavel.spi.ScheduleTime;

import java.time.Instant;

import org.junit.jupiter.api.Test;

class ScheduleModelTest
{
    /**
     * Run time is ten minutes after TIME, the schedule time it belongs to.
     */
    private static final Instant RUN = Instant.parse("2026-12-01T00:10:00Z");
    private static final Instant TIME = Instant.parse("2026-12-01T00:00:00Z");

    @Test
    void schedulesAndStatusThroughJson()
    {
        ScheduleImpl schedule = ImmutableSchedule.builder()
                .workflowName("daily")
                .workflowDefinitionId(7L)
                .nextRunTime(RUN)
                .nextScheduleTime(TIME)
                .build();
        // from(schedule) copies the workflow name, definition id and next times. lastSessionTime
        // is one day, 86400 seconds, before TIME.
        StoredSchedule stored = ImmutableStoredSchedule.builder()
                .from(schedule)
                .id(1)
                .projectId(2)
                .createdAt(TIME)
                .updatedAt(RUN)
                .lastSessionTime(TIME.minusSeconds(86400))
                .build();
        assertEquals("daily", stored.getWorkflowName());
        assertEquals(7L, stored.getWorkflowDefinitionId());
        assertEquals(stored, JsonSupport.roundTrip(stored, StoredSchedule.class));
        assertEquals(schedule, JsonSupport.roundTrip(schedule, ImmutableSchedule.class));

        ScheduleStatus status = ImmutableScheduleStatus.builder()
                .nextScheduleTime(ScheduleTime.of(TIME, RUN))
                .lastScheduleTime(TIME.minusSeconds(86400))
                .build();
        assertEquals(status, JsonSupport.roundTrip(status, ScheduleStatus.class));
        ScheduleStatus noLast = JsonSupport.read(
                "{\"nextScheduleTime\":{\"time\":\"2026-12-01T00:00:00Z\",\"runTime\":\"2026-12-01T00:10:00Z\"}}",
                ScheduleStatus.class);
        // A status read with no lastScheduleTime field gives an empty optional instead of failing.
        assertFalse(noLast.getLastScheduleTime().isPresent());

        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableStoredSchedule.builder().from(schedule).id(1).projectId(2).createdAt(TIME).build());
        assertTrue(missing.getMessage().contains("updatedAt"), missing.getMessage());
    }
}
