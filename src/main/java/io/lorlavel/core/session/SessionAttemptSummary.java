/*
 * A short form of one attempt: its id, its session, its position and its state bits. Jackson reads
 * it into ImmutableSessionAttemptSummary.
 */
package io.lorlavel.core.session;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(as = ImmutableSessionAttemptSummary.class)
public abstract class SessionAttemptSummary
{
    public abstract long getId();

    public abstract long getSessionId();

    public abstract int getIndex();

    /**
     * Written and read as a plain number through AttemptStateFlags.
     */
    public abstract AttemptStateFlags getStateFlags();
}
