package io.lorlavel.core.queue;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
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
 * An immutable implementation of {@link StoredQueueSetting}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableStoredQueueSetting.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings //Generated Immutables class
@Immutable
public final class ImmutableStoredQueueSetting extends StoredQueueSetting {
  /**
   * Reference fields are never null, because every path into the constructor checks them first.
   */
  private final long id;
  private final int siteId;
  private final Instant createdAt;
  private final Instant updatedAt;
  private final String name;
  private final Config config;

  /**
   * Does no null checks. Every caller (build() and the with* methods) must already have rejected
   * null references.
   */
  private ImmutableStoredQueueSetting(
      long id,
      int siteId,
      Instant createdAt,
      Instant updatedAt,
      String name,
      Config config) {
    this.id = id;
    this.siteId = siteId;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.name = name;
    this.config = config;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public long getId() {
    return id;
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
   * @return The value of the {@code createdAt} attribute
   */
  @JsonProperty("createdAt")
  @Override
  public Instant getCreatedAt() {
    return createdAt;
  }

  /**
   * @return The value of the {@code updatedAt} attribute
   */
  @JsonProperty("updatedAt")
  @Override
  public Instant getUpdatedAt() {
    return updatedAt;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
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
   * Copy the current immutable object by setting a value for the {@link StoredQueueSetting#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredQueueSetting withId(long value) {
    // Primitive comparison, so an equal id always returns this without allocating.
    if (this.id == value) return this;
    return new ImmutableStoredQueueSetting(value, this.siteId, this.createdAt, this.updatedAt, this.name, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredQueueSetting#getSiteId() siteId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for siteId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredQueueSetting withSiteId(int value) {
    if (this.siteId == value) return this;
    return new ImmutableStoredQueueSetting(this.id, value, this.createdAt, this.updatedAt, this.name, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredQueueSetting#getCreatedAt() createdAt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdAt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredQueueSetting withCreatedAt(Instant value) {
    // Only the identical reference returns this. An equal but distinct Instant still produces a
    // new copy.
    if (this.createdAt == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "createdAt");
    return new ImmutableStoredQueueSetting(this.id, this.siteId, newValue, this.updatedAt, this.name, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredQueueSetting#getUpdatedAt() updatedAt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for updatedAt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredQueueSetting withUpdatedAt(Instant value) {
    if (this.updatedAt == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "updatedAt");
    return new ImmutableStoredQueueSetting(this.id, this.siteId, this.createdAt, newValue, this.name, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link QueueSetting#getName() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredQueueSetting withName(String value) {
    // this.name is never null, so equals() can run before the null check. A null argument compares
    // unequal and then fails checkNotNull with a NullPointerException.
    if (this.name.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "name");
    return new ImmutableStoredQueueSetting(this.id, this.siteId, this.createdAt, this.updatedAt, newValue, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link QueueSetting#getConfig() config} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for config
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredQueueSetting withConfig(Config value) {
    if (this.config == value) return this;
    Config newValue = Preconditions.checkNotNull(value, "config");
    return new ImmutableStoredQueueSetting(this.id, this.siteId, this.createdAt, this.updatedAt, this.name, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStoredQueueSetting} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStoredQueueSetting
        && equalTo((ImmutableStoredQueueSetting) another);
  }

  /**
   * Compares all six attributes, using equals() without null guards, which relies on the non-null
   * fields.
   */
  private boolean equalTo(ImmutableStoredQueueSetting another) {
    return id == another.id
        && siteId == another.siteId
        && createdAt.equals(another.createdAt)
        && updatedAt.equals(another.updatedAt)
        && name.equals(another.name)
        && config.equals(another.config);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code siteId}, {@code createdAt}, {@code updatedAt}, {@code name}, {@code config}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Fold order is id, siteId, createdAt, updatedAt, name, config. Reordering changes hash values
    // but not consistency with equals. int overflow wraps, which is harmless here.
    int h = 31;
    h = h * 17 + Longs.hashCode(id);
    h = h * 17 + siteId;
    h = h * 17 + createdAt.hashCode();
    h = h * 17 + updatedAt.hashCode();
    h = h * 17 + name.hashCode();
    h = h * 17 + config.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code StoredQueueSetting} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues() never drops anything here, since no field can be null.
    return MoreObjects.toStringHelper("StoredQueueSetting")
        .omitNullValues()
        .add("id", id)
        .add("siteId", siteId)
        .add("createdAt", createdAt)
        .add("updatedAt", updatedAt)
        .add("name", name)
        .add("config", config)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends StoredQueueSetting {
    /**
     * Primitive fields cannot hold null, so the IsSet flags tell a missing id or siteId apart from
     * a real 0. Reference fields use null as their missing marker.
     */
    long id;
    boolean idIsSet;
    int siteId;
    boolean siteIdIsSet;
    @Nullable Instant createdAt;
    @Nullable Instant updatedAt;
    @Nullable String name;
    @Nullable Config config;
    /**
     * Field auto-detection is off for this class, so Jackson can fill it only through these
     * annotated setters.
     */
    @JsonProperty("id")
    public void setId(long id) {
      this.id = id;
      this.idIsSet = true;
    }
    @JsonProperty("siteId")
    public void setSiteId(int siteId) {
      this.siteId = siteId;
      this.siteIdIsSet = true;
    }
    @JsonProperty("createdAt")
    public void setCreatedAt(Instant createdAt) {
      this.createdAt = createdAt;
    }
    @JsonProperty("updatedAt")
    public void setUpdatedAt(Instant updatedAt) {
      this.updatedAt = updatedAt;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("config")
    public void setConfig(Config config) {
      this.config = config;
    }
    /**
     * Getters throw because this holder is only filled through its setters and read through its
     * fields in fromJson.
     */
    @Override
    public long getId() { throw new UnsupportedOperationException(); }
    @Override
    public int getSiteId() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getCreatedAt() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getUpdatedAt() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public Config getConfig() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableStoredQueueSetting fromJson(Json json) {
    // Absent attributes are left unset rather than defaulted, so build() throws
    // IllegalStateException naming them. An explicit JSON null for createdAt, updatedAt, name or
    // config counts as absent in the same way.
    ImmutableStoredQueueSetting.Builder builder = ImmutableStoredQueueSetting.builder();
    if (json.idIsSet) {
      builder.id(json.id);
    }
    if (json.siteIdIsSet) {
      builder.siteId(json.siteId);
    }
    if (json.createdAt != null) {
      builder.createdAt(json.createdAt);
    }
    if (json.updatedAt != null) {
      builder.updatedAt(json.updatedAt);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.config != null) {
      builder.config(json.config);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link StoredQueueSetting} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StoredQueueSetting instance
   */
  public static ImmutableStoredQueueSetting copyOf(StoredQueueSetting instance) {
    // Returns the same instance instead of a copy when it is already immutable.
    if (instance instanceof ImmutableStoredQueueSetting) {
      return (ImmutableStoredQueueSetting) instance;
    }
    return ImmutableStoredQueueSetting.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableStoredQueueSetting ImmutableStoredQueueSetting}.
   * <pre>
   * ImmutableStoredQueueSetting.builder()
   *    .id(long) // required {@link StoredQueueSetting#getId() id}
   *    .siteId(int) // required {@link StoredQueueSetting#getSiteId() siteId}
   *    .createdAt(java.time.Instant) // required {@link StoredQueueSetting#getCreatedAt() createdAt}
   *    .updatedAt(java.time.Instant) // required {@link StoredQueueSetting#getUpdatedAt() updatedAt}
   *    .name(String) // required {@link QueueSetting#getName() name}
   *    .config(io.lorlavel.client.config.Config) // required {@link QueueSetting#getConfig() config}
   *    .build();
   * </pre>
   * @return A new ImmutableStoredQueueSetting builder
   */
  public static ImmutableStoredQueueSetting.Builder builder() {
    return new ImmutableStoredQueueSetting.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableStoredQueueSetting ImmutableStoredQueueSetting}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Bit positions must stay distinct and inside the 0x3f initial mask.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_SITE_ID = 0x2L;
    private static final long INIT_BIT_CREATED_AT = 0x4L;
    private static final long INIT_BIT_UPDATED_AT = 0x8L;
    private static final long INIT_BIT_NAME = 0x10L;
    private static final long INIT_BIT_CONFIG = 0x20L;
    /**
     * Six low bits, one per required attribute, all start set (0x3f = 0b111111). Each setter
     * clears its own bit and build() accepts only 0. For example, after id() and name() the value
     * is 0x3f & ~0x1 & ~0x10 = 0x2e, so four attributes are still missing.
     */
    private long initBits = 0x3fL;

    private long id;
    private int siteId;
    private @Nullable Instant createdAt;
    private @Nullable Instant updatedAt;
    private @Nullable String name;
    private @Nullable Config config;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code StoredQueueSetting} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(StoredQueueSetting instance) {
      // Rejects null here, because the private from(Object) would pass null through both
      // instanceof checks and silently fill nothing.
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code QueueSetting} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(QueueSetting instance) {
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * The two instanceof checks are independent, so an object of both types gets all six
     * attributes. A plain QueueSetting fills only name and config, so build() still fails until
     * id, siteId, createdAt and updatedAt are set.
     */
    private void from(Object object) {
      if (object instanceof StoredQueueSetting) {
        StoredQueueSetting instance = (StoredQueueSetting) object;
        createdAt(instance.getCreatedAt());
        siteId(instance.getSiteId());
        id(instance.getId());
        updatedAt(instance.getUpdatedAt());
      }
      if (object instanceof QueueSetting) {
        QueueSetting instance = (QueueSetting) object;
        name(instance.getName());
        config(instance.getConfig());
      }
    }

    /**
     * Initializes the value for the {@link StoredQueueSetting#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(long id) {
      this.id = id;
      // Calling a setter again is allowed: the last value wins and the bit stays cleared.
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link StoredQueueSetting#getSiteId() siteId} attribute.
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
     * Initializes the value for the {@link StoredQueueSetting#getCreatedAt() createdAt} attribute.
     * @param createdAt The value for createdAt 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("createdAt")
    @CanIgnoreReturnValue 
    public final Builder createdAt(Instant createdAt) {
      // The null check runs before the bit is cleared, so a rejected call leaves createdAt still
      // missing.
      this.createdAt = Preconditions.checkNotNull(createdAt, "createdAt");
      initBits &= ~INIT_BIT_CREATED_AT;
      return this;
    }

    /**
     * Initializes the value for the {@link StoredQueueSetting#getUpdatedAt() updatedAt} attribute.
     * @param updatedAt The value for updatedAt 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("updatedAt")
    @CanIgnoreReturnValue 
    public final Builder updatedAt(Instant updatedAt) {
      this.updatedAt = Preconditions.checkNotNull(updatedAt, "updatedAt");
      initBits &= ~INIT_BIT_UPDATED_AT;
      return this;
    }

    /**
     * Initializes the value for the {@link QueueSetting#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    @CanIgnoreReturnValue 
    public final Builder name(String name) {
      this.name = Preconditions.checkNotNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link QueueSetting#getConfig() config} attribute.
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
     * Builds a new {@link ImmutableStoredQueueSetting ImmutableStoredQueueSetting}.
     * @return An immutable instance of StoredQueueSetting
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableStoredQueueSetting build() {
      // A single missing required attribute is enough to fail. Nothing is defaulted.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableStoredQueueSetting(id, siteId, createdAt, updatedAt, name, config);
    }

    /**
     * Names are listed in bit order. For example, with siteId and config missing the message ends
     * with "[siteId, config]".
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_SITE_ID) != 0) attributes.add("siteId");
      if ((initBits & INIT_BIT_CREATED_AT) != 0) attributes.add("createdAt");
      if ((initBits & INIT_BIT_UPDATED_AT) != 0) attributes.add("updatedAt");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_CONFIG) != 0) attributes.add("config");
      return "Cannot build StoredQueueSetting, some of required attributes are not set " + attributes;
    }
  }
}
