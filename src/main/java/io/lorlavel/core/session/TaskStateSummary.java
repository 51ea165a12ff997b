/*
 * A short form of a task's state: its id, its optional parent, its state code and its last update
 * time. Jackson reads it into ImmutableTaskStateSummary.
 */
package io.lorlavel.core.session;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import java.time.Instant;

@JsonDeserialize(as = ImmutableTaskStateSummary.class)
public abstract class TaskStateSummary
{
    public abstract long getId();

    public abstract Optional<Long> getParentId();

    public abstract TaskStateCode getState();

    public abstract Instant getUpdatedAt();
}
