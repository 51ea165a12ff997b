/*
 * Extends Session with its numeric store id, a UUID and the id of its latest attempt.
 */
package io.lorlavel.core.session;

import java.util.UUID;

public abstract class StoredSession
        extends Session
{
    public abstract long getId();

    public abstract UUID getUuid();

    public abstract long getLastAttemptId();
}
