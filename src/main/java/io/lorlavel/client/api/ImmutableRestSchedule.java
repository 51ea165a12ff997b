package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable value implementing RestSchedule. Every field except disabledAt is non-null, so equals,
 * hashCode and toString read them without null checks. Instances come only from the builder, from
 * fromJson through the builder, or from the with* copy methods.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestSchedule
    implements RestSchedule
{
  private final Id id;
  private final IdAndName project;
  private final IdAndName workflow;
  private final Instant nextRunTime;
  private final OffsetDateTime nextScheduleTime;
  private final Optional<Instant> disabledAt;

  /**
   * Arguments are stored as given with no checks. The builder and the with* methods have already
   * rejected nulls and missing values.
   */
  private ImmutableRestSchedule(
      Id id,
      IdAndName project,
      IdAndName workflow,
      Instant nextRunTime,
      OffsetDateTime nextScheduleTime,
      Optional<Instant> disabledAt) {
    this.id = id;
    this.project = project;
    this.workflow = workflow;
    this.nextRunTime = nextRunTime;
    this.nextScheduleTime = nextScheduleTime;
    this.disabledAt = disabledAt;
  }

  @JsonProperty("id")
  @Override
  public Id getId() {
    return id;
  }

  @JsonProperty("project")
  @Override
  public IdAndName getProject() {
    return project;
  }

  @JsonProperty("workflow")
  @Override
  public IdAndName getWorkflow() {
    return workflow;
  }

  @JsonProperty("nextRunTime")
  @Override
  public Instant getNextRunTime() {
    return nextRunTime;
  }

  @JsonProperty("nextScheduleTime")
  @Override
  public OffsetDateTime getNextScheduleTime() {
    return nextScheduleTime;
  }

  @JsonProperty("disabledAt")
  @Override
  public Optional<Instant> getDisabledAt() {
    return disabledAt;
  }

  public final ImmutableRestSchedule withId(Id value) {
    // The identity shortcut returns this only for the same reference. An equal but distinct value
    // still produces a new copy. The null check comes after it, so null always throws
    // NullPointerException naming the attribute.
    if (this.id == value) return this;
    Id newValue = Preconditions.checkNotNull(value, "id");
    return new ImmutableRestSchedule(
        newValue,
        this.project,
        this.workflow,
        this.nextRunTime,
        this.nextScheduleTime,
        this.disabledAt);
  }

  public final ImmutableRestSchedule withProject(IdAndName value) {
    if (this.project == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "project");
    return new ImmutableRestSchedule(
        this.id,
        newValue,
        this.workflow,
        this.nextRunTime,
        this.nextScheduleTime,
        this.disabledAt);
  }

  public final ImmutableRestSchedule withWorkflow(IdAndName value) {
    if (this.workflow == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "workflow");
    return new ImmutableRestSchedule(
        this.id,
        this.project,
        newValue,
        this.nextRunTime,
        this.nextScheduleTime,
        this.disabledAt);
  }

  public final ImmutableRestSchedule withNextRunTime(Instant value) {
    if (this.nextRunTime == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "nextRunTime");
    return new ImmutableRestSchedule(
        this.id,
        this.project,
        this.workflow,
        newValue,
        this.nextScheduleTime,
        this.disabledAt);
  }

  public final ImmutableRestSchedule withNextScheduleTime(OffsetDateTime value) {
    if (this.nextScheduleTime == value) return this;
    OffsetDateTime newValue = Preconditions.checkNotNull(value, "nextScheduleTime");
    return new ImmutableRestSchedule(
        this.id,
        this.project,
        this.workflow,
        this.nextRunTime,
        newValue,
        this.disabledAt);
  }
  public final ImmutableRestSchedule withDisabledAt(Instant value) {
    // Optional.of throws NullPointerException on null, so this overload can never clear
    // disabledAt. The Optional overload with an absent value is the way to clear it.
    Optional<Instant> newValue = Optional.of(value);
    // Instants are compared by reference, so an equal Instant obtained elsewhere yields a new copy
    // rather than this.
    if (this.disabledAt.isPresent() && this.disabledAt.get() == value) return this;
    return new ImmutableRestSchedule(
        this.id,
        this.project,
        this.workflow,
        this.nextRunTime,
        this.nextScheduleTime,
        newValue);
  }

  public final ImmutableRestSchedule withDisabledAt(Optional<Instant> optional) {
    Optional<Instant> value = Preconditions.checkNotNull(optional, "disabledAt");
    // Both absent means there is nothing to change. An absent argument while a value is present
    // produces a copy with disabledAt cleared.
    if (!this.disabledAt.isPresent() && !value.isPresent()) return this;
    if (this.disabledAt.isPresent() && value.isPresent() && this.disabledAt.get() == value.get()) return this;
    return new ImmutableRestSchedule(
        this.id,
        this.project,
        this.workflow,
        this.nextRunTime,
        this.nextScheduleTime,
        value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestSchedule
        && equalTo((ImmutableRestSchedule) another);
  }

  private boolean equalTo(ImmutableRestSchedule another) {
    // Equality is field by field. OffsetDateTime.equals compares both local time and offset, so
    // the same moment written with different offsets makes two schedules unequal.
    return id.equals(another.id)
        && project.equals(another.project)
        && workflow.equals(another.workflow)
        && nextRunTime.equals(another.nextRunTime)
        && nextScheduleTime.equals(another.nextScheduleTime)
        && disabledAt.equals(another.disabledAt);
  }

  @Override
  public int hashCode() {
    // This is an order-sensitive fold in which int overflow wraps. After the first step h is 31 *
    // 17 + id.hashCode() = 527 + id.hashCode(). It must cover the same fields as equalTo, so a
    // field added there has to be added here too.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + project.hashCode();
    h = h * 17 + workflow.hashCode();
    h = h * 17 + nextRunTime.hashCode();
    h = h * 17 + nextScheduleTime.hashCode();
    h = h * 17 + disabledAt.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // omitNullValues only affects disabledAt. orNull turns an absent value into null, which is
    // then left out of the output. The other fields are never null.
    return MoreObjects.toStringHelper("RestSchedule")
        .omitNullValues()
        .add("id", id)
        .add("project", project)
        .add("workflow", workflow)
        .add("nextRunTime", nextRunTime)
        .add("nextScheduleTime", nextScheduleTime)
        .add("disabledAt", disabledAt.orNull())
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestSchedule {
    /**
     * Mutable holder filled by Jackson through the setters below. A field stays null when its key
     * is missing from the JSON.
     */
    @Nullable Id id;
    @Nullable IdAndName project;
    @Nullable IdAndName workflow;
    @Nullable Instant nextRunTime;
    @Nullable OffsetDateTime nextScheduleTime;
    /**
     * Defaults to absent so a missing disabledAt key leaves the built schedule with no disabledAt.
     */
    Optional<Instant> disabledAt = Optional.absent();

    Json() {
    }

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

    @JsonProperty("disabledAt")
    public void setDisabledAt(Optional<Instant> disabledAt) {
      this.disabledAt = disabledAt;
    }

    /**
     * The accessors exist only to satisfy RestSchedule. fromJson reads this holder through its
     * fields, so every getter throws.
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
    public Optional<Instant> getDisabledAt() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestSchedule fromJson(Json json) {
    // Each attribute is passed on only when the JSON supplied it. A missing required key leaves
    // its init bit set, so build() throws IllegalStateException naming every missing attribute
    // rather than a NullPointerException.
    ImmutableRestSchedule.Builder builder = ImmutableRestSchedule.builder();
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
    // A null stored by setDisabledAt is skipped so the builder keeps its absent default.
    if (json.disabledAt != null) {
      builder.disabledAt(json.disabledAt);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestSchedule} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestSchedule instance
   */
  public static ImmutableRestSchedule copyOf(RestSchedule instance) {
    // The argument itself is returned with no copy, since the class is final and its fields cannot
    // change.
    if (instance instanceof ImmutableRestSchedule) {
      return (ImmutableRestSchedule) instance;
    }
    return ImmutableRestSchedule.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestSchedule ImmutableRestSchedule}.
   * <pre>
   * ImmutableRestSchedule.builder()
   *    .id(io.lorlavel.client.api.Id) // required {@link RestSchedule#getId() id}
   *    .project(io.lorlavel.client.api.IdAndName) // required {@link RestSchedule#getProject() project}
   *    .workflow(io.lorlavel.client.api.IdAndName) // required {@link RestSchedule#getWorkflow() workflow}
   *    .nextRunTime(java.time.Instant) // required {@link RestSchedule#getNextRunTime() nextRunTime}
   *    .nextScheduleTime(java.time.OffsetDateTime) // required {@link RestSchedule#getNextScheduleTime() nextScheduleTime}
   *    .disabledAt(java.time.Instant) // optional {@link RestSchedule#getDisabledAt() disabledAt}
   *    .build();
   * </pre>
   * @return A new ImmutableRestSchedule builder
   */
  public static ImmutableRestSchedule.Builder builder() {
    return new ImmutableRestSchedule.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestSchedule ImmutableRestSchedule}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * There is one bit per required attribute. The initial 0x1f has all five set, and each
     * required setter clears its own bit. Example: after only id and project, initBits is 0x1f &
     * ~0x3 = 0x1c, so build reports workflow, nextRunTime and nextScheduleTime.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_PROJECT = 0x2L;
    private static final long INIT_BIT_WORKFLOW = 0x4L;
    private static final long INIT_BIT_NEXT_RUN_TIME = 0x8L;
    private static final long INIT_BIT_NEXT_SCHEDULE_TIME = 0x10L;
    private long initBits = 0x1fL;

    private @Nullable Id id;
    private @Nullable IdAndName project;
    private @Nullable IdAndName workflow;
    private @Nullable Instant nextRunTime;
    private @Nullable OffsetDateTime nextScheduleTime;
    private Optional<Instant> disabledAt = Optional.absent();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestSchedule} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(RestSchedule instance) {
      Preconditions.checkNotNull(instance, "instance");
      id(instance.getId());
      project(instance.getProject());
      workflow(instance.getWorkflow());
      nextRunTime(instance.getNextRunTime());
      nextScheduleTime(instance.getNextScheduleTime());
      Optional<Instant> disabledAtOptional = instance.getDisabledAt();
      // An absent disabledAt on the source leaves any value already set in this builder in place
      // instead of clearing it.
      if (disabledAtOptional.isPresent()) {
        disabledAt(disabledAtOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link RestSchedule#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    public final Builder id(Id id) {
      this.id = Preconditions.checkNotNull(id, "id");
      // Calling a setter again clears the same bit again and the last value wins.
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RestSchedule#getProject() project} attribute.
     * @param project The value for project 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("project")
    public final Builder project(IdAndName project) {
      this.project = Preconditions.checkNotNull(project, "project");
      initBits &= ~INIT_BIT_PROJECT;
      return this;
    }

    /**
     * Initializes the value for the {@link RestSchedule#getWorkflow() workflow} attribute.
     * @param workflow The value for workflow 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("workflow")
    public final Builder workflow(IdAndName workflow) {
      this.workflow = Preconditions.checkNotNull(workflow, "workflow");
      initBits &= ~INIT_BIT_WORKFLOW;
      return this;
    }

    /**
     * Initializes the value for the {@link RestSchedule#getNextRunTime() nextRunTime} attribute.
     * @param nextRunTime The value for nextRunTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("nextRunTime")
    public final Builder nextRunTime(Instant nextRunTime) {
      this.nextRunTime = Preconditions.checkNotNull(nextRunTime, "nextRunTime");
      initBits &= ~INIT_BIT_NEXT_RUN_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link RestSchedule#getNextScheduleTime() nextScheduleTime} attribute.
     * @param nextScheduleTime The value for nextScheduleTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("nextScheduleTime")
    public final Builder nextScheduleTime(OffsetDateTime nextScheduleTime) {
      this.nextScheduleTime = Preconditions.checkNotNull(nextScheduleTime, "nextScheduleTime");
      initBits &= ~INIT_BIT_NEXT_SCHEDULE_TIME;
      return this;
    }

    /**
     * Initializes the optional value {@link RestSchedule#getDisabledAt() disabledAt} to disabledAt.
     * @param disabledAt The value for disabledAt
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder disabledAt(Instant disabledAt) {
      // Optional.of rejects null with NullPointerException, matching the explicit check in the
      // Optional overload.
      this.disabledAt = Optional.of(disabledAt);
      return this;
    }

    /**
     * Initializes the optional value {@link RestSchedule#getDisabledAt() disabledAt} to disabledAt.
     * @param disabledAt The value for disabledAt
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("disabledAt")
    public final Builder disabledAt(Optional<Instant> disabledAt) {
      this.disabledAt = Preconditions.checkNotNull(disabledAt, "disabledAt");
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestSchedule ImmutableRestSchedule}.
     * @return An immutable instance of RestSchedule
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRestSchedule build() {
      // Zero means every required setter ran at least once. disabledAt has no bit because absent
      // is a valid final value.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestSchedule(
          id,
          project,
          workflow,
          nextRunTime,
          nextScheduleTime,
          disabledAt);
    }

    private String formatRequiredAttributesMessage() {
      // Missing names are listed in declaration order, e.g. "[workflow, nextRunTime]".
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_PROJECT) != 0) attributes.add("project");
      if ((initBits & INIT_BIT_WORKFLOW) != 0) attributes.add("workflow");
      if ((initBits & INIT_BIT_NEXT_RUN_TIME) != 0) attributes.add("nextRunTime");
      if ((initBits & INIT_BIT_NEXT_SCHEDULE_TIME) != 0) attributes.add("nextScheduleTime");
      return "Cannot build RestSchedule, some of required attributes are not set " + attributes;
    }
  }
}
