package io.lorlavel.spi;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * {@code ImmutableSecretSelector} represents a condition or set of conditions used to selectively restrict access to secrets to applicable workflows and operators.
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableSecretSelector.builder()}.
 */
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Immutable
final class ImmutableSecretSelector implements SecretSelector {
  /**
   * pattern is never null, and every instance created by build() or withPattern has passed
   * check().
   */
  private final String pattern;

  private ImmutableSecretSelector(String pattern) {
    this.pattern = pattern;
  }

  /**
   * The string to be matched against secret access context.
   * @return The value of the {@code pattern} attribute
   */
  @JsonProperty("pattern")
  @Override
  public String pattern() {
    return pattern;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SecretSelector#pattern() pattern} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pattern
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSecretSelector withPattern(String value) {
    // An equal pattern returns this without validating again, since this instance was already
    // checked when it was created. A null value fails the test and goes on to checkNotNull.
    if (this.pattern.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "pattern");
    // The new instance is validated before it is returned, so an invalid pattern throws instead of
    // producing a selector.
    return validate(new ImmutableSecretSelector(newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSecretSelector} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSecretSelector
        && equalTo((ImmutableSecretSelector) another);
  }

  private boolean equalTo(ImmutableSecretSelector another) {
    return pattern.equals(another.pattern);
  }

  /**
   * Computes a hash code from attributes: {@code pattern}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    h = h * 17 + pattern.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SecretSelector} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SecretSelector")
        .omitNullValues()
        .add("pattern", pattern)
        .toString();
  }

  /** @deprecated Do not use this constructor, for Jackson and Immutables only. */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements SecretSelector {
    /**
     * A missing or null JSON pattern leaves this field null. fromJson then fails in build() with
     * IllegalStateException naming pattern.
     */
    @Nullable String pattern;

    @JsonProperty("pattern")
    public void setPattern(String pattern) {
      this.pattern = pattern;
    }

    /**
     * This accessor is not meant to be called, and Builder.from given a Json instance throws
     * UnsupportedOperationException.
     */
    @Override
    public String pattern() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bind instance
   * @return A new immutable instance
   * @deprecated Do not use this method, for Jackson only.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSecretSelector fromJson(Json json) {
    ImmutableSecretSelector.Builder builder = ImmutableSecretSelector.builder();
    if (json.pattern != null) {
      builder.pattern(json.pattern);
    }
    return builder.build();
  }

  /**
   * Runs the instance's own check() and returns the same instance. Anything check() throws
   * propagates to the caller of build() or withPattern.
   */
  private static ImmutableSecretSelector validate(ImmutableSecretSelector instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link SecretSelector} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SecretSelector instance
   */
  public static ImmutableSecretSelector copyOf(SecretSelector instance) {
    // An instance of this class is returned as is, without running check() again. Other
    // implementations are copied and then validated by build().
    if (instance instanceof ImmutableSecretSelector) {
      return (ImmutableSecretSelector) instance;
    }
    return ImmutableSecretSelector.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSecretSelector ImmutableSecretSelector}.
   * @return A new ImmutableSecretSelector builder
   */
  public static ImmutableSecretSelector.Builder builder() {
    return new ImmutableSecretSelector.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSecretSelector ImmutableSecretSelector}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder implements SecretSelector.Builder {
    private static final long INIT_BIT_PATTERN = 0x1L;
    /**
     * There is a single required attribute, and the starting mask has its bit set.
     */
    private long initBits = 0x1L;

    private @Nullable String pattern;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SecretSelector} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSecretSelector.Builder from(SecretSelector instance) {
      Preconditions.checkNotNull(instance, "instance");
      pattern(instance.pattern());
      return this;
    }

    /**
     * Initializes the value for the {@link SecretSelector#pattern() pattern} attribute.
     * @param pattern The value for pattern 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("pattern")
    public final ImmutableSecretSelector.Builder pattern(String pattern) {
      this.pattern = Preconditions.checkNotNull(pattern, "pattern");
      initBits &= ~INIT_BIT_PATTERN;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSecretSelector ImmutableSecretSelector}.
     * @return An immutable instance of SecretSelector
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public ImmutableSecretSelector build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // check() runs only after the required-attribute test, so it always sees a non-null pattern.
      return ImmutableSecretSelector.validate(new ImmutableSecretSelector(pattern));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_PATTERN) != 0) attributes.add("pattern");
      return "Cannot build SecretSelector, some of required attributes are not set " + attributes;
    }
  }
}
