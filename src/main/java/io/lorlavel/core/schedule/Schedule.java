/*
 * Holds both times as Instants, unlike the client RestSchedule, whose schedule time keeps an
 * offset.
 */
package io.lorlavel.core.schedule;

import java.time.Instant;

/**
 * A workflow's schedule: the workflow it starts, and when it runs and for which schedule time.
 */
public abstract class Schedule
{
    public abstract String getWorkflowName();

    public abstract long getWorkflowDefinitionId();

    public abstract Instant getNextRunTime();

    public abstract Instant getNextScheduleTime();
}
