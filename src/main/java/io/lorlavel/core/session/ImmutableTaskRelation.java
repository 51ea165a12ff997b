package io.lorlavel.core.session;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable TaskRelation value. Fields are set only through the private constructor, which is
 * reached from the builder, copyOf, fromJson and the with* methods. Because upstreams is always an
 * ImmutableList, getUpstreams can return the field itself.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableTaskRelation
    extends TaskRelation
{
  private final long id;
  private final Optional<Long> parentId;
  private final ImmutableList<Long> upstreams;

  private ImmutableTaskRelation(
      long id,
      Optional<Long> parentId,
      ImmutableList<Long> upstreams)
  {
    this.id = id;
    this.parentId = parentId;
    this.upstreams = upstreams;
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
   * @return The value of the {@code upstreams} attribute
   */
  @JsonProperty("upstreams")
  @Override
  public ImmutableList<Long> getUpstreams()
  {
    return upstreams;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TaskRelation#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTaskRelation withId(long value)
  {
    // Returns this when the id is unchanged, so a caller can compare by reference to see whether
    // anything changed.
    if (this.id == value) return this;
    return new ImmutableTaskRelation(value, this.parentId, this.upstreams);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link TaskRelation#getParentId() parentId} attribute.
   * @param value The value for parentId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTaskRelation withParentId(long value)
  {
    Optional<Long> newValue = Optional.of(value);
    // Optional equality compares the contained values, so setting the same parent again returns
    // this.
    if (this.parentId.equals(newValue)) return this;
    return new ImmutableTaskRelation(this.id, newValue, this.upstreams);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link TaskRelation#getParentId() parentId} attribute.
   * A value equality check is used on {@code parentId} to prevent copying of the same value by returning {@code this}.
   * @param optional A value for parentId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTaskRelation withParentId(Optional<Long> optional)
  {
    Optional<Long> value = Preconditions.checkNotNull(optional, "parentId");
    if (this.parentId.equals(value)) return this;
    return new ImmutableTaskRelation(this.id, value, this.upstreams);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TaskRelation#getUpstreams() upstreams}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTaskRelation withUpstreams(long... elements)
  {
    // Always builds a new instance, even when the elements equal the current list. An empty array
    // gives an empty upstreams list.
    ImmutableList<Long> newValue = ImmutableList.copyOf(Longs.asList(elements));
    return new ImmutableTaskRelation(this.id, this.parentId, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TaskRelation#getUpstreams() upstreams}.
   * A defensive copy of {@code elements} is taken if the values are not exactly of type {@code ImmutableList}.
   * A reference equality check (prior copy) is used to prevent repeated copying of the same data.
   * @param elements An iterable of upstreams elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTaskRelation withUpstreams(Iterable<Long> elements)
  {
    // Only a reference check: an equal but distinct iterable is still copied into a new instance.
    // ImmutableList.copyOf throws NullPointerException on a null element.
    if (this.upstreams == elements) return this;
    ImmutableList<Long> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTaskRelation(this.id, this.parentId, newValue);
  }

  /**
   * This instance is equal to all {@code ImmutableTaskRelation} instances that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another)
  {
    if (this == another) return true;
    return another instanceof ImmutableTaskRelation
        && equalTo((ImmutableTaskRelation) another);
  }

  private boolean equalTo(ImmutableTaskRelation another)
  {
    return id == another.id
        && parentId.equals(another.parentId)
        && upstreams.equals(another.upstreams);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code parentId}, {@code upstreams}.
   * @return hashCode value
   */
  @Override
  public int hashCode()
  {
    // Folds each attribute in as h * 17 + hash, and int overflow simply wraps. Example:
    // Longs.hashCode(1) is 1, so id 1 gives 31 * 17 + 1 = 528 after the first step.
    int h = 31;
    h = h * 17 + Longs.hashCode(id);
    h = h * 17 + parentId.hashCode();
    h = h * 17 + upstreams.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TaskRelation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString()
  {
    // parentId.orNull() turns an absent parent into null, and omitNullValues then leaves it out of
    // the output. id and upstreams are never null.
    return MoreObjects.toStringHelper("TaskRelation")
        .omitNullValues()
        .add("id", id)
        .add("parentId", parentId.orNull())
        .add("upstreams", upstreams)
        .toString();
  }

  /**
   * Mutable holder that Jackson fills through the setters before fromJson copies it into a
   * builder. Its getters throw because it is read only through its fields.
   */
  @SuppressWarnings("Immutable")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json
      extends TaskRelation
  {
    long id;
    /**
     * A long cannot be null, so this flag records whether the JSON carried "id". Without it, a
     * missing id would become 0 instead of failing in build.
     */
    boolean idIsSet;
    Optional<Long> parentId = Optional.absent();
    List<Long> upstreams = ImmutableList.of();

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

    @JsonProperty("upstreams")
    public void setUpstreams(List<Long> upstreams)
    {
      this.upstreams = upstreams;
    }

    @Override
    public long getId()
    { throw new UnsupportedOperationException(); }

    @Override
    public Optional<Long> getParentId()
    { throw new UnsupportedOperationException(); }

    @Override
    public List<Long> getUpstreams()
    { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTaskRelation fromJson(Json json)
  {
    Builder builder = ImmutableTaskRelation.builder();
    if (json.idIsSet) {
      builder.id(json.id);
    }
    // A setter may have stored null. Skipping null keeps the builder's absent parentId and empty
    // upstreams.
    if (json.parentId != null) {
      builder.parentId(json.parentId);
    }
    if (json.upstreams != null) {
      builder.addAllUpstreams(json.upstreams);
    }
    // Throws IllegalStateException when the JSON had no id.
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TaskRelation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TaskRelation instance
   */
  public static ImmutableTaskRelation copyOf(TaskRelation instance)
  {
    // An existing ImmutableTaskRelation is returned as is. Any other implementation is read
    // through its getters, which must not return null.
    if (instance instanceof ImmutableTaskRelation) {
      return (ImmutableTaskRelation) instance;
    }
    return ImmutableTaskRelation.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTaskRelation ImmutableTaskRelation}.
   * <pre>
   * ImmutableTaskRelation.builder()
   *    .id(long) // required {@link TaskRelation#getId() id}
   *    .parentId(long) // optional {@link TaskRelation#getParentId() parentId}
   *    .addUpstreams|addAllUpstreams(long) // {@link TaskRelation#getUpstreams() upstreams} elements
   *    .build();
   * </pre>
   * @return A new ImmutableTaskRelation builder
   */
  public static ImmutableTaskRelation.Builder builder()
  {
    return new ImmutableTaskRelation.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTaskRelation ImmutableTaskRelation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder
  {
    /**
     * One bit per required attribute. Every bit starts set, each required setter clears its own
     * bit, and build requires zero. Only id is required here, so the mask is 0x1.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private long initBits = 0x1L;

    private long id;
    private Optional<Long> parentId = Optional.absent();
    private ImmutableList.Builder<Long> upstreams = ImmutableList.builder();

    private Builder()
    {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TaskRelation} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * {@code Iterable} elements of attributes will be added to the respective {@code Builder} collection.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TaskRelation instance)
    {
      // id is overwritten, an absent parentId keeps the builder's current value, and upstreams are
      // appended, not replaced. Example: a builder holding [1] given an instance with [2, 3] ends
      // with [1, 2, 3].
      Preconditions.checkNotNull(instance, "instance");
      id(instance.getId());
      Optional<Long> parentIdOptional = instance.getParentId();
      if (parentIdOptional.isPresent()) {
        parentId(parentIdOptional);
      }
      addAllUpstreams(instance.getUpstreams());
      return this;
    }

    /**
     * Initializes the value for the {@link TaskRelation#getId() id} attribute.
     * <p><em>If not set, this attribute must be set prior to building.</em>
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(long id)
    {
      this.id = id;
      // Clears only the id bit and leaves any other bits as they were.
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the optional value {@link TaskRelation#getParentId() parentId} to parentId.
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
     * Initializes the optional value {@link TaskRelation#getParentId() parentId} to parentId.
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
     * Adds one element to {@link TaskRelation#getUpstreams() upstreams} list.
     * @param element A upstreams element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addUpstreams(long element)
    {
      this.upstreams.add(element);
      return this;
    }

    /**
     * Adds elements to {@link TaskRelation#getUpstreams() upstreams} list.
     * @param elements An array of upstreams elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addUpstreams(long... elements)
    {
      this.upstreams.addAll(Longs.asList(elements));
      return this;
    }


    /**
     * Sets or replaces all elements for {@link TaskRelation#getUpstreams() upstreams} list.
     * @param elements An iterable of upstreams elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("upstreams")
    @CanIgnoreReturnValue 
    public final Builder upstreams(Iterable<Long> elements)
    {
      // Starts a fresh list builder so the given elements replace earlier ones, unlike
      // addAllUpstreams, which appends.
      this.upstreams = ImmutableList.builder();
      return addAllUpstreams(elements);
    }

    /**
     * Adds elements to {@link TaskRelation#getUpstreams() upstreams} list.
     * @param elements An iterable of upstreams elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllUpstreams(Iterable<Long> elements)
    {
      // A null element in the iterable makes the list builder throw NullPointerException.
      this.upstreams.addAll(elements);
      return this;
    }


    /**
     * Builds a new {@link ImmutableTaskRelation ImmutableTaskRelation}.
     * @return An immutable instance of TaskRelation
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTaskRelation build()
    {
      // A nonzero initBits means a required attribute was never set. The message names each one
      // still missing.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTaskRelation(id, parentId, upstreams.build());
    }

    private String formatRequiredAttributesMessage()
    {
      List<String> attributes = Lists.newArrayList();
      // Example: with id unset the message ends in "[id]".
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      return "Cannot build TaskRelation, some of required attributes are not set " + attributes;
    }
  }
}
