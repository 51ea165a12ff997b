/*
 * State of one session attempt: whether it is done, succeeded or was asked to cancel, with its
 * params and times; Jackson reads it into the nested attempt class of ImmutableRestSession.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import io.lorlavel.client.config.Config;

import java.time.Instant;

/**
 * One attempt of a session. {@link RestSession.Attempt} is this type as held by a
 * {@link RestSession}; both are realised by {@link ImmutableRestSession.Attempt}.
 */
@JsonDeserialize(as = ImmutableRestSession.Attempt.class)
public interface RestSessionAttempt
{
    Id getId();

    Optional<String> getRetryAttemptName();

    boolean getDone();

    boolean getSuccess();

    boolean getCancelRequested();

    /**
     * Params are a Config, so they hold any JSON object and are compared deeply.
     */
    Config getParams();

    Instant getCreatedAt();

    Optional<Instant> getFinishedAt();
}
