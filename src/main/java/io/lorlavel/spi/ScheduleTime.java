/*
 * An immutable pair of instants: a schedule's session time and the time that session runs. Both
 * must be non-null. The class is final and has a private constructor, so of is the only way to
 * build one, by hand or by Jackson. Equality, hashing and text all use both fields.
 */
package io.lorlavel.spi;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import java.time.Instant;
import java.util.Objects;

/**
 * The time of a schedule's session together with the time it actually runs, the pair a Schedule
 * carries as nextScheduleTime and nextRunTime. JSON form: {@code {"time": ..., "runTime": ...}}.
 */
public final class ScheduleTime
{
    private final Instant time;
    private final Instant runTime;

    /**
     * Both checks run here, so every route in fails fast with a NullPointerException that names
     * the field. This includes Jackson when a property is missing from the JSON.
     */
    private ScheduleTime(Instant time, Instant runTime)
    {
        this.time = Preconditions.checkNotNull(time, "time");
        this.runTime = Preconditions.checkNotNull(runTime, "runTime");
    }

    /**
     * @param time the session time of the schedule
     * @param runTime the time the session is started
     */
    @JsonCreator
    public static ScheduleTime of(@JsonProperty("time") Instant time, @JsonProperty("runTime") Instant runTime)
    {
        return new ScheduleTime(time, runTime);
    }

    @JsonProperty("time")
    public Instant getTime()
    {
        return time;
    }

    @JsonProperty("runTime")
    public Instant getRunTime()
    {
        return runTime;
    }

    @Override
    public boolean equals(Object another)
    {
        // A quick exit for the same object before any field comparison.
        if (this == another)
        {
            return true;
        }
        // instanceof is false for null, so null never equals a ScheduleTime; the class is final,
        // so no subclass can break symmetry.
        if (!(another instanceof ScheduleTime))
        {
            return false;
        }
        ScheduleTime other = (ScheduleTime) another;
        // Neither field can be null because of the constructor checks, so this compares directly.
        return time.equals(other.time) && runTime.equals(other.runTime);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same two fields that equals compares, so equal values have equal hashes.
        return Objects.hash(time, runTime);
    }

    @Override
    public String toString()
    {
        // Produces text of the form ScheduleTime{time=<instant>, runTime=<instant>}.
        return MoreObjects.toStringHelper("ScheduleTime")
            .add("time", time)
            .add("runTime", runTime)
            .toString();
    }
}
