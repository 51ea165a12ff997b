/*
 * The base values of a task: an optional parent id, a full name, its TaskConfig, and its type,
 * state code and state bits. Each of the last three is a numeric record.
 */
package io.lorlavel.core.session;

import com.google.common.base.Optional;

import io.lorlavel.core.workflow.TaskConfig;

public abstract class Task
{
    public abstract Optional<Long> getParentId();

    public abstract String getFullName();

    public abstract TaskConfig getConfig();

    public abstract TaskType getTaskType();

    public abstract TaskStateCode getState();

    /**
     * A separate value from getState: the task carries a state code and a set of flag bits.
     */
    public abstract TaskStateFlags getStateFlags();
}
