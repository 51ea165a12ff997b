/*
 * Holds a schedule status as an immutable value: a required next schedule time and an optional
 * last schedule time. Every instance comes from the private constructor, reached through the
 * builder or the with-methods, which reject nulls before constructing. For JSON, Jackson fills the
 * mutable Json holder through its setters, then fromJson copies the set values into a Builder,
 * whose build enforces the required field. copyOf reuses an existing immutable instance and
 * otherwise copies through Builder.from. The with-methods return this when the new value is the
 * same reference and otherwise build a new instance that shares the other field.
 */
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

@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableScheduleStatus
    implements ScheduleStatus
{
    /**
     * Never null in a built instance, because every path that reaches the constructor checks it
     * first.
     */
    private final ScheduleTime nextScheduleTime;
    /**
     * Absent rather than null when no last time is known.
     */
    private final Optional<Instant> lastScheduleTime;

    /**
     * Does no validation of its own; callers must pass non-null arguments.
     */
    private ImmutableScheduleStatus(
            ScheduleTime nextScheduleTime,
            Optional<Instant> lastScheduleTime) {
        this.nextScheduleTime = nextScheduleTime;
        this.lastScheduleTime = lastScheduleTime;
    }

    @JsonProperty("nextScheduleTime")
    @Override
    public ScheduleTime getNextScheduleTime() {
        return nextScheduleTime;
    }

    @JsonProperty("lastScheduleTime")
    @Override
    public Optional<Instant> getLastScheduleTime() {
        return lastScheduleTime;
    }

    public final ImmutableScheduleStatus withNextScheduleTime(ScheduleTime value) {
        // Compares by reference, so an equal but distinct value still yields a new instance. A
        // null argument fails this test and then throws NullPointerException on the next line.
        if (this.nextScheduleTime == value) return this;
        ScheduleTime newValue = Preconditions.checkNotNull(value, "nextScheduleTime");
        return new ImmutableScheduleStatus(newValue, this.lastScheduleTime);
    }

    public final ImmutableScheduleStatus withLastScheduleTime(Instant value) {
        // Optional.of throws on null before the shortcut test runs, so a null never reaches the
        // stored field.
        Optional<Instant> newValue = Optional.of(value);
        if (this.lastScheduleTime.isPresent() && this.lastScheduleTime.get() == value) return this;
        return new ImmutableScheduleStatus(this.nextScheduleTime, newValue);
    }

    public final ImmutableScheduleStatus withLastScheduleTime(Optional<Instant> optional) {
        Optional<Instant> value = Preconditions.checkNotNull(optional, "lastScheduleTime");
        // Both absent means no change, so the same instance is returned.
        if (!this.lastScheduleTime.isPresent() && !value.isPresent()) return this;
        // Both present and holding the same Instant reference also returns this; any other
        // combination, including present to absent, builds a new instance.
        if (this.lastScheduleTime.isPresent() && value.isPresent() && this.lastScheduleTime.get() == value.get()) return this;
        return new ImmutableScheduleStatus(this.nextScheduleTime, value);
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableScheduleStatus
            && equalTo((ImmutableScheduleStatus) another);
    }

    private boolean equalTo(ImmutableScheduleStatus another) {
        // Optional.equals compares the contained values, so two absent fields count as equal.
        return nextScheduleTime.equals(another.nextScheduleTime)
            && lastScheduleTime.equals(another.lastScheduleTime);
    }

    @Override
    public int hashCode() {
        // Computes (31*17 + a)*17 + b = 8959 + 17a + b, where a and b are the field hash codes;
        // int overflow simply wraps.
        int h = 31;
        h = h * 17 + nextScheduleTime.hashCode();
        h = h * 17 + lastScheduleTime.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Because of orNull and omitNullValues, an absent last time is left out, giving output
        // such as ScheduleStatus{nextScheduleTime=...}.
        return MoreObjects.toStringHelper("ScheduleStatus")
            .omitNullValues()
            .add("nextScheduleTime", nextScheduleTime)
            .add("lastScheduleTime", lastScheduleTime.orNull())
            .toString();
    }

    /**
     * @deprecated Use {@link #copyOf(ScheduleStatus)} instead.
     *             This class is for Jackson. Do not use.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
    static final class Json
            implements ScheduleStatus {
        /**
         * Stays null if the JSON has no such property; fromJson then leaves the builder unset, and
         * build fails.
         */
        @Nullable
        ScheduleTime nextScheduleTime;
        /**
         * Defaults to absent, so a missing property keeps that default.
         */
        Optional<Instant> lastScheduleTime = Optional.absent();

        @JsonProperty("nextScheduleTime")
        public void setNextScheduleTime(ScheduleTime nextScheduleTime) {
            this.nextScheduleTime = nextScheduleTime;
        }

        @JsonProperty("lastScheduleTime")
        public void setLastScheduleTime(Optional<Instant> lastScheduleTime) {
            this.lastScheduleTime = lastScheduleTime;
        }

        /**
         * The holder only carries data for fromJson, which reads its fields directly, so its
         * getters are never meant to be called.
         */
        @Override
        public ScheduleTime getNextScheduleTime() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<Instant> getLastScheduleTime() { throw new UnsupportedOperationException(); }
    }

    /**
     * @deprecated Use {@link #copyOf(ScheduleStatus)} instead.
     *             To be used only by Jackson.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableScheduleStatus fromJson(Json json) {
        Builder builder = builder();
        // Copies only the values that were actually set. A missing next time makes build throw
        // IllegalStateException.
        if (json.nextScheduleTime != null) {
            builder.nextScheduleTime(json.nextScheduleTime);
        }
        // If the setter stored a null, it is skipped and the builder keeps its absent default.
        if (json.lastScheduleTime != null) {
            builder.lastScheduleTime(json.lastScheduleTime);
        }
        return builder.build();
    }

    public static ImmutableScheduleStatus copyOf(ScheduleStatus instance) {
        // Returns the argument itself with no copy, since it is already immutable.
        if (instance instanceof ImmutableScheduleStatus) {
            return (ImmutableScheduleStatus) instance;
        }
        return ImmutableScheduleStatus.builder()
            .from(instance)
            .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @NotThreadSafe
    public static final class Builder {
        /**
         * Each required attribute owns one bit. initBits starts with all such bits set, and build
         * requires them all to be cleared.
         */
        private static final long INIT_BIT_NEXT_SCHEDULE_TIME = 0x1L;
        private long initBits = 0x1L;

        @Nullable
        private ScheduleTime nextScheduleTime;
        private Optional<Instant> lastScheduleTime = Optional.absent();

        private Builder() {
        }

        @CanIgnoreReturnValue
        public final Builder from(ScheduleStatus instance) {
            Preconditions.checkNotNull(instance, "instance");
            // Throws NullPointerException if the source reports a null next time.
            nextScheduleTime(instance.getNextScheduleTime());
            Optional<Instant> lastScheduleTimeOptional = instance.getLastScheduleTime();
            // An absent source value is not copied, so any last time already set on this builder
            // is kept.
            if (lastScheduleTimeOptional.isPresent()) {
                lastScheduleTime(lastScheduleTimeOptional);
            }
            return this;
        }

        @JsonProperty("nextScheduleTime")
        @CanIgnoreReturnValue
        public final Builder nextScheduleTime(ScheduleTime nextScheduleTime) {
            this.nextScheduleTime = Preconditions.checkNotNull(nextScheduleTime, "nextScheduleTime");
            // Clears the required bit; setting the value again leaves it cleared.
            initBits &= ~INIT_BIT_NEXT_SCHEDULE_TIME;
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder lastScheduleTime(Instant lastScheduleTime) {
            this.lastScheduleTime = Optional.of(lastScheduleTime);
            return this;
        }

        @JsonProperty("lastScheduleTime")
        @CanIgnoreReturnValue
        public final Builder lastScheduleTime(Optional<Instant> lastScheduleTime) {
            this.lastScheduleTime = Preconditions.checkNotNull(lastScheduleTime, "lastScheduleTime");
            return this;
        }

        public ImmutableScheduleStatus build() {
            // A nonzero value means a required attribute was never set.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableScheduleStatus(
                nextScheduleTime,
                lastScheduleTime);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            // Names each attribute whose bit is still set, for example producing
            // "[nextScheduleTime]" when the next time is missing.
            if ((initBits & INIT_BIT_NEXT_SCHEDULE_TIME) != 0) attributes.add("nextScheduleTime");
            return "Cannot build ScheduleStatus, some of required attributes are not set " + attributes;
        }
    }
}
