/*
 * Declares store operations keyed by an attempt id: archiving its tasks, locking its root task,
 * setting its done flag and deleting its tasks.
 */
package io.lorlavel.core.session;

import io.lorlavel.core.repository.ResourceNotFoundException;

public interface SessionAttemptControlStore
{
    int aggregateAndInsertTaskArchive(long attemptId);

    <T> T lockRootTask(long attemptId, SessionStoreManager.TaskLockActionWithDetails<T> func)
        throws ResourceNotFoundException;

    boolean setDoneToAttemptState(long attemptId, boolean done);

    int deleteAllTasksOfAttempt(long attemptId);
}
