package io.lorlavel.core.repository;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.lorlavel.client.config.Config;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link Revision}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRevision.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableRevision extends RevisionImpl {
  private final String name;
  private final Config defaultParams;
  private final ArchiveType archiveType;
  private final Optional<byte[]> archiveMd5;
  private final Optional<String> archivePath;
  private final Config userInfo;

  private ImmutableRevision(
      String name,
      Config defaultParams,
      ArchiveType archiveType,
      Optional<byte[]> archiveMd5,
      Optional<String> archivePath,
      Config userInfo) {
    this.name = name;
    this.defaultParams = defaultParams;
    this.archiveType = archiveType;
    this.archiveMd5 = archiveMd5;
    this.archivePath = archivePath;
    this.userInfo = userInfo;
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
   * @return The value of the {@code defaultParams} attribute
   */
  @JsonProperty("defaultParams")
  @Override
  public Config getDefaultParams() {
    return defaultParams;
  }

  /**
   * @return The value of the {@code archiveType} attribute
   */
  @JsonProperty("archiveType")
  @Override
  public ArchiveType getArchiveType() {
    return archiveType;
  }

  /**
   * @return The value of the {@code archiveMd5} attribute
   */
  @JsonProperty("archiveMd5")
  @Override
  public Optional<byte[]> getArchiveMd5() {
    return archiveMd5;
  }

  /**
   * @return The value of the {@code archivePath} attribute
   */
  @JsonProperty("archivePath")
  @Override
  public Optional<String> getArchivePath() {
    return archivePath;
  }

  /**
   * @return The value of the {@code userInfo} attribute
   */
  @JsonProperty("userInfo")
  @Override
  public Config getUserInfo() {
    return userInfo;
  }

  /**
   * Copy the current immutable object with a value for the {@link RevisionImpl#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRevision withName(String value) {
    // name.equals(null) is false, so null falls through to checkNotNull and throws
    // NullPointerException.
    if (this.name.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "name");
    return validate(new ImmutableRevision(newValue, this.defaultParams, this.archiveType, this.archiveMd5, this.archivePath, this.userInfo));
  }

  /**
   * Copy the current immutable object with a value for the {@link RevisionImpl#getDefaultParams() defaultParams} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for defaultParams
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRevision withDefaultParams(Config value) {
    // Only the same Config reference returns this. An equal but distinct Config still builds and
    // validates a new copy.
    if (this.defaultParams == value) return this;
    Config newValue = Preconditions.checkNotNull(value, "defaultParams");
    return validate(new ImmutableRevision(this.name, newValue, this.archiveType, this.archiveMd5, this.archivePath, this.userInfo));
  }

  /**
   * Copy the current immutable object with a value for the {@link RevisionImpl#getArchiveType() archiveType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for archiveType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRevision withArchiveType(ArchiveType value) {
    // Reference comparison. Null is not the current value, so it reaches checkNotNull below and
    // throws.
    if (this.archiveType == value) return this;
    ArchiveType newValue = Preconditions.checkNotNull(value, "archiveType");
    return validate(new ImmutableRevision(this.name, this.defaultParams, newValue, this.archiveMd5, this.archivePath, this.userInfo));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link RevisionImpl#getArchiveMd5() archiveMd5} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for archiveMd5
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRevision withArchiveMd5(byte[] value) {
    // Optional.of runs before the identity check, so a null array throws NullPointerException.
    Optional<byte[]> newValue = Optional.of(value);
    // This compares identity, not content. An array with the same bytes but a different reference
    // still produces a new copy.
    if (this.archiveMd5.isPresent() && this.archiveMd5.get() == value) return this;
    return validate(new ImmutableRevision(this.name, this.defaultParams, this.archiveType, newValue, this.archivePath, this.userInfo));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link RevisionImpl#getArchiveMd5() archiveMd5} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for archiveMd5
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRevision withArchiveMd5(Optional<byte[]> optional) {
    Optional<byte[]> value = Preconditions.checkNotNull(optional, "archiveMd5");
    // Both absent means nothing changes.
    if (!this.archiveMd5.isPresent() && !value.isPresent()) return this;
    // Returns this only when both are present and hold the very same array instance. Any other
    // combination builds and validates a copy.
    if (this.archiveMd5.isPresent() && value.isPresent() && this.archiveMd5.get() == value.get()) return this;
    return validate(new ImmutableRevision(this.name, this.defaultParams, this.archiveType, value, this.archivePath, this.userInfo));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link RevisionImpl#getArchivePath() archivePath} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param value The value for archivePath
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRevision withArchivePath(String value) {
    // Optional.of rejects null. Optional.equals compares the strings by content, so an equal path
    // returns this.
    Optional<String> newValue = Optional.of(value);
    if (this.archivePath.equals(newValue)) return this;
    return validate(new ImmutableRevision(this.name, this.defaultParams, this.archiveType, this.archiveMd5, newValue, this.userInfo));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link RevisionImpl#getArchivePath() archivePath} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for archivePath
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRevision withArchivePath(Optional<String> optional) {
    Optional<String> value = Preconditions.checkNotNull(optional, "archivePath");
    // Content comparison, so absent against absent or equal strings return this.
    if (this.archivePath.equals(value)) return this;
    return validate(new ImmutableRevision(this.name, this.defaultParams, this.archiveType, this.archiveMd5, value, this.userInfo));
  }

  /**
   * Copy the current immutable object with a value for the {@link RevisionImpl#getUserInfo() userInfo} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userInfo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRevision withUserInfo(Config value) {
    // Reference check only, as with defaultParams. Null falls through to checkNotNull and throws.
    if (this.userInfo == value) return this;
    Config newValue = Preconditions.checkNotNull(value, "userInfo");
    return validate(new ImmutableRevision(this.name, this.defaultParams, this.archiveType, this.archiveMd5, this.archivePath, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRevision} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRevision
        && equalTo((ImmutableRevision) another);
  }

  private boolean equalTo(ImmutableRevision another) {
    // archiveMd5 is compared through Optional.equals, which for a byte[] means array identity. Two
    // revisions holding equal digests in different arrays are not equal, and hashCode matches
    // this.
    return name.equals(another.name)
        && defaultParams.equals(another.defaultParams)
        && archiveType.equals(another.archiveType)
        && archiveMd5.equals(another.archiveMd5)
        && archivePath.equals(another.archivePath)
        && userInfo.equals(another.userInfo);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code defaultParams}, {@code archiveType}, {@code archiveMd5}, {@code archivePath}, {@code userInfo}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same scheme as ImmutableProject: seed 31, then times 17 plus each attribute hash, in
    // declaration order. Reordering the lines changes every hash value, and int overflow wraps
    // silently.
    int h = 31;
    h = h * 17 + name.hashCode();
    h = h * 17 + defaultParams.hashCode();
    h = h * 17 + archiveType.hashCode();
    // A present digest contributes the array's identity hash, consistent with equalTo.
    h = h * 17 + archiveMd5.hashCode();
    h = h * 17 + archivePath.hashCode();
    h = h * 17 + userInfo.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Revision} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Absent optionals unwrap to null, and omitNullValues leaves them out of the output.
    return MoreObjects.toStringHelper("Revision")
        .omitNullValues()
        .add("name", name)
        .add("defaultParams", defaultParams)
        .add("archiveType", archiveType)
        .add("archiveMd5", archiveMd5.orNull())
        .add("archivePath", archivePath.orNull())
        .add("userInfo", userInfo)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends RevisionImpl {
    @Nullable String name;
    @Nullable Config defaultParams;
    @Nullable ArchiveType archiveType;
    /**
     * Optionals start absent, so a JSON document without the key still yields absent, not null.
     */
    Optional<byte[]> archiveMd5 = Optional.absent();
    Optional<String> archivePath = Optional.absent();
    @Nullable Config userInfo;
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("defaultParams")
    public void setDefaultParams(Config defaultParams) {
      this.defaultParams = defaultParams;
    }
    @JsonProperty("archiveType")
    public void setArchiveType(ArchiveType archiveType) {
      this.archiveType = archiveType;
    }
    @JsonProperty("archiveMd5")
    public void setArchiveMd5(Optional<byte[]> archiveMd5) {
      this.archiveMd5 = archiveMd5;
    }
    @JsonProperty("archivePath")
    public void setArchivePath(Optional<String> archivePath) {
      this.archivePath = archivePath;
    }
    @JsonProperty("userInfo")
    public void setUserInfo(Config userInfo) {
      this.userInfo = userInfo;
    }
    /**
     * This holder only carries parsed values into fromJson, so its getters are not meant to be
     * read.
     */
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public Config getDefaultParams() { throw new UnsupportedOperationException(); }
    @Override
    public ArchiveType getArchiveType() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<byte[]> getArchiveMd5() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> getArchivePath() { throw new UnsupportedOperationException(); }
    @Override
    public Config getUserInfo() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRevision fromJson(Json json) {
    ImmutableRevision.Builder builder = ImmutableRevision.builder();
    // Each required value is passed on only when non-null. A missing one leaves its bit set, and
    // build() reports it by name.
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.defaultParams != null) {
      builder.defaultParams(json.defaultParams);
    }
    if (json.archiveType != null) {
      builder.archiveType(json.archiveType);
    }
    // Guards against a setter having stored null. The builder then keeps its absent default.
    if (json.archiveMd5 != null) {
      builder.archiveMd5(json.archiveMd5);
    }
    if (json.archivePath != null) {
      builder.archivePath(json.archivePath);
    }
    if (json.userInfo != null) {
      builder.userInfo(json.userInfo);
    }
    return builder.build();
  }

  /**
   * Every with-method and build() pass through here, so check() runs on each new instance.
   */
  private static ImmutableRevision validate(ImmutableRevision instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link RevisionImpl} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Revision instance
   */
  public static ImmutableRevision copyOf(RevisionImpl instance) {
    // An instance that is already immutable is returned as is rather than copied.
    if (instance instanceof ImmutableRevision) {
      return (ImmutableRevision) instance;
    }
    return ImmutableRevision.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRevision ImmutableRevision}.
   * @return A new ImmutableRevision builder
   */
  public static ImmutableRevision.Builder builder() {
    return new ImmutableRevision.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRevision ImmutableRevision}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_DEFAULT_PARAMS = 0x2L;
    private static final long INIT_BIT_ARCHIVE_TYPE = 0x4L;
    private static final long INIT_BIT_USER_INFO = 0x8L;
    /**
     * 0xf sets the four required bits (1, 2, 4, 8). archiveMd5 and archivePath have no bit because
     * they default to absent.
     */
    private long initBits = 0xfL;

    private @Nullable String name;
    private @Nullable Config defaultParams;
    private @Nullable ArchiveType archiveType;
    /**
     * Optionals start absent rather than null, so build() never passes a null Optional to the
     * constructor.
     */
    private Optional<byte[]> archiveMd5 = Optional.absent();
    private Optional<String> archivePath = Optional.absent();
    private @Nullable Config userInfo;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Revision} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Revision instance) {
      Preconditions.checkNotNull(instance, "instance");
      // The cast to Object selects the private overload. Without it this call would resolve back
      // to this same public method and recurse until the stack overflows.
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code RevisionImpl} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(RevisionImpl instance) {
      Preconditions.checkNotNull(instance, "instance");
      // Same cast as in the Revision overload, so the call reaches the private from(Object)
      // instead of recursing.
      from((Object) instance);
      return this;
    }

    /**
     * Required attributes are always overwritten from the instance, and a null from any of their
     * getters fails checkNotNull. Absent optionals are skipped so a value set earlier on this
     * builder survives, while a present one replaces it.
     */
    private void from(Object object) {
      if (object instanceof Revision) {
        Revision instance = (Revision) object;
        name(instance.getName());
        Optional<byte[]> archiveMd5Optional = instance.getArchiveMd5();
        if (archiveMd5Optional.isPresent()) {
          archiveMd5(archiveMd5Optional);
        }
        userInfo(instance.getUserInfo());
        archiveType(instance.getArchiveType());
        Optional<String> archivePathOptional = instance.getArchivePath();
        if (archivePathOptional.isPresent()) {
          archivePath(archivePathOptional);
        }
        defaultParams(instance.getDefaultParams());
      }
    }

    /**
     * Initializes the value for the {@link RevisionImpl#getName() name} attribute.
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
     * Initializes the value for the {@link RevisionImpl#getDefaultParams() defaultParams} attribute.
     * @param defaultParams The value for defaultParams 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("defaultParams")
    @CanIgnoreReturnValue
    public final Builder defaultParams(Config defaultParams) {
      this.defaultParams = Preconditions.checkNotNull(defaultParams, "defaultParams");
      initBits &= ~INIT_BIT_DEFAULT_PARAMS;
      return this;
    }

    /**
     * Initializes the value for the {@link RevisionImpl#getArchiveType() archiveType} attribute.
     * @param archiveType The value for archiveType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("archiveType")
    @CanIgnoreReturnValue
    public final Builder archiveType(ArchiveType archiveType) {
      this.archiveType = Preconditions.checkNotNull(archiveType, "archiveType");
      initBits &= ~INIT_BIT_ARCHIVE_TYPE;
      return this;
    }

    /**
     * Initializes the optional value {@link RevisionImpl#getArchiveMd5() archiveMd5} to archiveMd5.
     * @param archiveMd5 The value for archiveMd5
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder archiveMd5(byte[] archiveMd5) {
      // Optional.of rejects null, so this overload cannot clear the digest. Passing
      // Optional.absent() to the other overload does that.
      this.archiveMd5 = Optional.of(archiveMd5);
      return this;
    }

    /**
     * Initializes the optional value {@link RevisionImpl#getArchiveMd5() archiveMd5} to archiveMd5.
     * @param archiveMd5 The value for archiveMd5
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("archiveMd5")
    @CanIgnoreReturnValue
    public final Builder archiveMd5(Optional<byte[]> archiveMd5) {
      this.archiveMd5 = Preconditions.checkNotNull(archiveMd5, "archiveMd5");
      return this;
    }

    /**
     * Initializes the optional value {@link RevisionImpl#getArchivePath() archivePath} to archivePath.
     * @param archivePath The value for archivePath
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder archivePath(String archivePath) {
      // Optional.of rejects null here as well. Clearing the path goes through the Optional
      // overload.
      this.archivePath = Optional.of(archivePath);
      return this;
    }

    /**
     * Initializes the optional value {@link RevisionImpl#getArchivePath() archivePath} to archivePath.
     * @param archivePath The value for archivePath
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("archivePath")
    @CanIgnoreReturnValue
    public final Builder archivePath(Optional<String> archivePath) {
      this.archivePath = Preconditions.checkNotNull(archivePath, "archivePath");
      return this;
    }

    /**
     * Initializes the value for the {@link RevisionImpl#getUserInfo() userInfo} attribute.
     * @param userInfo The value for userInfo 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("userInfo")
    @CanIgnoreReturnValue
    public final Builder userInfo(Config userInfo) {
      this.userInfo = Preconditions.checkNotNull(userInfo, "userInfo");
      initBits &= ~INIT_BIT_USER_INFO;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRevision ImmutableRevision}.
     * @return An immutable instance of Revision
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableRevision build() {
      // Any remaining bit means a required attribute was never set.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableRevision.validate(new ImmutableRevision(
          name,
          defaultParams,
          archiveType,
          archiveMd5,
          archivePath,
          userInfo));
  }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      // With nothing set, the message ends in [name, defaultParams, archiveType, userInfo].
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_DEFAULT_PARAMS) != 0) attributes.add("defaultParams");
      if ((initBits & INIT_BIT_ARCHIVE_TYPE) != 0) attributes.add("archiveType");
      if ((initBits & INIT_BIT_USER_INFO) != 0) attributes.add("userInfo");
      return "Cannot build Revision, some of required attributes are not set " + attributes;
    }
  }
}
