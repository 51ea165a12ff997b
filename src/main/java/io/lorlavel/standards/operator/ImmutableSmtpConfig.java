package io.lorlavel.standards.operator;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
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
 * Value object for SMTP settings. Every field is final and is set only through the private
 * constructor, so instances come from builder(), copyOf() or the with* methods. host, username and
 * password are never null, because every path into the constructor checks them or defaults the
 * optionals to absent.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
final class ImmutableSmtpConfig implements MailOperatorFactory.SmtpConfig {
  private final String host;
  private final int port;
  private final boolean startTls;
  private final boolean ssl;
  private final boolean debug;
  private final Optional<String> username;
  private final Optional<String> password;

  /**
   * Stores the arguments as given with no checks. Callers must already have rejected a null host
   * and null optionals.
   */
  private ImmutableSmtpConfig(
      String host,
      int port,
      boolean startTls,
      boolean ssl,
      boolean debug,
      Optional<String> username,
      Optional<String> password) {
    this.host = host;
    this.port = port;
    this.startTls = startTls;
    this.ssl = ssl;
    this.debug = debug;
    this.username = username;
    this.password = password;
  }

  /**
   * @return The value of the {@code host} attribute
   */
  @Override
  public String host() {
    return host;
  }

  /**
   * @return The value of the {@code port} attribute
   */
  @Override
  public int port() {
    return port;
  }

  /**
   * @return The value of the {@code startTls} attribute
   */
  @Override
  public boolean startTls() {
    return startTls;
  }

  /**
   * @return The value of the {@code ssl} attribute
   */
  @Override
  public boolean ssl() {
    return ssl;
  }

  /**
   * @return The value of the {@code debug} attribute
   */
  @Override
  public boolean debug() {
    return debug;
  }

  /**
   * @return The value of the {@code username} attribute
   */
  @Override
  public Optional<String> username() {
    return username;
  }

