package io.lorlavel.core.session;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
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

/**
 * Immutable TaskStateSummary value. state and updatedAt are required and never null, and parentId
 * is never null but may be absent.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableTaskStateSummary
    extends TaskStateSummary
{
  private final long id;
  private final Optional<Long> parentId;
  private final TaskStateCode state;
  private final Instant updatedAt;

  private ImmutableTaskStateSummary(
      long id,
      Optional<Long> parentId,
      TaskStateCode state,
      Instant updatedAt)
  {
    this.id = id;
    this.parentId = parentId;
    this.state = state;
    this.updatedAt = updatedAt;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public long getId()
  {
    return id;
  }

  /**
   * @return The value of the {@code parentId} attribute
   */
  @JsonProperty("parentId")
  @Override
  public Optional<Long> getParentId()
  {
    return parentId;
  }

  /**
   * @return The value of the {@code state} attribute
   */
  @JsonProperty("state")
  @Override
  public TaskStateCode getState()
  {
    return state;
  }

  /**
   * @return The value of the {@code updatedAt} attribute
   */
  @JsonProperty("updatedAt")
  @Override
  public Instant getUpdatedAt()
  {
    return updatedAt;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TaskStateSummary#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTaskStateSummary withId(long value)
  {
    if (this.id == value) return this;
    return new ImmutableTaskStateSummary(value, this.parentId, this.state, this.updatedAt);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link TaskStateSummary#getParentId() parentId} attribute.
   * @param value The value for parentId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTaskStateSummary withParentId(long value)
  {
    Optional<Long> newValue = Optional.of(value);
    if (this.parentId.equals(newValue)) return this;
    return new ImmutableTaskStateSummary(this.id, newValue, this.state, this.updatedAt);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link TaskStateSummary#getParentId() parentId} attribute.
   * A value equality check is used on {@code parentId} to prevent copying of the same value by returning {@code this}.
   * @param optional A value for parentId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTaskStateSummary withParentId(Optional<Long> optional)
  {
    Optional<Long> value = Preconditions.checkNotNull(optional, "parentId");
    if (this.parentId.equals(value)) return this;
    return new ImmutableTaskStateSummary(this.id, value, this.state, this.updatedAt);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TaskStateSummary#getState() state} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for state
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTaskStateSummary withState(TaskStateCode value)
  {
    // Reference check first. Passing null still reaches checkNotNull and throws, because the
    // current state is never null.
    if (this.state == value) return this;
    TaskStateCode newValue = Preconditions.checkNotNull(value, "state");
    return new ImmutableTaskStateSummary(this.id, this.parentId, newValue, this.updatedAt);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TaskStateSummary#getUpdatedAt() updatedAt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for updatedAt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTaskStateSummary withUpdatedAt(Instant value)
  {
    // Only a reference check: an equal Instant held in a different object still produces a new
    // copy.
    if (this.updatedAt == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "updatedAt");
    return new ImmutableTaskStateSummary(this.id, this.parentId, this.state, newValue);
  }

  /**
   * This instance is equal to all {@code ImmutableTaskStateSummary} instances that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another)
  {
    if (this == another) return true;
    return another instanceof ImmutableTaskStateSummary
        && equalTo((ImmutableTaskStateSummary) another);
  }

  private boolean equalTo(ImmutableTaskStateSummary another)
  {
    return id == another.id
        && parentId.equals(another.parentId)
        && state.equals(another.state)
        && updatedAt.equals(another.updatedAt);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code parentId}, {@code state}, {@code updatedAt}.
   * @return hashCode value
   */
  @Override
  public int hashCode()
  {
    // Same scheme as the other value types: start at 31 and fold each attribute in as h * 17 +
    // hash. Example: id 1 gives 528 after the first step.
    int h = 31;
    h = h * 17 + Longs.hashCode(id);
    h = h * 17 + parentId.hashCode();
    h = h * 17 + state.hashCode();
    h = h * 17 + updatedAt.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TaskStateSummary} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString()
  {
    // An absent parentId becomes null and is omitted. state and updatedAt always print.
    return MoreObjects.toStringHelper("TaskStateSummary")
        .omitNullValues()
        .add("id", id)
        .add("parentId", parentId.orNull())
        .add("state", state)
        .add("updatedAt", updatedAt)
        .toString();
  }

  @SuppressWarnings("Immutable")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json
      extends TaskStateSummary
  {
    /**
     * Holder that Jackson fills through the setters. idIsSet marks whether "id" was present, since
     * a long cannot be null.
     */
    long id;
    boolean idIsSet;
    Optional<Long> parentId = Optional.absent();
    /**
     * Left null when the key is missing, so fromJson can skip it and build reports the attribute
     * as not set.
     */
    @Nullable
    TaskStateCode state;
    @Nullable
    Instant updatedAt;

    @JsonProperty("id")
    public void setId(long id)
    {
      this.id = id;
      this.idIsSet = true;
    }

    @JsonProperty("parentId")
    public void setParentId(Optional<Long> parentId)
    {
      this.parentId = parentId;
    }

    @JsonProperty("state")
    public void setState(TaskStateCode state)
    {
      this.state = state;
    }

    @JsonProperty("updatedAt")
    public void setUpdatedAt(Instant updatedAt)
    {
      this.updatedAt = updatedAt;
    }

    @Override
    public long getId()
    { throw new UnsupportedOperationException(); }

    @Override
    public Optional<Long> getParentId()
    { throw new UnsupportedOperationException(); }

    @Override
    public TaskStateCode getState()
    { throw new UnsupportedOperationException(); }

    @Override
    public Instant getUpdatedAt()
    { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTaskStateSummary fromJson(Json json)
  {
    Builder builder = ImmutableTaskStateSummary.builder();
    if (json.idIsSet) {
      builder.id(json.id);
    }
    if (json.parentId != null) {
      builder.parentId(json.parentId);
    }
    // Skipping null leaves the state bit set, so a missing or null state ends in
    // IllegalStateException from build rather than NullPointerException.
    if (json.state != null) {
      builder.state(json.state);
    }
    if (json.updatedAt != null) {
      builder.updatedAt(json.updatedAt);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TaskStateSummary} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TaskStateSummary instance
   */
  public static ImmutableTaskStateSummary copyOf(TaskStateSummary instance)
  {
    if (instance instanceof ImmutableTaskStateSummary) {
      return (ImmutableTaskStateSummary) instance;
    }
    return ImmutableTaskStateSummary.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTaskStateSummary ImmutableTaskStateSummary}.
   * <pre>
   * ImmutableTaskStateSummary.builder()
   *    .id(long) // required {@link TaskStateSummary#getId() id}
   *    .parentId(long) // optional {@link TaskStateSummary#getParentId() parentId}
   *    .state(io.lorlavel.core.session.TaskStateCode) // required {@link TaskStateSummary#getState() state}
   *    .updatedAt(java.time.Instant) // required {@link TaskStateSummary#getUpdatedAt() updatedAt}
   *    .build();
   * </pre>
   * @return A new ImmutableTaskStateSummary builder
   */
  public static ImmutableTaskStateSummary.Builder builder()
  {
    return new ImmutableTaskStateSummary.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTaskStateSummary ImmutableTaskStateSummary}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder
  {
    /**
     * Bits are id 1, state 2, updatedAt 4, and 0x7 means all three are pending. Example: after id
     * and state, initBits is 0x4 and the message lists [updatedAt].
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_STATE = 0x2L;
    private static final long INIT_BIT_UPDATED_AT = 0x4L;
    private long initBits = 0x7L;

    private long id;
    private Optional<Long> parentId = Optional.absent();
    private @Nullable TaskStateCode state;
    private @Nullable Instant updatedAt;

    private Builder()
    {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TaskStateSummary} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TaskStateSummary instance)
    {
      // All required attributes are replaced and an absent parentId keeps the current value. A
      // null state or updatedAt from the instance throws NullPointerException.
      Preconditions.checkNotNull(instance, "instance");
      id(instance.getId());
      Optional<Long> parentIdOptional = instance.getParentId();
      if (parentIdOptional.isPresent()) {
        parentId(parentIdOptional);
      }
      state(instance.getState());
      updatedAt(instance.getUpdatedAt());
      return this;
    }

    /**
     * Initializes the value for the {@link TaskStateSummary#getId() id} attribute.
     * <p><em>If not set, this attribute must be set prior to building.</em>
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(long id)
    {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the optional value {@link TaskStateSummary#getParentId() parentId} to parentId.
     * @param parentId The value for parentId
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder parentId(long parentId)
    {
      this.parentId = Optional.of(parentId);
      return this;
    }

    /**
     * Initializes the optional value {@link TaskStateSummary#getParentId() parentId} to parentId.
     * @param parentId The value for parentId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("parentId")
    @CanIgnoreReturnValue 
    public final Builder parentId(Optional<Long> parentId)
    {
      this.parentId = Preconditions.checkNotNull(parentId, "parentId");
      return this;
    }

    /**
     * Initializes the value for the {@link TaskStateSummary#getState() state} attribute.
     * <p><em>If not set, this attribute must be set prior to building.</em>
     * @param state The value for state 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("state")
    @CanIgnoreReturnValue 
    public final Builder state(TaskStateCode state)
    {
      // The null check runs before the bit is cleared, so a failed call leaves state still marked
      // missing.
      this.state = Preconditions.checkNotNull(state, "state");
      initBits &= ~INIT_BIT_STATE;
      return this;
    }

    /**
     * Initializes the value for the {@link TaskStateSummary#getUpdatedAt() updatedAt} attribute.
     * <p><em>If not set, this attribute must be set prior to building.</em>
     * @param updatedAt The value for updatedAt 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("updatedAt")
    @CanIgnoreReturnValue 
    public final Builder updatedAt(Instant updatedAt)
    {
      this.updatedAt = Preconditions.checkNotNull(updatedAt, "updatedAt");
      initBits &= ~INIT_BIT_UPDATED_AT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTaskStateSummary ImmutableTaskStateSummary}.
     * @return An immutable instance of TaskStateSummary
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTaskStateSummary build()
    {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // initBits of zero guarantees that state and updatedAt were set non-null.
      return new ImmutableTaskStateSummary(id, parentId, state, updatedAt);
    }

    private String formatRequiredAttributesMessage()
    {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_STATE) != 0) attributes.add("state");
      if ((initBits & INIT_BIT_UPDATED_AT) != 0) attributes.add("updatedAt");
      return "Cannot build TaskStateSummary, some of required attributes are not set " + attributes;
    }
  }
}
