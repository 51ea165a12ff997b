package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link RestScheduleAttemptCollection}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRestScheduleAttemptCollection.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableRestScheduleAttemptCollection
    implements RestScheduleAttemptCollection {
  /**
   * All four fields are non-null once built. The builder and the with-methods reject null before
   * the constructor runs, so equals, hashCode and toString use the fields without checks.
   */
  private final Id id;
  private final IdAndName project;
  private final IdAndName workflow;
  private final ImmutableList<RestSessionAttempt> attempts;

  /**
   * Private, so every instance passes through the builder or a with-method, which hold the null
   * and required-attribute checks. The constructor itself checks nothing.
   */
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
   * @return The value of the {@code attempts} attribute
   */
  @JsonProperty("attempts")
  @Override
  public ImmutableList<RestSessionAttempt> getAttempts() {
    return attempts;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestScheduleAttemptCollection#getId() id} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestScheduleAttemptCollection withId(Id value) {
    // This compares identity, not equals, so a distinct but equal Id still yields a new copy. The
    // null check comes after it, so passing null always throws, because the field is never null.
    if (this.id == value) return this;
    Id newValue = Preconditions.checkNotNull(value, "id");
    return new ImmutableRestScheduleAttemptCollection(newValue, this.project, this.workflow, this.attempts);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestScheduleAttemptCollection#getProject() project} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for project
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestScheduleAttemptCollection withProject(IdAndName value) {
    // Same identity shortcut as withId: an equal but distinct project produces a new instance.
    if (this.project == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "project");
    return new ImmutableRestScheduleAttemptCollection(this.id, newValue, this.workflow, this.attempts);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestScheduleAttemptCollection#getWorkflow() workflow} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for workflow
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestScheduleAttemptCollection withWorkflow(IdAndName value) {
    // Same identity shortcut as withId; null throws.
    if (this.workflow == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "workflow");
    return new ImmutableRestScheduleAttemptCollection(this.id, this.project, newValue, this.attempts);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link RestScheduleAttemptCollection#getAttempts() attempts}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestScheduleAttemptCollection withAttempts(RestSessionAttempt... elements) {
    // This overload has no shortcut: every call copies the array into a fresh list, so even
    // identical elements give a new instance. A null element makes ImmutableList.copyOf throw
    // NullPointerException.
    ImmutableList<RestSessionAttempt> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRestScheduleAttemptCollection(this.id, this.project, this.workflow, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link RestScheduleAttemptCollection#getAttempts() attempts}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of attempts elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestScheduleAttemptCollection withAttempts(Iterable<? extends RestSessionAttempt> elements) {
    // Returns this only when passed the very list this instance holds, as in
    // x.withAttempts(x.getAttempts()). Any other iterable is copied, and a null element throws
    // NullPointerException.
    if (this.attempts == elements) return this;
    ImmutableList<RestSessionAttempt> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRestScheduleAttemptCollection(this.id, this.project, this.workflow, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestScheduleAttemptCollection} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Other implementations of the interface never compare equal to this class, even with
    // identical values.
    if (this == another) return true;
    return another instanceof ImmutableRestScheduleAttemptCollection
        && equalTo((ImmutableRestScheduleAttemptCollection) another);
  }

  private boolean equalTo(ImmutableRestScheduleAttemptCollection another) {
    // Plain equals calls are valid because no field can be null. Attempts compare element by
    // element, in order.
    return id.equals(another.id)
        && project.equals(another.project)
        && workflow.equals(another.workflow)
        && attempts.equals(another.attempts);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code project}, {@code workflow}, {@code attempts}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31, multiplier 17, attributes in declaration order. For hashes a, b, c, d this is
    // (((527 + a) * 17 + b) * 17 + c) * 17 + d, wrapping silently on int overflow.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + project.hashCode();
    h = h * 17 + workflow.hashCode();
    h = h * 17 + attempts.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestScheduleAttemptCollection} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Every field is non-null, so omitNullValues drops nothing here.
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
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestScheduleAttemptCollection {
    /**
     * These stay null until Jackson calls the matching setter, which lets fromJson tell an absent
     * property from a present one.
     */
    @Nullable Id id;
    @Nullable IdAndName project;
    @Nullable IdAndName workflow;
    /**
     * Starts as an empty list, so a payload without "attempts" builds with no attempts instead of
     * failing.
     */
    List<RestSessionAttempt> attempts = ImmutableList.of();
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
    /**
     * The holder is read only through its fields in fromJson. Its accessors are not meant to be
     * called and throw.
     */
    @Override
    public Id getId() { throw new UnsupportedOperationException(); }
    @Override
    public IdAndName getProject() { throw new UnsupportedOperationException(); }
    @Override
    public IdAndName getWorkflow() { throw new UnsupportedOperationException(); }
    @Override
    public List<RestSessionAttempt> getAttempts() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestScheduleAttemptCollection fromJson(Json json) {
    // Only present values are passed on. A missing id, project or workflow leaves its init bit
    // set, so build() throws an IllegalStateException naming it rather than a NullPointerException
    // from the setter.
    ImmutableRestScheduleAttemptCollection.Builder builder = ImmutableRestScheduleAttemptCollection.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.project != null) {
      builder.project(json.project);
    }
    if (json.workflow != null) {
      builder.workflow(json.workflow);
    }
    // An explicit JSON null can replace the empty default; this check keeps null away from
    // addAllAttempts.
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
    // No copy is made for this class since its fields cannot change. Any other implementation is
    // read through its accessors, which must all return non-null values.
    if (instance instanceof ImmutableRestScheduleAttemptCollection) {
      return (ImmutableRestScheduleAttemptCollection) instance;
    }
    return ImmutableRestScheduleAttemptCollection.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestScheduleAttemptCollection ImmutableRestScheduleAttemptCollection}.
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
    /**
     * One bit per required attribute; attempts has no bit, so an empty list is allowed. initBits
     * starts at 0x7 with all three bits set. Each setter clears its own bit, and build() needs
     * zero.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_PROJECT = 0x2L;
    private static final long INIT_BIT_WORKFLOW = 0x4L;
    private long initBits = 0x7L;

    private @Nullable Id id;
    private @Nullable IdAndName project;
    private @Nullable IdAndName workflow;
    /**
     * Accumulates across calls; only attempts(...) starts it over.
     */
    private ImmutableList.Builder<RestSessionAttempt> attempts = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestScheduleAttemptCollection} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(RestScheduleAttemptCollection instance) {
      // Scalars are overwritten but attempts are appended, so calling from twice on one builder
      // doubles the list.
      Preconditions.checkNotNull(instance, "instance");
      id(instance.getId());
      project(instance.getProject());
      workflow(instance.getWorkflow());
      addAllAttempts(instance.getAttempts());
      return this;
    }

    /**
     * Initializes the value for the {@link RestScheduleAttemptCollection#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(Id id) {
      this.id = Preconditions.checkNotNull(id, "id");
      // Setting id again replaces the value and leaves the bit cleared.
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RestScheduleAttemptCollection#getProject() project} attribute.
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
     * Initializes the value for the {@link RestScheduleAttemptCollection#getWorkflow() workflow} attribute.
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
     * Adds one element to {@link RestScheduleAttemptCollection#getAttempts() attempts} list.
     * @param element A attempts element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAttempts(RestSessionAttempt element) {
      // ImmutableList.Builder rejects a null element with NullPointerException.
      this.attempts.add(element);
      return this;
    }

    /**
     * Adds elements to {@link RestScheduleAttemptCollection#getAttempts() attempts} list.
     * @param elements An array of attempts elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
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
    @CanIgnoreReturnValue 
    public final Builder attempts(Iterable<? extends RestSessionAttempt> elements) {
      // A fresh list builder drops everything added so far, which is how this replaces rather than
      // appends.
      this.attempts = ImmutableList.builder();
      return addAllAttempts(elements);
    }

    /**
     * Adds elements to {@link RestScheduleAttemptCollection#getAttempts() attempts} list.
     * @param elements An iterable of attempts elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllAttempts(Iterable<? extends RestSessionAttempt> elements) {
      this.attempts.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestScheduleAttemptCollection ImmutableRestScheduleAttemptCollection}.
     * @return An immutable instance of RestScheduleAttemptCollection
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableRestScheduleAttemptCollection build() {
      // With only id set, initBits is 0x6 and the message lists [project, workflow].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestScheduleAttemptCollection(id, project, workflow, attempts.build());
    }

    /**
     * Names the missing attributes in declaration order, from the bits still set.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_PROJECT) != 0) attributes.add("project");
      if ((initBits & INIT_BIT_WORKFLOW) != 0) attributes.add("workflow");
      return "Cannot build RestScheduleAttemptCollection, some of required attributes are not set " + attributes;
    }
  }
}
