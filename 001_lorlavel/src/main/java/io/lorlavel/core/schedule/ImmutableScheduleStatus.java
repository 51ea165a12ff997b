package io.lorlavel.core.schedule;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.lorlavel.spi.ScheduleTime;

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
public final class ImmutableScheduleStatus
        implements ScheduleStatus
{
    private final ScheduleTime nextScheduleTime;
    private final Optional<Instant> lastScheduleTime;

    // No null checks are made here. Callers have already checked both arguments, so neither field
    // is null.
    private ImmutableScheduleStatus(
            ScheduleTime nextScheduleTime,
            Optional<Instant> lastScheduleTime)
    {
        this.nextScheduleTime = nextScheduleTime;
        this.lastScheduleTime = lastScheduleTime;
    }

    @JsonProperty("nextScheduleTime")
    @Override
    public ScheduleTime getNextScheduleTime()
    {
        return nextScheduleTime;
    }

    @JsonProperty("lastScheduleTime")
    @Override
    public Optional<Instant> getLastScheduleTime()
    {
        return lastScheduleTime;
    }

    /**
     * Copy the current immutable object by setting a <i>nextScheduleTime</i> value.
     * A value strict equality check (old == value) is used for two-value and reference attributes.
     * @param value A new value for nextScheduleTime (can't be null)
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableScheduleStatus withNextScheduleTime(ScheduleTime value)
    {
        // This is a reference comparison: an equal but distinct ScheduleTime still produces a new
        // copy.
        if (this.nextScheduleTime == value) {
            return this;
        }
        ScheduleTime newValue = Preconditions.checkNotNull(value, "nextScheduleTime");
        return new ImmutableScheduleStatus(newValue, this.lastScheduleTime);
    }

    /**
     * Copy the current immutable object by setting a <i>lastScheduleTime</i> value.
     * A value strict equality check (old == value) is used for two-value and reference attributes.
     * @param value A new value for lastScheduleTime
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableScheduleStatus withLastScheduleTime(Instant value)
    {
        // Optional.of rejects null, so a null value throws NullPointerException before any
        // comparison.
        Optional<Instant> newValue = Optional.of(value);
        // This compares the contained Instant by reference, so an equal but distinct Instant
        // yields a new copy.
        if (this.lastScheduleTime.isPresent() && this.lastScheduleTime.get() == value) {
            return this;
        }
        return new ImmutableScheduleStatus(this.nextScheduleTime, newValue);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ScheduleStatus#getLastScheduleTime() lastScheduleTime} attribute.
     * A reference equality check on the contained value is used to determine whether to copy a value or return the same object.
     * @param optional A value for lastScheduleTime
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableScheduleStatus withLastScheduleTime(Optional<Instant> optional)
    {
        Optional<Instant> value = Preconditions.checkNotNull(optional, "lastScheduleTime");
        // If both are absent, nothing changes and this is returned. If both hold the same Instant
        // reference, this is also returned. Any other combination, including clearing to absent,
        // builds a new copy.
        if (this.lastScheduleTime.isPresent() || value.isPresent()) {
            if (this.lastScheduleTime.isPresent()
                    && value.isPresent()
                    && this.lastScheduleTime.get() == value.get()) {
                return this;
            }
            return new ImmutableScheduleStatus(this.nextScheduleTime, value);
        }
        return this;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableScheduleStatus} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another)
    {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableScheduleStatus
                && equalTo((ImmutableScheduleStatus) another);
    }

    private boolean equalTo(ImmutableScheduleStatus another)
    {
        // Optional.equals compares contents, so two absent values are equal.
        return nextScheduleTime.equals(another.nextScheduleTime)
                && lastScheduleTime.equals(another.lastScheduleTime);
    }

    /**
     * Computes a hash code from attributes: {@code nextScheduleTime}, {@code lastScheduleTime}.
     * @return hashCode value
     */
    @Override
    public int hashCode()
    {
        int h = 31;
        h = h * 17 + nextScheduleTime.hashCode();
        h = h * 17 + lastScheduleTime.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code ScheduleStatus} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString()
    {
        return MoreObjects.toStringHelper("ScheduleStatus")
                .omitNullValues()
                .add("nextScheduleTime", nextScheduleTime)
                .add("lastScheduleTime", lastScheduleTime.orNull())
                .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json
            implements ScheduleStatus
    {
        @Nullable ScheduleTime nextScheduleTime;
        /**
         * Starts absent so that input without lastScheduleTime yields an absent value rather than
         * null.
         */
        Optional<Instant> lastScheduleTime = Optional.absent();

        @JsonProperty("nextScheduleTime")
        public void setNextScheduleTime(ScheduleTime nextScheduleTime)
        {
            this.nextScheduleTime = nextScheduleTime;
        }

        @JsonProperty("lastScheduleTime")
        public void setLastScheduleTime(Optional<Instant> lastScheduleTime)
        {
            this.lastScheduleTime = lastScheduleTime;
        }

        /**
         * The getters of this input holder throw; fromJson reads its fields directly.
         */
        @Override
        public ScheduleTime getNextScheduleTime()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<Instant> getLastScheduleTime()
        {
            throw new UnsupportedOperationException();
        }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableScheduleStatus fromJson(Json json)
    {
        Builder builder = ImmutableScheduleStatus.builder();
        if (json.nextScheduleTime != null) {
            builder.nextScheduleTime(json.nextScheduleTime);
        }
        // Skipping a null holder value leaves the builder's default of absent. A missing
        // nextScheduleTime leaves its init bit set, so build() throws IllegalStateException.
        if (json.lastScheduleTime != null) {
            builder.lastScheduleTime(json.lastScheduleTime);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link ScheduleStatus} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable ScheduleStatus instance
     */
    public static ImmutableScheduleStatus copyOf(ScheduleStatus instance)
    {
        // An instance that is already immutable is returned without copying.
        if (instance instanceof ImmutableScheduleStatus) {
            return (ImmutableScheduleStatus) instance;
        }
        return ImmutableScheduleStatus.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableScheduleStatus ImmutableScheduleStatus}.
     * <pre>
     * ImmutableScheduleStatus.builder()
     *    .nextScheduleTime(io.lorlavel.spi.ScheduleTime) // required {@link ScheduleStatus#getNextScheduleTime() nextScheduleTime}
     *    .lastScheduleTime(java.time.Instant) // optional {@link ScheduleStatus#getLastScheduleTime() lastScheduleTime}
     *    .build();
     * </pre>
     * @return A new ImmutableScheduleStatus builder
     */
    public static ImmutableScheduleStatus.Builder builder()
    {
        return new ImmutableScheduleStatus.Builder();
    }

    /**
     * Builds instances of {@link ImmutableScheduleStatus ImmutableScheduleStatus}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder
    {
        private static final long INIT_BIT_NEXT_SCHEDULE_TIME = 0x1L;
        /**
         * Only nextScheduleTime is required. lastScheduleTime defaults to absent and never blocks
         * build().
         */
        private long initBits = 0x1L;

        private @Nullable ScheduleTime nextScheduleTime;
        private Optional<Instant> lastScheduleTime = Optional.absent();

        private Builder()
        {
        }

        /**
         * Fill a builder with attribute values from the provided {@code ScheduleStatus} instance.
         * Regular attribute values will be replaced with those from the given instance.
         *
         * @param instance The instance from which to copy values
         * @return This {@code Builder} instance
         */
        @CanIgnoreReturnValue
        public final Builder from(ScheduleStatus instance)
        {
            Preconditions.checkNotNull(instance, "instance");
            nextScheduleTime(instance.getNextScheduleTime());
            Optional<Instant> lastScheduleTimeOptional = instance.getLastScheduleTime();
            // An absent source value is not copied, so a lastScheduleTime already set on this
            // builder survives. Only a present value replaces it.
            if (lastScheduleTimeOptional.isPresent()) {
                lastScheduleTime(lastScheduleTimeOptional);
            }
            return this;
        }

        /**
         * Initializes the value for the {@link ScheduleStatus#getNextScheduleTime() nextScheduleTime} attribute.
         * @param nextScheduleTime The value for nextScheduleTime
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("nextScheduleTime")
        @CanIgnoreReturnValue
        public final Builder nextScheduleTime(ScheduleTime nextScheduleTime)
        {
            this.nextScheduleTime = Preconditions.checkNotNull(nextScheduleTime, "nextScheduleTime");
            initBits &= ~INIT_BIT_NEXT_SCHEDULE_TIME;
            return this;
        }

        /**
         * Sets the <em>optional</em> value for the {@link ScheduleStatus#getLastScheduleTime() lastScheduleTime} attribute.
         * @param lastScheduleTime The value for lastScheduleTime
         * @return {@code this} builder for use in a chained invocation
         */
        @SuppressWarnings("unused")
        @CanIgnoreReturnValue
        public final Builder lastScheduleTime(Instant lastScheduleTime)
        {
            // Optional.of rejects null. To clear the value, pass an absent Optional to the other
            // overload.
            this.lastScheduleTime = Optional.of(lastScheduleTime);
            return this;
        }

        /**
         * Sets the <em>optional</em> value for the {@link ScheduleStatus#getLastScheduleTime() lastScheduleTime} attribute.
         * @param lastScheduleTime The value for lastScheduleTime
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("lastScheduleTime")
        @CanIgnoreReturnValue
        public final Builder lastScheduleTime(Optional<Instant> lastScheduleTime)
        {
            this.lastScheduleTime = Preconditions.checkNotNull(lastScheduleTime, "lastScheduleTime");
            return this;
        }

        /**
         * Builds a new {@link ImmutableScheduleStatus ImmutableScheduleStatus}.
         * @return An immutable instance of ScheduleStatus
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutableScheduleStatus build()
        {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableScheduleStatus(nextScheduleTime, lastScheduleTime);
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_NEXT_SCHEDULE_TIME) != 0) {
                attributes.add("nextScheduleTime");
            }
            return "Cannot build ScheduleStatus, some of required attributes are not set " + attributes;
        }
    }
}
