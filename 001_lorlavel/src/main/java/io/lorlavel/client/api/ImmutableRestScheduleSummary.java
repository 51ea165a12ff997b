package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Required attributes are never null, and disabledAt is never null, only absent. Instances change
 * only through the with-methods, which return either a copy or this.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableRestScheduleSummary implements RestScheduleSummary {
    private final Id id;
    private final IdAndName project;
    private final IdAndName workflow;
    private final Instant nextRunTime;
    private final OffsetDateTime nextScheduleTime;
    private final Instant createdAt;
    private final Instant updatedAt;
    private final Optional<Instant> disabledAt;

    /**
     * No null checks here. Every way in hands over non-null required values and a non-null
     * Optional: build() after its init-bit test, the with-methods after their own checks.
     */
    private ImmutableRestScheduleSummary(
            Id id,
            IdAndName project,
            IdAndName workflow,
            Instant nextRunTime,
            OffsetDateTime nextScheduleTime,
            Instant createdAt,
            Instant updatedAt,
            Optional<Instant> disabledAt) {
        this.id = id;
        this.project = project;
        this.workflow = workflow;
        this.nextRunTime = nextRunTime;
        this.nextScheduleTime = nextScheduleTime;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.disabledAt = disabledAt;
    }

    /**
     * @return The value of the {@code id} attribute
     */
    @JsonProperty("id")
    @Override
    public Id getId() {
        return id;
    }

    /**
     * @return The value of the {@code project} attribute
     */
    @JsonProperty("project")
    @Override
    public IdAndName getProject() {
        return project;
    }

    /**
     * @return The value of the {@code workflow} attribute
     */
    @JsonProperty("workflow")
    @Override
    public IdAndName getWorkflow() {
        return workflow;
    }

    /**
     * @return The value of the {@code nextRunTime} attribute
     */
    @JsonProperty("nextRunTime")
    @Override
    public Instant getNextRunTime() {
        return nextRunTime;
    }

    /**
     * @return The value of the {@code nextScheduleTime} attribute
     */
    @JsonProperty("nextScheduleTime")
    @Override
    public OffsetDateTime getNextScheduleTime() {
        return nextScheduleTime;
    }

    /**
     * @return The value of the {@code createdAt} attribute
     */
    @JsonProperty("createdAt")
    @Override
    public Instant getCreatedAt() {
        return createdAt;
    }

    /**
     * @return The value of the {@code updatedAt} attribute
     */
    @JsonProperty("updatedAt")
    @Override
    public Instant getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @return The value of the {@code disabledAt} attribute
     */
    @JsonProperty("disabledAt")
    @Override
    public Optional<Instant> getDisabledAt() {
        return disabledAt;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestScheduleSummary#getId() id} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for id
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestScheduleSummary withId(Id value) {
        // Reference comparison only, so an equal but distinct value still yields a new copy. A
        // null argument fails this test, because the field is never null, and then throws from the
        // null check below.
        if (this.id == value) {
            return this;
        }
        Id newValue = Preconditions.checkNotNull(value, "id");
        return new ImmutableRestScheduleSummary(newValue, this.project, this.workflow, this.nextRunTime, this.nextScheduleTime, this.createdAt, this.updatedAt, this.disabledAt);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestScheduleSummary#getProject() project} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for project
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestScheduleSummary withProject(IdAndName value) {
        if (this.project == value) {
            return this;
        }
        IdAndName newValue = Preconditions.checkNotNull(value, "project");
        return new ImmutableRestScheduleSummary(this.id, newValue, this.workflow, this.nextRunTime, this.nextScheduleTime, this.createdAt, this.updatedAt, this.disabledAt);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestScheduleSummary#getWorkflow() workflow} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for workflow
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestScheduleSummary withWorkflow(IdAndName value) {
        if (this.workflow == value) {
            return this;
        }
        IdAndName newValue = Preconditions.checkNotNull(value, "workflow");
        return new ImmutableRestScheduleSummary(this.id, this.project, newValue, this.nextRunTime, this.nextScheduleTime, this.createdAt, this.updatedAt, this.disabledAt);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestScheduleSummary#getNextRunTime() nextRunTime} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for nextRunTime
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestScheduleSummary withNextRunTime(Instant value) {
        if (this.nextRunTime == value) {
            return this;
        }
        Instant newValue = Preconditions.checkNotNull(value, "nextRunTime");
        return new ImmutableRestScheduleSummary(this.id, this.project, this.workflow, newValue, this.nextScheduleTime, this.createdAt, this.updatedAt, this.disabledAt);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestScheduleSummary#getNextScheduleTime() nextScheduleTime} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for nextScheduleTime
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestScheduleSummary withNextScheduleTime(OffsetDateTime value) {
        if (this.nextScheduleTime == value) {
            return this;
        }
        OffsetDateTime newValue = Preconditions.checkNotNull(value, "nextScheduleTime");
        return new ImmutableRestScheduleSummary(this.id, this.project, this.workflow, this.nextRunTime, newValue, this.createdAt, this.updatedAt, this.disabledAt);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestScheduleSummary#getCreatedAt() createdAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for createdAt
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestScheduleSummary withCreatedAt(Instant value) {
        if (this.createdAt == value) {
            return this;
        }
        Instant newValue = Preconditions.checkNotNull(value, "createdAt");
        return new ImmutableRestScheduleSummary(this.id, this.project, this.workflow, this.nextRunTime, this.nextScheduleTime, newValue, this.updatedAt, this.disabledAt);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestScheduleSummary#getUpdatedAt() updatedAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for updatedAt
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestScheduleSummary withUpdatedAt(Instant value) {
        if (this.updatedAt == value) {
            return this;
        }
        Instant newValue = Preconditions.checkNotNull(value, "updatedAt");
        return new ImmutableRestScheduleSummary(this.id, this.project, this.workflow, this.nextRunTime, this.nextScheduleTime, this.createdAt, newValue, this.disabledAt);
    }

    /**
     * Copy the current immutable object with an optional value for the {@link RestScheduleSummary#getDisabledAt() disabledAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for disabledAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestScheduleSummary withDisabledAt(Instant value) {
        // Optional.of rejects null, so a null argument throws before the comparison. To clear the
        // attribute, pass Optional.absent() to the overload below.
        Optional<Instant> newValue = Optional.of(value);
        // The comparison is by reference, so an equal but distinct Instant still yields a new
        // copy.
        if (this.disabledAt.isPresent() && this.disabledAt.get() == value) {
            return this;
        }
        return new ImmutableRestScheduleSummary(this.id, this.project, this.workflow, this.nextRunTime, this.nextScheduleTime, this.createdAt, this.updatedAt, newValue);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link RestScheduleSummary#getDisabledAt() disabledAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional An optional value for disabledAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestScheduleSummary withDisabledAt(Optional<Instant> optional) {
        Optional<Instant> value = Preconditions.checkNotNull(optional, "disabledAt");
        // Both absent means nothing changes, so the same instance is returned.
        if (this.disabledAt.isPresent() == false && value.isPresent() == false) {
            return this;
        }
        // Only the identical Instant object counts as unchanged. An equal value held in a
        // different object produces a new copy.
        if (this.disabledAt.isPresent() && value.isPresent() && this.disabledAt.get() == value.get()) {
            return this;
        }
        return new ImmutableRestScheduleSummary(this.id, this.project, this.workflow, this.nextRunTime, this.nextScheduleTime, this.createdAt, this.updatedAt, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableRestScheduleSummary} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableRestScheduleSummary && equalTo((ImmutableRestScheduleSummary) another);
    }

    private boolean equalTo(ImmutableRestScheduleSummary another) {
        // Uses equals, unlike the reference checks in the with-methods. nextScheduleTime is an
        // OffsetDateTime, whose equals also compares the offset, so the same instant written with
        // different offsets makes two summaries unequal.
        return id.equals(another.id)
            && project.equals(another.project)
            && workflow.equals(another.workflow)
            && nextRunTime.equals(another.nextRunTime)
            && nextScheduleTime.equals(another.nextScheduleTime)
            && createdAt.equals(another.createdAt)
            && updatedAt.equals(another.updatedAt)
            && disabledAt.equals(another.disabledAt);
    }

    /**
     * Computes a hash code from attributes: {@code id}, {@code project}, {@code workflow}, {@code nextRunTime}, {@code nextScheduleTime}, {@code createdAt}, {@code updatedAt}, {@code disabledAt}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Fields fold in declaration order as h = h * 17 + field hash, starting at 31, and int
        // overflow wraps silently. Keep the field list in step with equalTo so that equal objects
        // hash alike.
        int h = 31;
        h = h * 17 + id.hashCode();
        h = h * 17 + project.hashCode();
        h = h * 17 + workflow.hashCode();
        h = h * 17 + nextRunTime.hashCode();
        h = h * 17 + nextScheduleTime.hashCode();
        h = h * 17 + createdAt.hashCode();
        h = h * 17 + updatedAt.hashCode();
        h = h * 17 + disabledAt.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code RestScheduleSummary} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // omitNullValues only matters for disabledAt. orNull() turns an absent value into null,
        // which drops the entry; the other fields are never null.
        return MoreObjects.toStringHelper("RestScheduleSummary")
            .omitNullValues()
            .add("id", id)
            .add("project", project)
            .add("workflow", workflow)
            .add("nextRunTime", nextRunTime)
            .add("nextScheduleTime", nextScheduleTime)
            .add("createdAt", createdAt)
            .add("updatedAt", updatedAt)
            .add("disabledAt", disabledAt.orNull())
            .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json implements RestScheduleSummary {
        /**
         * Fields start null, with disabledAt absent, and are filled through the setters below.
         * fromJson reads the fields directly.
         */
        @Nullable Id id;
        @Nullable IdAndName project;
        @Nullable IdAndName workflow;
        @Nullable Instant nextRunTime;
        @Nullable OffsetDateTime nextScheduleTime;
        @Nullable Instant createdAt;
        @Nullable Instant updatedAt;
        Optional<Instant> disabledAt = Optional.absent();
        @JsonProperty("id")
        public void setId(Id id) {
            this.id = id;
        }
        @JsonProperty("project")
        public void setProject(IdAndName project) {
            this.project = project;
        }
        @JsonProperty("workflow")
        public void setWorkflow(IdAndName workflow) {
            this.workflow = workflow;
        }
        @JsonProperty("nextRunTime")
        public void setNextRunTime(Instant nextRunTime) {
            this.nextRunTime = nextRunTime;
        }
        @JsonProperty("nextScheduleTime")
        public void setNextScheduleTime(OffsetDateTime nextScheduleTime) {
            this.nextScheduleTime = nextScheduleTime;
        }
        @JsonProperty("createdAt")
        public void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }
        @JsonProperty("updatedAt")
        public void setUpdatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
        }
        @JsonProperty("disabledAt")
        public void setDisabledAt(Optional<Instant> disabledAt) {
            this.disabledAt = disabledAt;
        }
        /**
         * These getters always throw and are never used to read values; fromJson takes the fields
         * instead.
         */
        @Override
        public Id getId() { throw new UnsupportedOperationException(); }
        @Override
        public IdAndName getProject() { throw new UnsupportedOperationException(); }
        @Override
        public IdAndName getWorkflow() { throw new UnsupportedOperationException(); }
        @Override
        public Instant getNextRunTime() { throw new UnsupportedOperationException(); }
        @Override
        public OffsetDateTime getNextScheduleTime() { throw new UnsupportedOperationException(); }
        @Override
        public Instant getCreatedAt() { throw new UnsupportedOperationException(); }
        @Override
        public Instant getUpdatedAt() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<Instant> getDisabledAt() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableRestScheduleSummary fromJson(Json json) {
        // A property missing from the JSON leaves its field null and is skipped, so build() then
        // throws IllegalStateException listing every missing required attribute at once.
        Builder builder = ImmutableRestScheduleSummary.builder();
        if (json.id != null) {
            builder.id(json.id);
        }
        if (json.project != null) {
            builder.project(json.project);
        }
        if (json.workflow != null) {
            builder.workflow(json.workflow);
        }
        if (json.nextRunTime != null) {
            builder.nextRunTime(json.nextRunTime);
        }
        if (json.nextScheduleTime != null) {
            builder.nextScheduleTime(json.nextScheduleTime);
        }
        if (json.createdAt != null) {
            builder.createdAt(json.createdAt);
        }
        if (json.updatedAt != null) {
            builder.updatedAt(json.updatedAt);
        }
        // If the setter was handed null, the builder keeps its default absent value instead of
        // failing.
        if (json.disabledAt != null) {
            builder.disabledAt(json.disabledAt);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link RestScheduleSummary} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable RestScheduleSummary instance
     */
    public static ImmutableRestScheduleSummary copyOf(RestScheduleSummary instance) {
        // Instances of this class are returned without copying. A null instance fails the
        // instanceof test and then throws from the null check in from().
        if (instance instanceof ImmutableRestScheduleSummary) {
            return (ImmutableRestScheduleSummary) instance;
        }
        return ImmutableRestScheduleSummary.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableRestScheduleSummary ImmutableRestScheduleSummary}.
     * <pre>
     * ImmutableRestScheduleSummary.builder()
     *    .id(io.lorlavel.client.api.Id) // required {@link RestScheduleSummary#getId() id}
     *    .project(io.lorlavel.client.api.IdAndName) // required {@link RestScheduleSummary#getProject() project}
     *    .workflow(io.lorlavel.client.api.IdAndName) // required {@link RestScheduleSummary#getWorkflow() workflow}
     *    .nextRunTime(Instant) // required {@link RestScheduleSummary#getNextRunTime() nextRunTime}
     *    .nextScheduleTime(java.time.OffsetDateTime) // required {@link RestScheduleSummary#getNextScheduleTime() nextScheduleTime}
     *    .createdAt(Instant) // required {@link RestScheduleSummary#getCreatedAt() createdAt}
     *    .updatedAt(Instant) // required {@link RestScheduleSummary#getUpdatedAt() updatedAt}
     *    .disabledAt(Instant) // optional {@link RestScheduleSummary#getDisabledAt() disabledAt}
     *    .build();
     * </pre>
     * @return A new ImmutableRestScheduleSummary builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link ImmutableRestScheduleSummary ImmutableRestScheduleSummary}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder {
        /**
         * One mask per required attribute. Each must be a distinct power of two for the bit
         * arithmetic in the setters, build() and the message.
         */
        private static final long INIT_BIT_ID = 0x1L;
        private static final long INIT_BIT_PROJECT = 0x2L;
        private static final long INIT_BIT_WORKFLOW = 0x4L;
        private static final long INIT_BIT_NEXT_RUN_TIME = 0x8L;
        private static final long INIT_BIT_NEXT_SCHEDULE_TIME = 0x10L;
        private static final long INIT_BIT_CREATED_AT = 0x20L;
        private static final long INIT_BIT_UPDATED_AT = 0x40L;
        /**
         * Each required attribute owns one bit, and 0x7f starts with all seven set. Each setter
         * clears its bit, and build() refuses while any remain. disabledAt has no bit because it
         * defaults to absent. A new required attribute needs the next bit, 0x80, and the start
         * mask widened to 0xff.
         */
        private long initBits = 0x7fL;

        private @Nullable Id id;
        private @Nullable IdAndName project;
        private @Nullable IdAndName workflow;
        private @Nullable Instant nextRunTime;
        private @Nullable OffsetDateTime nextScheduleTime;
        private @Nullable Instant createdAt;
        private @Nullable Instant updatedAt;
        private Optional<Instant> disabledAt = Optional.absent();

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code RestScheduleSummary} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder from(RestScheduleSummary instance) {
            Preconditions.checkNotNull(instance, "instance");
            // Each getter result passes through a setter's null check, so a source returning null
            // fails here with a NullPointerException naming the attribute.
            id(instance.getId());
            project(instance.getProject());
            workflow(instance.getWorkflow());
            nextRunTime(instance.getNextRunTime());
            nextScheduleTime(instance.getNextScheduleTime());
            createdAt(instance.getCreatedAt());
            updatedAt(instance.getUpdatedAt());
            Optional<Instant> disabledAtOptional = instance.getDisabledAt();
            // An absent disabledAt from the instance leaves the builder's current value in place,
            // so a value set earlier survives. The required attributes, by contrast, are always
            // overwritten.
            if (disabledAtOptional.isPresent()) {
                disabledAt(disabledAtOptional);
            }
            return this;
        }

        /**
         * Initializes the value for the {@link RestScheduleSummary#getId() id} attribute.
         * @param id The value for id 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("id")
        @CanIgnoreReturnValue 
        public final Builder id(Id id) {
            this.id = Preconditions.checkNotNull(id, "id");
            // Clearing the bit marks id as set. Calling the setter again only replaces the value,
            // since clearing a clear bit changes nothing.
            initBits &= ~INIT_BIT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link RestScheduleSummary#getProject() project} attribute.
         * @param project The value for project 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("project")
        @CanIgnoreReturnValue 
        public final Builder project(IdAndName project) {
            this.project = Preconditions.checkNotNull(project, "project");
            initBits &= ~INIT_BIT_PROJECT;
            return this;
        }

        /**
         * Initializes the value for the {@link RestScheduleSummary#getWorkflow() workflow} attribute.
         * @param workflow The value for workflow 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("workflow")
        @CanIgnoreReturnValue 
        public final Builder workflow(IdAndName workflow) {
            this.workflow = Preconditions.checkNotNull(workflow, "workflow");
            initBits &= ~INIT_BIT_WORKFLOW;
            return this;
        }

        /**
         * Initializes the value for the {@link RestScheduleSummary#getNextRunTime() nextRunTime} attribute.
         * @param nextRunTime The value for nextRunTime 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("nextRunTime")
        @CanIgnoreReturnValue 
        public final Builder nextRunTime(Instant nextRunTime) {
            this.nextRunTime = Preconditions.checkNotNull(nextRunTime, "nextRunTime");
            initBits &= ~INIT_BIT_NEXT_RUN_TIME;
            return this;
        }

        /**
         * Initializes the value for the {@link RestScheduleSummary#getNextScheduleTime() nextScheduleTime} attribute.
         * @param nextScheduleTime The value for nextScheduleTime 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("nextScheduleTime")
        @CanIgnoreReturnValue 
        public final Builder nextScheduleTime(OffsetDateTime nextScheduleTime) {
            this.nextScheduleTime = Preconditions.checkNotNull(nextScheduleTime, "nextScheduleTime");
            initBits &= ~INIT_BIT_NEXT_SCHEDULE_TIME;
            return this;
        }

        /**
         * Initializes the value for the {@link RestScheduleSummary#getCreatedAt() createdAt} attribute.
         * @param createdAt The value for createdAt 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("createdAt")
        @CanIgnoreReturnValue 
        public final Builder createdAt(Instant createdAt) {
            this.createdAt = Preconditions.checkNotNull(createdAt, "createdAt");
            initBits &= ~INIT_BIT_CREATED_AT;
            return this;
        }

        /**
         * Initializes the value for the {@link RestScheduleSummary#getUpdatedAt() updatedAt} attribute.
         * @param updatedAt The value for updatedAt 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("updatedAt")
        @CanIgnoreReturnValue 
        public final Builder updatedAt(Instant updatedAt) {
            this.updatedAt = Preconditions.checkNotNull(updatedAt, "updatedAt");
            initBits &= ~INIT_BIT_UPDATED_AT;
            return this;
        }

        /**
         * Initializes the optional value {@link RestScheduleSummary#getDisabledAt() disabledAt} to disabledAt.
         * @param disabledAt The value for disabledAt
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder disabledAt(Instant disabledAt) {
            // Optional.of throws on null, so a null Instant is rejected here too.
            this.disabledAt = Optional.of(disabledAt);
            return this;
        }

        /**
         * Initializes the optional value {@link RestScheduleSummary#getDisabledAt() disabledAt} to disabledAt.
         * @param disabledAt The value for disabledAt
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("disabledAt")
        @CanIgnoreReturnValue 
        public final Builder disabledAt(Optional<Instant> disabledAt) {
            // Replaces any earlier value, so a present value can be reset to absent.
            this.disabledAt = Preconditions.checkNotNull(disabledAt, "disabledAt");
            return this;
        }

        /**
         * Builds a new {@link ImmutableRestScheduleSummary ImmutableRestScheduleSummary}.
         * @return An immutable instance of RestScheduleSummary
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableRestScheduleSummary build() {
            // Example: after only id(...) and project(...), initBits is 0x7f & ~0x1 & ~0x2 = 0x7c,
            // so the message lists workflow, nextRunTime, nextScheduleTime, createdAt and
            // updatedAt.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableRestScheduleSummary(
                id,
                project,
                workflow,
                nextRunTime,
                nextScheduleTime,
                createdAt,
                updatedAt,
                disabledAt);
        }

        /**
         * Tests the same bits as build() and lists the unset attributes in declaration order.
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_ID) != 0) {
                attributes.add("id");
            }
            if ((initBits & INIT_BIT_PROJECT) != 0) {
                attributes.add("project");
            }
            if ((initBits & INIT_BIT_WORKFLOW) != 0) {
                attributes.add("workflow");
            }
            if ((initBits & INIT_BIT_NEXT_RUN_TIME) != 0) {
                attributes.add("nextRunTime");
            }
            if ((initBits & INIT_BIT_NEXT_SCHEDULE_TIME) != 0) {
                attributes.add("nextScheduleTime");
            }
            if ((initBits & INIT_BIT_CREATED_AT) != 0) {
                attributes.add("createdAt");
            }
            if ((initBits & INIT_BIT_UPDATED_AT) != 0) {
                attributes.add("updatedAt");
            }
            return "Cannot build RestScheduleSummary, some of required attributes are not set " + attributes;
        }
    }
}
