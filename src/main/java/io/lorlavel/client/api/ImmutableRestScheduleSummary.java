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

@ParametersAreNonnullByDefault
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
   * No checks here. Callers must pass non-null values: build does so once every required bit is
   * cleared, and the with* methods do so after checkNotNull.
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

  @JsonProperty("createdAt")
  @Override
  public Instant getCreatedAt() {
    return createdAt;
  }

  @JsonProperty("updatedAt")
  @Override
  public Instant getUpdatedAt() {
    return updatedAt;
  }

  @JsonProperty("disabledAt")
  @Override
  public Optional<Instant> getDisabledAt() {
    return disabledAt;
  }

  /**
   * The with* methods compare by reference (==). Passing the same object returns this, but an
   * equal yet distinct object still makes a new copy. Since the field is never null, a null
   * argument always reaches checkNotNull and throws NullPointerException.
   */
  public final ImmutableRestScheduleSummary withId(Id value) {
    if (this.id == value) return this;
    Id newValue = Preconditions.checkNotNull(value, "id");
    return new ImmutableRestScheduleSummary(
        newValue,
        this.project,
        this.workflow,
        this.nextRunTime,
        this.nextScheduleTime,
        this.createdAt,
        this.updatedAt,
        this.disabledAt);
  }

  public final ImmutableRestScheduleSummary withProject(IdAndName value) {
    if (this.project == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "project");
    return new ImmutableRestScheduleSummary(
        this.id,
        newValue,
        this.workflow,
        this.nextRunTime,
        this.nextScheduleTime,
        this.createdAt,
        this.updatedAt,
        this.disabledAt);
  }

  public final ImmutableRestScheduleSummary withWorkflow(IdAndName value) {
    if (this.workflow == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "workflow");
    return new ImmutableRestScheduleSummary(
        this.id,
        this.project,
        newValue,
        this.nextRunTime,
        this.nextScheduleTime,
        this.createdAt,
        this.updatedAt,
        this.disabledAt);
  }

  public final ImmutableRestScheduleSummary withNextRunTime(Instant value) {
    if (this.nextRunTime == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "nextRunTime");
    return new ImmutableRestScheduleSummary(
        this.id,
        this.project,
        this.workflow,
        newValue,
        this.nextScheduleTime,
        this.createdAt,
        this.updatedAt,
        this.disabledAt);
  }

  public final ImmutableRestScheduleSummary withNextScheduleTime(OffsetDateTime value) {
    if (this.nextScheduleTime == value) return this;
    OffsetDateTime newValue = Preconditions.checkNotNull(value, "nextScheduleTime");
    return new ImmutableRestScheduleSummary(
        this.id,
        this.project,
        this.workflow,
        this.nextRunTime,
        newValue,
        this.createdAt,
        this.updatedAt,
        this.disabledAt);
  }

  public final ImmutableRestScheduleSummary withCreatedAt(Instant value) {
    if (this.createdAt == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "createdAt");
    return new ImmutableRestScheduleSummary(
        this.id,
        this.project,
        this.workflow,
        this.nextRunTime,
        this.nextScheduleTime,
        newValue,
        this.updatedAt,
        this.disabledAt);
  }

  public final ImmutableRestScheduleSummary withUpdatedAt(Instant value) {
    if (this.updatedAt == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "updatedAt");
    return new ImmutableRestScheduleSummary(
        this.id,
        this.project,
        this.workflow,
        this.nextRunTime,
        this.nextScheduleTime,
        this.createdAt,
        newValue,
        this.disabledAt);
  }

  /**
   * Optional.of throws NullPointerException on null before any comparison, so this overload cannot
   * clear disabledAt. Pass Optional.absent() to the other overload for that.
   */
  public final ImmutableRestScheduleSummary withDisabledAt(Instant value) {
    Optional<Instant> newValue = Optional.of(value);
    // Returns this only when the stored Instant is the very same reference. An equal Instant from
    // elsewhere still makes a new copy.
    if (this.disabledAt.isPresent() && this.disabledAt.get() == value) return this;
    return new ImmutableRestScheduleSummary(
        this.id,
        this.project,
        this.workflow,
        this.nextRunTime,
        this.nextScheduleTime,
        this.createdAt,
        this.updatedAt,
        newValue);
  }

  /**
   * Returns this when both sides are absent, or when both are present with the same Instant
   * reference. Any other case copies, including present to absent, which clears the disabled time.
   */
  public final ImmutableRestScheduleSummary withDisabledAt(Optional<Instant> optional) {
    Optional<Instant> value = Preconditions.checkNotNull(optional, "disabledAt");
    if (!this.disabledAt.isPresent() && !value.isPresent()) return this;
    if (this.disabledAt.isPresent()
        && value.isPresent()
        && this.disabledAt.get() == value.get()) return this;
    return new ImmutableRestScheduleSummary(
        this.id,
        this.project,
        this.workflow,
        this.nextRunTime,
        this.nextScheduleTime,
        this.createdAt,
        this.updatedAt,
        value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestScheduleSummary
        && equalTo((ImmutableRestScheduleSummary) another);
  }

  /**
   * Value equality over all eight fields. No null guards are needed because no field can be null,
   * and two absent disabledAt values compare equal.
   */
  private boolean equalTo(ImmutableRestScheduleSummary another) {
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
    // The hash starts at 31 and takes h * 17 + field hash per field, in declaration order,
    // wrapping on int overflow. After id, h = 527 + id.hashCode(). Reordering fields changes the
    // hash but not equals.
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
    // omitNullValues combined with orNull() drops an absent disabledAt from the output. The seven
    // required fields are always printed.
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
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestScheduleSummary {
    /**
     * Fields stay null until Jackson calls the matching setter. fromJson treats null as "not in
     * the JSON". disabledAt starts absent, so a missing key means no disabled time.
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
     * The getters throw because this type is only a setter target for Jackson. Passing a Json
     * instance to copyOf or Builder.from would throw UnsupportedOperationException.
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
    public Optional<Instant> getDisabledAt() { throw new UnsupportedOperationException(); }  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable instance of RestScheduleSummary
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestScheduleSummary fromJson(Json json) {
    // Only non-null fields are forwarded. A required field missing from the JSON leaves its bit
    // set, so build throws an IllegalStateException that names it, rather than a setter throwing
    // NullPointerException.
    Builder builder = builder();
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
    // An instance of this class is returned as the same reference, with no copy made. Any other
    // implementation is read through its getters, and a null from any of them throws
    // NullPointerException.
    if (instance instanceof ImmutableRestScheduleSummary) {
      return (ImmutableRestScheduleSummary) instance;
    }
    return builder()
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
   *    .nextRunTime(java.time.Instant) // required {@link RestScheduleSummary#getNextRunTime() nextRunTime}
   *    .nextScheduleTime(java.time.OffsetDateTime) // required {@link RestScheduleSummary#getNextScheduleTime() nextScheduleTime}
   *    .createdAt(java.time.Instant) // required {@link RestScheduleSummary#getCreatedAt() createdAt}
   *    .updatedAt(java.time.Instant) // required {@link RestScheduleSummary#getUpdatedAt() updatedAt}
   *    .disabledAt(java.time.Instant) // optional {@link RestScheduleSummary#getDisabledAt() disabledAt}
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
     * Each required attribute owns one bit, and initBits starts with all seven set (0x7f). A
     * setter clears its bit only after its null check passes, and build needs zero. Example:
     * setting only id and project leaves 0x7c, so the message lists workflow, nextRunTime,
     * nextScheduleTime, createdAt and updatedAt. disabledAt is optional and has no bit. A new
     * required attribute needs a new bit and a wider starting mask.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_PROJECT = 0x2L;
    private static final long INIT_BIT_WORKFLOW = 0x4L;
    private static final long INIT_BIT_NEXT_RUN_TIME = 0x8L;
    private static final long INIT_BIT_NEXT_SCHEDULE_TIME = 0x10L;
    private static final long INIT_BIT_CREATED_AT = 0x20L;
    private static final long INIT_BIT_UPDATED_AT = 0x40L;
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
    public final Builder from(RestScheduleSummary instance) {
      // Required attributes are always overwritten from the instance. An absent disabledAt leaves
      // any value already set on this builder in place, while a present one replaces it.
      Preconditions.checkNotNull(instance, "instance");
      id(instance.getId());
      project(instance.getProject());
      workflow(instance.getWorkflow());
      nextRunTime(instance.getNextRunTime());
      nextScheduleTime(instance.getNextScheduleTime());
      createdAt(instance.getCreatedAt());
      updatedAt(instance.getUpdatedAt());
      Optional<Instant> disabledAtOptional = instance.getDisabledAt();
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
    public final Builder id(Id id) {
      // The null check runs before the bit is cleared, so a rejected null leaves the attribute
      // counted as unset. Calling a setter again is allowed and the last value wins. The other
      // required setters follow the same pattern.
      this.id = Preconditions.checkNotNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RestScheduleSummary#getProject() project} attribute.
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
     * Initializes the value for the {@link RestScheduleSummary#getWorkflow() workflow} attribute.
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
     * Initializes the value for the {@link RestScheduleSummary#getNextRunTime() nextRunTime} attribute.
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
     * Initializes the value for the {@link RestScheduleSummary#getNextScheduleTime() nextScheduleTime} attribute.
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
     * Initializes the value for the {@link RestScheduleSummary#getCreatedAt() createdAt} attribute.
     * @param createdAt The value for createdAt 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("createdAt")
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
    public final Builder updatedAt(Instant updatedAt) {
      this.updatedAt = Preconditions.checkNotNull(updatedAt, "updatedAt");
      initBits &= ~INIT_BIT_UPDATED_AT;
      return this;
    }

    /**
     * Initializes the optional value {@link RestScheduleSummary#getDisabledAt() disabledAt} to disabledAt.
     * @param disabledAt The value for disabledAt
     * @return {@code this} builder for chained invocation
     */
    public final Builder disabledAt(Instant disabledAt) {
      // Optional.of throws NullPointerException on null. No init bit is involved because the
      // attribute is optional.
      this.disabledAt = Optional.of(disabledAt);
      return this;
    }

    /**
     * Initializes the optional value {@link RestScheduleSummary#getDisabledAt() disabledAt} to disabledAt.
     * @param disabledAt The value for disabledAt
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("disabledAt")
    public final Builder disabledAt(Optional<Instant> disabledAt) {
      // An absent Optional is accepted and clears any earlier value. Only a null Optional itself
      // is rejected.
      this.disabledAt = Preconditions.checkNotNull(disabledAt, "disabledAt");
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestScheduleSummary ImmutableRestScheduleSummary}.
     * @return An immutable instance of RestScheduleSummary
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRestScheduleSummary build() {
      // A nonzero value means at least one required setter never succeeded.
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
     * Missing names are listed in bit order, for example "[workflow, updatedAt]".
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_PROJECT) != 0) attributes.add("project");
      if ((initBits & INIT_BIT_WORKFLOW) != 0) attributes.add("workflow");
      if ((initBits & INIT_BIT_NEXT_RUN_TIME) != 0) attributes.add("nextRunTime");
      if ((initBits & INIT_BIT_NEXT_SCHEDULE_TIME) != 0) attributes.add("nextScheduleTime");
      if ((initBits & INIT_BIT_CREATED_AT) != 0) attributes.add("createdAt");
      if ((initBits & INIT_BIT_UPDATED_AT) != 0) attributes.add("updatedAt");
      return "Cannot build RestScheduleSummary, some of required attributes are not set " + attributes;
    }
  }
}
