package io.lorlavel.core.session;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.lorlavel.client.config.Config;

import java.time.Instant;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * A monitor whose type, config and nextRunTime are all non-null: every setter and with-method
 * rejects null before the private constructor is reached.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableSessionMonitor extends SessionMonitorImpl {
  private final String type;
  private final Config config;
  private final Instant nextRunTime;

  private ImmutableSessionMonitor(String type, Config config, Instant nextRunTime) {
    this.type = type;
    this.config = config;
    this.nextRunTime = nextRunTime;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public String getType() {
    return type;
  }

  /**
   * @return The value of the {@code config} attribute
   */
  @JsonProperty("config")
  @Override
  public Config getConfig() {
    return config;
  }

  /**
   * @return The value of the {@code nextRunTime} attribute
   */
  @JsonProperty("nextRunTime")
  @Override
  public Instant getNextRunTime() {
    return nextRunTime;
  }

  /**
   * Copy the current immutable object with a new value for the {@link #getType() type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for the {@code type} attribute
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableSessionMonitor withType(String value) {
    // This uses equals(), so an equal String returns this. A null value makes equals return false,
    // and checkNotNull then throws NullPointerException.
    if (this.type.equals(value)) {
      return this;
    }
    String newValue = Preconditions.checkNotNull(value, "type");
    return new ImmutableSessionMonitor(newValue, this.config, this.nextRunTime);
  }

  /**
   * Copy the current immutable object with a new value for the {@link #getConfig() config} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value a new value for the {@code config} attribute
   */
  public final ImmutableSessionMonitor withConfig(Config value) {
    // This is a reference check only: an equal but distinct Config produces a new instance.
    // withNextRunTime below behaves the same way for Instant.
    if (this.config == value) {
      return this;
    }
    Config newValue = Preconditions.checkNotNull(value, "config");
    return new ImmutableSessionMonitor(this.type, newValue, this.nextRunTime);
  }

  /**
   * Copy the current immutable object with a new value for the {@link #getNextRunTime() nextRunTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value a new value for the {@code nextRunTime} attribute
   */
  public final ImmutableSessionMonitor withNextRunTime(Instant value) {
    if (this.nextRunTime == value) {
      return this;
    }
    Instant newValue = Preconditions.checkNotNull(value, "nextRunTime");
    return new ImmutableSessionMonitor(this.type, this.config, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSessionMonitor} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof ImmutableSessionMonitor
        && equalTo((ImmutableSessionMonitor) another);
  }

  private boolean equalTo(ImmutableSessionMonitor another) {
    // No null checks are needed because every field is non-null by construction.
    return type.equals(another.type)
        && config.equals(another.config)
        && nextRunTime.equals(another.nextRunTime);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code config}, {@code nextRunTime}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The seed is 31 and the multiplier 17; int overflow wraps. With attribute hashes 1, 2 and 3:
    // 31*17+1=528, 528*17+2=8978, 8978*17+3=152629. It must use the same attributes as equalTo.
    int h = 31;
    h = h * 17 + type.hashCode();
    h = h * 17 + config.hashCode();
    h = h * 17 + nextRunTime.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SessionMonitor} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SessionMonitor")
        .omitNullValues()
        .add("type", type)
        .add("config", config)
        .add("nextRunTime", nextRunTime)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends SessionMonitorImpl {
    /**
     * Jackson's setters are the only way in; the getters throw, so this object is only read by
     * fromJson and must not be handed to copyOf or from. A null field, whether absent or an
     * explicit JSON null, counts as not set.
     */
    @Nullable String type;
    @Nullable Config config;
    @Nullable Instant nextRunTime;
    @JsonProperty("type")
    public void setType(String type) {
      this.type = type;
    }
    @JsonProperty("config")
    public void setConfig(Config config) {
      this.config = config;
    }
    @JsonProperty("nextRunTime")
    public void setNextRunTime(Instant nextRunTime) {
      this.nextRunTime = nextRunTime;
    }
    @Override
    public String getType() { throw new UnsupportedOperationException(); }
    @Override
    public Config getConfig() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getNextRunTime() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method, for use by JSON serialization subsystem.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSessionMonitor fromJson(Json json) {
    // Each absent field leaves its init bit set, so build() throws IllegalStateException naming it
    // instead of producing a monitor with a null field.
    Builder builder = ImmutableSessionMonitor.builder();
    if (json.type != null) {
      builder.type(json.type);
    }
    if (json.config != null) {
      builder.config(json.config);
    }
    if (json.nextRunTime != null) {
      builder.nextRunTime(json.nextRunTime);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link SessionMonitorImpl} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SessionMonitor instance
   */
  public static ImmutableSessionMonitor copyOf(SessionMonitorImpl instance) {
    // A non-immutable instance is copied through its getters. All three must return non-null
    // values or the builder throws NullPointerException.
    if (instance instanceof ImmutableSessionMonitor) {
      return (ImmutableSessionMonitor) instance;
    }
    return ImmutableSessionMonitor.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSessionMonitor ImmutableSessionMonitor}.
   * <pre>
   * ImmutableSessionMonitor.builder()
   *    .type(String) // required {@link SessionMonitor#getType() type}
   *    .config(io.lorlavel.client.config.Config) // required {@link SessionMonitor#getConfig() config}
   *    .nextRunTime(Instant) // required {@link SessionMonitor#getNextRunTime() nextRunTime}
   *    .build();
   * </pre>
   * @return A new ImmutableSessionMonitor builder
   */
  public static ImmutableSessionMonitor.Builder builder() {
    return new ImmutableSessionMonitor.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSessionMonitor ImmutableSessionMonitor}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * initBits starts as 0x7, one bit per attribute. Each setter clears its bit, and build()
     * requires zero. Setting only type leaves 0x6, which is reported as [config, nextRunTime].
     */
    private static final long INIT_BIT_TYPE = 0x1L;
    private static final long INIT_BIT_CONFIG = 0x2L;
    private static final long INIT_BIT_NEXT_RUN_TIME = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String type;
    private @Nullable Config config;
    private @Nullable Instant nextRunTime;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SessionMonitor} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(SessionMonitor instance) {
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code SessionMonitorImpl} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(SessionMonitorImpl instance) {
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Both public from overloads funnel here. Values are copied only when the object is a
     * SessionMonitor. Otherwise no init bit is cleared, and build() reports all three attributes
     * as missing.
     */
    private void from(Object object) {
      if (object instanceof SessionMonitor) {
        SessionMonitor instance = (SessionMonitor) object;
        type(instance.getType());
        config(instance.getConfig());
        nextRunTime(instance.getNextRunTime());
      }
    }

    /**
     * Initializes the value for the {@link SessionMonitor#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    @CanIgnoreReturnValue
    public final Builder type(String type) {
      this.type = Preconditions.checkNotNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link SessionMonitor#getConfig() config} attribute.
     * @param config The value for config 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("config")
    @CanIgnoreReturnValue
    public final Builder config(Config config) {
      this.config = Preconditions.checkNotNull(config, "config");
      initBits &= ~INIT_BIT_CONFIG;
      return this;
    }

    /**
     * Initializes the value for the {@link SessionMonitor#getNextRunTime() nextRunTime} attribute.
     * @param nextRunTime The value for nextRunTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("nextRunTime")
    @CanIgnoreReturnValue
    public final Builder nextRunTime(Instant nextRunTime) {
      this.nextRunTime = Preconditions.checkNotNull(nextRunTime, "nextRunTime");
      initBits &= ~INIT_BIT_NEXT_RUN_TIME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSessionMonitor ImmutableSessionMonitor}.
     * @return An immutable instance of SessionMonitor
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSessionMonitor build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSessionMonitor(
          type,
          config,
          nextRunTime);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_CONFIG) != 0) attributes.add("config");
      if ((initBits & INIT_BIT_NEXT_RUN_TIME) != 0) attributes.add("nextRunTime");
      return "Cannot build SessionMonitor, some of required attributes are not set " + attributes;
    }
  }
}
