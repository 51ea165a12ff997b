package io.lorlavel.client.api;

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
 * Immutable value with a single required, non-null key. Equality, hashing and the string form all
 * use only that key.
 */
@SuppressWarnings({"deprecation", "DeprecatedIsStillUsed"})
@ParametersAreNonnullByDefault
@Immutable
final class ImmutableRestSecretMetadata
    implements RestSecretMetadata
{
  private final String key;

  // Use ImmutableRestSecretMetadata.builder() or factory method to create instance
  private ImmutableRestSecretMetadata(String key) {
    this.key = key;
  }

  /**
   * The key of this secret
   * @return The value of the {@code key} attribute
   */
  @JsonProperty("key")
  @Override
  public String key() {
    return key;
  }

  /**
   * Copy current immutable object by setting a value for the {@link RestSecretMetadata#key() key} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestSecretMetadata withKey(String value) {
    // An equal key returns this. A null value fails equals and then fails the null check below, so
    // null throws NullPointerException.
    if (this.key.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "key");
    return new ImmutableRestSecretMetadata(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestSecretMetadata} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestSecretMetadata
        && equalTo((ImmutableRestSecretMetadata) another);
  }

  private boolean equalTo(ImmutableRestSecretMetadata another) {
    return key.equals(another.key);
  }

  /**
   * Computes a hash code from attributes: {@code key}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    // Example: key "a" hashes to 97, which gives 31 * 17 + 97 = 624.
    h = h * 17 + key.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestSecretMetadata} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RestSecretMetadata")
        .omitNullValues()
        .add("key", key)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestSecretMetadata {
    /**
     * Stays null when the JSON has no "key" property, and fromJson then leaves the key unset on
     * the builder.
     */
    @Nullable String key;
    @JsonProperty("key")
    public void setKey(String key) {
      this.key = key;
    }
    @Override
    public String key() { throw new UnsupportedOperationException(); } // Should not be called on Json

  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestSecretMetadata fromJson(Json json) {
    ImmutableRestSecretMetadata.Builder builder = ImmutableRestSecretMetadata.builder();
    // A missing or null key is not passed to the builder, so build() below throws
    // IllegalStateException naming key.
    if (json.key != null) {
      builder.key(json.key);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestSecretMetadata} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestSecretMetadata instance
   */
  public static ImmutableRestSecretMetadata copyOf(RestSecretMetadata instance) {
    // An instance that is already immutable is returned itself. Any other implementation is copied
    // through its key() accessor.
    if (instance instanceof ImmutableRestSecretMetadata) {
      return (ImmutableRestSecretMetadata) instance;
    }
    return ImmutableRestSecretMetadata.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestSecretMetadata ImmutableRestSecretMetadata}.
   * @return A new ImmutableRestSecretMetadata builder
   */
  public static ImmutableRestSecretMetadata.Builder builder() {
    return new ImmutableRestSecretMetadata.Builder();
  }

  /**
   * Builds instances of {@link ImmutableRestSecretMetadata ImmutableRestSecretMetadata}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder implements RestSecretMetadata.Builder {
    /**
     * Each required attribute owns one bit in initBits, and a set bit means the attribute has not
     * been provided yet. The builder starts with the key bit set.
     */
    private static final long INIT_BIT_KEY = 0x1L;
    private long initBits = 0x1L;

    @Nullable private String key;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestSecretMetadata} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRestSecretMetadata.Builder from(RestSecretMetadata instance) {
      Preconditions.checkNotNull(instance, "instance");
      key(instance.key());
      return this;
    }

    /**
     * Initializes the value for the {@link RestSecretMetadata#key() key} attribute.
     * @param key The value for key 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("key")
    public final ImmutableRestSecretMetadata.Builder key(String key) {
      this.key = Preconditions.checkNotNull(key, "key");
      // Clears the key bit. Setting the key again only replaces the value.
      initBits &= ~INIT_BIT_KEY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestSecretMetadata ImmutableRestSecretMetadata}.
     * @return An immutable instance of RestSecretMetadata
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public ImmutableRestSecretMetadata build() {
      // Any bit still set means a required attribute was never provided.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestSecretMetadata(key);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_KEY) != 0) attributes.add("key");
      return "Cannot build RestSecretMetadata, some of required attributes are not set " + attributes;
    }
  }
}
