package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import io.lorlavel.client.config.Config;

import java.time.ZoneId;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Value object for one workflow definition. Every field is non-null in any instance, because the
 * private constructor is reached only through build(), which requires all six attributes, and
 * through the with-methods, which reject null.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestWorkflowDefinition implements RestWorkflowDefinition {
  private final Id id;
  private final String name;
  private final IdAndName project;
  private final String revision;
  private final ZoneId timeZone;
  private final Config config;

  private ImmutableRestWorkflowDefinition(Id id, String name, IdAndName project, String revision, ZoneId timeZone, Config config) {
    this.id = id;
    this.name = name;
    this.project = project;
    this.revision = revision;
    this.timeZone = timeZone;
    this.config = config;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public Id getId() {
    return id;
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
   * @return The value of the {@code project} attribute
   */
  @JsonProperty("project")
  @Override
  public IdAndName getProject() {
    return project;
  }

  /**
   * @return The value of the {@code revision} attribute
   */
  @JsonProperty("revision")
  @Override
  public String getRevision() {
    return revision;
  }

  /**
   * @return The value of the {@code timeZone} attribute
   */
  @JsonProperty("timezone")
  @Override
  public ZoneId getTimeZone() {
    return timeZone;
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
   * Copy the current immutable object by setting a value for the {@link RestWorkflowDefinition#getId() id} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestWorkflowDefinition withId(Id value) {
    // This is a reference check only, so an equal but distinct Id still yields a new copy. It runs
    // before the null check, but the stored id is never null, so a null argument never matches and
    // always reaches checkNotNull.
    if (this.id == value) return this;
    Id newValue = Preconditions.checkNotNull(value, "id");
    return new ImmutableRestWorkflowDefinition(newValue, this.name, this.project, this.revision, this.timeZone, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestWorkflowDefinition#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestWorkflowDefinition withName(String value) {
    // The stored name is never null, so equals on it is safe. A null argument compares unequal and
    // then fails in checkNotNull.
    if (this.name.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "name");
    return new ImmutableRestWorkflowDefinition(this.id, newValue, this.project, this.revision, this.timeZone, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestWorkflowDefinition#getProject() project} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for project
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestWorkflowDefinition withProject(IdAndName value) {
    if (this.project == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "project");
    return new ImmutableRestWorkflowDefinition(this.id, this.name, newValue, this.revision, this.timeZone, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestWorkflowDefinition#getRevision() revision} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for revision
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestWorkflowDefinition withRevision(String value) {
    if (this.revision.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "revision");
    return new ImmutableRestWorkflowDefinition(this.id, this.name, this.project, newValue, this.timeZone, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestWorkflowDefinition#getTimeZone() timeZone} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeZone
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestWorkflowDefinition withTimeZone(ZoneId value) {
    // An equal ZoneId held in a different instance still produces a new, equal copy.
    if (this.timeZone == value) return this;
    ZoneId newValue = Preconditions.checkNotNull(value, "timeZone");
    return new ImmutableRestWorkflowDefinition(this.id, this.name, this.project, this.revision, newValue, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestWorkflowDefinition#getConfig() config} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for config
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestWorkflowDefinition withConfig(Config value) {
    if (this.config == value) return this;
    Config newValue = Preconditions.checkNotNull(value, "config");
    return new ImmutableRestWorkflowDefinition(this.id, this.name, this.project, this.revision, this.timeZone, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestWorkflowDefinition} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestWorkflowDefinition
        && equalTo((ImmutableRestWorkflowDefinition) another);
  }

  /**
   * Compares all six attributes. This must stay in step with hashCode so that equal objects hash
   * alike.
   */
  private boolean equalTo(ImmutableRestWorkflowDefinition another) {
    return id.equals(another.id)
        && name.equals(another.name)
        && project.equals(another.project)
        && revision.equals(another.revision)
        && timeZone.equals(another.timeZone)
        && config.equals(another.config);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code name}, {@code project}, {@code revision}, {@code timeZone}, {@code config}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 31 and folds in each attribute with factor 17 in a fixed order. Int overflow
    // wraps, which does no harm to a hash.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + name.hashCode();
    h = h * 17 + project.hashCode();
    h = h * 17 + revision.hashCode();
    h = h * 17 + timeZone.hashCode();
    h = h * 17 + config.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestWorkflowDefinition} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops nothing here, since no field can be null.
    return MoreObjects.toStringHelper("RestWorkflowDefinition")
        .omitNullValues()
        .add("id", id)
        .add("name", name)
        .add("project", project)
        .add("revision", revision)
        .add("timeZone", timeZone)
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
  static final class Json implements RestWorkflowDefinition {
    /**
     * Jackson fills these only through the annotated setters, because field auto-detection is off.
     * A field stays null when its key is absent from the input, and fromJson turns that into a
     * build error.
     */
    @Nullable
    Id id;
    @Nullable
    String name;
    @Nullable
    IdAndName project;
    @Nullable
    String revision;
    @Nullable
    ZoneId timeZone;
    @Nullable
    Config config;

    @JsonProperty("id")
    public void setId(Id id) {
      this.id = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }

    @JsonProperty("project")
    public void setProject(IdAndName project) {
      this.project = project;
    }

    @JsonProperty("revision")
    public void setRevision(String revision) {
      this.revision = revision;
    }

    /**
     * The JSON key is lower-case timezone while the Java attribute is timeZone. The getter uses
     * the same key, so written output can be read back.
     */
    @JsonProperty("timezone")
    public void setTimeZone(ZoneId timeZone) {
      this.timeZone = timeZone;
    }

    @JsonProperty("config")
    public void setConfig(Config config) {
      this.config = config;
    }

    /**
     * These getters exist only to satisfy the interface. fromJson reads the fields directly, so
     * any call to them throws.
     */
    @Override
    public Id getId() { throw new UnsupportedOperationException(); }

    @Override
    public String getName() { throw new UnsupportedOperationException(); }

    @Override
    public IdAndName getProject() { throw new UnsupportedOperationException(); }

    @Override
    public String getRevision() { throw new UnsupportedOperationException(); }

    @Override
    public ZoneId getTimeZone() { throw new UnsupportedOperationException(); }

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
  static ImmutableRestWorkflowDefinition fromJson(Json json) {
    // Null JSON fields are skipped instead of being passed to the builder. A missing or null key
    // therefore leaves its init bit set, and build() reports it by name with IllegalStateException
    // rather than a NullPointerException from checkNotNull.
    Builder builder = builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.project != null) {
      builder.project(json.project);
    }
    if (json.revision != null) {
      builder.revision(json.revision);
    }
    if (json.timeZone != null) {
      builder.timeZone(json.timeZone);
    }
    if (json.config != null) {
      builder.config(json.config);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestWorkflowDefinition} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestWorkflowDefinition instance
   */
  public static ImmutableRestWorkflowDefinition copyOf(RestWorkflowDefinition instance) {
    // An instance that is already immutable cannot change, so it is returned as is. Other
    // implementations are copied through their getters, and a null getter result fails in the
    // builder.
    if (instance instanceof ImmutableRestWorkflowDefinition) {
      return (ImmutableRestWorkflowDefinition) instance;
    }
    return ImmutableRestWorkflowDefinition.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestWorkflowDefinition ImmutableRestWorkflowDefinition}.
   * <pre>
   * ImmutableRestWorkflowDefinition.builder()
   *    .id(io.lorlavel.client.api.Id) // required {@link RestWorkflowDefinition#getId() id}
   *    .name(String) // required {@link RestWorkflowDefinition#getName() name}
   *    .project(io.lorlavel.client.api.IdAndName) // required {@link RestWorkflowDefinition#getProject() project}
   *    .revision(String) // required {@link RestWorkflowDefinition#getRevision() revision}
   *    .timeZone(java.time.ZoneId) // required {@link RestWorkflowDefinition#getTimeZone() timeZone}
   *    .config(io.lorlavel.client.config.Config) // required {@link RestWorkflowDefinition#getConfig() config}
   *    .build();
   * </pre>
   * @return A new ImmutableRestWorkflowDefinition builder
   */
  public static ImmutableRestWorkflowDefinition.Builder builder() {
    return new ImmutableRestWorkflowDefinition.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestWorkflowDefinition ImmutableRestWorkflowDefinition}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private static final long INIT_BIT_PROJECT = 0x4L;
    private static final long INIT_BIT_REVISION = 0x8L;
    private static final long INIT_BIT_TIME_ZONE = 0x10L;
    private static final long INIT_BIT_CONFIG = 0x20L;
    /**
     * Holds one bit per required attribute, and all six start set (0x3f =
     * 0x1|0x2|0x4|0x8|0x10|0x20). Each setter clears its own bit and build() demands zero. For
     * example, after only id() and name() the mask is 0x3c, and the error lists project, revision,
     * timeZone and config.
     */
    private long initBits = 0x3fL;

    @Nullable
    private io.lorlavel.client.api.Id id;
    @Nullable
    private String name;
    @Nullable
    private io.lorlavel.client.api.IdAndName project;
    @Nullable
    private String revision;
    @Nullable
    private java.time.ZoneId timeZone;
    @Nullable
    private io.lorlavel.client.config.Config config;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestWorkflowDefinition} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RestWorkflowDefinition instance) {
      // Calls every setter, so all six getters must return non-null. Any value already in the
      // builder is overwritten.
      Preconditions.checkNotNull(instance, "instance");
      id(instance.getId());
      name(instance.getName());
      project(instance.getProject());
      revision(instance.getRevision());
      timeZone(instance.getTimeZone());
      config(instance.getConfig());
      return this;
    }

    /**
     * Initializes the value for the {@link RestWorkflowDefinition#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    public final Builder id(Id id) {
      this.id = Preconditions.checkNotNull(id, "id");
      // Clearing a bit is idempotent, so calling a setter twice keeps the last value and the bit
      // stays cleared.
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RestWorkflowDefinition#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    public final Builder name(String name) {
      this.name = Preconditions.checkNotNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link RestWorkflowDefinition#getProject() project} attribute.
     * @param project The value for project 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("project")
    public final Builder project(IdAndName project) {
      this.project = Preconditions.checkNotNull(project, "project");
      initBits &= ~INIT_BIT_PROJECT;
      return this;
    }

    /**
     * Initializes the value for the {@link RestWorkflowDefinition#getRevision() revision} attribute.
     * @param revision The value for revision 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("revision")
    public final Builder revision(String revision) {
      this.revision = Preconditions.checkNotNull(revision, "revision");
      initBits &= ~INIT_BIT_REVISION;
      return this;
    }

    /**
     * Initializes the value for the {@link RestWorkflowDefinition#getTimeZone() timeZone} attribute.
     * @param timeZone The value for timeZone 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timezone")
    public final Builder timeZone(ZoneId timeZone) {
      this.timeZone = Preconditions.checkNotNull(timeZone, "timeZone");
      initBits &= ~INIT_BIT_TIME_ZONE;
      return this;
    }

    /**
     * Initializes the value for the {@link RestWorkflowDefinition#getConfig() config} attribute.
     * @param config The value for config 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("config")
    public final Builder config(Config config) {
      this.config = Preconditions.checkNotNull(config, "config");
      initBits &= ~INIT_BIT_CONFIG;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestWorkflowDefinition ImmutableRestWorkflowDefinition}.
     * @return An immutable instance of RestWorkflowDefinition
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableRestWorkflowDefinition build() {
      // A nonzero mask means some required attribute was never set. The builder fails here instead
      // of producing an object with null fields.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestWorkflowDefinition(id, name, project, revision, timeZone, config);
    }

    /**
     * Lists the missing attributes in declaration order, using the Java name timeZone rather than
     * the JSON key.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_PROJECT) != 0) attributes.add("project");
      if ((initBits & INIT_BIT_REVISION) != 0) attributes.add("revision");
      if ((initBits & INIT_BIT_TIME_ZONE) != 0) attributes.add("timeZone");
      if ((initBits & INIT_BIT_CONFIG) != 0) attributes.add("config");
      return "Cannot build RestWorkflowDefinition, some of required attributes are not set " + attributes;
    }
  }
}
