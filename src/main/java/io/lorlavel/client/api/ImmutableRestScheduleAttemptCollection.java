package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable value implementing RestScheduleAttemptCollection. id, project and workflow are never
 * null, and attempts is always an ImmutableList, possibly empty, so equals and hashCode skip null
 * checks.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestScheduleAttemptCollection
    implements RestScheduleAttemptCollection
{
  private final Id id;
  private final IdAndName project;
  private final IdAndName workflow;
  private final ImmutableList<RestSessionAttempt> attempts;

  private ImmutableRestScheduleAttemptCollection(
      Id id,
      IdAndName project,
      IdAndName workflow,
      ImmutableList<RestSessionAttempt> attempts) {
    this.id = id;
    this.project = project;
    this.workflow = workflow;
    this.attempts = attempts;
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

  @JsonProperty("attempts")
  @Override
  public ImmutableList<RestSessionAttempt> getAttempts() {
    return attempts;
  }

  public final ImmutableRestScheduleAttemptCollection withId(Id value) {
    if (this.id == value) return this;
    Id newValue = Preconditions.checkNotNull(value, "id");
    return new ImmutableRestScheduleAttemptCollection(newValue, this.project, this.workflow, this.attempts);
  }

  public final ImmutableRestScheduleAttemptCollection withProject(IdAndName value) {
    if (this.project == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "project");
    return new ImmutableRestScheduleAttemptCollection(this.id, newValue, this.workflow, this.attempts);
  }

  public final ImmutableRestScheduleAttemptCollection withWorkflow(IdAndName value) {
    if (this.workflow == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "workflow");
    return new ImmutableRestScheduleAttemptCollection(this.id, this.project, newValue, this.attempts);
  }

  public final ImmutableRestScheduleAttemptCollection withAttempts(RestSessionAttempt... elements) {
    // There is no identity shortcut, so every call builds a new instance, even with zero elements.
    // ImmutableList.copyOf throws NullPointerException if any element is null.
    ImmutableList<RestSessionAttempt> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRestScheduleAttemptCollection(this.id, this.project, this.workflow, newValue);
  }

  public final ImmutableRestScheduleAttemptCollection withAttempts(Iterable<? extends RestSessionAttempt> elements) {
    // Returns this only when given the very list this instance holds. Any other iterable, even an
    // equal one, is copied into a new instance.
    if (this.attempts == elements) return this;
    ImmutableList<RestSessionAttempt> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRestScheduleAttemptCollection(this.id, this.project, this.workflow, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestScheduleAttemptCollection
        && equalTo((ImmutableRestScheduleAttemptCollection) another);
  }

  private boolean equalTo(ImmutableRestScheduleAttemptCollection another) {
    // Attempts compare as lists, so the same attempts in a different order make two collections
    // unequal.
    return id.equals(another.id)
        && project.equals(another.project)
        && workflow.equals(another.workflow)
        && attempts.equals(another.attempts);
  }

  @Override
  public int hashCode() {
    // Same field order as equalTo. List hashing depends on element order, matching list equality.
    // After the first step h is 527 + id.hashCode().
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + project.hashCode();
    h = h * 17 + workflow.hashCode();
    h = h * 17 + attempts.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RestScheduleAttemptCollection")
        .omitNullValues()
        .add("id", id)
        .add("project", project)
        .add("workflow", workflow)
        .add("attempts", attempts)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestScheduleAttemptCollection {
    @Nullable Id id;
    @Nullable IdAndName project;
    @Nullable IdAndName workflow;
    /**
     * Defaults to an empty list so a missing attempts key yields an empty collection rather than
     * null.
     */
    List<RestSessionAttempt> attempts = ImmutableList.of();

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

    @JsonProperty("attempts")
    public void setAttempts(List<RestSessionAttempt> attempts) {
      this.attempts = attempts;
    }

    @Override
    public Id getId() { throw new UnsupportedOperationException(); }

    @Override
    public IdAndName getProject() { throw new UnsupportedOperationException(); }

    @Override
    public IdAndName getWorkflow() { throw new UnsupportedOperationException(); }

    /**
     * This holder is read only through its fields in fromJson, so its getters throw.
     */
    @Override
    public List<RestSessionAttempt> getAttempts() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestScheduleAttemptCollection fromJson(Json json) {
    ImmutableRestScheduleAttemptCollection.Builder builder = ImmutableRestScheduleAttemptCollection.builder();
    // A missing required key leaves its init bit set, so build() throws IllegalStateException
    // listing it.
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.project != null) {
      builder.project(json.project);
    }
    if (json.workflow != null) {
      builder.workflow(json.workflow);
    }
    // Guards against an explicit null stored by setAttempts, in which case the builder's list
    // stays empty.
    if (json.attempts != null) {
      builder.addAllAttempts(json.attempts);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestScheduleAttemptCollection} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestScheduleAttemptCollection instance
   */
  public static ImmutableRestScheduleAttemptCollection copyOf(RestScheduleAttemptCollection instance) {
    if (instance instanceof ImmutableRestScheduleAttemptCollection) {
      // The argument itself is returned with no copy, since the class is final and its fields
      // cannot change.
      return (ImmutableRestScheduleAttemptCollection) instance;
    }
    return ImmutableRestScheduleAttemptCollection.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestScheduleAttemptCollection ImmutableRestScheduleAttemptCollection}.
   * <pre>
   * ImmutableRestScheduleAttemptCollection.builder()
   *    .id(io.lorlavel.client.api.Id) // required {@link RestScheduleAttemptCollection#getId() id}
   *    .project(io.lorlavel.client.api.IdAndName) // required {@link RestScheduleAttemptCollection#getProject() project}
   *    .workflow(io.lorlavel.client.api.IdAndName) // required {@link RestScheduleAttemptCollection#getWorkflow() workflow}
   *    .addAttempts|addAllAttempts(io.lorlavel.client.api.RestSessionAttempt) // {@link RestScheduleAttemptCollection#getAttempts() attempts} elements
   *    .build();
   * </pre>
   * @return A new ImmutableRestScheduleAttemptCollection builder
   */
  public static ImmutableRestScheduleAttemptCollection.Builder builder() {
    return new ImmutableRestScheduleAttemptCollection.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestScheduleAttemptCollection ImmutableRestScheduleAttemptCollection}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_PROJECT = 0x2L;
    private static final long INIT_BIT_WORKFLOW = 0x4L;
    /**
     * Three bits cover id, project and workflow. attempts has none because an empty list is valid.
     * Example: after only id is set, initBits is 0x7 & ~0x1 = 0x6, and build reports project and
     * workflow.
     */
    private long initBits = 0x7L;

    private @Nullable Id id;
    private @Nullable IdAndName project;
    private @Nullable IdAndName workflow;
    private ImmutableList.Builder<RestSessionAttempt> attempts = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestScheduleAttemptCollection} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(RestScheduleAttemptCollection instance) {
      Preconditions.checkNotNull(instance, "instance");
      id(instance.getId());
      project(instance.getProject());
      workflow(instance.getWorkflow());
      // Attempts are appended to any already added instead of replacing them. Calling from twice,
      // or after addAttempts, therefore duplicates elements.
      addAllAttempts(instance.getAttempts());
      return this;
    }

    /**
     * Initializes the value for the {@link RestScheduleAttemptCollection#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    public final Builder id(Id id) {
      this.id = Preconditions.checkNotNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RestScheduleAttemptCollection#getProject() project} attribute.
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
     * Initializes the value for the {@link RestScheduleAttemptCollection#getWorkflow() workflow} attribute.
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
     * Adds one element to {@link RestScheduleAttemptCollection#getAttempts() attempts} list.
     * @param element A attempts element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAttempts(RestSessionAttempt element) {
      // Guava's list builder rejects a null element with NullPointerException at the moment it is
      // added.
      this.attempts.add(element);
      return this;
    }

    /**
     * Adds elements to {@link RestScheduleAttemptCollection#getAttempts() attempts} list.
     * @param elements An array of attempts elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAttempts(RestSessionAttempt... elements) {
      this.attempts.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link RestScheduleAttemptCollection#getAttempts() attempts} list.
     * @param elements An iterable of attempts elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("attempts")
    public final Builder attempts(Iterable<? extends RestSessionAttempt> elements) {
      // Discards previously added elements by starting a fresh list builder. addAllAttempts, by
      // contrast, keeps the existing ones.
      this.attempts = ImmutableList.builder();
      return addAllAttempts(elements);
    }

    /**
     * Adds elements to {@link RestScheduleAttemptCollection#getAttempts() attempts} list.
     * @param elements An iterable of attempts elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllAttempts(Iterable<? extends RestSessionAttempt> elements) {
      this.attempts.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestScheduleAttemptCollection ImmutableRestScheduleAttemptCollection}.
     * @return An immutable instance of RestScheduleAttemptCollection
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRestScheduleAttemptCollection build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // attempts.build() snapshots the accumulated elements, so later additions to this builder do
      // not change the built instance.
      return new ImmutableRestScheduleAttemptCollection(id, project, workflow, attempts.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_PROJECT) != 0) attributes.add("project");
      if ((initBits & INIT_BIT_WORKFLOW) != 0) attributes.add("workflow");
      return "Cannot build RestScheduleAttemptCollection, some of required attributes are not set " + attributes;
    }
  }
}
