/*
 * Client view of a session: project, workflow by name with an optional id, UUID, time, and the
 * last attempt if any; Jackson reads it into ImmutableRestSession.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import java.time.OffsetDateTime;
import java.util.UUID;

@JsonDeserialize(as = ImmutableRestSession.class)
public interface RestSession
{
    Id getId();

    IdAndName getProject();

    NameOptionalId getWorkflow();

    UUID getSessionUuid();

    OffsetDateTime getSessionTime();

    Optional<Attempt> getLastAttempt();

    /**
     * Has the same shape as RestSessionAttempt and is read into the same Immutables class.
     */
    @JsonDeserialize(as = ImmutableRestSession.Attempt.class)
    interface Attempt
            extends RestSessionAttempt
    {
    }
}
