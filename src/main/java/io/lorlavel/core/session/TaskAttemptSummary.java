/*
 * A short form of a task attempt: its id, the id of its session attempt and its state code.
 * Jackson reads it into ImmutableTaskAttemptSummary.
 */
package io.lorlavel.core.session;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(as = ImmutableTaskAttemptSummary.class)
public abstract class TaskAttemptSummary
{
    public abstract long getId();

    public abstract long getAttemptId();

    public abstract TaskStateCode getState();
}
