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
 * Value holding a parameter's type and value strings. Instances come only from the builder or the
 * with-methods, so neither field is null once built.
 */
@SuppressWarnings("ALL")
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
final class ImmutableParameter
    implements EmrOperatorFactory.Parameter {

  private final String type;
  private final String value;

  /**
   * Stores the arguments without checks. build and the with-methods have already rejected nulls.
   */
  private ImmutableParameter(
      String type,
      String value) {
    this.type = type;
    this.value = value;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public String type() {
    return type;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @JsonProperty("value")
  @Override
  public String value() {
    return value;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Parameter#type() type} attribute.
   * A value is a shallow copy.
   * Refer to the constructor of the immutable implementation: a shallow copy is made for arrays.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableParameter withType(String value) {
    // The equality test precedes the null check. A null argument compares unequal, reaches
    // checkNotNull and throws NullPointerException instead of returning this.
    if (this.type.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "type");
    return new ImmutableParameter(newValue, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Parameter#value() value} attribute.
   * A value is a shallow copy.
   * Refer to the constructor of the immutable implementation: a shallow copy is made for arrays.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableParameter withValue(String value) {
    // The same ordering applies: an equal string returns this, and null throws.
    if (this.value.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "value");
    return new ImmutableParameter(type, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableParameter} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableParameter
        && equalTo((ImmutableParameter) another);
  }

  private boolean equalTo(ImmutableParameter another) {
    return type.equals(another.type)
        && value.equals(another.value);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code value}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    // Seed 31 and multiplier 17, with silent int overflow. For type "a" (97) and value "b" (98):
    // 31*17+97 = 624, then 624*17+98 = 10706.
    h = h * 17 + type.hashCode();
    h = h * 17 + value.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Parameter} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Neither field can be null after build, so both attributes are always printed.
    return MoreObjects.toStringHelper("Parameter")
        .omitNullValues()
        .add("type", type)
        .add("value", value)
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
      implements EmrOperatorFactory.Parameter {
    /**
     * Both start null and stay null when the key is absent or the JSON holds null, so fromJson
     * cannot tell those two cases apart.
     */
    @Nullable String type;
    @Nullable String value;
    @JsonProperty("type")
    public void setType(String type) {
      this.type = type;
    }
    @JsonProperty("value")
    public void setValue(String value) {
      this.value = value;
    }
    /**
     * The holder only carries parsed strings. Its accessors always throw
     * UnsupportedOperationException, so it must not reach copyOf or Builder.from.
     */
    @Override
    public String type() { throw new UnsupportedOperationException(); }
    @Override
    public String value() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableParameter fromJson(Json json) {
    // A null field is skipped, which leaves its init bit set. build then throws
    // IllegalStateException listing every missing attribute at once.
    Builder builder = ImmutableParameter.builder();
    if (json.type != null) {
      builder.type(json.type);
    }
    if (json.value != null) {
      builder.value(json.value);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Parameter} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Parameter instance
   */
  public static ImmutableParameter copyOf(EmrOperatorFactory.Parameter instance) {
    // An instance of this class is returned unchanged. Other implementations are copied through
    // their accessors, and any null is rejected by the builder.
    if (instance instanceof ImmutableParameter) {
      return (ImmutableParameter) instance;
    }
    return ImmutableParameter.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableParameter ImmutableParameter}.
   * @return A new ImmutableParameter builder
   */
  public static ImmutableParameter.Builder builder() {
    return new ImmutableParameter.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableParameter ImmutableParameter}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder {
    /**
     * One bit per required attribute. The initial 0x3 means both are unset, and build needs every
     * bit cleared.
     */
    private static final long INIT_BIT_TYPE = 0x1L;
    private static final long INIT_BIT_VALUE = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String type;
    private @Nullable String value;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Parameter} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(EmrOperatorFactory.Parameter instance) {
      // Both attributes are required, so each call replaces the builder's current type and value.
      Preconditions.checkNotNull(instance, "instance");
      type(instance.type());
      value(instance.value());
      return this;
    }

    /**
     * Initializes the value for the {@link Parameter#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    @CanIgnoreReturnValue 
    public final Builder type(String type) {
      // A null type throws here, and the bit stays set.
      this.type = Preconditions.checkNotNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link Parameter#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("value")
    @CanIgnoreReturnValue 
    public final Builder value(String value) {
      this.value = Preconditions.checkNotNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableParameter ImmutableParameter}.
     * @return An immutable instance of Parameter
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableParameter build() {
      // Checking the bits instead of the fields gives one message naming all unset attributes, not
      // a failure on the first.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableParameter(
          type,
          value);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      // e.g. "[value]" when only type was given.
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build Parameter, some of required attributes are not set " + attributes;
    }
  }
}
