/*
 * The next schedule time as a ScheduleTime, plus the last schedule time if there was one; Jackson
 * reads it into ImmutableScheduleStatus.
 */
package io.lorlavel.core.schedule;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import io.lorlavel.spi.ScheduleTime;

import java.time.Instant;

@JsonDeserialize(as = ImmutableScheduleStatus.class)
public interface ScheduleStatus
{
    ScheduleTime getNextScheduleTime();

    Optional<Instant> getLastScheduleTime();
}
