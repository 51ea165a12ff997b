/*
 * The base values of a session: its project, its workflow name and its session time. StoredSession
 * adds the ids the store assigns.
 */
package io.lorlavel.core.session;

import java.time.Instant;

public abstract class Session
{
    public abstract int getProjectId();

    public abstract String getWorkflowName();

    public abstract Instant getSessionTime();
}
