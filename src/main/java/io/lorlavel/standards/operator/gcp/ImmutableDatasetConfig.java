package io.lorlavel.standards.operator.gcp;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.api.services.bigquery.model.Dataset.Access;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.lorlavel.util.DurationParam;

import java.util.List;
import java.util.Map;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
@CheckReturnValue
final class ImmutableDatasetConfig implements BqDdlOperatorFactory.DatasetConfig {
  // Every instance has a non-null id. Each optional field is a Guava Optional that is absent when
  // unset, never null.
  private final String id;
  private final Optional<String> project;
  private final Optional<String> friendly_name;
  private final Optional<DurationParam> default_table_expiration;
  private final Optional<String> location;
  // access and labels keep the collections passed in and nothing here copies them, so equals,
  // hashCode and toString see whatever those collections hold at the time.
  private final Optional<List<Access>> access;
  private final Optional<Map<String, String>> labels;

  // No checks here. Callers must pass a non-null id and non-null Optionals, absent for unset
  // attributes.
  private ImmutableDatasetConfig(
      String id,
      Optional<String> project,
      Optional<String> friendly_name,
      Optional<DurationParam> default_table_expiration,
      Optional<String> location,
      Optional<List<Access>> access,
      Optional<Map<String, String>> labels) {
    this.id = id;
    this.project = project;
    this.friendly_name = friendly_name;
    this.default_table_expiration = default_table_expiration;
    this.location = location;
    this.access = access;
    this.labels = labels;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code project} attribute
   */
  @JsonProperty("project")
  @Override
  public Optional<String> project() {
    return project;
  }

  /**
   * @return The value of the {@code friendly_name} attribute
   */
  @JsonProperty("friendly_name")
  @Override
  public Optional<String> friendly_name() {
    return friendly_name;
  }

  /**
   * @return The value of the {@code default_table_expiration} attribute
   */
  @JsonProperty("default_table_expiration")
  @Override
  public Optional<DurationParam> default_table_expiration() {
    return default_table_expiration;
  }

  /**
   * @return The value of the {@code location} attribute
   */
  @JsonProperty("location")
  @Override
  public Optional<String> location() {
    return location;
  }

  /**
   * @return The value of the {@code access} attribute
   */
  @JsonProperty("access")
  @Override
  public Optional<List<Access>> access() {
    return access;
  }

