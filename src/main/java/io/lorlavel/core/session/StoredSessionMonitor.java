/*
 * Extends SessionMonitor with its own id, the id of the attempt it belongs to and its row times.
 * Jackson reads it into ImmutableStoredSessionMonitor.
 */
package io.lorlavel.core.session;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.Instant;

@JsonDeserialize(as = ImmutableStoredSessionMonitor.class)
public abstract class StoredSessionMonitor
        extends SessionMonitor
{
    public abstract long getId();

    public abstract long getAttemptId();

    public abstract Instant getCreatedAt();

    public abstract Instant getUpdatedAt();
}
