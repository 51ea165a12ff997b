/*
 * A WorkflowDefinition as stored, with its long id and the id of its revision.
 */
package io.lorlavel.core.repository;

import org.immutables.value.Value;

import static com.google.common.base.Preconditions.checkState;

public abstract class StoredWorkflowDefinition
        extends WorkflowDefinition
{
    public abstract long getId();

    public abstract int getRevisionId();

    /**
     * Rejects what WorkflowDefinition rejects, and a negative id or revisionId.
     */
    @Value.Check
    @Override
    protected void check()
    {
        // The name check runs first; then both ids must be zero or more, so a revisionId of -3
        // throws IllegalStateException.
        super.check();
        checkState(getId() >= 0, "id of a stored workflow definition must not be negative: %s", getId());
        checkState(getRevisionId() >= 0, "revisionId of a stored workflow definition must not be negative: %s", getRevisionId());
    }
}
