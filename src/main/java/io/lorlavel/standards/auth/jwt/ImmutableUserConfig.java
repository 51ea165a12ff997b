package io.lorlavel.standards.auth.jwt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.lorlavel.client.api.RestApiKey;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Value class holding a site id, an API key and an admin flag. All three are required, and apiKey
 * is never null once built.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableUserConfig extends UserConfig {
  private final int siteId;
  private final RestApiKey apiKey;
  private final boolean isAdmin;

  /**
   * Performs no checks. The builder and withApiKey have already rejected a null apiKey.
   */
  private ImmutableUserConfig(
      int siteId,
      RestApiKey apiKey,
      boolean isAdmin) {
    this.siteId = siteId;
    this.apiKey = apiKey;
    this.isAdmin = isAdmin;
  }

  /**
   * @return The value of the {@code siteId} attribute
   */
  @JsonProperty("siteId")
  @Override
  public int getSiteId() {
    return siteId;
  }

  /**
   * @return The value of the {@code apiKey} attribute
   */
  @JsonProperty("apiKey")
  @Override
  public RestApiKey getApiKey() {
    return apiKey;
  }

  /**
   * @return The value of the {@code isAdmin} attribute
   */
  @JsonProperty("isAdmin")
  @Override
  public boolean isAdmin() {
    return isAdmin;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserConfig#getSiteId() siteId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for siteId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfig withSiteId(int value) {
    if (this.siteId == value) return this;
    return new ImmutableUserConfig(value, this.apiKey, this.isAdmin);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserConfig#getApiKey() apiKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for apiKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfig withApiKey(RestApiKey value) {
    // This is a reference comparison, so an equal but distinct RestApiKey still produces a new
    // copy. A null argument never matches the non-null field and is rejected by checkNotNull with
    // a NullPointerException.
    if (this.apiKey == value) return this;
    RestApiKey newValue = Preconditions.checkNotNull(value, "apiKey");
    return new ImmutableUserConfig(this.siteId, newValue, this.isAdmin);
  }

  /**
   * Copy the current immutable object with {@code isAdmin} attribute changed.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isAdmin
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfig withIsAdmin(boolean value) {
    if (this.isAdmin == value) return this;
    return new ImmutableUserConfig(this.siteId, this.apiKey, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUserConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUserConfig
        && equalTo((ImmutableUserConfig) another);
  }

  private boolean equalTo(ImmutableUserConfig another) {
    // apiKey is compared with RestApiKey.equals, unlike the reference check in withApiKey. Two
    // instances can therefore be equal even where withApiKey would still copy.
    return siteId == another.siteId
        && apiKey.equals(another.apiKey)
        && isAdmin == another.isAdmin;
  }

  /**
   * Computes a hash code from attributes: {@code siteId}, {@code apiKey}, {@code isAdmin}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 and multiplier 17, with silent int overflow. A negative siteId lowers the sum.
    // Example with siteId 5, apiKey hashing to 0 and isAdmin false: 527+5 = 532, 532*17 = 9044,
    // 9044*17 = 153748, plus Booleans.hashCode(false) 1237 gives 154985.
    int h = 31;
    h = h * 17 + siteId;
    h = h * 17 + apiKey.hashCode();
    h = h * 17 + Booleans.hashCode(isAdmin);
    return h;
  }

  /**
   * Prints the immutable value {@code UserConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("UserConfig")
        .omitNullValues()
        .add("siteId", siteId)
        .add("apiKey", "****")
        .add("isAdmin", isAdmin)
        .toString();
  }

  /**
   * Mutable holder that Jackson fills through the setters only. Its accessors throw, so fromJson
   * reads the fields directly.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends UserConfig {
    int siteId;
    /**
     * An int defaults to 0 and cannot show absence. Without this flag, a missing siteId would
     * silently become 0 and pass build.
     */
    boolean siteIdIsSet;
    @Nullable RestApiKey apiKey;
    boolean isAdmin;
    boolean isAdminIsSet;
    @JsonProperty("siteId")
    public void setSiteId(int siteId) {
      this.siteId = siteId;
      this.siteIdIsSet = true;
    }
    @JsonProperty("apiKey")
    public void setApiKey(RestApiKey apiKey) {
      this.apiKey = apiKey;
    }
    @JsonProperty("isAdmin")
    public void setIsAdmin(boolean isAdmin) {
      this.isAdmin = isAdmin;
      this.isAdminIsSet = true;
    }
    @Override
    public int getSiteId() { throw new UnsupportedOperationException(); }
    @Override
    public RestApiKey getApiKey() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isAdmin() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableUserConfig fromJson(Json json) {
    Builder builder = ImmutableUserConfig.builder();
    if (json.siteIdIsSet) {
      builder.siteId(json.siteId);
    }
    // A missing or JSON-null apiKey leaves its builder bit set. build then throws an
    // IllegalStateException listing apiKey.
    if (json.apiKey != null) {
      builder.apiKey(json.apiKey);
    }
    if (json.isAdminIsSet) {
      builder.isAdmin(json.isAdmin);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link UserConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UserConfig instance
   */
  public static ImmutableUserConfig copyOf(UserConfig instance) {
    // Input that is already this class is returned as the same reference, not copied.
    if (instance instanceof ImmutableUserConfig) {
      return (ImmutableUserConfig) instance;
    }
    return ImmutableUserConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUserConfig ImmutableUserConfig}.
   * <pre>
   * ImmutableUserConfig.builder()
   *    .siteId(int) // required {@link UserConfig#getSiteId() siteId}
   *    .apiKey(io.lorlavel.client.api.RestApiKey) // required {@link UserConfig#getApiKey() apiKey}
   *    .isAdmin(boolean) // required {@link UserConfig#isAdmin() isAdmin}
   *    .build();
   * </pre>
   * @return A new ImmutableUserConfig builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUserConfig ImmutableUserConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * One bit per required attribute. initBits starts at 0x7, and each setter clears its bit. Any
     * int, including 0 or a negative value, counts as a set siteId.
     */
    private static final long INIT_BIT_SITE_ID = 0x1L;
    private static final long INIT_BIT_API_KEY = 0x2L;
    private static final long INIT_BIT_IS_ADMIN = 0x4L;
    private long initBits = 0x7L;

    private int siteId;
    private @Nullable RestApiKey apiKey;
    private boolean isAdmin;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UserConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values in the builder.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(UserConfig instance) {
      Preconditions.checkNotNull(instance, "instance");
      // Reads through the accessors. A null apiKey throws a NullPointerException after siteId has
      // already been stored in this builder.
      siteId(instance.getSiteId());
      apiKey(instance.getApiKey());
      isAdmin(instance.isAdmin());
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfig#getSiteId() siteId} attribute.
     * @param siteId The value for siteId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("siteId")
    @CanIgnoreReturnValue 
    public final Builder siteId(int siteId) {
      this.siteId = siteId;
      initBits &= ~INIT_BIT_SITE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfig#getApiKey() apiKey} attribute.
     * @param apiKey The value for apiKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("apiKey")
    @CanIgnoreReturnValue 
    public final Builder apiKey(RestApiKey apiKey) {
      this.apiKey = Preconditions.checkNotNull(apiKey, "apiKey");
      initBits &= ~INIT_BIT_API_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfig#isAdmin() isAdmin} attribute.
     * @param isAdmin The value for isAdmin 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isAdmin")
    @CanIgnoreReturnValue 
    public final Builder isAdmin(boolean isAdmin) {
      this.isAdmin = isAdmin;
      initBits &= ~INIT_BIT_IS_ADMIN;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUserConfig ImmutableUserConfig}.
     * @return An immutable instance of UserConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableUserConfig build() {
      // Example: setting only apiKey leaves 0x7 & ~0x2 = 0x5, so the message lists [siteId,
      // isAdmin].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUserConfig(siteId, apiKey, isAdmin);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_SITE_ID) != 0) attributes.add("siteId");
      if ((initBits & INIT_BIT_API_KEY) != 0) attributes.add("apiKey");
      if ((initBits & INIT_BIT_IS_ADMIN) != 0) attributes.add("isAdmin");
      return "Cannot build UserConfig, some of required attributes are not set " + attributes;
    }
  }
}
