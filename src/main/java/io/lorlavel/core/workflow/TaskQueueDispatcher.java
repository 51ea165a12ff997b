/*
 * Declares the contract for queueing a task request for a site (optionally on a named queue),
 * recording that an agent finished a task, and deleting a task by identifier.
 */
package io.lorlavel.core.workflow;

import com.google.common.base.Optional;

import io.lorlavel.core.agent.AgentId;
import io.lorlavel.core.repository.ResourceNotFoundException;
import io.lorlavel.spi.TaskConflictException;
import io.lorlavel.spi.TaskNotFoundException;
import io.lorlavel.spi.TaskQueueRequest;

public interface TaskQueueDispatcher
{
    public void dispatch(int siteId, Optional<String> queueName, TaskQueueRequest request)
            throws ResourceNotFoundException, TaskConflictException;

    /**
     * The task is looked up by site and identifier, and the reporting agent's id is passed along;
     * a missing or conflicting task is signalled by the declared exceptions.
     */
    public void taskFinished(int siteId, String taskIdentifier, AgentId agentId)
            throws TaskConflictException, TaskNotFoundException;

    public boolean deleteInconsistentTask(String taskIdentifier);
}
