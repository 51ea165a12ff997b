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
 * Immutable implementation of {@link RestSchedule}.
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableRestSchedule.builder()}.
 */
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableRestSchedule implements RestSchedule {
  /**
   * Every instance comes from build() or a with-method, and both reject null for these five
   * fields. So they are never null, and equals, hashCode and toString use them without checks.
   */
  private final Id id;
  private final IdAndName project;
  private final IdAndName workflow;
  private final Instant nextRunTime;
  private final OffsetDateTime nextScheduleTime;
  /**
   * This optional attribute holds absent rather than null. The builder starts it as absent, and
   * every path into the constructor passes a non-null Optional.
   */
  private final Optional<Instant> disabledAt;

  /**
   * This constructor does no validation of its own. Callers must already have rejected null and
   * confirmed that all five required attributes are set.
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
   * Returns the value of the {@code disabledAt} attribute.
   * @return The value of disabledAt
   */
  @JsonProperty("disabledAt")
  @Override
  public Optional<Instant> getDisabledAt() {
    return disabledAt;
  }

  /**
   * Copy the current immutable object with a value for the {@link RestSchedule#getId() id} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableRestSchedule withId(Id value) {
    // A null value fails this reference test because id is never null. It then reaches the null
    // check below and throws a NullPointerException naming the attribute.
    if (this.id == value) return this;
    Id newValue = Preconditions.checkNotNull(value, "id");
    return new ImmutableRestSchedule(newValue, this.project, this.workflow, this.nextRunTime, this.nextScheduleTime, this.disabledAt);
  }

  /**
   * Copy the current immutable object with a value for the {@link RestSchedule#getProject() project} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for project
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableRestSchedule withProject(IdAndName value) {
    if (this.project == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "project");
    return new ImmutableRestSchedule(this.id, newValue, this.workflow, this.nextRunTime, this.nextScheduleTime, this.disabledAt);
  }

  /**
   * Copy the current immutable object with a value for the {@link RestSchedule#getWorkflow() workflow} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for workflow
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableRestSchedule withWorkflow(IdAndName value) {
    if (this.workflow == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "workflow");
    return new ImmutableRestSchedule(this.id, this.project, newValue, this.nextRunTime, this.nextScheduleTime, this.disabledAt);
  }

  /**
   * Copy the current immutable object with a value for the {@link RestSchedule#getNextRunTime() nextRunTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nextRunTime
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableRestSchedule withNextRunTime(Instant value) {
    // This is a reference comparison only. An equal but distinct Instant yields a new instance
    // that is equals() to this one.
    if (this.nextRunTime == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "nextRunTime");
    return new ImmutableRestSchedule(this.id, this.project, this.workflow, newValue, this.nextScheduleTime, this.disabledAt);
  }

  /**
   * Copy the current immutable object with a value for the {@link RestSchedule#getNextScheduleTime() nextScheduleTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nextScheduleTime
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableRestSchedule withNextScheduleTime(OffsetDateTime value) {
    // This is a reference comparison only. A distinct OffsetDateTime for the same moment always
    // gives a new instance, and equals may still treat it as different; see equalTo.
    if (this.nextScheduleTime == value) return this;
    OffsetDateTime newValue = Preconditions.checkNotNull(value, "nextScheduleTime");
    return new ImmutableRestSchedule(this.id, this.project, this.workflow, this.nextRunTime, newValue, this.disabledAt);
  }

  /**
   * Returns a modified copy of this object.
   * Set value of {@link RestSchedule#getDisabledAt() disabledAt} to new optional of Instant value.
   * A shallow reference equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for disabledAt
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableRestSchedule withDisabledAt(Instant value) {
    // Optional.of rejects null, so a null Instant throws here before any comparison is made.
    Optional<Instant> newValue = Optional.of(value);
    // Only the identical Instant reference returns this. An equal but distinct Instant builds a
    // copy that compares equal.
    if (this.disabledAt.isPresent() && this.disabledAt.get() == value) return this;
    return new ImmutableRestSchedule(this.id, this.project, this.workflow, this.nextRunTime, this.nextScheduleTime, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link RestSchedule#getDisabledAt() disabledAt} attribute.
   * A shallow reference equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for disabledAt
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestSchedule withDisabledAt(Optional<Instant> optional) {
    Optional<Instant> value = Preconditions.checkNotNull(optional, "disabledAt");
    // When both sides are absent nothing changes, so this is returned without allocating.
    if (this.disabledAt.isPresent() || value.isPresent()) {
      // The only other case that keeps this is both present with the same reference. Any other
      // combination builds a copy, including clearing a present value to absent.
      if (this.disabledAt.isPresent() && value.isPresent() && this.disabledAt.get() == value.get()) return this;
      return new ImmutableRestSchedule(this.id, this.project, this.workflow, this.nextRunTime, this.nextScheduleTime, value);
    }
    return this;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestSchedule} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestSchedule
        && equalTo((ImmutableRestSchedule) another);
  }

  private boolean equalTo(ImmutableRestSchedule another) {
    // OffsetDateTime.equals compares local date-time and offset, not the instant. So 10:00+09:00
    // and 01:00Z describe the same moment but make two schedules unequal.
    return id.equals(another.id)
        && project.equals(another.project)
        && workflow.equals(another.workflow)
        && nextRunTime.equals(another.nextRunTime)
        && nextScheduleTime.equals(another.nextScheduleTime)
        && disabledAt.equals(another.disabledAt);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code project}, {@code workflow}, {@code nextRunTime}, {@code nextScheduleTime}, {@code disabledAt}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The result depends on attribute order, so reordering these lines changes every hash. The
    // seed alone contributes 31*17^6 = 748264639, and int overflow wraps silently.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + project.hashCode();
    h = h * 17 + workflow.hashCode();
    h = h * 17 + nextRunTime.hashCode();
    h = h * 17 + nextScheduleTime.hashCode();
    h = h * 17 + disabledAt.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestSchedule} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // An absent disabledAt becomes null through orNull() and is then dropped by omitNullValues, so
    // it never appears in the output.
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
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestSchedule {
    /**
     * Jackson fills these only through the annotated setters, because field auto-detection is off.
     * A required field stays null when its key is missing from the JSON.
     */
    @Nullable Id id;
    @Nullable IdAndName project;
    @Nullable IdAndName workflow;
    @Nullable Instant nextRunTime;
    @Nullable OffsetDateTime nextScheduleTime;
    /**
     * This defaults to absent, so a missing key leaves disabledAt absent rather than null.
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
     * These getters exist only to satisfy RestSchedule and always throw. A Json must never be read
     * through the interface, so passing one to copyOf or Builder.from fails.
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

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestSchedule fromJson(Json json) {
    // Jackson first fills a Json and then hands it to this method.
    ImmutableRestSchedule.Builder builder = ImmutableRestSchedule.builder();
    // The null checks let missing required keys fall through to build(). That throws an
    // IllegalStateException listing every missing attribute, instead of a NullPointerException
    // from the first setter.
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
    // A null Optional is skipped, so the builder keeps its absent default.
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
    // Instances are immutable, so the same object is returned without copying.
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
   *    .nextRunTime(Instant) // required {@link RestSchedule#getNextRunTime() nextRunTime}
   *    .nextScheduleTime(java.time.OffsetDateTime) // required {@link RestSchedule#getNextScheduleTime() nextScheduleTime}
   *    .disabledAt(Instant) // optional {@link RestSchedule#getDisabledAt() disabledAt}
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
     * Each required attribute owns one bit. A new required attribute needs the next power of two
     * here and its bit added to the initial mask.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_PROJECT = 0x2L;
    private static final long INIT_BIT_WORKFLOW = 0x4L;
    private static final long INIT_BIT_NEXT_RUN_TIME = 0x8L;
    private static final long INIT_BIT_NEXT_SCHEDULE_TIME = 0x10L;
    /**
     * 0x1f is binary 11111, with all five required bits set, meaning nothing required has been
     * given yet.
     */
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
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(RestSchedule instance) {
      Preconditions.checkNotNull(instance, "instance");
      id(instance.getId());
      project(instance.getProject());
      workflow(instance.getWorkflow());
      nextRunTime(instance.getNextRunTime());
      nextScheduleTime(instance.getNextScheduleTime());
      // An absent disabledAt in the source is skipped, so a value already set on this builder
      // survives.
      Optional<Instant> disabledAtOptional = instance.getDisabledAt();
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
    @CanIgnoreReturnValue 
    public final Builder id(Id id) {
      // checkNotNull throws before the assignment and the bit clear, so a rejected null leaves the
      // attribute still missing.
      this.id = Preconditions.checkNotNull(id, "id");
      // Clearing an already cleared bit is harmless, so setting an attribute twice just keeps the
      // last value.
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RestSchedule#getProject() project} attribute.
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
     * Initializes the value for the {@link RestSchedule#getWorkflow() workflow} attribute.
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
     * Initializes the value for the {@link RestSchedule#getNextRunTime() nextRunTime} attribute.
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
     * Initializes the value for the {@link RestSchedule#getNextScheduleTime() nextScheduleTime} attribute.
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
     * Initializes the optional value {@link RestSchedule#getDisabledAt() disabledAt} to disabledAt.
     * @param disabledAt The value for disabledAt
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder disabledAt(Instant disabledAt) {
      // Optional.of rejects null, so passing null here throws instead of clearing the attribute.
      // To clear it, pass Optional.absent() to the other overload.
      this.disabledAt = Optional.of(disabledAt);
      return this;
    }

    /**
     * Sets the optional value for the {@link RestSchedule#getDisabledAt() disabledAt} attribute.
     * @param optional A value for disabledAt
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("disabledAt")
    @CanIgnoreReturnValue 
    public final Builder disabledAt(Optional<Instant> optional) {
      this.disabledAt = Preconditions.checkNotNull(optional, "disabledAt");
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestSchedule ImmutableRestSchedule}.
     * @return An immutable instance of RestSchedule
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRestSchedule build() {
      // Any bit still set means a required attribute was never given.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestSchedule(id, project, workflow, nextRunTime, nextScheduleTime, disabledAt);
    }

    private String formatRequiredAttributesMessage() {
      // Names appear in declaration order. For example, with only id and project set the message
      // ends with [workflow, nextRunTime, nextScheduleTime].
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
