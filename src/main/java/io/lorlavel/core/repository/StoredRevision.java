/*
 * A Revision with its id, owning project id and creation time; Jackson reads it into
 * ImmutableStoredRevision.
 */
package io.lorlavel.core.repository;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.Instant;

import org.immutables.value.Value;

import static com.google.common.base.Preconditions.checkState;

@JsonDeserialize(as = ImmutableStoredRevision.class)
public abstract class StoredRevision
        extends Revision
{
    public abstract int getId();

    public abstract int getProjectId();

    public abstract Instant getCreatedAt();

    /**
     * Rejects what Revision rejects, and a negative id or projectId.
     */
    @Value.Check
    @Override
    protected void check()
    {
        // The name and digest checks of Revision run before the id checks, so those errors are
        // reported first; an id of 0 passes and -1 fails.
        super.check();
        checkState(getId() >= 0, "id of a stored revision must not be negative: %s", getId());
        checkState(getProjectId() >= 0, "projectId of a stored revision must not be negative: %s", getProjectId());
    }
}
