/*
 * One task in a workflow, found by its index and linked to others by the index of its parent and
 * the indexes of its upstream tasks. The check lets these links point only at lower indexes.
 * Together with Workflow's rule that a task's index is its list position, every link points
 * earlier in the list, so links between tasks form no cycle.
 */
package io.lorlavel.core.workflow;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import io.lorlavel.client.config.Config;
import io.lorlavel.core.session.TaskType;

import java.util.List;

import org.immutables.value.Value;

@JsonDeserialize(as = ImmutableWorkflowTask.class)
public abstract class WorkflowTask
{
    public abstract String getName();

    public abstract String getFullName();

    public abstract int getIndex();

    public abstract Optional<Integer> getParentIndex();

    public abstract List<Integer> getUpstreamIndexes();

    public abstract TaskType getTaskType();

    public abstract Config getConfig();

    /**
     * Rejects a negative index, and a parentIndex or upstreamIndexes element that does not point
     * at an earlier task (from 0 to index - 1), with an IllegalStateException naming the attribute.
     */
    @Value.Check
    protected void check()
    {
        // Negative values fail first; this also makes the range checks below meaningful at index
        // 0, where no parent or upstream can pass.
        int index = getIndex();
        Preconditions.checkState(index >= 0, "index must not be negative: %s", index);
        if (getParentIndex().isPresent()) {
            int parentIndex = getParentIndex().get();
            // At index 3, a parentIndex of 2 passes. A parentIndex of 3 fails because a task
            // cannot be its own parent, and so does any value of 4 or more.
            Preconditions.checkState(parentIndex >= 0 && parentIndex < index,
                    "parentIndex %s does not point at a task before index %s", parentIndex, index);
        }
        // An empty list passes. At index 3, upstreams [0, 2] pass and [0, 4] fail on 4; duplicates
        // are not rejected.
        for (int upstreamIndex : getUpstreamIndexes()) {
            Preconditions.checkState(upstreamIndex >= 0 && upstreamIndex < index,
                    "upstreamIndexes element %s does not point at a task before index %s", upstreamIndex, index);
        }
    }

    /**
     * The builder of ImmutableWorkflowTask: {@code new WorkflowTask.Builder()}.
     */
    public static class Builder
            extends ImmutableWorkflowTask.Builder
    {
    }
}
