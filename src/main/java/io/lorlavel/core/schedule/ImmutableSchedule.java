package io.lorlavel.core.schedule;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.Instant;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

@SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "deprecation"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableSchedule
        extends ScheduleImpl
{
    private final String workflowName;
    private final long workflowDefinitionId;
    private final Instant nextRunTime;
    private final Instant nextScheduleTime;

    // No null checks are made here. Every caller (the builder and the with-methods) has already
    // rejected null, so all four fields are non-null afterwards.
    private ImmutableSchedule(
            String workflowName,
            long workflowDefinitionId,
            Instant nextRunTime,
            Instant nextScheduleTime)
    {
        this.workflowName = workflowName;
        this.workflowDefinitionId = workflowDefinitionId;
        this.nextRunTime = nextRunTime;
        this.nextScheduleTime = nextScheduleTime;
    }

    @JsonProperty("workflowName")
    @Override
    public String getWorkflowName()
    {
        return workflowName;
    }

    @JsonProperty("workflowDefinitionId")
    @Override
    public long getWorkflowDefinitionId()
    {
        return workflowDefinitionId;
    }

    @JsonProperty("nextRunTime")
    @Override
    public Instant getNextRunTime()
    {
        return nextRunTime;
    }

    @JsonProperty("nextScheduleTime")
    @Override
    public Instant getNextScheduleTime()
    {
        return nextScheduleTime;
    }

    /**
     * Copy the current immutable object by setting a <i>workflowName</i> value.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for workflowName (can't be null)
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableSchedule withWorkflowName(String value)
    {
        // Equality is tested before the null check, so an equal string returns this. A null value
        // fails equals and then the null check throws NullPointerException.
        if (this.workflowName.equals(value)) {
            return this;
        }
        String newValue = Preconditions.checkNotNull(value, "workflowName");
        return new ImmutableSchedule(newValue, this.workflowDefinitionId, this.nextRunTime, this.nextScheduleTime);
    }

    /**
     * Copy the current immutable object by setting a <i>workflowDefinitionId</i> value.
     *
     * @param value A new value for workflowDefinitionId
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableSchedule withWorkflowDefinitionId(long value)
    {
        // A primitive comparison, so an unchanged id returns this without allocating.
        if (this.workflowDefinitionId == value) {
            return this;
        }
        return new ImmutableSchedule(this.workflowName, value, this.nextRunTime, this.nextScheduleTime);
    }

    /**
     * Copy the current immutable object by setting a <i>nextRunTime</i> value.
     * A value strict equality check (old == value) is used for change detection.
     * @param value A new value for nextRunTime (can't be null)
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableSchedule withNextRunTime(Instant value)
    {
        // This is a reference comparison: an equal but distinct Instant still produces a new copy.
        // equals() compares by value, so the copy equals the original.
        if (this.nextRunTime == value) {
            return this;
        }
        Instant newValue = Preconditions.checkNotNull(value, "nextRunTime");
        return new ImmutableSchedule(this.workflowName, this.workflowDefinitionId, newValue, this.nextScheduleTime);
    }

    /**
     * Copy the current immutable object by setting a <i>nextScheduleTime</i> value.
     * A value strict equality check (old == value) is used for change detection.
     * @param value A new value for nextScheduleTime (can't be null)
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableSchedule withNextScheduleTime(Instant value)
    {
        // The same reference rule as withNextRunTime applies; an equal but distinct Instant yields
        // a new copy.
        if (this.nextScheduleTime == value) {
            return this;
        }
        Instant newValue = Preconditions.checkNotNull(value, "nextScheduleTime");
        return new ImmutableSchedule(this.workflowName, this.workflowDefinitionId, this.nextRunTime, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableSchedule} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another)
    {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableSchedule
                && equalTo((ImmutableSchedule) another);
    }

    private boolean equalTo(ImmutableSchedule another)
    {
        // All fields are non-null, so equals is called on them without guards.
        return workflowName.equals(another.workflowName)
                && workflowDefinitionId == another.workflowDefinitionId
                && nextRunTime.equals(another.nextRunTime)
                && nextScheduleTime.equals(another.nextScheduleTime);
    }

    /**
     * Computes a hash code from attributes: {@code workflowName}, {@code workflowDefinitionId}, {@code nextRunTime}, {@code nextScheduleTime}.
     * @return hashCode value
     */
    @Override
    public int hashCode()
    {
        // The seed is 31 and each attribute multiplies by 17. Int overflow wraps silently, so the
        // result stays deterministic. Longs.hashCode folds the id as (int) (value ^ (value >>>
        // 32)).
        int h = 31;
        h = h * 17 + workflowName.hashCode();
        h = h * 17 + Longs.hashCode(workflowDefinitionId);
        h = h * 17 + nextRunTime.hashCode();
        h = h * 17 + nextScheduleTime.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code Schedule} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString()
    {
        // All fields are non-null, so omitNullValues drops nothing here. The label printed is
        // "Schedule", not the class name.
        return MoreObjects.toStringHelper("Schedule")
                .omitNullValues()
                .add("workflowName", workflowName)
                .add("workflowDefinitionId", workflowDefinitionId)
                .add("nextRunTime", nextRunTime)
                .add("nextScheduleTime", nextScheduleTime)
                .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json
            extends ScheduleImpl
    {
        @Nullable String workflowName;
        long workflowDefinitionId;
        /**
         * Records whether the id appeared in the input. A primitive long reads 0 both when the
         * property is absent and when it is given as 0.
         */
        boolean workflowDefinitionIdIsSet;
        @Nullable Instant nextRunTime;
        @Nullable Instant nextScheduleTime;

        @JsonProperty("workflowName")
        public void setWorkflowName(String workflowName)
        {
            this.workflowName = workflowName;
        }

        @JsonProperty("workflowDefinitionId")
        public void setWorkflowDefinitionId(long workflowDefinitionId)
        {
            this.workflowDefinitionId = workflowDefinitionId;
            this.workflowDefinitionIdIsSet = true;
        }

        @JsonProperty("nextRunTime")
        public void setNextRunTime(Instant nextRunTime)
        {
            this.nextRunTime = nextRunTime;
        }

        @JsonProperty("nextScheduleTime")
        public void setNextScheduleTime(Instant nextScheduleTime)
        {
            this.nextScheduleTime = nextScheduleTime;
        }

        /**
         * This holder only gathers setter input for fromJson, which reads its fields directly. Its
         * getters are not meant to be read and throw if called.
         */
        @Override
        public String getWorkflowName()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public long getWorkflowDefinitionId()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Instant getNextRunTime()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Instant getNextScheduleTime()
        {
            throw new UnsupportedOperationException();
        }
    }

    // Every deserialized value goes through the builder. Absent required properties therefore
    // raise IllegalStateException, and nulls are rejected just as they are for hand-built
    // instances.
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableSchedule fromJson(Json json)
    {
        Builder builder = ImmutableSchedule.builder();
        if (json.workflowName != null) {
            builder.workflowName(json.workflowName);
        }
        // The id is copied only when it was seen, so a missing id leaves its init bit set and
        // build() fails instead of quietly using 0.
        if (json.workflowDefinitionIdIsSet) {
            builder.workflowDefinitionId(json.workflowDefinitionId);
        }
        if (json.nextRunTime != null) {
            builder.nextRunTime(json.nextRunTime);
        }
        if (json.nextScheduleTime != null) {
            builder.nextScheduleTime(json.nextScheduleTime);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link ScheduleImpl} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Schedule instance
     */
    public static ImmutableSchedule copyOf(ScheduleImpl instance)
    {
        // An instance that is already immutable is shared rather than copied.
        if (instance instanceof ImmutableSchedule) {
            return (ImmutableSchedule) instance;
        }
        return ImmutableSchedule.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableSchedule ImmutableSchedule}.
     * <pre>
     * ImmutableSchedule.builder()
     *    .workflowName(String) // required {@link ScheduleImpl#getWorkflowName() workflowName}
     *    .workflowDefinitionId(long) // required {@link ScheduleImpl#getWorkflowDefinitionId() workflowDefinitionId}
     *    .nextRunTime(java.time.Instant) // required {@link ScheduleImpl#getNextRunTime() nextRunTime}
     *    .nextScheduleTime(java.time.Instant) // required {@link ScheduleImpl#getNextScheduleTime() nextScheduleTime}
     *    .build();
     * </pre>
     * @return A new ImmutableSchedule builder
     */
    public static ImmutableSchedule.Builder builder()
    {
        return new ImmutableSchedule.Builder();
    }

    /**
     * Builds instances of {@link ImmutableSchedule ImmutableSchedule}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder
    {
        private static final long INIT_BIT_WORKFLOW_NAME = 0x1L;
        private static final long INIT_BIT_WORKFLOW_DEFINITION_ID = 0x2L;
        private static final long INIT_BIT_NEXT_RUN_TIME = 0x4L;
        private static final long INIT_BIT_NEXT_SCHEDULE_TIME = 0x8L;
        /**
         * There is one bit per required attribute (0x1 | 0x2 | 0x4 | 0x8 = 0xf). Each setter
         * clears its own bit, and build() accepts only zero.
         */
        private long initBits = 0xfL;

        private @Nullable String workflowName;
        private long workflowDefinitionId;
        private @Nullable Instant nextRunTime;
        private @Nullable Instant nextScheduleTime;

        private Builder()
        {
        }

        /**
         * Fill a builder with attribute values from the provided {@code Schedule} instance.
         * Regular attribute values will be replaced with those from the given instance.
         *
         * @param instance The instance from which to copy values
         * @return This {@code Builder} instance
         */
        @CanIgnoreReturnValue
        public final Builder from(Schedule instance)
        {
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code Schedule} instance.
         * Regular attribute values will be replaced with those from the given instance.
         *
         * @param instance The instance from which to copy values
         * @return This {@code Builder} instance
         */
        @CanIgnoreReturnValue
        public final Builder from(ScheduleImpl instance)
        {
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Both public overloads funnel here, and values are copied only when the object is a
         * Schedule; otherwise the builder is left unchanged. Every setter rejects null, so a
         * source getter returning null fails here with NullPointerException.
         */
        private void from(Object object)
        {
            if (object instanceof Schedule) {
                Schedule instance = (Schedule) object;
                workflowDefinitionId(instance.getWorkflowDefinitionId());
                workflowName(instance.getWorkflowName());
                nextRunTime(instance.getNextRunTime());
                nextScheduleTime(instance.getNextScheduleTime());
            }
        }

        /**
         * Initializes the value for the {@link ScheduleImpl#getWorkflowName() workflowName} attribute.
         * @param workflowName The value for workflowName
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("workflowName")
        @CanIgnoreReturnValue
        public final Builder workflowName(String workflowName)
        {
            this.workflowName = Preconditions.checkNotNull(workflowName, "workflowName");
            initBits &= ~INIT_BIT_WORKFLOW_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link ScheduleImpl#getWorkflowDefinitionId() workflowDefinitionId} attribute.
         * @param workflowDefinitionId The value for workflowDefinitionId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("workflowDefinitionId")
        @CanIgnoreReturnValue
        public final Builder workflowDefinitionId(long workflowDefinitionId)
        {
            this.workflowDefinitionId = workflowDefinitionId;
            initBits &= ~INIT_BIT_WORKFLOW_DEFINITION_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link ScheduleImpl#getNextRunTime() nextRunTime} attribute.
         * @param nextRunTime The value for nextRunTime
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("nextRunTime")
        @CanIgnoreReturnValue
        public final Builder nextRunTime(Instant nextRunTime)
        {
            this.nextRunTime = Preconditions.checkNotNull(nextRunTime, "nextRunTime");
            initBits &= ~INIT_BIT_NEXT_RUN_TIME;
            return this;
        }

        /**
         * Initializes the value for the {@link ScheduleImpl#getNextScheduleTime() nextScheduleTime} attribute.
         * @param nextScheduleTime The value for nextScheduleTime
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("nextScheduleTime")
        @CanIgnoreReturnValue
        public final Builder nextScheduleTime(Instant nextScheduleTime)
        {
            this.nextScheduleTime = Preconditions.checkNotNull(nextScheduleTime, "nextScheduleTime");
            initBits &= ~INIT_BIT_NEXT_SCHEDULE_TIME;
            return this;
        }

        /**
         * Builds a new {@link ImmutableSchedule ImmutableSchedule}.
         * @return An immutable instance of Schedule
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutableSchedule build()
        {
            // If only workflowName and nextRunTime were set, initBits is 0xf & ~0x1 & ~0x4 = 0xa.
            // The message then lists workflowDefinitionId and nextScheduleTime.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableSchedule(workflowName, workflowDefinitionId, nextRunTime, nextScheduleTime);
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_WORKFLOW_NAME) != 0) {
                attributes.add("workflowName");
            }
            if ((initBits & INIT_BIT_WORKFLOW_DEFINITION_ID) != 0) {
                attributes.add("workflowDefinitionId");
            }
            if ((initBits & INIT_BIT_NEXT_RUN_TIME) != 0) {
                attributes.add("nextRunTime");
            }
            if ((initBits & INIT_BIT_NEXT_SCHEDULE_TIME) != 0) {
                attributes.add("nextScheduleTime");
            }
            return "Cannot build Schedule, some of required attributes are not set " + attributes;
        }
    }
}
