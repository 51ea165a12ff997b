package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import io.lorlavel.client.config.Config;

import java.time.Instant;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link RestRevision}.
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableRestRevision.builder()}.
 */
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableRestRevision implements RestRevision {
  /**
   * Every instance comes from build() or a with-method, and both reject null for these three
   * fields. So they are never null, and equals, hashCode and the with-methods dereference them
   * without checks.
   */
  private final String revision;
  private final Instant createdAt;
  private final String archiveType;
  private final Optional<byte[]> archiveMd5;
  /**
   * The optional attributes hold absent rather than null. The builder starts them as absent, and
   * every path into the constructor passes a non-null Optional.
   */
  private final Optional<Config> userInfo;

  /**
   * This constructor does no validation of its own. Callers must already have rejected null and
   * confirmed that every required attribute is set.
   */
  private ImmutableRestRevision(
      String revision,
      Instant createdAt,
      String archiveType,
      Optional<byte[]> archiveMd5,
      Optional<Config> userInfo) {
    this.revision = revision;
    this.createdAt = createdAt;
    this.archiveType = archiveType;
    this.archiveMd5 = archiveMd5;
    this.userInfo = userInfo;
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
   * @return The value of the {@code createdAt} attribute
   */
  @JsonProperty("createdAt")
  @Override
  public Instant getCreatedAt() {
    return createdAt;
  }

  /**
   * @return The value of the {@code archiveType} attribute
   */
  @JsonProperty("archiveType")
  @Override
  public String getArchiveType() {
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
   * @return The value of the {@code userInfo} attribute
   */
  @JsonProperty("userInfo")
  @Override
  public Optional<Config> getUserInfo() {
    return userInfo;
  }

  /**
   * Copy the current immutable object with a value for the {@link RestRevision#getRevision() revision} attribute.
   * A value strict equality check (equals)
   * is used to determine whether to return the same instance or a new copied instance.
   * @param value A new value for revision
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableRestRevision withRevision(String value) {
    // A null value fails this equals test and then reaches the null check below, so null is still
    // rejected with a NullPointerException naming the attribute.
    if (this.revision.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "revision");
    return new ImmutableRestRevision(newValue, this.createdAt, this.archiveType, this.archiveMd5, this.userInfo);
  }

  /**
   * Copy the current immutable object with a value for the {@link RestRevision#getCreatedAt() createdAt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdAt
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableRestRevision withCreatedAt(Instant value) {
    // This is a reference comparison only. An equal but distinct Instant yields a new instance
    // that is equals() to this one.
    if (this.createdAt == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "createdAt");
    return new ImmutableRestRevision(this.revision, newValue, this.archiveType, this.archiveMd5, this.userInfo);
  }

  /**
   * Copy the current immutable object with a value for the {@link RestRevision#getArchiveType() archiveType} attribute.
   * A value strict equality check (equals)
   * is used to determine whether to return the same instance or a new copied instance.
   * @param value A new value for archiveType
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableRestRevision withArchiveType(String value) {
    if (this.archiveType.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "archiveType");
    return new ImmutableRestRevision(this.revision, this.createdAt, newValue, this.archiveMd5, this.userInfo);
  }

  /**
   * Returns a modified copy of this object.
   * Set value of {@link RestRevision#getArchiveMd5() archiveMd5} to new optional of <tt>byte[]</tt> value.
   * A value strict equality check (identity)
   * is used to determine whether to return the same instance or a new copied instance.
   * @param value A new value for archiveMd5
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableRestRevision withArchiveMd5(byte[] value) {
    // Optional.of rejects null, so a null array throws here before any comparison is made.
    Optional<byte[]> newValue = Optional.of(value);
    // Arrays compare by identity here and in equals. An array with the same bytes under a
    // different reference always produces a new instance that is not equal to this one.
    if (this.archiveMd5.isPresent() && this.archiveMd5.get() == value) return this;
    return new ImmutableRestRevision(this.revision, this.createdAt, this.archiveType, newValue, this.userInfo);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link RestRevision#getArchiveMd5() archiveMd5} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for archiveMd5
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestRevision withArchiveMd5(Optional<byte[]> optional) {
    Optional<byte[]> value = Preconditions.checkNotNull(optional, "archiveMd5");
    // When both sides are absent nothing changes, so this is returned without allocating.
    if (this.archiveMd5.isPresent() || value.isPresent()) {
      // The only other case that keeps this is both present with the same reference. Any other
      // combination builds a copy, including clearing a present value to absent.
      if (this.archiveMd5.isPresent() && value.isPresent() && this.archiveMd5.get() == value.get()) return this;
      return new ImmutableRestRevision(this.revision, this.createdAt, this.archiveType, value, this.userInfo);
    }
    return this;
  }

  /**
   * Returns a modified copy of this object.
   * Set value of {@link RestRevision#getUserInfo() userInfo} to new optional of <tt>Config</tt> value.
   * A value strict equality check (identity)
   * is used to determine whether to return the same instance or a new copied instance.
   * @param value A new value for userInfo
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableRestRevision withUserInfo(Config value) {
    // As with the byte[] variant, null throws here, and only the identical Config reference
    // returns this.
    Optional<Config> newValue = Optional.of(value);
    if (this.userInfo.isPresent() && this.userInfo.get() == value) return this;
    return new ImmutableRestRevision(this.revision, this.createdAt, this.archiveType, this.archiveMd5, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link RestRevision#getUserInfo() userInfo} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for userInfo
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestRevision withUserInfo(Optional<Config> optional) {
    Optional<Config> value = Preconditions.checkNotNull(optional, "userInfo");
    if (this.userInfo.isPresent() || value.isPresent()) {
      if (this.userInfo.isPresent() && value.isPresent() && this.userInfo.get() == value.get()) return this;
      return new ImmutableRestRevision(this.revision, this.createdAt, this.archiveType, this.archiveMd5, value);
    }
    return this;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestRevision} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestRevision
        && equalTo((ImmutableRestRevision) another);
  }

  private boolean equalTo(ImmutableRestRevision another) {
    // archiveMd5 equality goes through Optional.equals, which for byte[] falls back to array
    // identity. Two instances whose arrays hold the same bytes are unequal unless they share the
    // array.
    return revision.equals(another.revision)
        && createdAt.equals(another.createdAt)
        && archiveType.equals(another.archiveType)
        && archiveMd5.equals(another.archiveMd5)
        && userInfo.equals(another.userInfo);
  }

  /**
   * Computes a hash code from attributes: {@code revision}, {@code createdAt}, {@code archiveType}, {@code archiveMd5}, {@code userInfo}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The result depends on attribute order, so reordering these lines changes every hash. The
    // seed alone contributes 31*17^5 = 44015567, and int overflow wraps silently. The byte[] hash
    // is identity-based, which matches equals above.
    int h = 31;
    h = h * 17 + revision.hashCode();
    h = h * 17 + createdAt.hashCode();
    h = h * 17 + archiveType.hashCode();
    h = h * 17 + archiveMd5.hashCode();
    h = h * 17 + userInfo.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestRevision} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Absent optionals become null through orNull() and are then dropped by omitNullValues, so
    // they never appear in the output.
    return MoreObjects.toStringHelper("RestRevision")
        .omitNullValues()
        .add("revision", revision)
        .add("createdAt", createdAt)
        .add("archiveType", archiveType)
        .add("archiveMd5", archiveMd5.orNull())
        .add("userInfo", userInfo.orNull())
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestRevision {
    /**
     * Jackson fills these only through the annotated setters, because field auto-detection is off.
     * A required field stays null when its key is missing from the JSON.
     */
    @Nullable String revision;
    @Nullable Instant createdAt;
    @Nullable String archiveType;
    /**
     * These default to absent, so a missing key leaves them absent rather than null.
     */
    Optional<byte[]> archiveMd5 = Optional.absent();
    Optional<Config> userInfo = Optional.absent();

    Json() {
    }

    @JsonProperty("revision")
    public void setRevision(String revision) {
      this.revision = revision;
    }

    @JsonProperty("createdAt")
    public void setCreatedAt(Instant createdAt) {
      this.createdAt = createdAt;
    }

    @JsonProperty("archiveType")
    public void setArchiveType(String archiveType) {
      this.archiveType = archiveType;
    }

    @JsonProperty("archiveMd5")
    public void setArchiveMd5(Optional<byte[]> archiveMd5) {
      this.archiveMd5 = archiveMd5;
    }

    @JsonProperty("userInfo")
    public void setUserInfo(Optional<Config> userInfo) {
      this.userInfo = userInfo;
    }

    /**
     * These getters exist only to satisfy RestRevision and always throw. A Json must never be read
     * through the interface, so passing one to copyOf or Builder.from fails.
     */
    @Override
    public String getRevision() { throw new UnsupportedOperationException(); }

    @Override
    public Instant getCreatedAt() { throw new UnsupportedOperationException(); }

    @Override
    public String getArchiveType() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<byte[]> getArchiveMd5() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<Config> getUserInfo() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestRevision fromJson(Json json) {
    // Jackson first fills a Json and then hands it to this method.
    ImmutableRestRevision.Builder builder = ImmutableRestRevision.builder();
    // The null checks let missing required keys fall through to build(). That throws an
    // IllegalStateException listing every missing attribute, instead of a NullPointerException
    // from the first setter.
    if (json.revision != null) {
      builder.revision(json.revision);
    }
    if (json.createdAt != null) {
      builder.createdAt(json.createdAt);
    }
    if (json.archiveType != null) {
      builder.archiveType(json.archiveType);
    }
    // A null Optional is skipped, so the builder keeps its absent default.
    if (json.archiveMd5 != null) {
      builder.archiveMd5(json.archiveMd5);
    }
    if (json.userInfo != null) {
      builder.userInfo(json.userInfo);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestRevision} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestRevision instance
   */
  public static ImmutableRestRevision copyOf(RestRevision instance) {
    // Instances are immutable, so the same object is returned without copying.
    if (instance instanceof ImmutableRestRevision) {
      return (ImmutableRestRevision) instance;
    }
    return ImmutableRestRevision.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestRevision ImmutableRestRevision}.
   * <pre>
   * ImmutableRestRevision.builder()
   *    .revision(String) // required {@link RestRevision#getRevision() revision}
   *    .createdAt(Instant) // required {@link RestRevision#getCreatedAt() createdAt}
   *    .archiveType(String) // required {@link RestRevision#getArchiveType() archiveType}
   *    .archiveMd5(byte[]) // optional {@link RestRevision#getArchiveMd5() archiveMd5}
   *    .userInfo(io.lorlavel.client.config.Config) // optional {@link RestRevision#getUserInfo() userInfo}
   *    .build();
   * </pre>
   * @return A new ImmutableRestRevision builder
   */
  public static ImmutableRestRevision.Builder builder() {
    return new ImmutableRestRevision.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestRevision ImmutableRestRevision}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Each required attribute owns one bit. A new required attribute needs the next power of two
     * here and its bit added to the initial mask.
     */
    private static final long INIT_BIT_REVISION = 0x1L;
    private static final long INIT_BIT_CREATED_AT = 0x2L;
    private static final long INIT_BIT_ARCHIVE_TYPE = 0x4L;
    /**
     * 0x7 has all three bits set, meaning no required attribute has been given yet.
     */
    private long initBits = 0x7L;

    private @Nullable String revision;
    private @Nullable Instant createdAt;
    private @Nullable String archiveType;
    private Optional<byte[]> archiveMd5 = Optional.absent();
    private Optional<Config> userInfo = Optional.absent();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestRevision} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(RestRevision instance) {
      Preconditions.checkNotNull(instance, "instance");
      revision(instance.getRevision());
      createdAt(instance.getCreatedAt());
      archiveType(instance.getArchiveType());
      // Absent optionals in the source are skipped, so values already set on this builder survive.
      Optional<byte[]> archiveMd5Optional = instance.getArchiveMd5();
      if (archiveMd5Optional.isPresent()) {
        archiveMd5(archiveMd5Optional);
      }
      Optional<Config> userInfoOptional = instance.getUserInfo();
      if (userInfoOptional.isPresent()) {
        userInfo(userInfoOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link RestRevision#getRevision() revision} attribute.
     * @param revision The value for revision 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("revision")
    @CanIgnoreReturnValue 
    public final Builder revision(String revision) {
      // checkNotNull throws before the assignment and the bit clear, so a rejected null leaves the
      // attribute still missing.
      this.revision = Preconditions.checkNotNull(revision, "revision");
      // Clearing an already cleared bit is harmless, so setting an attribute twice just keeps the
      // last value.
      initBits &= ~INIT_BIT_REVISION;
      return this;
    }

    /**
     * Initializes the value for the {@link RestRevision#getCreatedAt() createdAt} attribute.
     * @param createdAt The value for createdAt 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("createdAt")
    @CanIgnoreReturnValue 
    public final Builder createdAt(Instant createdAt) {
      this.createdAt = Preconditions.checkNotNull(createdAt, "createdAt");
      initBits &= ~INIT_BIT_CREATED_AT;
      return this;
    }

    /**
     * Initializes the value for the {@link RestRevision#getArchiveType() archiveType} attribute.
     * @param archiveType The value for archiveType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("archiveType")
    @CanIgnoreReturnValue 
    public final Builder archiveType(String archiveType) {
      this.archiveType = Preconditions.checkNotNull(archiveType, "archiveType");
      initBits &= ~INIT_BIT_ARCHIVE_TYPE;
      return this;
    }

    /**
     * Initializes the optional value {@link RestRevision#getArchiveMd5() archiveMd5} to archiveMd5.
     * @param archiveMd5 The value for archiveMd5
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder archiveMd5(byte[] archiveMd5) {
      this.archiveMd5 = Optional.of(archiveMd5);
      return this;
    }

    /**
     * Sets the optional value for the {@link RestRevision#getArchiveMd5() archiveMd5} attribute.
     * @param optional A value for archiveMd5
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("archiveMd5")
    @CanIgnoreReturnValue 
    public final Builder archiveMd5(Optional<byte[]> optional) {
      this.archiveMd5 = Preconditions.checkNotNull(optional, "archiveMd5");
      return this;
    }

    /**
     * Initializes the optional value {@link RestRevision#getUserInfo() userInfo} to userInfo.
     * @param userInfo The value for userInfo
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder userInfo(Config userInfo) {
      this.userInfo = Optional.of(userInfo);
      return this;
    }

    /**
     * Sets the optional value for the {@link RestRevision#getUserInfo() userInfo} attribute.
     * @param optional A value for userInfo
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("userInfo")
    @CanIgnoreReturnValue 
    public final Builder userInfo(Optional<Config> optional) {
      this.userInfo = Preconditions.checkNotNull(optional, "userInfo");
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestRevision ImmutableRestRevision}.
     * @return An immutable instance of RestRevision
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRestRevision build() {
      // Any bit still set means a required attribute was never given.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestRevision(revision, createdAt, archiveType, archiveMd5, userInfo);
    }

    private String formatRequiredAttributesMessage() {
      // Names appear in declaration order. For example, with only revision set the message ends
      // with [createdAt, archiveType].
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_REVISION) != 0) attributes.add("revision");
      if ((initBits & INIT_BIT_CREATED_AT) != 0) attributes.add("createdAt");
      if ((initBits & INIT_BIT_ARCHIVE_TYPE) != 0) attributes.add("archiveType");
      return "Cannot build RestRevision, some of required attributes are not set " + attributes;
    }
  }
}
