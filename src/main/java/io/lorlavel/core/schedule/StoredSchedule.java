/*
 * Extends Schedule with what the store adds to a saved schedule: its id, its project, its row
 * times, an optional disabled time and an optional last session time. Jackson reads the JSON into
 * ImmutableStoredSchedule, because it cannot build this abstract class.
 */
package io.lorlavel.core.schedule;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import java.time.Instant;

/**
 * A schedule as the store keeps it, with its id, project and row times.
 */
@JsonDeserialize(as = ImmutableStoredSchedule.class)
public abstract class StoredSchedule
        extends Schedule
{
    public abstract int getId();

    public abstract int getProjectId();

    public abstract Instant getCreatedAt();

    public abstract Instant getUpdatedAt();

    /**
     * Optional, so JSON may leave it out; the same holds for the last session time below.
     */
    public abstract Optional<Instant> getDisabledAt();

    public abstract Optional<Instant> getLastSessionTime();
}
