/*
 * A workflow session time with the project, revision and time zone it applies to; Jackson reads it
 * into ImmutableRestWorkflowSessionTime.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.OffsetDateTime;
import java.time.ZoneId;

@JsonDeserialize(as = ImmutableRestWorkflowSessionTime.class)
public interface RestWorkflowSessionTime
{
    IdAndName getProject();

    String getRevision();

    OffsetDateTime getSessionTime();

    ZoneId getTimeZone();
}
