package io.lorlavel.standards.operator.aws;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
@CheckReturnValue
final class ImmutableSubmissionResult implements EmrOperatorFactory.SubmissionResult {
  private final boolean newCluster;
  private final String clusterId;
  private final ImmutableList<String> stepIds;

  // No checks here. Callers must pass a non-null clusterId and an ImmutableList.
  private ImmutableSubmissionResult(
      boolean newCluster,
      String clusterId,
      ImmutableList<String> stepIds) {
    this.newCluster = newCluster;
    this.clusterId = clusterId;
    this.stepIds = stepIds;
  }

  /**
   * @return The value of the {@code newCluster} attribute
   */
  @Override
  public boolean newCluster() {
    return newCluster;
  }

  /**
   * @return The value of the {@code clusterId} attribute
   */
  @Override
  public String clusterId() {
    return clusterId;
  }

  /**
   * @return The value of the {@code stepIds} attribute
   */
  @Override
  public ImmutableList<String> stepIds() {
    return stepIds;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmrOperatorFactory.SubmissionResult#newCluster() newCluster} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for newCluster
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSubmissionResult withNewCluster(boolean value) {
    if (this.newCluster == value) return this;
    return new ImmutableSubmissionResult(value, this.clusterId, this.stepIds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmrOperatorFactory.SubmissionResult#clusterId() clusterId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for clusterId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSubmissionResult withClusterId(String value) {
    // The equality test runs before the null check. equals(null) is false, so a null value still
    // falls through and is rejected by checkNotNull with message "clusterId".
    if (this.clusterId.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "clusterId");
    return new ImmutableSubmissionResult(this.newCluster, newValue, this.stepIds);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EmrOperatorFactory.SubmissionResult#stepIds() stepIds}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSubmissionResult withStepIds(String... elements) {
    // The varargs form has no equality shortcut and always returns a new instance.
    // ImmutableList.copyOf rejects a null element with a NullPointerException.
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new ImmutableSubmissionResult(this.newCluster, this.clusterId, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EmrOperatorFactory.SubmissionResult#stepIds() stepIds}.
   * A shallow reference equality check is used on elements to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of stepIds elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSubmissionResult withStepIds(Iterable<String> elements) {
    // Only the identical reference short-circuits. An equal but distinct iterable still yields a
    // new instance.
    if (this.stepIds == elements) return this;
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new ImmutableSubmissionResult(this.newCluster, this.clusterId, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSubmissionResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only this class can be equal. Another SubmissionResult implementation with the same values
    // compares unequal, and null yields false.
    return another instanceof ImmutableSubmissionResult
        && equalTo((ImmutableSubmissionResult) another);
  }

  private boolean equalTo(ImmutableSubmissionResult another) {
    return newCluster == another.newCluster
        && clusterId.equals(another.clusterId)
        && stepIds.equals(another.stepIds);
  }

  /**
   * Computes a hash code from attributes: {@code newCluster}, {@code clusterId}, {@code stepIds}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Combines the same three fields that equals compares, so equal instances hash alike. With
    // newCluster true, Booleans.hashCode gives 1231, so after this step h = 31 * 17 + 1231 = 1758.
    // Later steps may overflow and wrap, which keeps the result consistent.
    int h = 31;
    h = h * 17 + Booleans.hashCode(newCluster);
    h = h * 17 + clusterId.hashCode();
    h = h * 17 + stepIds.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SubmissionResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // No field can be null, so omitNullValues drops nothing and all three are printed under the
    // name SubmissionResult.
    return MoreObjects.toStringHelper("SubmissionResult")
        .omitNullValues()
        .add("newCluster", newCluster)
        .add("clusterId", clusterId)
        .add("stepIds", stepIds)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link EmrOperatorFactory.SubmissionResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SubmissionResult instance
   */
  public static ImmutableSubmissionResult copyOf(EmrOperatorFactory.SubmissionResult instance) {
    // An instance of this class is returned as is, not copied.
    if (instance instanceof ImmutableSubmissionResult) {
      return (ImmutableSubmissionResult) instance;
    }
    return ImmutableSubmissionResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSubmissionResult ImmutableSubmissionResult}.
   * <pre>
   * ImmutableSubmissionResult.builder()
   *    .newCluster(boolean) // required {@link EmrOperatorFactory.SubmissionResult#newCluster() newCluster}
   *    .clusterId(String) // required {@link EmrOperatorFactory.SubmissionResult#clusterId() clusterId}
   *    .addStepIds|addAllStepIds(String) // {@link EmrOperatorFactory.SubmissionResult#stepIds() stepIds} elements
   *    .build();
   * </pre>
   * @return A new ImmutableSubmissionResult builder
   */
  public static ImmutableSubmissionResult.Builder builder() {
    return new ImmutableSubmissionResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSubmissionResult ImmutableSubmissionResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts as 0x3 with both bits set, and each
     * setter clears its own bit. After newCluster(true) alone it is 0x2, so build fails and names
     * only clusterId.
     */
    private static final long INIT_BIT_NEW_CLUSTER = 0x1L;
    private static final long INIT_BIT_CLUSTER_ID = 0x2L;
    private long initBits = 0x3L;

    private boolean newCluster;
    @Nullable private String clusterId;
    /**
     * stepIds has no init bit, so building with no elements gives an empty list.
     */
    private ImmutableList.Builder<String> stepIds = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SubmissionResult} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(EmrOperatorFactory.SubmissionResult instance) {
      Preconditions.checkNotNull(instance, "instance");
      newCluster(instance.newCluster());
      clusterId(instance.clusterId());
      // Appends to whatever stepIds the builder already holds rather than replacing them.
      addAllStepIds(instance.stepIds());
      return this;
    }

    /**
     * Initializes the value for the {@link EmrOperatorFactory.SubmissionResult#newCluster() newCluster} attribute.
     * @param newCluster The value for newCluster 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder newCluster(boolean newCluster) {
      this.newCluster = newCluster;
      // Calling this again only overwrites the value. Clearing an already clear bit changes
      // nothing.
      initBits &= ~INIT_BIT_NEW_CLUSTER;
      return this;
    }

    /**
     * Initializes the value for the {@link EmrOperatorFactory.SubmissionResult#clusterId() clusterId} attribute.
     * @param clusterId The value for clusterId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder clusterId(String clusterId) {
      // A null is rejected before the bit is cleared, so a failed call leaves clusterId still
      // required.
      this.clusterId = Preconditions.checkNotNull(clusterId, "clusterId");
      initBits &= ~INIT_BIT_CLUSTER_ID;
      return this;
    }

    /**
     * Adds one element to {@link EmrOperatorFactory.SubmissionResult#stepIds() stepIds} list.
     * @param element A stepIds element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addStepIds(String element) {
      stepIds.add(element);
      return this;
    }

    /**
     * Adds elements to {@link EmrOperatorFactory.SubmissionResult#stepIds() stepIds} list.
     * @param elements An array of stepIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addStepIds(String... elements) {
      stepIds.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link EmrOperatorFactory.SubmissionResult#stepIds() stepIds} list.
     * @param elements An iterable of stepIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder stepIds(Iterable<String> elements) {
      // Unlike addAllStepIds, this discards everything added so far before adding the new
      // elements.
      this.stepIds = ImmutableList.builder();
      return addAllStepIds(elements);
    }

    /**
     * Adds elements to {@link EmrOperatorFactory.SubmissionResult#stepIds() stepIds} list.
     * @param elements An iterable of stepIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllStepIds(Iterable<String> elements) {
      this.stepIds.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableSubmissionResult ImmutableSubmissionResult}.
     * @return An immutable instance of SubmissionResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSubmissionResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSubmissionResult(newCluster, clusterId, stepIds.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_NEW_CLUSTER) != 0) attributes.add("newCluster");
      if ((initBits & INIT_BIT_CLUSTER_ID) != 0) attributes.add("clusterId");
      // With neither required setter called, this reads "...are not set [newCluster, clusterId]",
      // listed in bit order.
      return "Cannot build SubmissionResult, some of required attributes are not set " + attributes;
    }
  }
}
