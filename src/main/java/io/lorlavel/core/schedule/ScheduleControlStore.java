/*
 * Declares the operations that change a stored schedule's timing and enabled state, each addressed
 * by schedule id.
 */
package io.lorlavel.core.schedule;

import io.lorlavel.core.repository.ResourceNotFoundException;
import io.lorlavel.spi.ScheduleTime;

import java.time.Instant;

public interface ScheduleControlStore
{
    void updateNextScheduleTime(int id, ScheduleTime nextTime)
        throws ResourceNotFoundException;

    boolean disableSchedule(int scheduleId);

    boolean enableSchedule(int scheduleId);

    StoredSchedule getScheduleById(int scheduleId);

    /**
     * Sets the next schedule time and the last session time in one call.
     */
    void updateNextScheduleTimeAndLastSessionTime(int scheduleId, ScheduleTime nextTime, Instant lastTime)
        throws ResourceNotFoundException;
}
