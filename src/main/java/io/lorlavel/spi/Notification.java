/*
 * A message with a timestamp, plus optional context about where it came from. Only timestamp and
 * message must be present. Every other attribute is a Guava Optional, so a notification carries as
 * much or as little site, project, workflow, session, attempt and task detail as its sender fills
 * in. Jackson reads it into ImmutableNotification.
 */
package io.lorlavel.spi;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.UUID;

@JsonDeserialize(as = ImmutableNotification.class)
public interface Notification
{
    Instant getTimestamp();

    String getMessage();

    Optional<Integer> getSiteId();

    Optional<Integer> getProjectId();

    Optional<String> getProjectName();

    Optional<String> getWorkflowName();

    Optional<String> getRevision();

    Optional<Long> getAttemptId();

    Optional<Long> getSessionId();

    Optional<String> getTaskName();

    /**
     * The ZoneId, UUID and OffsetDateTime attributes need a mapper with the JavaTimeModule and
     * GuavaModule, as JsonSupport sets up.
     */
    Optional<ZoneId> getTimeZone();

    Optional<UUID> getSessionUuid();

    Optional<OffsetDateTime> getSessionTime();

    Optional<Long> getWorkflowDefinitionId();
}
