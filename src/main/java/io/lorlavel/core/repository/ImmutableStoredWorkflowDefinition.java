package io.lorlavel.core.repository;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.lorlavel.client.config.Config;

import java.time.ZoneId;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableStoredWorkflowDefinition extends StoredWorkflowDefinitionImpl {
  /**
   * All five fields are non-null on every instance, because the builder and the with-methods
   * reject null.
   */
  private final long id;
  private final int revisionId;
  private final String name;
  private final Config config;
  private final ZoneId timeZone;

  private ImmutableStoredWorkflowDefinition(
      long id,
      int revisionId,
      String name,
      Config config,
      ZoneId timeZone) {
    this.id = id;
    this.revisionId = revisionId;
    this.name = name;
    this.config = config;
    this.timeZone = timeZone;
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
   * @return The value of the {@code revisionId} attribute
   */
  @JsonProperty("revisionId")
  @Override
  public int getRevisionId() {
    return revisionId;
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
   * @return The value of the {@code timeZone} attribute
   */
  @JsonProperty("timeZone")
  @Override
  public ZoneId getTimeZone() {
    return timeZone;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredWorkflowDefinition#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredWorkflowDefinition withId(long value) {
    // The same id returns this unchanged; check() already ran when this instance was built.
    if (this.id == value) return this;
    return validate(new ImmutableStoredWorkflowDefinition(value, this.revisionId, this.name, this.config, this.timeZone));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredWorkflowDefinition#getRevisionId() revisionId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for revisionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredWorkflowDefinition withRevisionId(int value) {
    if (this.revisionId == value) return this;
    return validate(new ImmutableStoredWorkflowDefinition(this.id, value, this.name, this.config, this.timeZone));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredWorkflowDefinition#getName() name} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredWorkflowDefinition withName(String value) {
    // The equality test comes before the null check, so a null argument fails equals() and then
    // throws NullPointerException from checkNotNull. An equal name returns this without calling
    // validate again.
    if (this.name.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "name");
    return validate(new ImmutableStoredWorkflowDefinition(this.id, this.revisionId, newValue, this.config, this.timeZone));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredWorkflowDefinition#getConfig() config} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for config
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredWorkflowDefinition withConfig(Config value) {
    // Only reference equality is tested, so an equal but distinct Config still makes a new,
    // validated copy, although equals() would treat the two results as equal.
    if (this.config == value) return this;
    Config newValue = Preconditions.checkNotNull(value, "config");
    return validate(new ImmutableStoredWorkflowDefinition(this.id, this.revisionId, this.name, newValue, this.timeZone));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredWorkflowDefinition#getTimeZone() timeZone} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeZone
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredWorkflowDefinition withTimeZone(ZoneId value) {
    // The reference check means an equal ZoneId held in another object also yields a new copy.
    if (this.timeZone == value) return this;
    ZoneId newValue = Preconditions.checkNotNull(value, "timeZone");
    return validate(new ImmutableStoredWorkflowDefinition(this.id, this.revisionId, this.name, this.config, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStoredWorkflowDefinition} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only this exact final class can compare equal, so another StoredWorkflowDefinitionImpl with
    // the same values is never equal to this one.
    if (this == another) return true;
    return another instanceof ImmutableStoredWorkflowDefinition
        && equalTo((ImmutableStoredWorkflowDefinition) another);
  }

  private boolean equalTo(ImmutableStoredWorkflowDefinition another) {
    return id == another.id
        && revisionId == another.revisionId
        && name.equals(another.name)
        && config.equals(another.config)
        && timeZone.equals(another.timeZone);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code revisionId}, {@code name}, {@code config}, {@code timeZone}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Int arithmetic wraps on overflow, which is harmless for a hash. For example, id 1 and
    // revisionId 2 give 31*17+1 = 528, then 528*17+2 = 8978 before name is mixed in. The fields
    // match those compared in equalTo, so equal instances hash alike.
    int h = 31;
    // The long id is folded to 32 bits, so ids that differ only in ways the fold cancels collide
    // here.
    h = h * 17 + Longs.hashCode(id);
    h = h * 17 + revisionId;
    h = h * 17 + name.hashCode();
    h = h * 17 + config.hashCode();
    h = h * 17 + timeZone.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code StoredWorkflowDefinition} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The fields are never null once built, so omitNullValues drops nothing in practice.
    return MoreObjects.toStringHelper("StoredWorkflowDefinition")
        .omitNullValues()
        .add("id", id)
        .add("revisionId", revisionId)
        .add("name", name)
        .add("config", config)
        .add("timeZone", timeZone)
        .toString();
  }

  /**
   * Used by {@link io.lorlavel.core.repository.ImmutableStoredWorkflowDefinition#fromJson(Json)} static factory method to construct mutable instance.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends StoredWorkflowDefinitionImpl {
    long id;
    /**
     * Primitives cannot be null, so these flags tell an explicit 0 apart from an absent property;
     * without them a missing id would silently build as 0.
     */
    boolean idIsSet;
    int revisionId;
    boolean revisionIdIsSet;
    /**
     * A JSON null and an absent property both leave this null, and fromJson then skips it, so
     * either case ends as a missing-attribute error from build().
     */
    @Nullable
    String name;
    @Nullable
    Config config;
    @Nullable
    ZoneId timeZone;
    @JsonProperty("id")
    public void setId(long id) {
      this.id = id;
      this.idIsSet = true;
    }
    @JsonProperty("revisionId")
    public void setRevisionId(int revisionId) {
      this.revisionId = revisionId;
      this.revisionIdIsSet = true;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("config")
    public void setConfig(Config config) {
      this.config = config;
    }
    @JsonProperty("timeZone")
    public void setTimeZone(ZoneId timeZone) {
      this.timeZone = timeZone;
    }
    /**
     * The getters throw because Json only stages values for fromJson and is never used as a value
     * itself.
     */
    @Override
    public long getId() { throw new UnsupportedOperationException(); }
    @Override
    public int getRevisionId() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public Config getConfig() { throw new UnsupportedOperationException(); }
    @Override
    public ZoneId getTimeZone() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableStoredWorkflowDefinition fromJson(Json json) {
    Builder builder = builder();
    if (json.idIsSet) {
      builder.id(json.id);
    }
    if (json.revisionIdIsSet) {
      builder.revisionId(json.revisionId);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.config != null) {
      builder.config(json.config);
    }
    if (json.timeZone != null) {
      builder.timeZone(json.timeZone);
    }
    return builder.build();
  }

  /**
   * Every construction path goes through here, so check() runs on each new instance before it is
   * returned.
   */
  private static ImmutableStoredWorkflowDefinition validate(ImmutableStoredWorkflowDefinition instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link StoredWorkflowDefinitionImpl} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StoredWorkflowDefinition instance
   */
  public static ImmutableStoredWorkflowDefinition copyOf(StoredWorkflowDefinitionImpl instance) {
    // An existing immutable instance is returned as is, since it was validated when it was
    // created.
    if (instance instanceof ImmutableStoredWorkflowDefinition) {
      return (ImmutableStoredWorkflowDefinition) instance;
    }
    return ImmutableStoredWorkflowDefinition.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableStoredWorkflowDefinition ImmutableStoredWorkflowDefinition}.
   * @return A new ImmutableStoredWorkflowDefinition builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableStoredWorkflowDefinition ImmutableStoredWorkflowDefinition}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Each attribute owns a distinct bit, and formatRequiredAttributesMessage lists the names in
     * this bit order.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_REVISION_ID = 0x2L;
    private static final long INIT_BIT_NAME = 0x4L;
    private static final long INIT_BIT_CONFIG = 0x8L;
    private static final long INIT_BIT_TIME_ZONE = 0x10L;
    /**
     * The five low bits are set, one per required attribute, and each setter clears its own bit.
     * For example, after id() and name() the value is 0x1f & ~0x1 & ~0x4 = 0x1a, so build()
     * reports revisionId, config and timeZone as missing.
     */
    private long initBits = 0x1f;

    private long id;
    private int revisionId;
    @Nullable
    private String name;
    @Nullable
    private Config config;
    @Nullable
    private ZoneId timeZone;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WorkflowDefinition} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(WorkflowDefinition instance) {
      Preconditions.checkNotNull(instance, "instance");
      // The cast to Object selects the private overload; without it this call would resolve to
      // this same method and recurse until the stack overflows.
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code StoredWorkflowDefinition} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(StoredWorkflowDefinition instance) {
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code StoredWorkflowDefinitionImpl} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(StoredWorkflowDefinitionImpl instance) {
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * An object implementing both interfaces fills all five attributes. One implementing only
     * WorkflowDefinition leaves id and revisionId unset, so build() throws unless they are set
     * separately. Passing a Json holder throws UnsupportedOperationException from its getters.
     */
    private void from(Object object) {
      if (object instanceof WorkflowDefinition) {
        WorkflowDefinition instance = (WorkflowDefinition) object;
        name(instance.getName());
        timeZone(instance.getTimeZone());
        config(instance.getConfig());
      }
      if (object instanceof StoredWorkflowDefinition) {
        StoredWorkflowDefinition instance = (StoredWorkflowDefinition) object;
        revisionId(instance.getRevisionId());
        id(instance.getId());
      }
    }

    /**
     * Initializes the value for the {@link StoredWorkflowDefinition#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(long id) {
      // Setting the same attribute twice keeps the last value; clearing an already cleared bit
      // changes nothing.
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link StoredWorkflowDefinition#getRevisionId() revisionId} attribute.
     * @param revisionId The value for revisionId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("revisionId")
    @CanIgnoreReturnValue 
    public final Builder revisionId(int revisionId) {
      this.revisionId = revisionId;
      initBits &= ~INIT_BIT_REVISION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link StoredWorkflowDefinition#getName() name} attribute.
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
     * Initializes the value for the {@link StoredWorkflowDefinition#getConfig() config} attribute.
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
     * Initializes the value for the {@link StoredWorkflowDefinition#getTimeZone() timeZone} attribute.
     * @param timeZone The value for timeZone 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timeZone")
    @CanIgnoreReturnValue 
    public final Builder timeZone(ZoneId timeZone) {
      this.timeZone = Preconditions.checkNotNull(timeZone, "timeZone");
      initBits &= ~INIT_BIT_TIME_ZONE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableStoredWorkflowDefinition ImmutableStoredWorkflowDefinition}.
     * @return An immutable instance of StoredWorkflowDefinition
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableStoredWorkflowDefinition build() {
      // A zero value means every setter ran at least once, and each reference setter rejects null,
      // so no field can be null here.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableStoredWorkflowDefinition.validate(new ImmutableStoredWorkflowDefinition(
          id,
          revisionId,
          name,
          config,
          timeZone));
    }

    /**
     * This only runs when at least one bit is still set, so the list is never empty.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_REVISION_ID) != 0) attributes.add("revisionId");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_CONFIG) != 0) attributes.add("config");
      if ((initBits & INIT_BIT_TIME_ZONE) != 0) attributes.add("timeZone");
      return "Cannot build StoredWorkflowDefinition, some of required attributes are not set " + attributes;
    }
  }
}
