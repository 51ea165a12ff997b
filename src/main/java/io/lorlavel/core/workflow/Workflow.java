/*
 * A named workflow with a meta Config and its ordered WorkflowTaskList. Through check, Immutables
 * rejects a workflow whose tasks are not numbered 0, 1, 2 and so on in list order. Together with
 * WorkflowTask's check, this means every parent or upstream index points at an earlier list
 * position.
 */
package io.lorlavel.core.workflow;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Preconditions;

import io.lorlavel.client.config.Config;

import org.immutables.value.Value;

@JsonDeserialize(as = ImmutableWorkflow.class)
public abstract class Workflow
{
    public abstract String getName();

    public abstract Config getMeta();

    public abstract WorkflowTaskList getTasks();

    /**
     * Rejects an empty name, and a task whose index is not its position in tasks, with an
     * IllegalStateException naming the attribute.
     */
    @Value.Check
    protected void check()
    {
        // isEmpty is true only for length zero, so a name of one space passes.
        Preconditions.checkState(!getName().isEmpty(), "name must not be empty");
        WorkflowTaskList tasks = getTasks();
        // An empty task list passes because the loop never runs.
        for (int i = 0; i < tasks.size(); i++) {
            int index = tasks.get(i).getIndex();
            // For tasks [a with index 0, b with index 2], i = 0 passes and i = 1 fails with
            // "tasks[1] has index 2".
            Preconditions.checkState(index == i,
                    "tasks[%s] has index %s; a task's index must be its position in tasks", i, index);
        }
    }
}
