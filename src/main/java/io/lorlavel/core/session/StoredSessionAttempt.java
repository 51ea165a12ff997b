/*
 * Extends SessionAttempt with the values the store assigns: ids, state flags, position within the
 * session and creation and finish times. Immutables calls check once an instance is built, so no
 * instance holds negative ids or a finish time before creation.
 */
package io.lorlavel.core.session;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.time.Instant;

import org.immutables.value.Value;

public abstract class StoredSessionAttempt
        extends SessionAttempt
{
    public abstract long getId();

    public abstract AttemptStateFlags getStateFlags();

    public abstract long getSessionId();

    public abstract int getIndex();

    public abstract Instant getCreatedAt();

    public abstract Optional<Instant> getFinishedAt();

    /**
     * Rejects a negative id, sessionId or index, and a finishedAt before createdAt, with an
     * IllegalStateException naming the attribute.
     */
    @Value.Check
    protected void check()
    {
        // Zero passes the check; only values below zero fail.
        Preconditions.checkState(getId() >= 0, "id must not be negative: %s", getId());
        Preconditions.checkState(getSessionId() >= 0, "sessionId must not be negative: %s", getSessionId());
        Preconditions.checkState(getIndex() >= 0, "index must not be negative: %s", getIndex());
        // finishedAt is optional, so the order check runs only once the attempt has finished.
        if (getFinishedAt().isPresent()) {
            // isBefore is strict, so equal times pass. With createdAt at 10:00, a finishedAt of
            // 09:59 fails and a finishedAt of 10:00 passes.
            Preconditions.checkState(!getFinishedAt().get().isBefore(getCreatedAt()),
                    "finishedAt must not be before createdAt: %s < %s", getFinishedAt().get(), getCreatedAt());
        }
    }
}