  /**
   * @return The value of the {@code password} attribute
   */
  @Override
  public Optional<String> password() {
    return password;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MailOperatorFactory.SmtpConfig#host() host} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for host
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSmtpConfig withHost(String value) {
    // The comparison runs before the null check. A null value makes equals return false, so
    // checkNotNull below still throws NullPointerException instead of returning this.
    if (this.host.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "host");
    return new ImmutableSmtpConfig(newValue, this.port, this.startTls, this.ssl, this.debug, this.username, this.password);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MailOperatorFactory.SmtpConfig#port() port} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for port
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSmtpConfig withPort(int value) {
    // There is no range check, so any int, including 0 or a negative value, is stored as given.
    if (this.port == value) return this;
    return new ImmutableSmtpConfig(this.host, value, this.startTls, this.ssl, this.debug, this.username, this.password);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MailOperatorFactory.SmtpConfig#startTls() startTls} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTls
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSmtpConfig withStartTls(boolean value) {
    if (this.startTls == value) return this;
    return new ImmutableSmtpConfig(this.host, this.port, value, this.ssl, this.debug, this.username, this.password);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MailOperatorFactory.SmtpConfig#ssl() ssl} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ssl
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSmtpConfig withSsl(boolean value) {
    if (this.ssl == value) return this;
    return new ImmutableSmtpConfig(this.host, this.port, this.startTls, value, this.debug, this.username, this.password);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MailOperatorFactory.SmtpConfig#debug() debug} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for debug
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSmtpConfig withDebug(boolean value) {
    if (this.debug == value) return this;
    return new ImmutableSmtpConfig(this.host, this.port, this.startTls, this.ssl, value, this.username, this.password);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link MailOperatorFactory.SmtpConfig#username() username} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for username, must be non-null
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSmtpConfig withUsername(String value) {
    // Optional.of throws NullPointerException on null, so this overload can never clear username.
    // Pass Optional.absent() to the Optional overload to remove it.
    Optional<String> newValue = Optional.of(value);
    if (this.username.equals(newValue)) return this;
    return new ImmutableSmtpConfig(this.host, this.port, this.startTls, this.ssl, this.debug, newValue, this.password);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MailOperatorFactory.SmtpConfig#username() username} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for username
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSmtpConfig withUsername(Optional<String> optional) {
    // Absent is accepted here, and this is the only with* call that can clear an existing
    // username.
    Optional<String> value = Preconditions.checkNotNull(optional, "username");
    if (this.username.equals(value)) return this;
    return new ImmutableSmtpConfig(this.host, this.port, this.startTls, this.ssl, this.debug, value, this.password);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link MailOperatorFactory.SmtpConfig#password() password} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for password, must be non-null
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSmtpConfig withPassword(String value) {
    // Optional.of rejects null, so clearing password needs the Optional overload with absent().
    Optional<String> newValue = Optional.of(value);
    if (this.password.equals(newValue)) return this;
    return new ImmutableSmtpConfig(this.host, this.port, this.startTls, this.ssl, this.debug, this.username, newValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MailOperatorFactory.SmtpConfig#password() password} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for password
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSmtpConfig withPassword(Optional<String> optional) {
    Optional<String> value = Preconditions.checkNotNull(optional, "password");
    if (this.password.equals(value)) return this;
    return new ImmutableSmtpConfig(this.host, this.port, this.startTls, this.ssl, this.debug, this.username, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSmtpConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSmtpConfig
        && equalTo((ImmutableSmtpConfig) another);
  }

  /**
   * Compares every attribute, password included. Keep this in step with hashCode so that equal
   * objects hash alike.
   */
  private boolean equalTo(ImmutableSmtpConfig another) {
    return host.equals(another.host)
        && port == another.port
        && startTls == another.startTls
        && ssl == another.ssl
        && debug == another.debug
        && username.equals(another.username)
        && password.equals(another.password);
  }

  /**
   * Computes a hash code from attributes: {@code host}, {@code port}, {@code startTls}, {@code ssl}, {@code debug}, {@code username}, {@code password}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 and multiplier 17, applied in attribute order, with int overflow wrapping silently.
    // After host the value is 527 + host.hashCode(). Booleans.hashCode gives 1231 for true and
    // 1237 for false. Three more multiplications by 17 follow the ssl step, so flipping ssl alone
    // shifts the result by 6 * 4913 = 29478 (wrapped).
    int h = 31;
    h = h * 17 + host.hashCode();
    h = h * 17 + port;
    h = h * 17 + Booleans.hashCode(startTls);
    h = h * 17 + Booleans.hashCode(ssl);
    h = h * 17 + Booleans.hashCode(debug);
    h = h * 17 + username.hashCode();
    h = h * 17 + password.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SmtpConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // orNull turns an absent optional into null, and omitNullValues then drops it, so username and
    // password appear only when present.
    return MoreObjects.toStringHelper("SmtpConfig")
        .omitNullValues()
        .add("host", host)
        .add("port", port)
        .add("startTls", startTls)
        .add("ssl", ssl)
        .add("debug", debug)
        .add("username", username.orNull())
        .add("password", password.isPresent() ? "****" : null)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link MailOperatorFactory.SmtpConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SmtpConfig instance
   */
  public static ImmutableSmtpConfig copyOf(MailOperatorFactory.SmtpConfig instance) {
    // Other implementations are read through their accessors, so a null host from the source fails
    // with NullPointerException inside the builder.
    if (instance instanceof ImmutableSmtpConfig) {
      return (ImmutableSmtpConfig) instance;
    }
    return ImmutableSmtpConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSmtpConfig ImmutableSmtpConfig}.
   * <pre>
   * ImmutableSmtpConfig.builder()
   *    .host(String) // required {@link MailOperatorFactory.SmtpConfig#host() host}
   *    .port(int) // required {@link MailOperatorFactory.SmtpConfig#port() port}
   *    .startTls(boolean) // required {@link MailOperatorFactory.SmtpConfig#startTls() startTls}
   *    .ssl(boolean) // required {@link MailOperatorFactory.SmtpConfig#ssl() ssl}
   *    .debug(boolean) // required {@link MailOperatorFactory.SmtpConfig#debug() debug}
   *    .username(String) // optional {@link MailOperatorFactory.SmtpConfig#username() username}
   *    .password(String) // optional {@link MailOperatorFactory.SmtpConfig#password() password}
   *    .build();
   * </pre>
   * @return A new ImmutableSmtpConfig builder
   */
  public static ImmutableSmtpConfig.Builder builder() {
    return new ImmutableSmtpConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSmtpConfig ImmutableSmtpConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder {
    /**
     * One bit per required attribute. initBits starts with all five set (0x1f), and each setter
     * clears its own bit. build() succeeds only when every bit is cleared, so a primitive left at
     * its default of 0 or false still counts as missing unless its setter ran. For example, after
     * only host() and port(), initBits is 0x1c and the message names startTls, ssl and debug.
     */
    private static final long INIT_BIT_HOST = 0x1L;
    private static final long INIT_BIT_PORT = 0x2L;
    private static final long INIT_BIT_START_TLS = 0x4L;
    private static final long INIT_BIT_SSL = 0x8L;
    private static final long INIT_BIT_DEBUG = 0x10L;
    private long initBits = 0x1f;

    private @Nullable String host;
    private int port;
    private boolean startTls;
    private boolean ssl;
    private boolean debug;
    /**
     * Optional attributes start absent and carry no init bit, so build() never fails because of
     * them.
     */
    private Optional<String> username = Optional.absent();
    private Optional<String> password = Optional.absent();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SmtpConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(MailOperatorFactory.SmtpConfig instance) {
      // Each required setter called here also clears its init bit, so a builder filled from any
      // instance satisfies every required attribute.
      Preconditions.checkNotNull(instance, "instance");
      host(instance.host());
      port(instance.port());
      startTls(instance.startTls());
      ssl(instance.ssl());
      debug(instance.debug());
      Optional<String> usernameOptional = instance.username();
      if (usernameOptional.isPresent()) {
        username(usernameOptional);
      }
      Optional<String> passwordOptional = instance.password();
      if (passwordOptional.isPresent()) {
        password(passwordOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link MailOperatorFactory.SmtpConfig#host() host} attribute.
     * @param host The value for host 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder host(String host) {
      // Null is rejected before the bit is cleared, so a failed call leaves host still marked as
      // missing.
      this.host = Preconditions.checkNotNull(host, "host");
      initBits &= ~INIT_BIT_HOST;
      return this;
    }

    /**
     * Initializes the value for the {@link MailOperatorFactory.SmtpConfig#port() port} attribute.
     * @param port The value for port 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder port(int port) {
      this.port = port;
      initBits &= ~INIT_BIT_PORT;
      return this;
    }

    /**
     * Initializes the value for the {@link MailOperatorFactory.SmtpConfig#startTls() startTls} attribute.
     * @param startTls The value for startTls 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder startTls(boolean startTls) {
      this.startTls = startTls;
      initBits &= ~INIT_BIT_START_TLS;
      return this;
    }

    /**
     * Initializes the value for the {@link MailOperatorFactory.SmtpConfig#ssl() ssl} attribute.
     * @param ssl The value for ssl 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder ssl(boolean ssl) {
      this.ssl = ssl;
      initBits &= ~INIT_BIT_SSL;
      return this;
    }

    /**
     * Initializes the value for the {@link MailOperatorFactory.SmtpConfig#debug() debug} attribute.
     * @param debug The value for debug 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder debug(boolean debug) {
      this.debug = debug;
      initBits &= ~INIT_BIT_DEBUG;
      return this;
    }

    /**
     * Initializes the optional value {@link MailOperatorFactory.SmtpConfig#username() username} to username.
     * @param username The value for username
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder username(String username) {
      // Optional.of rejects null. To clear a value set earlier, use the Optional overload with
      // absent().
      this.username = Optional.of(username);
      return this;
    }

    /**
     * Sets or replaces the value for the {@link MailOperatorFactory.SmtpConfig#username() username}, which may be
     * present or absent. Overwrites any previous value.
     * @param username The new optional value for {@code username}
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder username(Optional<String> username) {
      this.username = Preconditions.checkNotNull(username, "username");
      return this;
    }

    /**
     * Initializes the optional value {@link MailOperatorFactory.SmtpConfig#password() password} to password.
     * @param password The value for password
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder password(String password) {
      this.password = Optional.of(password);
      return this;
    }

    /**
     * Sets or replaces the value for the {@link MailOperatorFactory.SmtpConfig#password() password}, which may be
     * present or absent. Overwrites any previous value.
     * @param password The new optional value for {@code password}
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder password(Optional<String> password) {
      this.password = Preconditions.checkNotNull(password, "password");
      return this;
    }

    /**
     * Builds a new {@link ImmutableSmtpConfig ImmutableSmtpConfig}.
     * @return An immutable instance of SmtpConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSmtpConfig build() {
      // Any remaining set bit means that required setter was never called.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSmtpConfig(host, port, startTls, ssl, debug, username, password);
    }

    /**
     * Names the missing attributes in declaration order for the exception message.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_HOST) != 0) attributes.add("host");
      if ((initBits & INIT_BIT_PORT) != 0) attributes.add("port");
      if ((initBits & INIT_BIT_START_TLS) != 0) attributes.add("startTls");
      if ((initBits & INIT_BIT_SSL) != 0) attributes.add("ssl");
      if ((initBits & INIT_BIT_DEBUG) != 0) attributes.add("debug");
      return "Cannot build SmtpConfig, some of required attributes are not set " + attributes;
    }
  }
}
