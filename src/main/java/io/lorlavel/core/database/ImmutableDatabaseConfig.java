package io.lorlavel.core.database;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;
import java.util.Map;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Every field is final and options is held as an ImmutableMap, so an instance never changes after
 * construction. Each with-method returns either this same instance or a new one that differs in
 * one field. Path and remoteDatabaseConfig are optional, and the other eleven values are required
 * by the builder.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableDatabaseConfig
        implements DatabaseConfig {
  private final String type;
  private final Optional<String> path;
  private final ImmutableMap<String, String> options;
  private final Optional<RemoteDatabaseConfig> remoteDatabaseConfig;
  private final int expireLockInterval;
  private final boolean autoMigrate;
  private final int connectionTimeout;
  private final int idleTimeout;
  private final int keepaliveTime;
  private final int maximumPoolSize;
  private final int minimumPoolSize;
  private final int validationTimeout;
  private final boolean enableJMX;
  private final long leakDetectionThreshold;

  /**
   * This constructor performs no checks of its own. Callers must already have rejected null for
   * type, path, options and remoteDatabaseConfig, because the getters, equals and hashCode use
   * them without testing.
   */
  private ImmutableDatabaseConfig(
      String type,
      Optional<String> path,
      ImmutableMap<String, String> options,
      Optional<RemoteDatabaseConfig> remoteDatabaseConfig,
      int expireLockInterval,
      boolean autoMigrate,
      int connectionTimeout,
      int idleTimeout,
      int keepaliveTime,
      int maximumPoolSize,
      int minimumPoolSize,
      int validationTimeout,
      boolean enableJMX,
      long leakDetectionThreshold) {
    this.type = type;
    this.path = path;
    this.options = options;
    this.remoteDatabaseConfig = remoteDatabaseConfig;
    this.expireLockInterval = expireLockInterval;
    this.autoMigrate = autoMigrate;
    this.connectionTimeout = connectionTimeout;
    this.idleTimeout = idleTimeout;
    this.keepaliveTime = keepaliveTime;
    this.maximumPoolSize = maximumPoolSize;
    this.minimumPoolSize = minimumPoolSize;
    this.validationTimeout = validationTimeout;
    this.enableJMX = enableJMX;
    this.leakDetectionThreshold = leakDetectionThreshold;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public Optional<String> getPath() {
    return path;
  }

  @Override
  public ImmutableMap<String, String> getOptions() {
    return options;
  }

  @Override
  public Optional<RemoteDatabaseConfig> getRemoteDatabaseConfig() {
    return remoteDatabaseConfig;
  }

  @Override
  public int getExpireLockInterval() {
    return expireLockInterval;
  }

  @Override
  public boolean getAutoMigrate() {
    return autoMigrate;
  }

  @Override
  public int getConnectionTimeout() {
    return connectionTimeout;
  }

  @Override
  public int getIdleTimeout() {
    return idleTimeout;
  }

  @Override
  public int getKeepaliveTime() {
    return keepaliveTime;
  }

  @Override
  public int getMaximumPoolSize() {
    return maximumPoolSize;
  }

  @Override
  public int getMinimumPoolSize() {
    return minimumPoolSize;
  }

  @Override
  public int getValidationTimeout() {
    return validationTimeout;
  }

  @Override
  public boolean getEnableJMX() {
    return enableJMX;
  }

  @Override
  public long getLeakDetectionThreshold() {
    return leakDetectionThreshold;
  }

  public final ImmutableDatabaseConfig withType(String value) {
    // The equality test runs before the null check, but a null value still fails: equals(null) is
    // false, so control reaches checkNotNull, which throws.
    if (this.type.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "type");
    return new ImmutableDatabaseConfig(newValue, this.path, this.options, this.remoteDatabaseConfig, this.expireLockInterval, this.autoMigrate, this.connectionTimeout, this.idleTimeout, this.keepaliveTime, this.maximumPoolSize, this.minimumPoolSize, this.validationTimeout, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withPath(String value) {
    // Optional.of throws on null, so this overload cannot clear the path. To clear it, pass
    // Optional.absent() to the other overload.
    Optional<String> newValue = Optional.of(value);
    if (this.path.equals(newValue)) return this;
    return new ImmutableDatabaseConfig(this.type, newValue, this.options, this.remoteDatabaseConfig, this.expireLockInterval, this.autoMigrate, this.connectionTimeout, this.idleTimeout, this.keepaliveTime, this.maximumPoolSize, this.minimumPoolSize, this.validationTimeout, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withPath(Optional<String> optional) {
    Optional<String> value = Preconditions.checkNotNull(optional, "path");
    if (this.path.equals(value)) return this;
    return new ImmutableDatabaseConfig(this.type, value, this.options, this.remoteDatabaseConfig, this.expireLockInterval, this.autoMigrate, this.connectionTimeout, this.idleTimeout, this.keepaliveTime, this.maximumPoolSize, this.minimumPoolSize, this.validationTimeout, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withOptions(Map<String, ? extends String> entries) {
    // Only the very same map reference short-circuits. An equal but distinct map still yields a
    // new instance holding a copy, and copyOf rejects null keys or values.
    if (this.options == entries) return this;
    ImmutableMap<String, String> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableDatabaseConfig(this.type, this.path, newValue, this.remoteDatabaseConfig, this.expireLockInterval, this.autoMigrate, this.connectionTimeout, this.idleTimeout, this.keepaliveTime, this.maximumPoolSize, this.minimumPoolSize, this.validationTimeout, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withRemoteDatabaseConfig(RemoteDatabaseConfig value) {
    // The Optional is built before the comparison, so a null value throws even when the current
    // field is absent.
    Optional<RemoteDatabaseConfig> newValue = Optional.of(value);
    // This compares by reference, not equals, so an equal but distinct config still produces a new
    // instance. Whole-object equals compares this field with equals, so the old and new instances
    // still count as equal.
    if ((this.remoteDatabaseConfig.isPresent() && this.remoteDatabaseConfig.get() == value)) return this;
    return new ImmutableDatabaseConfig(this.type, this.path, this.options, newValue, this.expireLockInterval, this.autoMigrate, this.connectionTimeout, this.idleTimeout, this.keepaliveTime, this.maximumPoolSize, this.minimumPoolSize, this.validationTimeout, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withRemoteDatabaseConfig(Optional<RemoteDatabaseConfig> optional) {
    Optional<RemoteDatabaseConfig> value = Preconditions.checkNotNull(optional, "remoteDatabaseConfig");
    // This returns this when both are absent or both hold the same reference. Any other
    // combination yields a new instance.
    if ((!this.remoteDatabaseConfig.isPresent() && !value.isPresent()) || (this.remoteDatabaseConfig.isPresent() && value.isPresent() && this.remoteDatabaseConfig.get() == value.get())) return this;
    return new ImmutableDatabaseConfig(this.type, this.path, this.options, value, this.expireLockInterval, this.autoMigrate, this.connectionTimeout, this.idleTimeout, this.keepaliveTime, this.maximumPoolSize, this.minimumPoolSize, this.validationTimeout, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withExpireLockInterval(int value) {
    if (this.expireLockInterval == value) return this;
    return new ImmutableDatabaseConfig(this.type, this.path, this.options, this.remoteDatabaseConfig, value, this.autoMigrate, this.connectionTimeout, this.idleTimeout, this.keepaliveTime, this.maximumPoolSize, this.minimumPoolSize, this.validationTimeout, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withAutoMigrate(boolean value) {
    if (this.autoMigrate == value) return this;
    return new ImmutableDatabaseConfig(this.type, this.path, this.options, this.remoteDatabaseConfig, this.expireLockInterval, value, this.connectionTimeout, this.idleTimeout, this.keepaliveTime, this.maximumPoolSize, this.minimumPoolSize, this.validationTimeout, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withConnectionTimeout(int value) {
    if (this.connectionTimeout == value) return this;
    return new ImmutableDatabaseConfig(this.type, this.path, this.options, this.remoteDatabaseConfig, this.expireLockInterval, this.autoMigrate, value, this.idleTimeout, this.keepaliveTime, this.maximumPoolSize, this.minimumPoolSize, this.validationTimeout, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withIdleTimeout(int value) {
    if (this.idleTimeout == value) return this;
    return new ImmutableDatabaseConfig(this.type, this.path, this.options, this.remoteDatabaseConfig, this.expireLockInterval, this.autoMigrate, this.connectionTimeout, value, this.keepaliveTime, this.maximumPoolSize, this.minimumPoolSize, this.validationTimeout, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withKeepaliveTime(int value) {
    if (this.keepaliveTime == value) return this;
    return new ImmutableDatabaseConfig(this.type, this.path, this.options, this.remoteDatabaseConfig, this.expireLockInterval, this.autoMigrate, this.connectionTimeout, this.idleTimeout, value, this.maximumPoolSize, this.minimumPoolSize, this.validationTimeout, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withMaximumPoolSize(int value) {
    if (this.maximumPoolSize == value) return this;
    return new ImmutableDatabaseConfig(this.type, this.path, this.options, this.remoteDatabaseConfig, this.expireLockInterval, this.autoMigrate, this.connectionTimeout, this.idleTimeout, this.keepaliveTime, value, this.minimumPoolSize, this.validationTimeout, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withMinimumPoolSize(int value) {
    if (this.minimumPoolSize == value) return this;
    return new ImmutableDatabaseConfig(this.type, this.path, this.options, this.remoteDatabaseConfig, this.expireLockInterval, this.autoMigrate, this.connectionTimeout, this.idleTimeout, this.keepaliveTime, this.maximumPoolSize, value, this.validationTimeout, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withValidationTimeout(int value) {
    if (this.validationTimeout == value) return this;
    return new ImmutableDatabaseConfig(this.type, this.path, this.options, this.remoteDatabaseConfig, this.expireLockInterval, this.autoMigrate, this.connectionTimeout, this.idleTimeout, this.keepaliveTime, this.maximumPoolSize, this.minimumPoolSize, value, this.enableJMX, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withEnableJMX(boolean value) {
    if (this.enableJMX == value) return this;
    return new ImmutableDatabaseConfig(this.type, this.path, this.options, this.remoteDatabaseConfig, this.expireLockInterval, this.autoMigrate, this.connectionTimeout, this.idleTimeout, this.keepaliveTime, this.maximumPoolSize, this.minimumPoolSize, this.validationTimeout, value, this.leakDetectionThreshold);
  }

  public final ImmutableDatabaseConfig withLeakDetectionThreshold(long value) {
    if (this.leakDetectionThreshold == value) return this;
    return new ImmutableDatabaseConfig(this.type, this.path, this.options, this.remoteDatabaseConfig, this.expireLockInterval, this.autoMigrate, this.connectionTimeout, this.idleTimeout, this.keepaliveTime, this.maximumPoolSize, this.minimumPoolSize, this.validationTimeout, this.enableJMX, value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only another ImmutableDatabaseConfig can be equal. A different DatabaseConfig implementation
    // with identical values is not, so convert it with copyOf before comparing.
    return another instanceof ImmutableDatabaseConfig
        && equalTo((ImmutableDatabaseConfig) another);
  }

  private boolean equalTo(ImmutableDatabaseConfig another) {
    // This must cover exactly the fields hashed in hashCode. Adding a field means updating this
    // method, hashCode, toString, the constructor, every with-method and the builder.
    return type.equals(another.type)
        && path.equals(another.path)
        && options.equals(another.options)
        && remoteDatabaseConfig.equals(another.remoteDatabaseConfig)
        && expireLockInterval == another.expireLockInterval
        && autoMigrate == another.autoMigrate
        && connectionTimeout == another.connectionTimeout
        && idleTimeout == another.idleTimeout
        && keepaliveTime == another.keepaliveTime
        && maximumPoolSize == another.maximumPoolSize
        && minimumPoolSize == another.minimumPoolSize
        && validationTimeout == another.validationTimeout
        && enableJMX == another.enableJMX
        && leakDetectionThreshold == another.leakDetectionThreshold;
  }

  @Override
  public int hashCode() {
    // The hash uses seed 31 and multiplier 17, and int overflow simply wraps. For a two-field
    // example, 31 * 17 + 5 = 532, then 532 * 17 + 3 = 9047.
    int h = 31;
    h = h * 17 + type.hashCode();
    h = h * 17 + path.hashCode();
    h = h * 17 + options.hashCode();
    h = h * 17 + remoteDatabaseConfig.hashCode();
    h = h * 17 + expireLockInterval;
    // Booleans.hashCode maps true to 1231 and false to 1237, the same as Boolean.hashCode.
    h = h * 17 + Booleans.hashCode(autoMigrate);
    h = h * 17 + connectionTimeout;
    h = h * 17 + idleTimeout;
    h = h * 17 + keepaliveTime;
    h = h * 17 + maximumPoolSize;
    h = h * 17 + minimumPoolSize;
    h = h * 17 + validationTimeout;
    h = h * 17 + Booleans.hashCode(enableJMX);
    // Longs.hashCode folds the high 32 bits into the low 32 (value ^ (value >>> 32)), so
    // thresholds that differ only above 2^32 still hash differently.
    h = h * 17 + Longs.hashCode(leakDetectionThreshold);
    return h;
  }

  @Override
  public String toString() {
    // The output is labelled with the interface name. The optionals are unwrapped with orNull so
    // that omitNullValues drops an absent path or remoteDatabaseConfig instead of printing an
    // empty Optional.
    return MoreObjects.toStringHelper("DatabaseConfig")
        .omitNullValues()
        .add("type", type)
        .add("path", path.orNull())
        .add("options", options)
        .add("remoteDatabaseConfig", remoteDatabaseConfig.orNull())
        .add("expireLockInterval", expireLockInterval)
        .add("autoMigrate", autoMigrate)
        .add("connectionTimeout", connectionTimeout)
        .add("idleTimeout", idleTimeout)
        .add("keepaliveTime", keepaliveTime)
        .add("maximumPoolSize", maximumPoolSize)
        .add("minimumPoolSize", minimumPoolSize)
        .add("validationTimeout", validationTimeout)
        .add("enableJMX", enableJMX)
        .add("leakDetectionThreshold", leakDetectionThreshold)
        .toString();
  }

  /**
   * Creates an immutable copy of the provided value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DatabaseConfig instance
   */
  public static ImmutableDatabaseConfig copyOf(DatabaseConfig instance) {
    // An existing immutable instance is returned as the same reference, with no copy made.
    if (instance instanceof ImmutableDatabaseConfig) {
      return (ImmutableDatabaseConfig) instance;
    }

    // Other implementations are read through their getters, and absent optionals stay absent in
    // the result.
    return ImmutableDatabaseConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a new builder to build {@link io.lorlavel.core.database.ImmutableDatabaseConfig ImmutableDatabaseConfig}.
   * @return A new ImmutableDatabaseConfig builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link io.lorlavel.core.database.ImmutableDatabaseConfig ImmutableDatabaseConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an immutable instance.
   * <p><em>{@code Builder} is not thread-safe.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * There is one bit per required attribute, and a set bit means the value has not been given
     * yet. Primitive fields default to 0 or false, which cannot be told apart from an explicit 0
     * or false, so these bits record what was actually set.
     */
    private static final long INIT_BIT_TYPE = 0x1L;
    private static final long INIT_BIT_EXPIRE_LOCK_INTERVAL = 0x2L;
    private static final long INIT_BIT_AUTO_MIGRATE = 0x4L;
    private static final long INIT_BIT_CONNECTION_TIMEOUT = 0x8L;
    private static final long INIT_BIT_IDLE_TIMEOUT = 0x10L;
    private static final long INIT_BIT_KEEPALIVE_TIME = 0x20L;
    private static final long INIT_BIT_MAXIMUM_POOL_SIZE = 0x40L;
    private static final long INIT_BIT_MINIMUM_POOL_SIZE = 0x80L;
    private static final long INIT_BIT_VALIDATION_TIMEOUT = 0x100L;
    private static final long INIT_BIT_ENABLE_J_M_X = 0x200L;
    private static final long INIT_BIT_LEAK_DETECTION_THRESHOLD = 0x400L;
    /**
     * 0x7ff is eleven one-bits (2047), one for each INIT_BIT constant above. Build succeeds only
     * after every required setter has cleared its bit. A new required attribute needs its own bit
     * and a wider starting mask.
     */
    private long initBits = 0x7ffL;

    private @Nullable String type;
    private Optional<String> path = Optional.absent();
    /**
     * Entries accumulate across putOptions and putAllOptions. A duplicate key is not caught here,
     * but it makes options.build() throw IllegalArgumentException.
     */
    private ImmutableMap.Builder<String, String> options = ImmutableMap.builder();
    private Optional<RemoteDatabaseConfig> remoteDatabaseConfig = Optional.absent();
    private int expireLockInterval;
    private boolean autoMigrate;
    private int connectionTimeout;
    private int idleTimeout;
    private int keepaliveTime;
    private int maximumPoolSize;
    private int minimumPoolSize;
    private int validationTimeout;
    private boolean enableJMX;
    private long leakDetectionThreshold;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DatabaseConfig} instance.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder from(DatabaseConfig instance) {
      // This copies on top of whatever is already set. An absent path or remoteDatabaseConfig
      // leaves any earlier value in place rather than clearing it. Options are merged, so a key
      // already present in this builder and also in the instance makes build fail.
      Preconditions.checkNotNull(instance, "instance");
      type(instance.getType());
      Optional<String> pathOptional = instance.getPath();
      if (pathOptional.isPresent()) {
        path(pathOptional);
      }
      putAllOptions(instance.getOptions());
      Optional<RemoteDatabaseConfig> remoteDatabaseConfigOptional = instance.getRemoteDatabaseConfig();
      if (remoteDatabaseConfigOptional.isPresent()) {
        remoteDatabaseConfig(remoteDatabaseConfigOptional);
      }
      expireLockInterval(instance.getExpireLockInterval());
      autoMigrate(instance.getAutoMigrate());
      connectionTimeout(instance.getConnectionTimeout());
      idleTimeout(instance.getIdleTimeout());
      keepaliveTime(instance.getKeepaliveTime());
      maximumPoolSize(instance.getMaximumPoolSize());
      minimumPoolSize(instance.getMinimumPoolSize());
      validationTimeout(instance.getValidationTimeout());
      enableJMX(instance.getEnableJMX());
      leakDetectionThreshold(instance.getLeakDetectionThreshold());
      return this;
    }

    /**
     * Initializes the value for the {@link DatabaseConfig#getType() type} attribute.
     * @param type The value for type 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder type(String type) {
      // The null check runs before the bit is cleared, so a rejected null leaves type still marked
      // as missing.
      this.type = Preconditions.checkNotNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the optional value {@link DatabaseConfig#getPath() path} to path.
     * @param path The value for path
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder path(String path) {
      // Optional.of throws on null. Use path(Optional.absent()) to reset the path.
      this.path = Optional.of(path);
      return this;
    }

    /**
     * Initializes the optional value {@link DatabaseConfig#getPath() path} to path.
     * @param path The value for path
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder path(Optional<String> path) {
      this.path = Preconditions.checkNotNull(path, "path");
      return this;
    }

    /**
     * Put one entry to the {@link DatabaseConfig#getOptions() options} map.
     * @param key The key in the options map
     * @param value The associated value in the options map
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder putOptions(String key, String value) {
      // ImmutableMap.Builder rejects a null key or value at once, but a repeated key is only
      // reported when build runs.
      this.options.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link DatabaseConfig#getOptions() options} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder putOptions(Map.Entry<String, ? extends String> entry) {
      this.options.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link DatabaseConfig#getOptions() options} map. Nulls are not permitted
     * @param options The entries that will be added to the options map
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder options(Map<String, ? extends String> options) {
      // This discards all entries added earlier, unlike putAllOptions, which adds to them.
      this.options = ImmutableMap.builder();
      return putAllOptions(options);
    }

    /**
     * Put all mappings from the specified map as entries to {@link DatabaseConfig#getOptions() options} map. Nulls are not permitted
     * @param options The entries that will be added to the options map
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder putAllOptions(Map<String, ? extends String> options) {
      this.options.putAll(options);
      return this;
    }

    /**
     * Initializes the optional value {@link DatabaseConfig#getRemoteDatabaseConfig() remoteDatabaseConfig} to remoteDatabaseConfig.
     * @param remoteDatabaseConfig The value for remoteDatabaseConfig
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder remoteDatabaseConfig(RemoteDatabaseConfig remoteDatabaseConfig) {
      // Optional.of throws on null. Use the Optional overload with Optional.absent() to reset.
      this.remoteDatabaseConfig = Optional.of(remoteDatabaseConfig);
      return this;
    }

    /**
     * Initializes the optional value {@link DatabaseConfig#getRemoteDatabaseConfig() remoteDatabaseConfig} to remoteDatabaseConfig.
     * @param remoteDatabaseConfig The value for remoteDatabaseConfig
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder remoteDatabaseConfig(Optional<RemoteDatabaseConfig> remoteDatabaseConfig) {
      this.remoteDatabaseConfig = Preconditions.checkNotNull(remoteDatabaseConfig, "remoteDatabaseConfig");
      return this;
    }

    /**
     * Initializes the value for the {@link DatabaseConfig#getExpireLockInterval() expireLockInterval} attribute.
     * @param expireLockInterval The value for expireLockInterval 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder expireLockInterval(int expireLockInterval) {
      this.expireLockInterval = expireLockInterval;
      // The bit is cleared even when the value is 0, so an explicit zero counts as set.
      initBits &= ~INIT_BIT_EXPIRE_LOCK_INTERVAL;
      return this;
    }

    /**
     * Initializes the value for the {@link DatabaseConfig#getAutoMigrate() autoMigrate} attribute.
     * @param autoMigrate The value for autoMigrate 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder autoMigrate(boolean autoMigrate) {
      this.autoMigrate = autoMigrate;
      // The bit is cleared for false as well, so an explicit false counts as set.
      initBits &= ~INIT_BIT_AUTO_MIGRATE;
      return this;
    }

    /**
     * Initializes the value for the {@link DatabaseConfig#getConnectionTimeout() connectionTimeout} attribute.
     * @param connectionTimeout The value for connectionTimeout 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder connectionTimeout(int connectionTimeout) {
      this.connectionTimeout = connectionTimeout;
      initBits &= ~INIT_BIT_CONNECTION_TIMEOUT;
      return this;
    }

    /**
     * Initializes the value for the {@link DatabaseConfig#getIdleTimeout() idleTimeout} attribute.
     * @param idleTimeout The value for idleTimeout 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder idleTimeout(int idleTimeout) {
      this.idleTimeout = idleTimeout;
      initBits &= ~INIT_BIT_IDLE_TIMEOUT;
      return this;
    }

    /**
     * Initializes the value for the {@link DatabaseConfig#getKeepaliveTime() keepaliveTime} attribute.
     * @param keepaliveTime The value for keepaliveTime 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder keepaliveTime(int keepaliveTime) {
      this.keepaliveTime = keepaliveTime;
      initBits &= ~INIT_BIT_KEEPALIVE_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link DatabaseConfig#getMaximumPoolSize() maximumPoolSize} attribute.
     * @param maximumPoolSize The value for maximumPoolSize 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder maximumPoolSize(int maximumPoolSize) {
      this.maximumPoolSize = maximumPoolSize;
      initBits &= ~INIT_BIT_MAXIMUM_POOL_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link DatabaseConfig#getMinimumPoolSize() minimumPoolSize} attribute.
     * @param minimumPoolSize The value for minimumPoolSize 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder minimumPoolSize(int minimumPoolSize) {
      this.minimumPoolSize = minimumPoolSize;
      initBits &= ~INIT_BIT_MINIMUM_POOL_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link DatabaseConfig#getValidationTimeout() validationTimeout} attribute.
     * @param validationTimeout The value for validationTimeout 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder validationTimeout(int validationTimeout) {
      this.validationTimeout = validationTimeout;
      initBits &= ~INIT_BIT_VALIDATION_TIMEOUT;
      return this;
    }

    /**
     * Initializes the value for the {@link DatabaseConfig#getEnableJMX() enableJMX} attribute.
     * @param enableJMX The value for enableJMX 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder enableJMX(boolean enableJMX) {
      this.enableJMX = enableJMX;
      initBits &= ~INIT_BIT_ENABLE_J_M_X;
      return this;
    }

    /**
     * Initializes the value for the {@link DatabaseConfig#getLeakDetectionThreshold() leakDetectionThreshold} attribute.
     * @param leakDetectionThreshold The value for leakDetectionThreshold 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder leakDetectionThreshold(long leakDetectionThreshold) {
      this.leakDetectionThreshold = leakDetectionThreshold;
      initBits &= ~INIT_BIT_LEAK_DETECTION_THRESHOLD;
      return this;
    }

    /**
     * Builds a new {@link io.lorlavel.core.database.ImmutableDatabaseConfig ImmutableDatabaseConfig}.
     * @return An immutable instance of DatabaseConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDatabaseConfig build() {
      // Missing attributes are checked before options.build(), so they are reported even if
      // duplicate option keys are also present. For example, with only type set, initBits is 0x7fe
      // and the message names the other ten attributes.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDatabaseConfig(
          type,
          path,
          options.build(),
          remoteDatabaseConfig,
          expireLockInterval,
          autoMigrate,
          connectionTimeout,
          idleTimeout,
          keepaliveTime,
          maximumPoolSize,
          minimumPoolSize,
          validationTimeout,
          enableJMX,
          leakDetectionThreshold);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      // Names are added in bit order, so the message lists missing attributes in the order the
      // constants are declared.
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_EXPIRE_LOCK_INTERVAL) != 0) attributes.add("expireLockInterval");
      if ((initBits & INIT_BIT_AUTO_MIGRATE) != 0) attributes.add("autoMigrate");
      if ((initBits & INIT_BIT_CONNECTION_TIMEOUT) != 0) attributes.add("connectionTimeout");
      if ((initBits & INIT_BIT_IDLE_TIMEOUT) != 0) attributes.add("idleTimeout");
      if ((initBits & INIT_BIT_KEEPALIVE_TIME) != 0) attributes.add("keepaliveTime");
      if ((initBits & INIT_BIT_MAXIMUM_POOL_SIZE) != 0) attributes.add("maximumPoolSize");
      if ((initBits & INIT_BIT_MINIMUM_POOL_SIZE) != 0) attributes.add("minimumPoolSize");
      if ((initBits & INIT_BIT_VALIDATION_TIMEOUT) != 0) attributes.add("validationTimeout");
      if ((initBits & INIT_BIT_ENABLE_J_M_X) != 0) attributes.add("enableJMX");
      if ((initBits & INIT_BIT_LEAK_DETECTION_THRESHOLD) != 0) attributes.add("leakDetectionThreshold");
      return "Cannot build DatabaseConfig, some of required attributes are not set " + attributes;
    }
  }
}
