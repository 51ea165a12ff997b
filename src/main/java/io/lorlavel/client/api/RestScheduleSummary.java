/*
 * The fields of RestSchedule plus creation and update times, in one type; Jackson reads it into
 * ImmutableRestScheduleSummary. It does not extend RestSchedule, so neither type can stand in for
 * the other.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import java.time.Instant;
import java.time.OffsetDateTime;

@JsonDeserialize(as = ImmutableRestScheduleSummary.class)
public interface RestScheduleSummary
{
    Id getId();

    IdAndName getProject();

    IdAndName getWorkflow();

    Instant getNextRunTime();

    OffsetDateTime getNextScheduleTime();

    Instant getCreatedAt();

    Instant getUpdatedAt();

    Optional<Instant> getDisabledAt();
}
