package io.lorlavel.spi;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * {@code ImmutableSecretRequest} encapuslates the information necessary to correlate and authorize access to secrets.
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableSecretRequest.builder()}.
 */
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Immutable
final class ImmutableSecretRequest implements SecretRequest {
  /**
   * Both fields are non-null, because build() requires both to be set and the setters and
   * with-methods reject null.
   */
  private final SecretAccessContext context;
  private final String key;

  private ImmutableSecretRequest(SecretAccessContext context, String key) {
    this.context = context;
    this.key = key;
  }

  /**
   * @return The value of the {@code context} attribute
   */
  @Override
  public SecretAccessContext context() {
    return context;
  }

  /**
   * @return The value of the {@code key} attribute
   */
  @Override
  public String key() {
    return key;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SecretRequest#context() context} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for context
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSecretRequest withContext(SecretAccessContext value) {
    // This is a reference comparison, not equals, so a different context object with equal values
    // still yields a new instance. A null argument fails the comparison and then throws
    // NullPointerException from checkNotNull.
    if (this.context == value) return this;
    SecretAccessContext newValue = Preconditions.checkNotNull(value, "context");
    return new ImmutableSecretRequest(newValue, this.key);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SecretRequest#key() key} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSecretRequest withKey(String value) {
    // key is never null, so equals can run before the null check, and an equal key returns this.
    if (this.key.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "key");
    return new ImmutableSecretRequest(this.context, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSecretRequest} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSecretRequest
        && equalTo((ImmutableSecretRequest) another);
  }

  private boolean equalTo(ImmutableSecretRequest another) {
    // Equality delegates to the context's own equals, so two requests match on context only as far
    // as that implementation defines it.
    return context.equals(another.context)
        && key.equals(another.key);
  }

  /**
   * Computes a hash code from attributes: {@code context}, {@code key}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Uses the same scheme as the context: 31*17 = 527 plus the context hash, then times 17 plus
    // the key hash, with int overflow wrapping.
    int h = 31;
    h = h * 17 + context.hashCode();
    h = h * 17 + key.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SecretRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The context's own toString is nested in the output.
    return MoreObjects.toStringHelper("SecretRequest")
        .omitNullValues()
        .add("context", context)
        .add("key", key)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link SecretRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SecretRequest instance
   */
  public static ImmutableSecretRequest copyOf(SecretRequest instance) {
    // An instance of this class is returned as is. Any other implementation is copied through its
    // accessors, and null throws NullPointerException in Builder.from.
    if (instance instanceof ImmutableSecretRequest) {
      return (ImmutableSecretRequest) instance;
    }
    return ImmutableSecretRequest.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSecretRequest ImmutableSecretRequest}.
   * @return A new ImmutableSecretRequest builder
   */
  public static ImmutableSecretRequest.Builder builder() {
    return new ImmutableSecretRequest.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSecretRequest ImmutableSecretRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder implements SecretRequest.Builder {
    private static final long INIT_BIT_CONTEXT = 0x1L;
    private static final long INIT_BIT_KEY = 0x2L;
    /**
     * There are two bits, one per required attribute, and build() throws IllegalStateException
     * unless both context and key were set.
     */
    private long initBits = 0x3L;

    private @Nullable SecretAccessContext context;
    private @Nullable String key;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SecretRequest} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSecretRequest.Builder from(SecretRequest instance) {
      // Both attributes are overwritten from the instance's accessors, replacing any earlier
      // builder values.
      Preconditions.checkNotNull(instance, "instance");
      context(instance.context());
      key(instance.key());
      return this;
    }

    /**
     * Initializes the value for the {@link SecretRequest#context() context} attribute.
     * @param context The value for context 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public final ImmutableSecretRequest.Builder context(SecretAccessContext context) {
      this.context = Preconditions.checkNotNull(context, "context");
      initBits &= ~INIT_BIT_CONTEXT;
      return this;
    }

    /**
     * Initializes the value for the {@link SecretRequest#key() key} attribute.
     * @param key The value for key 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public final ImmutableSecretRequest.Builder key(String key) {
      this.key = Preconditions.checkNotNull(key, "key");
      initBits &= ~INIT_BIT_KEY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSecretRequest ImmutableSecretRequest}.
     * @return An immutable instance of SecretRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public ImmutableSecretRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSecretRequest(context, key);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_CONTEXT) != 0) attributes.add("context");
      if ((initBits & INIT_BIT_KEY) != 0) attributes.add("key");
      return "Cannot build SecretRequest, some of required attributes are not set " + attributes;
    }
  }
}
