/*
 * Holds a workflow's tasks as an unmodifiable snapshot that Jackson writes and reads as a bare
 * JSON array. Every List method goes through delegate to the held ImmutableList, including equals
 * and hashCode. Calls that change the list throw.
 */
package io.lorlavel.core.workflow;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.collect.ForwardingList;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The tasks of a workflow, in order: an unmodifiable list, equal to any list holding equal
 * tasks, written to JSON as an array of tasks.
 */
public final class WorkflowTaskList
        extends ForwardingList<WorkflowTask>
{
    /**
     * Jackson writes the object through this field, so the JSON is the array itself with no
     * wrapping object.
     */
    @JsonValue
    private final ImmutableList<WorkflowTask> tasks;

    private WorkflowTaskList(List<WorkflowTask> tasks)
    {
        // copyOf takes a snapshot, so later changes to the caller's list don't show here; Guava's
        // ImmutableList rejects null elements with a NullPointerException.
        this.tasks = ImmutableList.copyOf(tasks);
    }

    /**
     * Jackson reads a JSON array of tasks and passes it whole to this factory, the only way to
     * build a list from outside the class.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static WorkflowTaskList of(List<WorkflowTask> tasks)
    {
        return new WorkflowTaskList(tasks);
    }

    /**
     * ForwardingList sends every call here; because the list is an ImmutableList, add, set and
     * remove throw UnsupportedOperationException.
     */
    @Override
    protected List<WorkflowTask> delegate()
    {
        return tasks;
    }
}
