/*
 * Request body for skipping schedule runs; every field but dryRun is optional, and Jackson reads
 * it into ImmutableRestScheduleSkipRequest.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import java.time.Instant;

@JsonDeserialize(as = ImmutableRestScheduleSkipRequest.class)
public interface RestScheduleSkipRequest
{
    Optional<Integer> getCount();

    Optional<Instant> getFromTime();

    /**
     * Accepts either a local-time string or an instant string, parsed by
     * LocalTimeOrInstant.fromString.
     */
    Optional<LocalTimeOrInstant> getNextTime();

    Optional<Instant> getNextRunTime();

    boolean getDryRun();
}
