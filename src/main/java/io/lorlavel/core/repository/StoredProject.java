/*
 * A Project with its id, site, creation time and optional deletion time; Jackson reads it into
 * ImmutableStoredProject.
 */
package io.lorlavel.core.repository;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import java.time.Instant;

import org.immutables.value.Value;

import static com.google.common.base.Preconditions.checkState;

@JsonDeserialize(as = ImmutableStoredProject.class)
public abstract class StoredProject
        extends Project
{
    public abstract int getId();

    public abstract int getSiteId();

    public abstract Instant getCreatedAt();

    public abstract Optional<Instant> getDeletedAt();

    /**
     * Rejects an empty name and a negative id or siteId.
     */
    @Value.Check
    @Override
    protected void check()
    {
        // The parent rule runs first, so with an empty name and an id of -1, the name message is
        // the one thrown.
        super.check();
        // Zero passes; only negative values are refused.
        checkState(getId() >= 0, "id of a stored project must not be negative: %s", getId());
        checkState(getSiteId() >= 0, "siteId of a stored project must not be negative: %s", getSiteId());
    }
}
