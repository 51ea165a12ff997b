/*
 * Declares the callback shape for work done while a task is locked. The callback receives the
 * locked Task and returns a value of any type T to whoever took the lock.
 */
package io.lorlavel.core.session;

public interface SessionStoreManager
{
    /**
     * An action run while a task is locked; its result is handed back to the caller of the lock.
     */
    @FunctionalInterface
    interface TaskLockActionWithDetails<T>
    {
        T call(Task task);
    }
}
