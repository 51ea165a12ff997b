package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.time.Instant;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestProject implements RestProject {
  private final Id id;
  private final String name;
  private final String revision;
  private final Instant createdAt;
  private final Instant updatedAt;
  private final Optional<Instant> deletedAt;
  private final String archiveType;
  private final Optional<byte[]> archiveMd5;

  /**
   * Performs no checks of its own. Every caller (the with* methods and Builder.build) passes
   * values that are already known to be non-null.
   */
  private ImmutableRestProject(
      Id id,
      String name,
      String revision,
      Instant createdAt,
      Instant updatedAt,
      Optional<Instant> deletedAt,
      String archiveType,
      Optional<byte[]> archiveMd5) {
    this.id = id;
    this.name = name;
    this.revision = revision;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.deletedAt = deletedAt;
    this.archiveType = archiveType;
    this.archiveMd5 = archiveMd5;
  }

  @JsonProperty("id")
  @Override
  public Id getId() {
    return id;
  }

  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }

  @JsonProperty("revision")
  @Override
  public String getRevision() {
    return revision;
  }

  @JsonProperty("createdAt")
  @Override
  public Instant getCreatedAt() {
    return createdAt;
  }

  @JsonProperty("updatedAt")
  @Override
  public Instant getUpdatedAt() {
    return updatedAt;
  }

  @JsonProperty("deletedAt")
  @Override
  public Optional<Instant> getDeletedAt() {
    return deletedAt;
  }

  @JsonProperty("archiveType")
  @Override
  public String getArchiveType() {
    return archiveType;
  }

  @JsonProperty("archiveMd5")
  @Override
  public Optional<byte[]> getArchiveMd5() {
    return archiveMd5;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestProject#getId() id} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestProject withId(Id value) {
    // The reference check cannot match a null argument, because this.id is never null. So null
    // reaches checkNotNull and throws. An equal but distinct Id still yields a new copy, which
    // equals this one.
    if (this.id == value) return this;
    Id newValue = Preconditions.checkNotNull(value, "id");
    return new ImmutableRestProject(newValue, this.name, this.revision, this.createdAt, this.updatedAt, this.deletedAt, this.archiveType, this.archiveMd5);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestProject#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestProject withName(String value) {
    // If value is null, equals returns false, and checkNotNull then throws NullPointerException
    // rather than returning this.
    if (this.name.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "name");
    return new ImmutableRestProject(this.id, newValue, this.revision, this.createdAt, this.updatedAt, this.deletedAt, this.archiveType, this.archiveMd5);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestProject#getRevision() revision} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for revision
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestProject withRevision(String value) {
    if (this.revision.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "revision");
    return new ImmutableRestProject(this.id, this.name, newValue, this.createdAt, this.updatedAt, this.deletedAt, this.archiveType, this.archiveMd5);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestProject#getCreatedAt() createdAt} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdAt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestProject withCreatedAt(Instant value) {
    // Same-reference shortcut only. A distinct Instant for the same moment still produces a copy
    // that equals the original.
    if (this.createdAt == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "createdAt");
    return new ImmutableRestProject(this.id, this.name, this.revision, newValue, this.updatedAt, this.deletedAt, this.archiveType, this.archiveMd5);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestProject#getUpdatedAt() updatedAt} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for updatedAt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestProject withUpdatedAt(Instant value) {
    if (this.updatedAt == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "updatedAt");
    return new ImmutableRestProject(this.id, this.name, this.revision, this.createdAt, newValue, this.deletedAt, this.archiveType, this.archiveMd5);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link RestProject#getDeletedAt() deletedAt} attribute.
   * A reference equality check is used on the unwrapped optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for deletedAt
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestProject withDeletedAt(Instant value) {
    // Optional.of runs first, so a null argument throws NullPointerException before any
    // comparison.
    Optional<Instant> newValue = Optional.of(value);
    if (this.deletedAt.isPresent() && this.deletedAt.get() == value) return this;
    return new ImmutableRestProject(this.id, this.name, this.revision, this.createdAt, this.updatedAt, newValue, this.archiveType, this.archiveMd5);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link RestProject#getDeletedAt() deletedAt} attribute.
   * Returns {@code this} if both values are absent or both unwrapped values are the same reference.
   * @param optional A value for deletedAt
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestProject withDeletedAt(Optional<Instant> optional) {
    Optional<Instant> value = Preconditions.checkNotNull(optional, "deletedAt");
    // Absent to absent is a no-op. Any change between absent and present always builds a new
    // instance.
    if (!this.deletedAt.isPresent() && !value.isPresent()) return this;
    if (this.deletedAt.isPresent() && value.isPresent() && this.deletedAt.get() == value.get()) return this;
    return new ImmutableRestProject(this.id, this.name, this.revision, this.createdAt, this.updatedAt, value, this.archiveType, this.archiveMd5);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestProject#getArchiveType() archiveType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for archiveType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestProject withArchiveType(String value) {
    if (this.archiveType.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "archiveType");
    return new ImmutableRestProject(this.id, this.name, this.revision, this.createdAt, this.updatedAt, this.deletedAt, newValue, this.archiveMd5);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link RestProject#getArchiveMd5() archiveMd5} attribute.
   * A reference equality check is used on the unwrapped optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for archiveMd5
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestProject withArchiveMd5(byte[] value) {
    // Optional.of runs first, so null is rejected before the reference comparison.
    Optional<byte[]> newValue = Optional.of(value);
    if (this.archiveMd5.isPresent() && this.archiveMd5.get() == value) return this;
    return new ImmutableRestProject(this.id, this.name, this.revision, this.createdAt, this.updatedAt, this.deletedAt, this.archiveType, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link RestProject#getArchiveMd5() archiveMd5} attribute.
   * Returns {@code this} if both values are absent or both unwrapped values are the same reference.
   * @param optional A value for archiveMd5
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestProject withArchiveMd5(Optional<byte[]> optional) {
    Optional<byte[]> value = Preconditions.checkNotNull(optional, "archiveMd5");
    // Absent to absent returns this. Present values are compared by array reference, so an array
    // with the same bytes in a new array object still yields a copy.
    if (!this.archiveMd5.isPresent() && !value.isPresent()) return this;
    if (this.archiveMd5.isPresent() && value.isPresent() && this.archiveMd5.get() == value.get()) return this;
    return new ImmutableRestProject(this.id, this.name, this.revision, this.createdAt, this.updatedAt, this.deletedAt, this.archiveType, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestProject} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestProject
        && equalTo((ImmutableRestProject) another);
  }

  /**
   * Compares the same eight fields that hashCode mixes, which keeps equal instances at equal hash
   * codes.
   */
  private boolean equalTo(ImmutableRestProject another) {
    return id.equals(another.id)
        && name.equals(another.name)
        && revision.equals(another.revision)
        && createdAt.equals(another.createdAt)
        && updatedAt.equals(another.updatedAt)
        && deletedAt.equals(another.deletedAt)
        && archiveType.equals(another.archiveType)
        && archiveMd5.equals(another.archiveMd5);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code name}, {@code revision}, {@code createdAt}, {@code updatedAt}, {@code deletedAt}, {@code archiveType}, {@code archiveMd5}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 31 and folds each field as h * 17 + field hash, in declaration order. The int
    // overflow wraps silently. Reordering the lines changes the hash values but not equality.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + name.hashCode();
    h = h * 17 + revision.hashCode();
    h = h * 17 + createdAt.hashCode();
    h = h * 17 + updatedAt.hashCode();
    h = h * 17 + deletedAt.hashCode();
    h = h * 17 + archiveType.hashCode();
    h = h * 17 + archiveMd5.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestProject} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Absent optionals are turned into null by orNull and then dropped by omitNullValues, so they
    // do not appear in the output at all.
    return MoreObjects.toStringHelper("RestProject")
        .omitNullValues()
        .add("id", id)
        .add("name", name)
        .add("revision", revision)
        .add("createdAt", createdAt)
        .add("updatedAt", updatedAt)
        .add("deletedAt", deletedAt.orNull())
        .add("archiveType", archiveType)
        .add("archiveMd5", archiveMd5.orNull())
        .toString();
  }

  /**
   * @deprecated JSON-bindable data structure, for use by the JSON deserializer only.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestProject {
    @Nullable Id id;
    @Nullable String name;
    @Nullable String revision;
    @Nullable Instant createdAt;
    @Nullable Instant updatedAt;
    Optional<Instant> deletedAt = Optional.absent();
    @Nullable String archiveType;
    Optional<byte[]> archiveMd5 = Optional.absent();
    Json() {
    }
    @JsonProperty("id")
    public void setId(Id id) {
      this.id = id;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("revision")
    public void setRevision(String revision) {
      this.revision = revision;
    }
    @JsonProperty("createdAt")
    public void setCreatedAt(Instant createdAt) {
      this.createdAt = createdAt;
    }
    @JsonProperty("updatedAt")
    public void setUpdatedAt(Instant updatedAt) {
      this.updatedAt = updatedAt;
    }
    @JsonProperty("deletedAt")
    public void setDeletedAt(Optional<Instant> deletedAt) {
      this.deletedAt = deletedAt;
    }
    @JsonProperty("archiveType")
    public void setArchiveType(String archiveType) {
      this.archiveType = archiveType;
    }
    @JsonProperty("archiveMd5")
    public void setArchiveMd5(Optional<byte[]> archiveMd5) {
      this.archiveMd5 = archiveMd5;
    }
    /**
     * These getters throw because this holder is only read field by field in fromJson. Passing it
     * to copyOf or Builder.from throws UnsupportedOperationException.
     */
    @Override
    public Id getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public String getRevision() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getCreatedAt() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getUpdatedAt() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Instant> getDeletedAt() { throw new UnsupportedOperationException(); }
    @Override
    public String getArchiveType() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<byte[]> getArchiveMd5() { throw new UnsupportedOperationException(); }
  }

  /**
   * @deprecated Do not use this constructor, for use by JSON deserializer only.
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestProject fromJson(Json json) {
    // Fields missing from the JSON leave their init bits set, so build() throws
    // IllegalStateException naming them. The null checks skip unset fields and keep the builder's
    // checkNotNull from firing.
    ImmutableRestProject.Builder builder = ImmutableRestProject.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.revision != null) {
      builder.revision(json.revision);
    }
    if (json.createdAt != null) {
      builder.createdAt(json.createdAt);
    }
    if (json.updatedAt != null) {
      builder.updatedAt(json.updatedAt);
    }
    // The holder starts optionals as absent. This guard only matters if the setter was called with
    // null.
    if (json.deletedAt != null) {
      builder.deletedAt(json.deletedAt);
    }
    if (json.archiveType != null) {
      builder.archiveType(json.archiveType);
    }
    if (json.archiveMd5 != null) {
      builder.archiveMd5(json.archiveMd5);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestProject} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestProject instance
   */
  public static ImmutableRestProject copyOf(RestProject instance) {
    // Returned as is without copying. This is sound because every field is final and set once.
    if (instance instanceof ImmutableRestProject) {
      return (ImmutableRestProject) instance;
    }
    return ImmutableRestProject.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestProject ImmutableRestProject}.
   * <pre>
   * ImmutableRestProject.builder()
   *    .id(io.lorlavel.client.api.Id) // required {@link RestProject#getId() id}
   *    .name(String) // required {@link RestProject#getName() name}
   *    .revision(String) // required {@link RestProject#getRevision() revision}
   *    .createdAt(java.time.Instant) // required {@link RestProject#getCreatedAt() createdAt}
   *    .updatedAt(java.time.Instant) // required {@link RestProject#getUpdatedAt() updatedAt}
   *    .deletedAt(java.time.Instant) // optional {@link RestProject#getDeletedAt() deletedAt}
   *    .archiveType(String) // required {@link RestProject#getArchiveType() archiveType}
   *    .archiveMd5(byte[]) // optional {@link RestProject#getArchiveMd5() archiveMd5}
   *    .build();
   * </pre>
   * @return A new ImmutableRestProject builder
   */
  public static ImmutableRestProject.Builder builder() {
    return new ImmutableRestProject.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestProject ImmutableRestProject}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private static final long INIT_BIT_REVISION = 0x4L;
    private static final long INIT_BIT_CREATED_AT = 0x8L;
    private static final long INIT_BIT_UPDATED_AT = 0x10L;
    private static final long INIT_BIT_ARCHIVE_TYPE = 0x20L;
    /**
     * 0x3f sets the six low bits, one per required attribute. Optional deletedAt and archiveMd5
     * have no bit. A new required attribute needs its own bit and a wider initial mask.
     */
    private long initBits = 0x3fL;

    private @Nullable Id id;
    private @Nullable String name;
    private @Nullable String revision;
    private @Nullable Instant createdAt;
    private @Nullable Instant updatedAt;
    private Optional<Instant> deletedAt = Optional.absent();
    private @Nullable String archiveType;
    private Optional<byte[]> archiveMd5 = Optional.absent();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestProject} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RestProject instance) {
      // Required values always overwrite what the builder holds. A source getter returning null
      // makes the matching setter throw NullPointerException.
      Preconditions.checkNotNull(instance, "instance");
      id(instance.getId());
      name(instance.getName());
      revision(instance.getRevision());
      createdAt(instance.getCreatedAt());
      updatedAt(instance.getUpdatedAt());
      Optional<Instant> deletedAtOptional = instance.getDeletedAt();
      // An absent optional in the source keeps a value already set on this builder instead of
      // clearing it.
      if (deletedAtOptional.isPresent()) {
        deletedAt(deletedAtOptional);
      }
      archiveType(instance.getArchiveType());
      Optional<byte[]> archiveMd5Optional = instance.getArchiveMd5();
      if (archiveMd5Optional.isPresent()) {
        archiveMd5(archiveMd5Optional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link RestProject#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    public final Builder id(Id id) {
      this.id = Preconditions.checkNotNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RestProject#getName() name} attribute.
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
     * Initializes the value for the {@link RestProject#getRevision() revision} attribute.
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
     * Initializes the value for the {@link RestProject#getCreatedAt() createdAt} attribute.
     * @param createdAt The value for createdAt 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("createdAt")
    public final Builder createdAt(Instant createdAt) {
      this.createdAt = Preconditions.checkNotNull(createdAt, "createdAt");
      initBits &= ~INIT_BIT_CREATED_AT;
      return this;
    }

    /**
     * Initializes the value for the {@link RestProject#getUpdatedAt() updatedAt} attribute.
     * @param updatedAt The value for updatedAt 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("updatedAt")
    public final Builder updatedAt(Instant updatedAt) {
      this.updatedAt = Preconditions.checkNotNull(updatedAt, "updatedAt");
      initBits &= ~INIT_BIT_UPDATED_AT;
      return this;
    }

    /**
     * Initializes the optional value {@link RestProject#getDeletedAt() deletedAt} to deletedAt.
     * @param deletedAt The value for deletedAt
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder deletedAt(Instant deletedAt) {
      // Optional.of throws NullPointerException on null. To clear the value, pass
      // Optional.absent() to the other overload.
      this.deletedAt = Optional.of(deletedAt);
      return this;
    }

    /**
     * Initializes the optional value {@link RestProject#getDeletedAt() deletedAt} to deletedAt.
     * @param deletedAt The value for deletedAt
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("deletedAt")
    public final Builder deletedAt(Optional<Instant> deletedAt) {
      // Replaces any earlier value, including with absent.
      this.deletedAt = Preconditions.checkNotNull(deletedAt, "deletedAt");
      return this;
    }

    /**
     * Initializes the value for the {@link RestProject#getArchiveType() archiveType} attribute.
     * @param archiveType The value for archiveType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("archiveType")
    public final Builder archiveType(String archiveType) {
      this.archiveType = Preconditions.checkNotNull(archiveType, "archiveType");
      initBits &= ~INIT_BIT_ARCHIVE_TYPE;
      return this;
    }

    /**
     * Initializes the optional value {@link RestProject#getArchiveMd5() archiveMd5} to archiveMd5.
     * @param archiveMd5 The value for archiveMd5
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder archiveMd5(byte[] archiveMd5) {
      // Stores the given array itself in the Optional, with no copy made here.
      this.archiveMd5 = Optional.of(archiveMd5);
      return this;
    }

    /**
     * Initializes the optional value {@link RestProject#getArchiveMd5() archiveMd5} to archiveMd5.
     * @param archiveMd5 The value for archiveMd5
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("archiveMd5")
    public final Builder archiveMd5(Optional<byte[]> archiveMd5) {
      this.archiveMd5 = Preconditions.checkNotNull(archiveMd5, "archiveMd5");
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestProject ImmutableRestProject}.
     * @return An immutable instance of RestProject
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRestProject build() {
      // Each required setter clears its bit only after checkNotNull passes. So zero here means all
      // six required fields hold non-null values.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestProject(id, name, revision, createdAt, updatedAt, deletedAt, archiveType, archiveMd5);
    }

    /**
     * Lists each required attribute whose bit is still set. For example, after only id and name,
     * initBits is 0x3f & ~0x1 & ~0x2 = 0x3c, so the message names revision, createdAt, updatedAt
     * and archiveType.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_REVISION) != 0) attributes.add("revision");
      if ((initBits & INIT_BIT_CREATED_AT) != 0) attributes.add("createdAt");
      if ((initBits & INIT_BIT_UPDATED_AT) != 0) attributes.add("updatedAt");
      if ((initBits & INIT_BIT_ARCHIVE_TYPE) != 0) attributes.add("archiveType");
      return "Cannot build RestProject, some of required attributes are not set " + attributes;
    }
  }
}
