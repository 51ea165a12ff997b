package io.lorlavel.standards.operator.aws;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Value holding a cluster id and step count. Instances come only from the builder or the
 * with-methods, so id is never null in a built instance.
 */
@SuppressWarnings("ALL")
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
final class ImmutableNewCluster
    implements EmrOperatorFactory.NewCluster {

  private final String id;
  private final int steps;

  /**
   * Stores the arguments without checks. Its only callers, build and the with-methods, have
   * already rejected a null id.
   */
  private ImmutableNewCluster(
      String id,
      int steps) {
    this.id = id;
    this.steps = steps;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code steps} attribute
   */
  @JsonProperty("steps")
  @Override
  public int steps() {
    return steps;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NewCluster#id() id} attribute.
   * A value is a shallow copy.
   * Refer to the constructor of the immutable implementation: a shallow copy is made for arrays.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNewCluster withId(String value) {
    // The equality test runs before the null check. A null value makes equals return false, so it
    // reaches checkNotNull and throws NullPointerException instead of returning this.
    if (this.id.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "id");
    return new ImmutableNewCluster(newValue, this.steps);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NewCluster#steps() steps} attribute.
   * A value is a shallow copy.
   * Refer to the constructor of the immutable implementation: a shallow copy is made for arrays.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for steps
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNewCluster withSteps(int value) {
    // An unchanged step count returns this rather than allocating an equal copy.
    if (this.steps == value) return this;
    return new ImmutableNewCluster(this.id, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNewCluster} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNewCluster
        && equalTo((ImmutableNewCluster) another);
  }

  /**
   * Both fields are non-null or primitive, so no null handling is needed.
   */
  private boolean equalTo(ImmutableNewCluster another) {
    return id.equals(another.id)
        && steps == another.steps;
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code steps}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 and multiplier 17, with silent int overflow. For id "a" (hash 97) and steps 3:
    // 31*17+97 = 624, then 624*17+3 = 10611.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + steps;
    return h;
  }

  /**
   * Prints the immutable value {@code NewCluster} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Every field is set once built, so omitNullValues never drops an attribute here.
    return MoreObjects.toStringHelper("NewCluster")
        .omitNullValues()
        .add("id", id)
        .add("steps", steps)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json
      implements EmrOperatorFactory.NewCluster {
    @Nullable String id;
    int steps;
    /**
     * steps is a primitive that defaults to 0, so this flag is the only way to tell an absent
     * "steps" from an explicit 0.
     */
    boolean stepsIsSet;
    @JsonProperty("id")
    public void setId(String id) {
      this.id = id;
    }
    @JsonProperty("steps")
    public void setSteps(int steps) {
      this.steps = steps;
      this.stepsIsSet = true;
    }
    /**
     * This holder only carries parsed values. Its accessors always throw
     * UnsupportedOperationException, so passing it to copyOf or Builder.from fails.
     */
    @Override
    public String id() { throw new UnsupportedOperationException(); }
    @Override
    public int steps() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNewCluster fromJson(Json json) {
    // Only values that are present reach the builder. A missing or JSON-null id, or a missing
    // steps, leaves its init bit set, and build throws IllegalStateException naming it.
    Builder builder = ImmutableNewCluster.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.stepsIsSet) {
      builder.steps(json.steps);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link NewCluster} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NewCluster instance
   */
  public static ImmutableNewCluster copyOf(EmrOperatorFactory.NewCluster instance) {
    // An instance of this class is returned as is, not copied. Any other implementation is read
    // through its accessors, and a null id is rejected by the builder.
    if (instance instanceof ImmutableNewCluster) {
      return (ImmutableNewCluster) instance;
    }
    return ImmutableNewCluster.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNewCluster ImmutableNewCluster}.
   * @return A new ImmutableNewCluster builder
   */
  public static ImmutableNewCluster.Builder builder() {
    return new ImmutableNewCluster.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNewCluster ImmutableNewCluster}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder {
    /**
     * There is one bit per required attribute. initBits starts at 0x3 (both unset), each setter
     * clears its own bit, and build succeeds only at 0.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_STEPS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String id;
    private int steps;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NewCluster} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(EmrOperatorFactory.NewCluster instance) {
      // Every attribute is required, so this overwrites anything the builder already holds.
      Preconditions.checkNotNull(instance, "instance");
      id(instance.id());
      steps(instance.steps());
      return this;
    }

    /**
     * Initializes the value for the {@link NewCluster#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(String id) {
      this.id = Preconditions.checkNotNull(id, "id");
      // Setting id again keeps the last value; the bit simply stays cleared.
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link NewCluster#steps() steps} attribute.
     * @param steps The value for steps 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("steps")
    @CanIgnoreReturnValue 
    public final Builder steps(int steps) {
      this.steps = steps;
      initBits &= ~INIT_BIT_STEPS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNewCluster ImmutableNewCluster}.
     * @return An immutable instance of NewCluster
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNewCluster build() {
      // A partly filled builder throws rather than produce an instance with a null id or a
      // defaulted step count.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNewCluster(
          id,
          steps);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      // Missing names are listed in attribute order, e.g. "[id, steps]" when neither was set.
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_STEPS) != 0) attributes.add("steps");
      return "Cannot build NewCluster, some of required attributes are not set " + attributes;
    }
  }
}
