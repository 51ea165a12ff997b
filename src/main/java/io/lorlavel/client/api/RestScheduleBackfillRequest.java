/*
 * Request body for a schedule backfill from a start time, with a dry-run flag, an attempt name and
 * an optional count; Jackson reads it into ImmutableRestScheduleBackfillRequest.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import java.time.Instant;

@JsonDeserialize(as = ImmutableRestScheduleBackfillRequest.class)
public interface RestScheduleBackfillRequest
{
    Instant getFromTime();

    boolean getDryRun();

    String getAttemptName();

    Optional<Integer> getCount();
}
