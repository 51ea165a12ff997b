package io.lorlavel.standards.auth.basic;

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

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Value class holding a username, a password and an admin flag. All three are required, and
 * neither string is ever null once built, because every path into the private constructor checks
 * them first.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableBasicAuthenticatorConfig extends BasicAuthenticatorConfig {
  private final String username;
  private final String password;
  private final boolean isAdmin;

  /**
   * Performs no checks. The only callers are the builder and the with-methods, and both have
   * already rejected null strings.
   */
  private ImmutableBasicAuthenticatorConfig(
      String username,
      String password,
      boolean isAdmin) {
    this.username = username;
    this.password = password;
    this.isAdmin = isAdmin;
  }

  /**
   * @return The value of the {@code username} attribute
   */
  @JsonProperty("username")
  @Override
  public String getUsername() {
    return username;
  }

  /**
   * @return The value of the {@code password} attribute
   */
  @JsonProperty("password")
  @Override
  public String getPassword() {
    return password;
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
   * Copy the current immutable object by setting a value for the {@link BasicAuthenticatorConfig#getUsername() username} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for username
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBasicAuthenticatorConfig withUsername(String value) {
    // The comparison runs before the null check. A null argument makes equals return false, and
    // checkNotNull then throws a NullPointerException naming username.
    if (this.username.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "username");
    return new ImmutableBasicAuthenticatorConfig(newValue, this.password, this.isAdmin);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BasicAuthenticatorConfig#getPassword() password} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for password
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBasicAuthenticatorConfig withPassword(String value) {
    // Same order as withUsername: equal text returns this, and null throws a NullPointerException
    // naming password.
    if (this.password.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "password");
    return new ImmutableBasicAuthenticatorConfig(this.username, newValue, this.isAdmin);
  }

  /**
   * Copy the current immutable object with {@code isAdmin} attribute changed.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isAdmin
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBasicAuthenticatorConfig withIsAdmin(boolean value) {
    if (this.isAdmin == value) return this;
    return new ImmutableBasicAuthenticatorConfig(this.username, this.password, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBasicAuthenticatorConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only instances of this exact class compare equal. Another BasicAuthenticatorConfig subclass
    // holding the same values is not equal.
    return another instanceof ImmutableBasicAuthenticatorConfig
        && equalTo((ImmutableBasicAuthenticatorConfig) another);
  }

  private boolean equalTo(ImmutableBasicAuthenticatorConfig another) {
    return username.equals(another.username)
        && password.equals(another.password)
        && isAdmin == another.isAdmin;
  }

  /**
   * Computes a hash code from attributes: {@code username}, {@code password}, {@code isAdmin}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 and multiplier 17, and int overflow wraps silently. Example with both strings
    // hashing to 0 and isAdmin true: 31*17 = 527, 527*17 = 8959, 8959*17 = 152303, plus
    // Booleans.hashCode(true) 1231 gives 153534.
    int h = 31;
    h = h * 17 + username.hashCode();
    h = h * 17 + password.hashCode();
    h = h * 17 + Booleans.hashCode(isAdmin);
    return h;
  }

  /**
   * Prints the immutable value {@code BasicAuthenticatorConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("BasicAuthenticatorConfig")
        .omitNullValues()
        .add("username", username)
        .add("password", "****")
        .add("isAdmin", isAdmin)
        .toString();
  }

  /**
   * Mutable holder that Jackson fills through the setters only, since field detection is off. Its
   * accessors throw, so fromJson reads it through the fields directly.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends BasicAuthenticatorConfig {
    @Nullable String username;
    @Nullable String password;
    boolean isAdmin;
    /**
     * A primitive boolean cannot show absence, so this flag records whether isAdmin appeared in
     * the input. Without it, a missing isAdmin would silently become false and pass build.
     */
    boolean isAdminIsSet;
    @JsonProperty("username")
    public void setUsername(String username) {
      this.username = username;
    }
    @JsonProperty("password")
    public void setPassword(String password) {
      this.password = password;
    }
    @JsonProperty("isAdmin")
    public void setIsAdmin(boolean isAdmin) {
      this.isAdmin = isAdmin;
      this.isAdminIsSet = true;
    }
    @Override
    public String getUsername() { throw new UnsupportedOperationException(); }
    @Override
    public String getPassword() { throw new UnsupportedOperationException(); }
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
  static ImmutableBasicAuthenticatorConfig fromJson(Json json) {
    Builder builder = ImmutableBasicAuthenticatorConfig.builder();
    // A missing or JSON-null username leaves its builder bit set. build then throws an
    // IllegalStateException listing username rather than a NullPointerException.
    if (json.username != null) {
      builder.username(json.username);
    }
    if (json.password != null) {
      builder.password(json.password);
    }
    if (json.isAdminIsSet) {
      builder.isAdmin(json.isAdmin);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link BasicAuthenticatorConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BasicAuthenticatorConfig instance
   */
  public static ImmutableBasicAuthenticatorConfig copyOf(BasicAuthenticatorConfig instance) {
    // Input that is already this class is returned as the same reference, not copied.
    if (instance instanceof ImmutableBasicAuthenticatorConfig) {
      return (ImmutableBasicAuthenticatorConfig) instance;
    }
    return ImmutableBasicAuthenticatorConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBasicAuthenticatorConfig ImmutableBasicAuthenticatorConfig}.
   * <pre>
   * ImmutableBasicAuthenticatorConfig.builder()
   *    .username(String) // required {@link BasicAuthenticatorConfig#getUsername() username}
   *    .password(String) // required {@link BasicAuthenticatorConfig#getPassword() password}
   *    .isAdmin(boolean) // required {@link BasicAuthenticatorConfig#isAdmin() isAdmin}
   *    .build();
   * </pre>
   * @return A new ImmutableBasicAuthenticatorConfig builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBasicAuthenticatorConfig ImmutableBasicAuthenticatorConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts with all three (0x7), each setter
     * clears its own bit, and build succeeds only at 0. Calling a setter twice overwrites the
     * value and leaves the bit cleared.
     */
    private static final long INIT_BIT_USERNAME = 0x1L;
    private static final long INIT_BIT_PASSWORD = 0x2L;
    private static final long INIT_BIT_IS_ADMIN = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String username;
    private @Nullable String password;
    private boolean isAdmin;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BasicAuthenticatorConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values in the builder.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(BasicAuthenticatorConfig instance) {
      // Reads through the accessors. A null username or password from the instance throws a
      // NullPointerException in the setter, and any earlier setters have already changed this
      // builder.
      Preconditions.checkNotNull(instance, "instance");
      username(instance.getUsername());
      password(instance.getPassword());
      isAdmin(instance.isAdmin());
      return this;
    }

    /**
     * Initializes the value for the {@link BasicAuthenticatorConfig#getUsername() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("username")
    @CanIgnoreReturnValue 
    public final Builder username(String username) {
      this.username = Preconditions.checkNotNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    /**
     * Initializes the value for the {@link BasicAuthenticatorConfig#getPassword() password} attribute.
     * @param password The value for password 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("password")
    @CanIgnoreReturnValue 
    public final Builder password(String password) {
      this.password = Preconditions.checkNotNull(password, "password");
      initBits &= ~INIT_BIT_PASSWORD;
      return this;
    }

    /**
     * Initializes the value for the {@link BasicAuthenticatorConfig#isAdmin() isAdmin} attribute.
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
     * Builds a new {@link ImmutableBasicAuthenticatorConfig ImmutableBasicAuthenticatorConfig}.
     * @return An immutable instance of BasicAuthenticatorConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableBasicAuthenticatorConfig build() {
      // Example: setting only username and isAdmin leaves 0x7 & ~0x1 & ~0x4 = 0x2, so the message
      // lists [password].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The builder is not reset. A later build returns a new, equal instance unless setters
      // change values in between.
      return new ImmutableBasicAuthenticatorConfig(username, password, isAdmin);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      if ((initBits & INIT_BIT_PASSWORD) != 0) attributes.add("password");
      if ((initBits & INIT_BIT_IS_ADMIN) != 0) attributes.add("isAdmin");
      return "Cannot build BasicAuthenticatorConfig, some of required attributes are not set " + attributes;
    }
  }
}
