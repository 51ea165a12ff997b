package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Booleans;

import java.time.Instant;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable value for a schedule skip request. Absent optionals mean "not given"; dryRun is always
 * present. Instances are made through the builder, the with* copies, copyOf or Jackson via
 * fromJson.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestScheduleSkipRequest implements RestScheduleSkipRequest {
    private final Optional<Integer> count;
    private final Optional<Instant> fromTime;
    private final Optional<LocalTimeOrInstant> nextTime;
    private final Optional<Instant> nextRunTime;
    private final boolean dryRun;

    /**
     * This does no null checks. Every caller passes Optionals that are either defaulted to absent
     * or have passed checkNotNull, so fields are never null and equals, hashCode and toString can
     * call them directly.
     */
    private ImmutableRestScheduleSkipRequest(
            Optional<Integer> count,
            Optional<Instant> fromTime,
            Optional<LocalTimeOrInstant> nextTime,
            Optional<Instant> nextRunTime,
            boolean dryRun) {
        this.count = count;
        this.fromTime = fromTime;
        this.nextTime = nextTime;
        this.nextRunTime = nextRunTime;
        this.dryRun = dryRun;
    }

    /**
     * @return The value of the {@code count} attribute
     */
    @Override
    @JsonProperty("count")
    public Optional<Integer> getCount() {
        return count;
    }

    /**
     * @return The value of the {@code fromTime} attribute
     */
    @Override
    @JsonProperty("fromTime")
    public Optional<Instant> getFromTime() {
        return fromTime;
    }

    /**
     * @return The value of the {@code nextTime} attribute
     */
    @Override
    @JsonProperty("nextTime")
    public Optional<LocalTimeOrInstant> getNextTime() {
        return nextTime;
    }

    /**
     * @return The value of the {@code nextRunTime} attribute
     */
    @Override
    @JsonProperty("nextRunTime")
    public Optional<Instant> getNextRunTime() {
        return nextRunTime;
    }

    /**
     * @return The value of the {@code dryRun} attribute
     */
    @Override
    @JsonProperty("dryRun")
    public boolean getDryRun() {
        return dryRun;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestScheduleSkipRequest#getCount() count} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for count
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestScheduleSkipRequest withCount(int value) {
        // The int is boxed, so this can never hold null. Use the Optional overload to set count
        // back to absent.
        Optional<Integer> newValue = Optional.of(value);
        // This uses Optional value equality on the boxed int, so withCount(5) on an instance whose
        // count is already 5 returns this.
        if (this.count.equals(newValue)) {
            return this;
        }
        return new ImmutableRestScheduleSkipRequest(newValue, this.fromTime, this.nextTime, this.nextRunTime, this.dryRun);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link RestScheduleSkipRequest#getCount() count} attribute.
     * @param optional A value for count
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestScheduleSkipRequest withCount(Optional<Integer> optional) {
        // A null Optional fails with NullPointerException here. Only Optional.absent() clears the
        // attribute.
        Optional<Integer> value = Preconditions.checkNotNull(optional, "count");
        if (this.count.equals(value)) {
            return this;
        }
        return new ImmutableRestScheduleSkipRequest(value, this.fromTime, this.nextTime, this.nextRunTime, this.dryRun);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestScheduleSkipRequest#getFromTime() fromTime} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for fromTime
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestScheduleSkipRequest withFromTime(Instant value) {
        // Optional.of throws NullPointerException for a null value, before any comparison is made.
        Optional<Instant> newValue = Optional.of(value);
        // This compares references, not equals. An equal but distinct Instant still yields a new
        // instance, which compares equal to this one; only the very same object returns this.
        if (this.fromTime.isPresent() && this.fromTime.get() == value) {
            return this;
        }
        return new ImmutableRestScheduleSkipRequest(this.count, newValue, this.nextTime, this.nextRunTime, this.dryRun);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link RestScheduleSkipRequest#getFromTime() fromTime} attribute.
     * @param optional A value for fromTime
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestScheduleSkipRequest withFromTime(Optional<Instant> optional) {
        Optional<Instant> value = Preconditions.checkNotNull(optional, "fromTime");
        // Returns this when both are absent, or when both are present and hold the same reference.
        // Any other combination, including absent to present, builds a new instance.
        if (this.fromTime.isPresent() == value.isPresent() &&
            (!this.fromTime.isPresent() || this.fromTime.get() == value.get())) {
            return this;
        }
        return new ImmutableRestScheduleSkipRequest(this.count, value, this.nextTime, this.nextRunTime, this.dryRun);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestScheduleSkipRequest#getNextTime() nextTime} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for nextTime
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestScheduleSkipRequest withNextTime(LocalTimeOrInstant value) {
        Optional<LocalTimeOrInstant> newValue = Optional.of(value);
        if (this.nextTime.isPresent() && this.nextTime.get() == value) {
            return this;
        }
        return new ImmutableRestScheduleSkipRequest(this.count, this.fromTime, newValue, this.nextRunTime, this.dryRun);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link RestScheduleSkipRequest#getNextTime() nextTime} attribute.
     * @param optional A value for nextTime
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestScheduleSkipRequest withNextTime(Optional<LocalTimeOrInstant> optional) {
        Optional<LocalTimeOrInstant> value = Preconditions.checkNotNull(optional, "nextTime");
        if (this.nextTime.isPresent() == value.isPresent() &&
            (!this.nextTime.isPresent() || this.nextTime.get() == value.get())) {
            return this;
        }
        return new ImmutableRestScheduleSkipRequest(this.count, this.fromTime, value, this.nextRunTime, this.dryRun);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestScheduleSkipRequest#getNextRunTime() nextRunTime} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for nextRunTime
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestScheduleSkipRequest withNextRunTime(Instant value) {
        Optional<Instant> newValue = Optional.of(value);
        if (this.nextRunTime.isPresent() && this.nextRunTime.get() == value) {
            return this;
        }
        return new ImmutableRestScheduleSkipRequest(this.count, this.fromTime, this.nextTime, newValue, this.dryRun);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link RestScheduleSkipRequest#getNextRunTime() nextRunTime} attribute.
     * @param optional A value for nextRunTime
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestScheduleSkipRequest withNextRunTime(Optional<Instant> optional) {
        Optional<Instant> value = Preconditions.checkNotNull(optional, "nextRunTime");
        if (this.nextRunTime.isPresent() == value.isPresent() &&
            (!this.nextRunTime.isPresent() || this.nextRunTime.get() == value.get())) {
            return this;
        }
        return new ImmutableRestScheduleSkipRequest(this.count, this.fromTime, this.nextTime, value, this.dryRun);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestScheduleSkipRequest#getDryRun() dryRun} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for dryRun
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestScheduleSkipRequest withDryRun(boolean value) {
        // The primitive is compared by value, so setting the same flag again returns this.
        if (this.dryRun == value) {
            return this;
        }
        return new ImmutableRestScheduleSkipRequest(this.count, this.fromTime, this.nextTime, this.nextRunTime, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableRestScheduleSkipRequest} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        // instanceof is false for null and for other RestScheduleSkipRequest implementations, so
        // only this concrete type can compare equal.
        return another instanceof ImmutableRestScheduleSkipRequest
            && equalTo((ImmutableRestScheduleSkipRequest) another);
    }

    private boolean equalTo(ImmutableRestScheduleSkipRequest another) {
        // All five attributes take part. Optional equality compares contents, so two separately
        // built instances with equal Instants are equal.
        return count.equals(another.count)
            && fromTime.equals(another.fromTime)
            && nextTime.equals(another.nextTime)
            && nextRunTime.equals(another.nextRunTime)
            && dryRun == another.dryRun;
    }

    /**
     * Computes a hash code from attributes: {@code count}, {@code fromTime}, {@code nextTime}, {@code nextRunTime}, {@code dryRun}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // This mixes the same five attributes as equalTo, so equal instances always hash alike.
        // Overflow in the multiply just wraps, which is fine for a hash.
        int h = 31;
        h = h * 17 + count.hashCode();
        h = h * 17 + fromTime.hashCode();
        h = h * 17 + nextTime.hashCode();
        h = h * 17 + nextRunTime.hashCode();
        // Booleans.hashCode gives different fixed values for true and false, so dryRun alone can
        // change the hash.
        h = h * 17 + Booleans.hashCode(dryRun);
        return h;
    }

    /**
     * Prints the immutable value {@code RestScheduleSkipRequest} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // Absent optionals turn into null here and are then dropped by omitNullValues. dryRun is a
        // primitive, so it is always printed.
        return MoreObjects.toStringHelper("RestScheduleSkipRequest")
            .omitNullValues()
            .add("count", count.orNull())
            .add("fromTime", fromTime.orNull())
            .add("nextTime", nextTime.orNull())
            .add("nextRunTime", nextRunTime.orNull())
            .add("dryRun", dryRun)
            .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json implements RestScheduleSkipRequest {
        /**
         * These default to absent, so JSON keys that are left out yield absent attributes.
         */
        Optional<Integer> count = Optional.absent();
        Optional<Instant> fromTime = Optional.absent();
        Optional<LocalTimeOrInstant> nextTime = Optional.absent();
        Optional<Instant> nextRunTime = Optional.absent();
        boolean dryRun;
        boolean dryRunIsSet;
        @JsonProperty("count")
        public void setCount(Optional<Integer> count) {
            this.count = count;
        }
        @JsonProperty("fromTime")
        public void setFromTime(Optional<Instant> fromTime) {
            this.fromTime = fromTime;
        }
        @JsonProperty("nextTime")
        public void setNextTime(Optional<LocalTimeOrInstant> nextTime) {
            this.nextTime = nextTime;
        }
        @JsonProperty("nextRunTime")
        public void setNextRunTime(Optional<Instant> nextRunTime) {
            this.nextRunTime = nextRunTime;
        }
        @JsonProperty("dryRun")
        public void setDryRun(boolean dryRun) {
            this.dryRun = dryRun;
            // This flag is needed because the primitive field defaults to false, so "not sent" and
            // "sent as false" would otherwise look the same to fromJson.
            this.dryRunIsSet = true;
        }
        /**
         * The getters exist only to satisfy the interface; reading this holder must go through its
         * fields in fromJson.
         */
        @Override
        public Optional<Integer> getCount() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<Instant> getFromTime() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<LocalTimeOrInstant> getNextTime() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<Instant> getNextRunTime() { throw new UnsupportedOperationException(); }
        @Override
        public boolean getDryRun() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableRestScheduleSkipRequest fromJson(Json json) {
        // The builder enforces the same rules as for Java callers, so JSON input gets the same
        // required-attribute check.
        Builder builder = ImmutableRestScheduleSkipRequest.builder();
        // A setter may have stored null instead of an Optional. Skipping null keeps the builder's
        // absent default; passing it on would make the builder's checkNotNull throw
        // NullPointerException.
        if (json.count != null) {
            builder.count(json.count);
        }
        if (json.fromTime != null) {
            builder.fromTime(json.fromTime);
        }
        if (json.nextTime != null) {
            builder.nextTime(json.nextTime);
        }
        if (json.nextRunTime != null) {
            builder.nextRunTime(json.nextRunTime);
        }
        // dryRun is passed on only when the JSON carried it. If the key is missing, the builder's
        // required bit stays set and build() throws IllegalStateException, so a request body
        // without dryRun is rejected rather than read as false.
        if (json.dryRunIsSet) {
            builder.dryRun(json.dryRun);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link RestScheduleSkipRequest} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable RestScheduleSkipRequest instance
     */
    public static ImmutableRestScheduleSkipRequest copyOf(RestScheduleSkipRequest instance) {
        // An instance that is already immutable is returned as is, without copying. Any other
        // implementation is read through its getters, and absent values stay absent.
        if (instance instanceof ImmutableRestScheduleSkipRequest) {
            return (ImmutableRestScheduleSkipRequest) instance;
        }
        return ImmutableRestScheduleSkipRequest.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableRestScheduleSkipRequest ImmutableRestScheduleSkipRequest}.
     * <pre>
     * ImmutableRestScheduleSkipRequest.builder()
     *    .count(Optional&lt;Integer&gt;) // optional {@link RestScheduleSkipRequest#getCount() count}
     *    .fromTime(Optional&lt;Instant&gt;) // optional {@link RestScheduleSkipRequest#getFromTime() fromTime}
     *    .nextTime(Optional&lt;LocalTimeOrInstant&gt;) // optional {@link RestScheduleSkipRequest#getNextTime() nextTime}
     *    .nextRunTime(Optional&lt;Instant&gt;) // optional {@link RestScheduleSkipRequest#getNextRunTime() nextRunTime}
     *    .dryRun(boolean) // required {@link RestScheduleSkipRequest#getDryRun() dryRun}
     *    .build();
     * </pre>
     * @return A new ImmutableRestScheduleSkipRequest builder
     */
    public static ImmutableRestScheduleSkipRequest.Builder builder() {
        return new ImmutableRestScheduleSkipRequest.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableRestScheduleSkipRequest ImmutableRestScheduleSkipRequest}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_DRY_RUN = 0x1L;
        /**
         * Starts with the dryRun bit set, so dryRun is required: build() fails until
         * dryRun(boolean) has been called, even when false is the intended value. The optional
         * attributes have no bit and default to absent.
         */
        private long initBits = 0x1L;

        private Optional<Integer> count = Optional.absent();
        private Optional<Instant> fromTime = Optional.absent();
        private Optional<LocalTimeOrInstant> nextTime = Optional.absent();
        private Optional<Instant> nextRunTime = Optional.absent();
        private boolean dryRun;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code RestScheduleSkipRequest} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(RestScheduleSkipRequest instance) {
            Preconditions.checkNotNull(instance, "instance");
            // An absent value here leaves the builder's current value in place instead of clearing
            // it, so calling from() on a partly filled builder merges into it.
            Optional<Integer> countOptional = instance.getCount();
            if (countOptional.isPresent()) {
                count(countOptional);
            }
            Optional<Instant> fromTimeOptional = instance.getFromTime();
            if (fromTimeOptional.isPresent()) {
                fromTime(fromTimeOptional);
            }
            Optional<LocalTimeOrInstant> nextTimeOptional = instance.getNextTime();
            if (nextTimeOptional.isPresent()) {
                nextTime(nextTimeOptional);
            }
            Optional<Instant> nextRunTimeOptional = instance.getNextRunTime();
            if (nextRunTimeOptional.isPresent()) {
                nextRunTime(nextRunTimeOptional);
            }
            // dryRun is always copied, which also clears its required bit, so from() followed by
            // build() never fails for missing attributes.
            dryRun(instance.getDryRun());
            return this;
        }

        /**
         * Initializes the value for the {@link RestScheduleSkipRequest#getCount() count} attribute.
         * @param count The value for count
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder count(int count) {
            this.count = Optional.of(count);
            return this;
        }

        /**
         * Initializes the optional value {@link RestScheduleSkipRequest#getCount() count} to count.
         * @param count The value for count
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("count")
        public final Builder count(Optional<Integer> count) {
            // A null Optional is rejected with NullPointerException naming "count". Use
            // Optional.absent() to clear the value.
            this.count = Preconditions.checkNotNull(count, "count");
            return this;
        }

        /**
         * Initializes the value for the {@link RestScheduleSkipRequest#getFromTime() fromTime} attribute.
         * @param fromTime The value for fromTime
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder fromTime(Instant fromTime) {
            this.fromTime = Optional.of(fromTime);
            return this;
        }

        /**
         * Initializes the optional value {@link RestScheduleSkipRequest#getFromTime() fromTime} to fromTime.
         * @param fromTime The value for fromTime
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("fromTime")
        public final Builder fromTime(Optional<Instant> fromTime) {
            this.fromTime = Preconditions.checkNotNull(fromTime, "fromTime");
            return this;
        }

        /**
         * Initializes the value for the {@link RestScheduleSkipRequest#getNextTime() nextTime} attribute.
         * @param nextTime The value for nextTime
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder nextTime(LocalTimeOrInstant nextTime) {
            this.nextTime = Optional.of(nextTime);
            return this;
        }

        /**
         * Initializes the optional value {@link RestScheduleSkipRequest#getNextTime() nextTime} to nextTime.
         * @param nextTime The value for nextTime
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("nextTime")
        public final Builder nextTime(Optional<LocalTimeOrInstant> nextTime) {
            this.nextTime = Preconditions.checkNotNull(nextTime, "nextTime");
            return this;
        }

        /**
         * Initializes the value for the {@link RestScheduleSkipRequest#getNextRunTime() nextRunTime} attribute.
         * @param nextRunTime The value for nextRunTime
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder nextRunTime(Instant nextRunTime) {
            this.nextRunTime = Optional.of(nextRunTime);
            return this;
        }

        /**
         * Initializes the optional value {@link RestScheduleSkipRequest#getNextRunTime() nextRunTime} to nextRunTime.
         * @param nextRunTime The value for nextRunTime
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("nextRunTime")
        public final Builder nextRunTime(Optional<Instant> nextRunTime) {
            this.nextRunTime = Preconditions.checkNotNull(nextRunTime, "nextRunTime");
            return this;
        }

        /**
         * Initializes the value for the {@link RestScheduleSkipRequest#getDryRun() dryRun} attribute.
         * @param dryRun The value for dryRun 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("dryRun")
        public final Builder dryRun(boolean dryRun) {
            this.dryRun = dryRun;
            // This clears the only required bit; after this initBits is 0 and build() can succeed.
            initBits &= ~INIT_BIT_DRY_RUN;
            return this;
        }

        /**
         * Builds a new {@link ImmutableRestScheduleSkipRequest ImmutableRestScheduleSkipRequest}.
         * @return An immutable instance of RestScheduleSkipRequest
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableRestScheduleSkipRequest build() {
            // A nonzero value means dryRun was never set on this builder.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableRestScheduleSkipRequest(count, fromTime, nextTime, nextRunTime, dryRun);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            // This lists every required attribute still unset, for example "[dryRun]", so the
            // exception names what to supply.
            if ((initBits & INIT_BIT_DRY_RUN) != 0) attributes.add("dryRun");
            return "Cannot build RestScheduleSkipRequest, some of required attributes are not set " + attributes;
        }
    }
}