  /**
   * @return The value of the {@code labels} attribute
   */
  @JsonProperty("labels")
  @Override
  public Optional<Map<String, String>> labels() {
    return labels;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BqDdlOperatorFactory.DatasetConfig#id() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDatasetConfig withId(String value) {
    // The equality test precedes the null check. equals(null) is false, so null still reaches
    // checkNotNull and fails there.
    if (this.id.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "id");
    return new ImmutableDatasetConfig(
        newValue,
        this.project,
        this.friendly_name,
        this.default_table_expiration,
        this.location,
        this.access,
        this.labels);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BqDdlOperatorFactory.DatasetConfig#project() project} attribute.
   * @param value The value for project
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDatasetConfig withProject(String value) {
    // Optional.of rejects null, so an absent value can be set only through the Optional overload.
    Optional<String> newValue = Optional.of(value);
    if (this.project.equals(newValue)) return this;
    return new ImmutableDatasetConfig(
        this.id,
        newValue,
        this.friendly_name,
        this.default_table_expiration,
        this.location,
        this.access,
        this.labels);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BqDdlOperatorFactory.DatasetConfig#project() project} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for project
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDatasetConfig withProject(Optional<String> optional) {
    // Passing Optional.absent() clears the attribute. A null Optional is rejected with message
    // "project".
    Optional<String> value = Preconditions.checkNotNull(optional, "project");
    if (this.project.equals(value)) return this;
    return new ImmutableDatasetConfig(
        this.id,
        value,
        this.friendly_name,
        this.default_table_expiration,
        this.location,
        this.access,
        this.labels);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BqDdlOperatorFactory.DatasetConfig#friendly_name() friendly_name} attribute.
   * @param value The value for friendly_name
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDatasetConfig withFriendly_name(String value) {
    Optional<String> newValue = Optional.of(value);
    if (this.friendly_name.equals(newValue)) return this;
    return new ImmutableDatasetConfig(
        this.id,
        this.project,
        newValue,
        this.default_table_expiration,
        this.location,
        this.access,
        this.labels);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BqDdlOperatorFactory.DatasetConfig#friendly_name() friendly_name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for friendly_name
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDatasetConfig withFriendly_name(Optional<String> optional) {
    Optional<String> value = Preconditions.checkNotNull(optional, "friendly_name");
    if (this.friendly_name.equals(value)) return this;
    return new ImmutableDatasetConfig(
        this.id,
        this.project,
        value,
        this.default_table_expiration,
        this.location,
        this.access,
        this.labels);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BqDdlOperatorFactory.DatasetConfig#default_table_expiration() default_table_expiration} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for default_table_expiration
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDatasetConfig withDefault_table_expiration(DurationParam value) {
    // Optional.of runs first, so a null value fails even when nothing would change. The shortcut
    // tests the reference only, so an equal but distinct DurationParam still gives a new instance,
    // unlike project and location, which compare with equals.
    Optional<DurationParam> newValue = Optional.of(value);
    if (this.default_table_expiration.isPresent() && this.default_table_expiration.get() == value) return this;
    return new ImmutableDatasetConfig(
        this.id,
        this.project,
        this.friendly_name,
        newValue,
        this.location,
        this.access,
        this.labels);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BqDdlOperatorFactory.DatasetConfig#default_table_expiration() default_table_expiration} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for default_table_expiration
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDatasetConfig withDefault_table_expiration(Optional<DurationParam> optional) {
    Optional<DurationParam> value = Preconditions.checkNotNull(optional, "default_table_expiration");
    // Two cases return this: both absent, or both present and holding the very same object. Every
    // other case builds a new instance, including equal contents held in distinct objects.
    if (!this.default_table_expiration.isPresent()
        && !value.isPresent()) {
      return this;
    }
    if (this.default_table_expiration.isPresent()
        && value.isPresent()
        && this.default_table_expiration.get() == value.get()) return this;
    return new ImmutableDatasetConfig(
        this.id,
        this.project,
        this.friendly_name,
        value,
        this.location,
        this.access,
        this.labels);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BqDdlOperatorFactory.DatasetConfig#location() location} attribute.
   * @param value The value for location
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDatasetConfig withLocation(String value) {
    Optional<String> newValue = Optional.of(value);
    if (this.location.equals(newValue)) return this;
    return new ImmutableDatasetConfig(
        this.id,
        this.project,
        this.friendly_name,
        this.default_table_expiration,
        newValue,
        this.access,
        this.labels);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BqDdlOperatorFactory.DatasetConfig#location() location} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for location
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDatasetConfig withLocation(Optional<String> optional) {
    Optional<String> value = Preconditions.checkNotNull(optional, "location");
    if (this.location.equals(value)) return this;
    return new ImmutableDatasetConfig(
        this.id,
        this.project,
        this.friendly_name,
        this.default_table_expiration,
        value,
        this.access,
        this.labels);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BqDdlOperatorFactory.DatasetConfig#access() access} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for access
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDatasetConfig withAccess(List<Access> value) {
    Optional<List<Access>> newValue = Optional.of(value);
    // Reference test only. A distinct list with equal contents still yields a new instance, even
    // though equals would then call the two instances equal.
    if (this.access.isPresent() && this.access.get() == value) return this;
    return new ImmutableDatasetConfig(
        this.id,
        this.project,
        this.friendly_name,
        this.default_table_expiration,
        this.location,
        newValue,
        this.labels);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BqDdlOperatorFactory.DatasetConfig#access() access} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for access
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDatasetConfig withAccess(Optional<List<Access>> optional) {
    Optional<List<Access>> value = Preconditions.checkNotNull(optional, "access");
    if (!this.access.isPresent()
        && !value.isPresent()) {
      return this;
    }
    if (this.access.isPresent()
        && value.isPresent()
        && this.access.get() == value.get()) return this;
    return new ImmutableDatasetConfig(
        this.id,
        this.project,
        this.friendly_name,
        this.default_table_expiration,
        this.location,
        value,
        this.labels);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BqDdlOperatorFactory.DatasetConfig#labels() labels} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for labels
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDatasetConfig withLabels(Map<String, String> value) {
    // Optional.of runs before the reference test, so a null map is rejected even when labels is
    // already present.
    Optional<Map<String, String>> newValue = Optional.of(value);
    if (this.labels.isPresent() && this.labels.get() == value) return this;
    return new ImmutableDatasetConfig(
        this.id,
        this.project,
        this.friendly_name,
        this.default_table_expiration,
        this.location,
        this.access,
        newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BqDdlOperatorFactory.DatasetConfig#labels() labels} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for labels
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDatasetConfig withLabels(Optional<Map<String, String>> optional) {
    Optional<Map<String, String>> value = Preconditions.checkNotNull(optional, "labels");
    if (!this.labels.isPresent()
        && !value.isPresent()) {
      return this;
    }
    if (this.labels.isPresent()
        && value.isPresent()
        && this.labels.get() == value.get()) return this;
    return new ImmutableDatasetConfig(
        this.id,
        this.project,
        this.friendly_name,
        this.default_table_expiration,
        this.location,
        this.access,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDatasetConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // instanceof limits equality to this class. Other DatasetConfig implementations with the same
    // values compare unequal.
    return another instanceof ImmutableDatasetConfig
        && equalTo((ImmutableDatasetConfig) another);
  }

  private boolean equalTo(ImmutableDatasetConfig another) {
    // Optional.equals compares the contained values, so access and labels are compared by content
    // here even though their with-methods only test references.
    return id.equals(another.id)
        && project.equals(another.project)
        && friendly_name.equals(another.friendly_name)
        && default_table_expiration.equals(another.default_table_expiration)
        && location.equals(another.location)
        && access.equals(another.access)
        && labels.equals(another.labels);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code project}, {@code friendly_name}, {@code default_table_expiration}, {@code location}, {@code access}, {@code labels}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, so equal instances hash alike. The first
    // step gives h = 31 * 17 + id.hashCode() = 527 + id.hashCode(). Int overflow in later steps
    // wraps and keeps the result consistent.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + project.hashCode();
    h = h * 17 + friendly_name.hashCode();
    h = h * 17 + default_table_expiration.hashCode();
    h = h * 17 + location.hashCode();
    h = h * 17 + access.hashCode();
    h = h * 17 + labels.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DatasetConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // orNull turns absent optionals into null so that omitNullValues drops them. id is never null
    // and is always printed.
    return MoreObjects.toStringHelper("DatasetConfig")
        .omitNullValues()
        .add("id", id)
        .add("project", project.orNull())
        .add("friendly_name", friendly_name.orNull())
        .add("default_table_expiration", default_table_expiration.orNull())
        .add("location", location.orNull())
        .add("access", access.orNull())
        .add("labels", labels.orNull())
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements BqDdlOperatorFactory.DatasetConfig {
    /**
     * Optional fields start absent, so JSON that omits a property leaves it absent. id starts
     * null, so a missing id is caught when fromJson builds.
     */
    @Nullable String id;
    Optional<String> project = Optional.absent();
    Optional<String> friendly_name = Optional.absent();
    Optional<DurationParam> default_table_expiration = Optional.absent();
    Optional<String> location = Optional.absent();
    Optional<List<Access>> access = Optional.absent();
    Optional<Map<String, String>> labels = Optional.absent();

    @JsonProperty("id")
    public void setId(String id) {
      this.id = id;
    }

    @JsonProperty("project")
    public void setProject(Optional<String> project) {
      this.project = project;
    }

    @JsonProperty("friendly_name")
    public void setFriendly_name(Optional<String> friendly_name) {
      this.friendly_name = friendly_name;
    }

    @JsonProperty("default_table_expiration")
    public void setDefault_table_expiration(Optional<DurationParam> default_table_expiration) {
      this.default_table_expiration = default_table_expiration;
    }

    @JsonProperty("location")
    public void setLocation(Optional<String> location) {
      this.location = location;
    }

    @JsonProperty("access")
    public void setAccess(Optional<List<Access>> access) {
      this.access = access;
    }

    @JsonProperty("labels")
    public void setLabels(Optional<Map<String, String>> labels) {
      this.labels = labels;
    }

    /**
     * This type only carries setter values to fromJson, which reads the fields directly. Its
     * accessors are not meant to be called and throw if they are.
     */
    @Override
    public String id() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<String> project() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<String> friendly_name() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<DurationParam> default_table_expiration() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<String> location() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<List<Access>> access() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<Map<String, String>> labels() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDatasetConfig fromJson(Json json) {
    ImmutableDatasetConfig.Builder builder = ImmutableDatasetConfig.builder();
    // A null id is skipped so that build reports it as a missing required attribute with
    // IllegalStateException, rather than checkNotNull failing with a NullPointerException.
    if (json.id != null) {
      builder.id(json.id);
    }
    // A setter given null leaves its field null. Skipping that field keeps the builder's absent
    // default.
    if (json.project != null) {
      builder.project(json.project);
    }
    if (json.friendly_name != null) {
      builder.friendly_name(json.friendly_name);
    }
    if (json.default_table_expiration != null) {
      builder.default_table_expiration(json.default_table_expiration);
    }
    if (json.location != null) {
      builder.location(json.location);
    }
    if (json.access != null) {
      builder.access(json.access);
    }
    if (json.labels != null) {
      builder.labels(json.labels);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link BqDdlOperatorFactory.DatasetConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DatasetConfig instance
   */
  public static ImmutableDatasetConfig copyOf(BqDdlOperatorFactory.DatasetConfig instance) {
    // An instance of this class is returned as is, not copied.
    if (instance instanceof ImmutableDatasetConfig) {
      return (ImmutableDatasetConfig) instance;
    }
    return ImmutableDatasetConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDatasetConfig ImmutableDatasetConfig}.
   * <pre>
   * ImmutableDatasetConfig.builder()
   *    .id(String) // required {@link BqDdlOperatorFactory.DatasetConfig#id() id}
   *    .project(String) // optional {@link BqDdlOperatorFactory.DatasetConfig#project() project}
   *    .friendly_name(String) // optional {@link BqDdlOperatorFactory.DatasetConfig#friendly_name() friendly_name}
   *    .default_table_expiration(io.lorlavel.util.DurationParam) // optional {@link BqDdlOperatorFactory.DatasetConfig#default_table_expiration() default_table_expiration}
   *    .location(String) // optional {@link BqDdlOperatorFactory.DatasetConfig#location() location}
   *    .access(List&amp;lt;com.google.api.services.bigquery.model.Dataset.Access&amp;gt;) // optional {@link BqDdlOperatorFactory.DatasetConfig#access() access}
   *    .labels(Map&amp;lt;String, String&amp;gt;) // optional {@link BqDdlOperatorFactory.DatasetConfig#labels() labels}
   *    .build();
   * </pre>
   * @return A new ImmutableDatasetConfig builder
   */
  public static ImmutableDatasetConfig.Builder builder() {
    return new ImmutableDatasetConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDatasetConfig ImmutableDatasetConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder {
    /**
     * id is the sole required attribute, so initBits starts with only bit 0x1 set. Every optional
     * defaults to absent and needs no bit.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String id;
    private Optional<String> project = Optional.absent();
    private Optional<String> friendly_name = Optional.absent();
    private Optional<DurationParam> default_table_expiration = Optional.absent();
    private Optional<String> location = Optional.absent();
    private Optional<List<Access>> access = Optional.absent();
    private Optional<Map<String, String>> labels = Optional.absent();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DatasetConfig} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(BqDdlOperatorFactory.DatasetConfig instance) {
      Preconditions.checkNotNull(instance, "instance");
      id(instance.id());
      // Only present optionals are copied, so an absent value on the source does not clear a value
      // already set on this builder. id is always copied, and a null id throws.
      Optional<String> projectOptional = instance.project();
      if (projectOptional.isPresent()) {
        project(projectOptional);
      }
      Optional<String> friendly_nameOptional = instance.friendly_name();
      if (friendly_nameOptional.isPresent()) {
        friendly_name(friendly_nameOptional);
      }
      Optional<DurationParam> default_table_expirationOptional = instance.default_table_expiration();
      if (default_table_expirationOptional.isPresent()) {
        default_table_expiration(default_table_expirationOptional);
      }
      Optional<String> locationOptional = instance.location();
      if (locationOptional.isPresent()) {
        location(locationOptional);
      }
      Optional<List<Access>> accessOptional = instance.access();
      if (accessOptional.isPresent()) {
        access(accessOptional);
      }
      Optional<Map<String, String>> labelsOptional = instance.labels();
      if (labelsOptional.isPresent()) {
        labels(labelsOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link BqDdlOperatorFactory.DatasetConfig#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(String id) {
      // The null check runs before the bit is cleared, so a rejected null leaves id still
      // required.
      this.id = Preconditions.checkNotNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the optional value {@link BqDdlOperatorFactory.DatasetConfig#project() project} to project.
     * @param project The value for project
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder project(String project) {
      // Optional.of rejects null. Use the Optional overload with absent to leave the value unset.
      this.project = Optional.of(project);
      return this;
    }

    /**
     * Initializes the optional value {@link BqDdlOperatorFactory.DatasetConfig#project() project} to project.
     * @param project The value for project
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("project")
    @CanIgnoreReturnValue 
    public final Builder project(Optional<String> project) {
      // An absent Optional replaces any earlier value, and the last call wins.
      this.project = Preconditions.checkNotNull(project, "project");
      return this;
    }

    /**
     * Initializes the optional value {@link BqDdlOperatorFactory.DatasetConfig#friendly_name() friendly_name} to friendly_name.
     * @param friendly_name The value for friendly_name
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder friendly_name(String friendly_name) {
      this.friendly_name = Optional.of(friendly_name);
      return this;
    }

    /**
     * Initializes the optional value {@link BqDdlOperatorFactory.DatasetConfig#friendly_name() friendly_name} to friendly_name.
     * @param friendly_name The value for friendly_name
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("friendly_name")
    @CanIgnoreReturnValue 
    public final Builder friendly_name(Optional<String> friendly_name) {
      this.friendly_name = Preconditions.checkNotNull(friendly_name, "friendly_name");
      return this;
    }

    /**
     * Initializes the optional value {@link BqDdlOperatorFactory.DatasetConfig#default_table_expiration() default_table_expiration} to default_table_expiration.
     * @param default_table_expiration The value for default_table_expiration
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder default_table_expiration(DurationParam default_table_expiration) {
      this.default_table_expiration = Optional.of(default_table_expiration);
      return this;
    }

    /**
     * Initializes the optional value {@link BqDdlOperatorFactory.DatasetConfig#default_table_expiration() default_table_expiration} to default_table_expiration.
     * @param default_table_expiration The value for default_table_expiration
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("default_table_expiration")
    @CanIgnoreReturnValue 
    public final Builder default_table_expiration(Optional<DurationParam> default_table_expiration) {
      this.default_table_expiration = Preconditions.checkNotNull(default_table_expiration, "default_table_expiration");
      return this;
    }

    /**
     * Initializes the optional value {@link BqDdlOperatorFactory.DatasetConfig#location() location} to location.
     * @param location The value for location
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder location(String location) {
      this.location = Optional.of(location);
      return this;
    }

    /**
     * Initializes the optional value {@link BqDdlOperatorFactory.DatasetConfig#location() location} to location.
     * @param location The value for location
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("location")
    @CanIgnoreReturnValue 
    public final Builder location(Optional<String> location) {
      this.location = Preconditions.checkNotNull(location, "location");
      return this;
    }

    /**
     * Initializes the optional value {@link BqDdlOperatorFactory.DatasetConfig#access() access} to access.
     * @param access The value for access
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder access(List<Access> access) {
      this.access = Optional.of(access);
      return this;
    }

    /**
     * Initializes the optional value {@link BqDdlOperatorFactory.DatasetConfig#access() access} to access.
     * @param access The value for access
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("access")
    @CanIgnoreReturnValue 
    public final Builder access(Optional<List<Access>> access) {
      this.access = Preconditions.checkNotNull(access, "access");
      return this;
    }

    /**
     * Initializes the optional value {@link BqDdlOperatorFactory.DatasetConfig#labels() labels} to labels.
     * @param labels The value for labels
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder labels(Map<String, String> labels) {
      this.labels = Optional.of(labels);
      return this;
    }

    /**
     * Initializes the optional value {@link BqDdlOperatorFactory.DatasetConfig#labels() labels} to labels.
     * @param labels The value for labels
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("labels")
    @CanIgnoreReturnValue 
    public final Builder labels(Optional<Map<String, String>> labels) {
      this.labels = Preconditions.checkNotNull(labels, "labels");
      return this;
    }

    /**
     * Builds a new {@link ImmutableDatasetConfig ImmutableDatasetConfig}.
     * @return An immutable instance of DatasetConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDatasetConfig build() {
      // Only id's bit can remain, so this fails exactly when id was never set.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDatasetConfig(
          id,
          project,
          friendly_name,
          default_table_expiration,
          location,
          access,
          labels);
    }

    private String formatRequiredAttributesMessage() {
      // With id unset, the message ends "...are not set [id]".
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      return "Cannot build DatasetConfig, some of required attributes are not set " + attributes;
    }
  }
}
