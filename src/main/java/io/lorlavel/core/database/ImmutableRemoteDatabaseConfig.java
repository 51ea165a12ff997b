package io.lorlavel.core.database;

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
 * Value type for remote database connection settings. Required strings are never null, and every
 * optional attribute is a Guava Optional that is itself never null, because the builder and the
 * with* copies check both before construction.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableRemoteDatabaseConfig implements RemoteDatabaseConfig {

    private final String user;
    private final String password;
    private final String host;
    /**
     * Absent means no port was given. The field holds Optional.absent() rather than null, so
     * equals and hashCode can call it directly.
     */
    private final Optional<Integer> port;
    private final int loginTimeout;
    private final int socketTimeout;
    private final boolean ssl;
    private final String sslfactory;
    private final Optional<String> sslmode;
    private final Optional<String> sslcert;
    private final Optional<String> sslkey;
    private final Optional<String> sslrootcert;
    private final String database;

    /**
     * Does no validation of its own. It relies on build() and the with* methods having already
     * rejected nulls and missing required attributes, so it must stay private.
     */
    private ImmutableRemoteDatabaseConfig(
            String user,
            String password,
            String host,
            Optional<Integer> port,
            int loginTimeout,
            int socketTimeout,
            boolean ssl,
            String sslfactory,
            Optional<String> sslmode,
            Optional<String> sslcert,
            Optional<String> sslkey,
            Optional<String> sslrootcert,
            String database) {
        this.user = user;
        this.password = password;
        this.host = host;
        this.port = port;
        this.loginTimeout = loginTimeout;
        this.socketTimeout = socketTimeout;
        this.ssl = ssl;
        this.sslfactory = sslfactory;
        this.sslmode = sslmode;
        this.sslcert = sslcert;
        this.sslkey = sslkey;
        this.sslrootcert = sslrootcert;
        this.database = database;
    }

    /**
     * @return The value of the {@code user} attribute
     */
    @Override
    public String getUser() {
        return user;
    }

    /**
     * @return The value of the {@code password} attribute
     */
    @Override
    public String getPassword() {
        return password;
    }

    /**
     * @return The value of the {@code host} attribute
     */
    @Override
    public String getHost() {
        return host;
    }

    @Override
    public Optional<Integer> getPort() {
        return port;
    }

    /**
     * @return The value of the {@code loginTimeout} attribute
     */
    @Override
    public int getLoginTimeout() {
        return loginTimeout;
    }

    /**
     * @return The value of the {@code socketTimeout} attribute
     */
    @Override
    public int getSocketTimeout() {
        return socketTimeout;
    }

    /**
     * @return The value of the {@code ssl} attribute
     */
    @Override
    public boolean getSsl() {
        return ssl;
    }

    @Override
    public String getSslfactory() {
        return sslfactory;
    }

    @Override
    public Optional<String> getSslmode() {
        return sslmode;
    }

    @Override
    public Optional<String> getSslcert() {
        return sslcert;
    }

    @Override
    public Optional<String> getSslkey() {
        return sslkey;
    }

    @Override
    public Optional<String> getSslrootcert() {
        return sslrootcert;
    }

    /**
     * @return The value of the {@code database} attribute
     */
    @Override
    public String getDatabase() {
        return database;
    }

    /**
     * Copy the current immutable object with a value for the {@code user} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for user
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRemoteDatabaseConfig withUser(String value) {
        // A null value makes equals return false, so it reaches checkNotNull and fails with a
        // NullPointerException naming "user". An equal value returns this unchanged.
        if (this.user.equals(value)) return this;
        String newValue = Preconditions.checkNotNull(value, "user");
        return new ImmutableRemoteDatabaseConfig(
                newValue,
                this.password,
                this.host,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                this.sslcert,
                this.sslkey,
                this.sslrootcert,
                this.database);
    }

    /**
     * Copy the current immutable object with a value for the {@code password} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for password
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRemoteDatabaseConfig withPassword(String value) {
        // Same rule as withUser: an equal value returns this, and a null one is rejected by
        // checkNotNull with the name "password".
        if (this.password.equals(value)) return this;
        String newValue = Preconditions.checkNotNull(value, "password");
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                newValue,
                this.host,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                this.sslcert,
                this.sslkey,
                this.sslrootcert,
                this.database);
    }

    /**
     * Copy the current immutable object with a value for the {@code host} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for host
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRemoteDatabaseConfig withHost(String value) {
        // Same rule as withUser: an equal value returns this, and a null one fails with the name
        // "host".
        if (this.host.equals(value)) return this;
        String newValue = Preconditions.checkNotNull(value, "host");
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                newValue,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                this.sslcert,
                this.sslkey,
                this.sslrootcert,
                this.database);
    }

    /**
     * Copy the current immutable object with a value for the {@code port} attribute.
     * An equality check is used on unpacked optional value ({@code int}) to prevent copying of the same value by returning {@code this}.
     * @param value A value for port
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRemoteDatabaseConfig withPort(int value) {
        // The int is boxed into Optional.of and compared with the current Optional. Only an equal
        // present port returns this; an absent port always produces a copy.
        Optional<Integer> newValue = Optional.of(value);
        if (this.port.equals(newValue)) return this;
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                newValue,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                this.sslcert,
                this.sslkey,
                this.sslrootcert,
                this.database);
    }

    /**
     * Copy the current immutable object with a value for the {@code port} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for port
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRemoteDatabaseConfig withPort(Optional<Integer> optional) {
        // Null is rejected before the comparison. Passing Optional.absent() is how a port is
        // cleared, and it returns this if the port was already absent.
        Optional<Integer> value = Preconditions.checkNotNull(optional, "port");
        if (this.port.equals(value)) return this;
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                value,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                this.sslcert,
                this.sslkey,
                this.sslrootcert,
                this.database);
    }

    /**
     * Copy the current immutable object with a value for the {@code loginTimeout} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A value for loginTimeout
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRemoteDatabaseConfig withLoginTimeout(int value) {
        // No range check is made: zero or negative timeouts are kept as given.
        if (this.loginTimeout == value) return this;
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                this.port,
                value,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                this.sslcert,
                this.sslkey,
                this.sslrootcert,
                this.database);
    }

    /**
     * Copy the current immutable object with a value for the {@code socketTimeout} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A value for socketTimeout
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRemoteDatabaseConfig withSocketTimeout(int value) {
        // As with loginTimeout, any int is accepted, including zero and negative values.
        if (this.socketTimeout == value) return this;
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                this.port,
                this.loginTimeout,
                value,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                this.sslcert,
                this.sslkey,
                this.sslrootcert,
                this.database);
    }

    /**
     * Copy the current immutable object with a value for the {@code ssl} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A value for ssl
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRemoteDatabaseConfig withSsl(boolean value) {
        // Returns this when the flag is unchanged; the sslfactory and ssl* optionals are carried
        // over as they are.
        if (this.ssl == value) return this;
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                value,
                this.sslfactory,
                this.sslmode,
                this.sslcert,
                this.sslkey,
                this.sslrootcert,
                this.database);
    }

    /**
     * Same order as withUser: an equal value returns this, and a null one fails in checkNotNull
     * with the name "sslfactory".
     */
    public final ImmutableRemoteDatabaseConfig withSslfactory(String value) {
        if (this.sslfactory.equals(value)) return this;
        String newValue = Preconditions.checkNotNull(value, "sslfactory");
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                newValue,
                this.sslmode,
                this.sslcert,
                this.sslkey,
                this.sslrootcert,
                this.database);
    }

    public final ImmutableRemoteDatabaseConfig withSslmode(String value) {
        // Guava's Optional.of throws NullPointerException on null, so null never reaches the
        // comparison. To clear sslmode, use the Optional overload with Optional.absent().
        Optional<String> newValue = Optional.of(value);
        if (this.sslmode.equals(newValue)) return this;
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                newValue,
                this.sslcert,
                this.sslkey,
                this.sslrootcert,
                this.database);
    }

    /**
     * Null is rejected first. Optional.absent() clears sslmode, and it returns this if sslmode was
     * already absent.
     */
    public final ImmutableRemoteDatabaseConfig withSslmode(Optional<String> optional) {
        Optional<String> value = Preconditions.checkNotNull(optional, "sslmode");
        if (this.sslmode.equals(value)) return this;
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                value,
                this.sslcert,
                this.sslkey,
                this.sslrootcert,
                this.database);
    }

    /**
     * Optional.of rejects null before the comparison. An equal present value returns this.
     */
    public final ImmutableRemoteDatabaseConfig withSslcert(String value) {
        Optional<String> newValue = Optional.of(value);
        if (this.sslcert.equals(newValue)) return this;
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                newValue,
                this.sslkey,
                this.sslrootcert,
                this.database);
    }

    /**
     * Null is rejected first. Optional.absent() clears sslcert.
     */
    public final ImmutableRemoteDatabaseConfig withSslcert(Optional<String> optional) {
        Optional<String> value = Preconditions.checkNotNull(optional, "sslcert");
        if (this.sslcert.equals(value)) return this;
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                value,
                this.sslkey,
                this.sslrootcert,
                this.database);
    }

    /**
     * Optional.of rejects null before the comparison. An equal present value returns this.
     */
    public final ImmutableRemoteDatabaseConfig withSslkey(String value) {
        Optional<String> newValue = Optional.of(value);
        if (this.sslkey.equals(newValue)) return this;
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                this.sslcert,
                newValue,
                this.sslrootcert,
                this.database);
    }

    /**
     * Null is rejected first. Optional.absent() clears sslkey.
     */
    public final ImmutableRemoteDatabaseConfig withSslkey(Optional<String> optional) {
        Optional<String> value = Preconditions.checkNotNull(optional, "sslkey");
        if (this.sslkey.equals(value)) return this;
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                this.sslcert,
                value,
                this.sslrootcert,
                this.database);
    }

    /**
     * Optional.of rejects null before the comparison. An equal present value returns this.
     */
    public final ImmutableRemoteDatabaseConfig withSslrootcert(String value) {
        Optional<String> newValue = Optional.of(value);
        if (this.sslrootcert.equals(newValue)) return this;
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                this.sslcert,
                this.sslkey,
                newValue,
                this.database);
    }

    /**
     * Null is rejected first. Optional.absent() clears sslrootcert.
     */
    public final ImmutableRemoteDatabaseConfig withSslrootcert(Optional<String> optional) {
        Optional<String> value = Preconditions.checkNotNull(optional, "sslrootcert");
        if (this.sslrootcert.equals(value)) return this;
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                this.sslcert,
                this.sslkey,
                value,
                this.database);
    }

    /**
     * Copy the current immutable object with a value for the {@code database} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for database
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRemoteDatabaseConfig withDatabase(String value) {
        // Same order as withUser: an equal value returns this, and a null one fails in
        // checkNotNull with the name "database".
        if (this.database.equals(value)) return this;
        String newValue = Preconditions.checkNotNull(value, "database");
        return new ImmutableRemoteDatabaseConfig(
                this.user,
                this.password,
                this.host,
                this.port,
                this.loginTimeout,
                this.socketTimeout,
                this.ssl,
                this.sslfactory,
                this.sslmode,
                this.sslcert,
                this.sslkey,
                this.sslrootcert,
                newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableRemoteDatabaseConfig} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableRemoteDatabaseConfig
                && equalTo((ImmutableRemoteDatabaseConfig) another);
    }

    private boolean equalTo(ImmutableRemoteDatabaseConfig another) {
        // Every attribute takes part, including password and all four ssl optionals. Optional
        // equality compares presence and then the held value, so absent equals only absent.
        return user.equals(another.user)
                && password.equals(another.password)
                && host.equals(another.host)
                && port.equals(another.port)
                && loginTimeout == another.loginTimeout
                && socketTimeout == another.socketTimeout
                && ssl == another.ssl
                && sslfactory.equals(another.sslfactory)
                && sslmode.equals(another.sslmode)
                && sslcert.equals(another.sslcert)
                && sslkey.equals(another.sslkey)
                && sslrootcert.equals(another.sslrootcert)
                && database.equals(another.database);
    }

    /**
     * Computes a hash code from attributes: {@code user}, {@code password}, {@code host}, {@code port}, {@code loginTimeout}, {@code socketTimeout}, {@code ssl}, {@code sslfactory}, {@code sslmode}, {@code sslcert}, {@code sslkey}, {@code sslrootcert}, {@code database}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Seeded with 31 and multiplied by 17 before each attribute is added, so the result
        // depends on attribute order. Reordering these lines changes every hash value, and sums
        // wrap silently on int overflow.
        int h = 31;
        h = h * 17 + user.hashCode();
        h = h * 17 + password.hashCode();
        h = h * 17 + host.hashCode();
        h = h * 17 + port.hashCode();
        h = h * 17 + loginTimeout;
        h = h * 17 + socketTimeout;
        // Booleans.hashCode gives 1231 for true and 1237 for false.
        h = h * 17 + Booleans.hashCode(ssl);
        h = h * 17 + sslfactory.hashCode();
        h = h * 17 + sslmode.hashCode();
        h = h * 17 + sslcert.hashCode();
        h = h * 17 + sslkey.hashCode();
        h = h * 17 + sslrootcert.hashCode();
        h = h * 17 + database.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code RemoteDatabaseConfig} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // orNull turns an absent optional into null, so omitNullValues drops that entry from the
        // output. Required attributes are never null and are always printed.
        return MoreObjects.toStringHelper("RemoteDatabaseConfig")
                .omitNullValues()
                .add("user", user)
                .add("password", "****")
                .add("host", host)
                .add("port", port.orNull())
                .add("loginTimeout", loginTimeout)
                .add("socketTimeout", socketTimeout)
                .add("ssl", ssl)
                .add("sslfactory", sslfactory)
                .add("sslmode", sslmode.orNull())
                .add("sslcert", sslcert.orNull())
                .add("sslkey", sslkey.orNull())
                .add("sslrootcert", sslrootcert.orNull())
                .add("database", database)
                .toString();
    }

    /**
     * Creates an immutable copy of a {@link RemoteDatabaseConfig} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable RemoteDatabaseConfig instance
     */
    public static ImmutableRemoteDatabaseConfig copyOf(RemoteDatabaseConfig instance) {
        // An existing ImmutableRemoteDatabaseConfig is returned as the same reference. Any other
        // instance must return non-null required values and non-null Optionals from its getters,
        // or from() throws NullPointerException.
        if (instance instanceof ImmutableRemoteDatabaseConfig) {
            return (ImmutableRemoteDatabaseConfig) instance;
        }
        return ImmutableRemoteDatabaseConfig.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableRemoteDatabaseConfig ImmutableRemoteDatabaseConfig}.
     * @return A new ImmutableRemoteDatabaseConfig builder
     */
    public static ImmutableRemoteDatabaseConfig.Builder builder() {
        return new ImmutableRemoteDatabaseConfig.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableRemoteDatabaseConfig ImmutableRemoteDatabaseConfig}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder {
        /**
         * One bit per required attribute; the optional attributes have no bit because their
         * default is Optional.absent().
         */
        private static final long INIT_BIT_USER = 0x1L;
        private static final long INIT_BIT_PASSWORD = 0x2L;
        private static final long INIT_BIT_HOST = 0x4L;
        private static final long INIT_BIT_LOGIN_TIMEOUT = 0x8L;
        private static final long INIT_BIT_SOCKET_TIMEOUT = 0x10L;
        private static final long INIT_BIT_SSL = 0x20L;
        private static final long INIT_BIT_SSLFACTORY = 0x40L;
        private static final long INIT_BIT_DATABASE = 0x80L;
        /**
         * 0xff sets all eight required bits. Example: after only user and host are set, 0xff &
         * ~0x1 & ~0x4 leaves 0xfa, so build still fails.
         */
        private long initBits = 0xffL;

        private @Nullable String user;
        private @Nullable String password;
        private @Nullable String host;
        /**
         * Optionals start absent, so build can pass them on without ever having been set.
         */
        private Optional<Integer> port = Optional.absent();
        private int loginTimeout;
        private int socketTimeout;
        private boolean ssl;
        private @Nullable String sslfactory;
        private Optional<String> sslmode = Optional.absent();
        private Optional<String> sslcert = Optional.absent();
        private Optional<String> sslkey = Optional.absent();
        private Optional<String> sslrootcert = Optional.absent();
        private @Nullable String database;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code RemoteDatabaseConfig} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(RemoteDatabaseConfig instance) {
            // Required attributes are copied unconditionally, and each setter clears its init bit.
            // Optional attributes are copied only when present.
            Preconditions.checkNotNull(instance, "instance");
            user(instance.getUser());
            password(instance.getPassword());
            host(instance.getHost());
            Optional<Integer> portOptional = instance.getPort();
            // An absent port is skipped rather than written, so a value already set on this
            // builder is kept, not cleared.
            if (portOptional.isPresent()) {
                port(portOptional);
            }
            loginTimeout(instance.getLoginTimeout());
            socketTimeout(instance.getSocketTimeout());
            ssl(instance.getSsl());
            sslfactory(instance.getSslfactory());
            Optional<String> sslmodeOptional = instance.getSslmode();
            // Like port, an absent sslmode leaves any value already on this builder in place; the
            // same holds for the three optionals below.
            if (sslmodeOptional.isPresent()) {
                sslmode(sslmodeOptional);
            }
            Optional<String> sslcertOptional = instance.getSslcert();
            if (sslcertOptional.isPresent()) {
                sslcert(sslcertOptional);
            }
            Optional<String> sslkeyOptional = instance.getSslkey();
            if (sslkeyOptional.isPresent()) {
                sslkey(sslkeyOptional);
            }
            Optional<String> sslrootcertOptional = instance.getSslrootcert();
            if (sslrootcertOptional.isPresent()) {
                sslrootcert(sslrootcertOptional);
            }
            database(instance.getDatabase());
            return this;
        }

        /**
         * Initializes the value for the {@link RemoteDatabaseConfig#getUser() user} attribute.
         * @param user The value for user
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder user(String user) {
            this.user = Preconditions.checkNotNull(user, "user");
            initBits &= ~INIT_BIT_USER;
            return this;
        }

        /**
         * Initializes the value for the {@link RemoteDatabaseConfig#getPassword() password} attribute.
         * @param password The value for password
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder password(String password) {
            this.password = Preconditions.checkNotNull(password, "password");
            initBits &= ~INIT_BIT_PASSWORD;
            return this;
        }

        /**
         * Initializes the value for the {@link RemoteDatabaseConfig#getHost() host} attribute.
         * @param host The value for host
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder host(String host) {
            this.host = Preconditions.checkNotNull(host, "host");
            initBits &= ~INIT_BIT_HOST;
            return this;
        }

        /**
         * Initializes the optional value {@link RemoteDatabaseConfig#getPort() port} to port.
         * @param port The value for port
         * @return {@code this} builder for chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder port(int port) {
            // The int is boxed into Optional.of. No range check is made, so zero or negative ports
            // are kept.
            this.port = Optional.of(port);
            return this;
        }

        /**
         * Initializes the optional value {@link RemoteDatabaseConfig#getPort() port} to port.
         * @param port The value for port
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder port(Optional<Integer> port) {
            // A null Optional is rejected, while Optional.absent() resets the port to unset.
            this.port = Preconditions.checkNotNull(port, "port");
            return this;
        }

        /**
         * Initializes the value for the {@link RemoteDatabaseConfig#getLoginTimeout() loginTimeout} attribute.
         * @param loginTimeout The value for loginTimeout
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder loginTimeout(int loginTimeout) {
            this.loginTimeout = loginTimeout;
            initBits &= ~INIT_BIT_LOGIN_TIMEOUT;
            return this;
        }

        /**
         * Initializes the value for the {@link RemoteDatabaseConfig#getSocketTimeout() socketTimeout} attribute.
         * @param socketTimeout The value for socketTimeout
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder socketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            initBits &= ~INIT_BIT_SOCKET_TIMEOUT;
            return this;
        }

        /**
         * Initializes the value for the {@link RemoteDatabaseConfig#getSsl() ssl} attribute.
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
         * Initializes the value for the {@link RemoteDatabaseConfig#getSslfactory() sslfactory} attribute.
         * @param sslfactory The value for sslfactory
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder sslfactory(String sslfactory) {
            this.sslfactory = Preconditions.checkNotNull(sslfactory, "sslfactory");
            initBits &= ~INIT_BIT_SSLFACTORY;
            return this;
        }

        /**
         * Initializes the optional value {@link RemoteDatabaseConfig#getSslmode() sslmode} to sslmode.
         * @param sslmode The value for sslmode
         * @return {@code this} builder for chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder sslmode(String sslmode) {
            // Guava's Optional.of throws NullPointerException on null. Use the Optional overload
            // with Optional.absent() to clear sslmode.
            this.sslmode = Optional.of(sslmode);
            return this;
        }

        /**
         * Initializes the optional value {@link RemoteDatabaseConfig#getSslmode() sslmode} to sslmode.
         * @param sslmode The value for sslmode
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder sslmode(Optional<String> sslmode) {
            // A null Optional is rejected, while Optional.absent() resets sslmode.
            this.sslmode = Preconditions.checkNotNull(sslmode, "sslmode");
            return this;
        }

        /**
         * Initializes the optional value {@link RemoteDatabaseConfig#getSslcert() sslcert} to sslcert.
         * @param sslcert The value for sslcert
         * @return {@code this} builder for chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder sslcert(String sslcert) {
            // Optional.of throws on null, so a null sslcert never gets stored.
            this.sslcert = Optional.of(sslcert);
            return this;
        }

        /**
         * Initializes the optional value {@link RemoteDatabaseConfig#getSslcert() sslcert} to sslcert.
         * @param sslcert The value for sslcert
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder sslcert(Optional<String> sslcert) {
            this.sslcert = Preconditions.checkNotNull(sslcert, "sslcert");
            return this;
        }

        /**
         * Initializes the optional value {@link RemoteDatabaseConfig#getSslkey() sslkey} to sslkey.
         * @param sslkey The value for sslkey
         * @return {@code this} builder for chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder sslkey(String sslkey) {
            // Optional.of throws on null, so a null sslkey never gets stored.
            this.sslkey = Optional.of(sslkey);
            return this;
        }

        /**
         * Initializes the optional value {@link RemoteDatabaseConfig#getSslkey() sslkey} to sslkey.
         * @param sslkey The value for sslkey
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder sslkey(Optional<String> sslkey) {
            this.sslkey = Preconditions.checkNotNull(sslkey, "sslkey");
            return this;
        }

        /**
         * Initializes the optional value {@link RemoteDatabaseConfig#getSslrootcert() sslrootcert} to sslrootcert.
         * @param sslrootcert The value for sslrootcert
         * @return {@code this} builder for chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder sslrootcert(String sslrootcert) {
            // Optional.of throws on null, so a null sslrootcert never gets stored.
            this.sslrootcert = Optional.of(sslrootcert);
            return this;
        }

        /**
         * Initializes the optional value {@link RemoteDatabaseConfig#getSslrootcert() sslrootcert} to sslrootcert.
         * @param sslrootcert The value for sslrootcert
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder sslrootcert(Optional<String> sslrootcert) {
            this.sslrootcert = Preconditions.checkNotNull(sslrootcert, "sslrootcert");
            return this;
        }

        /**
         * Initializes the value for the {@link RemoteDatabaseConfig#getDatabase() database} attribute.
         * @param database The value for database
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder database(String database) {
            this.database = Preconditions.checkNotNull(database, "database");
            initBits &= ~INIT_BIT_DATABASE;
            return this;
        }

        /**
         * Builds a new {@link ImmutableRemoteDatabaseConfig ImmutableRemoteDatabaseConfig}.
         * @return An immutable instance of RemoteDatabaseConfig
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableRemoteDatabaseConfig build() {
            // Any remaining bit means a required attribute was never set, including the primitives
            // loginTimeout, socketTimeout and ssl. Their zero or false defaults therefore never
            // pass silently.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableRemoteDatabaseConfig(
                    user,
                    password,
                    host,
                    port,
                    loginTimeout,
                    socketTimeout,
                    ssl,
                    sslfactory,
                    sslmode,
                    sslcert,
                    sslkey,
                    sslrootcert,
                    database);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            // Names are listed in bit order. Example: initBits 0x88 gives [loginTimeout,
            // database].
            if ((initBits & INIT_BIT_USER) != 0) attributes.add("user");
            if ((initBits & INIT_BIT_PASSWORD) != 0) attributes.add("password");
            if ((initBits & INIT_BIT_HOST) != 0) attributes.add("host");
            if ((initBits & INIT_BIT_LOGIN_TIMEOUT) != 0) attributes.add("loginTimeout");
            if ((initBits & INIT_BIT_SOCKET_TIMEOUT) != 0) attributes.add("socketTimeout");
            if ((initBits & INIT_BIT_SSL) != 0) attributes.add("ssl");
            if ((initBits & INIT_BIT_SSLFACTORY) != 0) attributes.add("sslfactory");
            if ((initBits & INIT_BIT_DATABASE) != 0) attributes.add("database");
            return "Cannot build RemoteDatabaseConfig, some of required attributes are not set " + attributes;
        }
    }
}
