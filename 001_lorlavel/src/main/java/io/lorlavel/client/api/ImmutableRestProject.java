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

import java.time.Instant;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Every field of a built instance is non-null. Optional attributes use absent rather than null.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableRestProject
        implements RestProject
{
    private final Id id;
    private final String name;
    private final String revision;
    private final Instant createdAt;
    private final Instant updatedAt;
    private final Optional<Instant> deletedAt;
    private final String archiveType;
    private final Optional<byte[]> archiveMd5;

    /**
     * No null checks are made here. The builder and the with-methods must guarantee that every
     * argument is non-null and that optionals are absent rather than null.
     */
    private ImmutableRestProject(
            Id id,
            String name,
            String revision,
            Instant createdAt,
            Instant updatedAt,
            Optional<Instant> deletedAt,
            String archiveType,
            Optional<byte[]> archiveMd5)
    {
        this.id = id;
        this.name = name;
        this.revision = revision;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.deletedAt = deletedAt;
        this.archiveType = archiveType;
        this.archiveMd5 = archiveMd5;
    }

    /**
     * @return The value of the {@code id} attribute
     */
    @JsonProperty("id")
    @Override
    public Id getId()
    {
        return id;
    }

    /**
     * @return The value of the {@code name} attribute
     */
    @JsonProperty("name")
    @Override
    public String getName()
    {
        return name;
    }

    /**
     * @return The value of the {@code revision} attribute
     */
    @JsonProperty("revision")
    @Override
    public String getRevision()
    {
        return revision;
    }

    /**
     * @return The value of the {@code createdAt} attribute
     */
    @JsonProperty("createdAt")
    @Override
    public Instant getCreatedAt()
    {
        return createdAt;
    }

    /**
     * @return The value of the {@code updatedAt} attribute
     */
    @JsonProperty("updatedAt")
    @Override
    public Instant getUpdatedAt()
    {
        return updatedAt;
    }

    /**
     * @return The value of the {@code deletedAt} attribute
     */
    @JsonProperty("deletedAt")
    @Override
    public Optional<Instant> getDeletedAt()
    {
        return deletedAt;
    }

    /**
     * @return The value of the {@code archiveType} attribute
     */
    @JsonProperty("archiveType")
    @Override
    public String getArchiveType()
    {
        return archiveType;
    }

    /**
     * @return The value of the {@code archiveMd5} attribute
     */
    @JsonProperty("archiveMd5")
    @Override
    public Optional<byte[]> getArchiveMd5()
    {
        return archiveMd5;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestProject#getId() id} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for id
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestProject withId(Id value)
    {
        // This is a reference check only. An equal but distinct Id or Instant still produces a
        // new, equal instance.
        if (this.id == value) {
            return this;
        }
        Id newValue = Preconditions.checkNotNull(value, "id");
        return new ImmutableRestProject(newValue, this.name, this.revision, this.createdAt, this.updatedAt, this.deletedAt, this.archiveType, this.archiveMd5);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestProject#getName() name} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for name
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestProject withName(String value)
    {
        // The equality check runs before the null check. A null argument compares unequal and then
        // fails in checkNotNull with NullPointerException.
        if (this.name.equals(value)) {
            return this;
        }
        String newValue = Preconditions.checkNotNull(value, "name");
        return new ImmutableRestProject(this.id, newValue, this.revision, this.createdAt, this.updatedAt, this.deletedAt, this.archiveType, this.archiveMd5);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestProject#getRevision() revision} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for revision
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestProject withRevision(String value)
    {
        if (this.revision.equals(value)) {
            return this;
        }
        String newValue = Preconditions.checkNotNull(value, "revision");
        return new ImmutableRestProject(this.id, this.name, newValue, this.createdAt, this.updatedAt, this.deletedAt, this.archiveType, this.archiveMd5);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestProject#getCreatedAt() createdAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for createdAt
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestProject withCreatedAt(Instant value)
    {
        if (this.createdAt == value) {
            return this;
        }
        Instant newValue = Preconditions.checkNotNull(value, "createdAt");
        return new ImmutableRestProject(this.id, this.name, this.revision, newValue, this.updatedAt, this.deletedAt, this.archiveType, this.archiveMd5);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestProject#getUpdatedAt() updatedAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for updatedAt
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestProject withUpdatedAt(Instant value)
    {
        if (this.updatedAt == value) {
            return this;
        }
        Instant newValue = Preconditions.checkNotNull(value, "updatedAt");
        return new ImmutableRestProject(this.id, this.name, this.revision, this.createdAt, newValue, this.deletedAt, this.archiveType, this.archiveMd5);
    }

    /**
     * Copy the current immutable object with an optional value for the {@link RestProject#getDeletedAt() deletedAt} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param value The value for deletedAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestProject withDeletedAt(Instant value)
    {
        // Guava's Optional.of rejects null. To clear deletedAt, use the Optional overload with an
        // absent value.
        Optional<Instant> newValue = Optional.of(value);
        if (this.deletedAt.isPresent() && this.deletedAt.get() == value) {
            return this;
        }
        return new ImmutableRestProject(this.id, this.name, this.revision, this.createdAt, this.updatedAt, newValue, this.archiveType, this.archiveMd5);
    }

    /**
     * Copy the current immutable object with an optional value for the {@link RestProject#getDeletedAt() deletedAt} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for deletedAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestProject withDeletedAt(Optional<Instant> optional)
    {
        Optional<Instant> value = Preconditions.checkNotNull(optional, "deletedAt");
        // Both absent means nothing changes, so this instance is returned.
        if (!this.deletedAt.isPresent() && !value.isPresent()) {
            return this;
        }
        // When both are present, only the same Instant reference counts as unchanged. An equal
        // Instant held in a different object yields a copy.
        if (this.deletedAt.isPresent() && value.isPresent() && this.deletedAt.get() == value.get()) {
            return this;
        }
        return new ImmutableRestProject(this.id, this.name, this.revision, this.createdAt, this.updatedAt, value, this.archiveType, this.archiveMd5);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestProject#getArchiveType() archiveType} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for archiveType
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestProject withArchiveType(String value)
    {
        if (this.archiveType.equals(value)) {
            return this;
        }
        String newValue = Preconditions.checkNotNull(value, "archiveType");
        return new ImmutableRestProject(this.id, this.name, this.revision, this.createdAt, this.updatedAt, this.deletedAt, newValue, this.archiveMd5);
    }

    /**
     * Copy the current immutable object with an optional value for the {@link RestProject#getArchiveMd5() archiveMd5} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param value The value for archiveMd5
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestProject withArchiveMd5(byte[] value)
    {
        // Optional.of rejects a null array. The check that follows matches only the very same
        // array reference, not equal contents.
        Optional<byte[]> newValue = Optional.of(value);
        if (this.archiveMd5.isPresent() && this.archiveMd5.get() == value) {
            return this;
        }
        return new ImmutableRestProject(this.id, this.name, this.revision, this.createdAt, this.updatedAt, this.deletedAt, this.archiveType, newValue);
    }

    /**
     * Copy the current immutable object with an optional value for the {@link RestProject#getArchiveMd5() archiveMd5} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for archiveMd5
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestProject withArchiveMd5(Optional<byte[]> optional)
    {
        Optional<byte[]> value = Preconditions.checkNotNull(optional, "archiveMd5");
        // Both absent means nothing changes, so this instance is returned.
        if (!this.archiveMd5.isPresent() && !value.isPresent()) {
            return this;
        }
        // Only the same array reference counts as unchanged. An array with equal bytes yields a
        // copy.
        if (this.archiveMd5.isPresent() && value.isPresent() && this.archiveMd5.get() == value.get()) {
            return this;
        }
        return new ImmutableRestProject(this.id, this.name, this.revision, this.createdAt, this.updatedAt, this.deletedAt, this.archiveType, value);
    }

    @Override
    public boolean equals(@Nullable Object another)
    {
        // A null argument fails the instanceof test below and yields false.
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableRestProject
                && equalTo((ImmutableRestProject) another);
    }

    private boolean equalTo(ImmutableRestProject another)
    {
        // archiveMd5 is compared through Optional equality, which delegates to the byte array's
        // own equals, and that is identity. Two instances holding equal bytes in different arrays
        // are therefore not equal.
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
    public int hashCode()
    {
        // This must use exactly the attributes that equalTo compares, or equal instances could
        // hash differently. Overflow simply wraps in int arithmetic. The archiveMd5 term uses the
        // array's identity hash, which matches how equalTo compares it.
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
    public String toString()
    {
        // orNull turns absent optionals into null, and omitNullValues then leaves them out of the
        // output.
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
     * Construct a modifiable {@link Json} object to build a new immutable value-object.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json
            implements RestProject
    {
        @Nullable
        Id id;
        @Nullable
        String name;
        @Nullable
        String revision;
        @Nullable
        Instant createdAt;
        @Nullable
        Instant updatedAt;
        /**
         * The optional attributes default to absent, so a JSON document without them still yields
         * absent rather than null.
         */
        Optional<Instant> deletedAt = Optional.absent();
        @Nullable
        String archiveType;
        Optional<byte[]> archiveMd5 = Optional.absent();

        Json()
        {
        }

        @JsonProperty("id")
        public void setId(Id id)
        {
            this.id = id;
        }

        @JsonProperty("name")
        public void setName(String name)
        {
            this.name = name;
        }

        @JsonProperty("revision")
        public void setRevision(String revision)
        {
            this.revision = revision;
        }

        @JsonProperty("createdAt")
        public void setCreatedAt(Instant createdAt)
        {
            this.createdAt = createdAt;
        }

        @JsonProperty("updatedAt")
        public void setUpdatedAt(Instant updatedAt)
        {
            this.updatedAt = updatedAt;
        }

        @JsonProperty("deletedAt")
        public void setDeletedAt(Optional<Instant> deletedAt)
        {
            this.deletedAt = deletedAt;
        }

        @JsonProperty("archiveType")
        public void setArchiveType(String archiveType)
        {
            this.archiveType = archiveType;
        }

        @JsonProperty("archiveMd5")
        public void setArchiveMd5(Optional<byte[]> archiveMd5)
        {
            this.archiveMd5 = archiveMd5;
        }

        /**
         * The holder exists only to collect JSON properties, which fromJson reads through the
         * fields. Its accessors throw so that it cannot pass as a usable RestProject.
         */
        @Override
        public Id getId()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getName()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getRevision()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Instant getCreatedAt()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Instant getUpdatedAt()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<Instant> getDeletedAt()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getArchiveType()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<byte[]> getArchiveMd5()
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Jackson builds the mutable Json holder first and then delegates to this method. Missing
     * required properties reach build() and raise IllegalStateException naming them.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableRestProject fromJson(Json json)
    {
        Builder builder = ImmutableRestProject.builder();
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
        // A null deletedAt or archiveMd5, which a setter can store, is skipped here. The builder
        // then keeps its absent default instead of failing checkNotNull.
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
    public static ImmutableRestProject copyOf(RestProject instance)
    {
        // An instance that is already immutable is returned as the same reference, with no copy
        // made.
        if (instance instanceof ImmutableRestProject) {
            return (ImmutableRestProject) instance;
        }
        return ImmutableRestProject.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableRestProject ImmutableRestProject}.
     * @return A new ImmutableRestProject builder
     */
    public static ImmutableRestProject.Builder builder()
    {
        return new ImmutableRestProject.Builder();
    }

    /**
     * Builds instances of {@link ImmutableRestProject ImmutableRestProject}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder
    {
        private static final long INIT_BIT_ID = 0x1L;
        private static final long INIT_BIT_NAME = 0x2L;
        private static final long INIT_BIT_REVISION = 0x4L;
        private static final long INIT_BIT_CREATED_AT = 0x8L;
        private static final long INIT_BIT_UPDATED_AT = 0x10L;
        private static final long INIT_BIT_ARCHIVE_TYPE = 0x20L;
        /**
         * Each of the six low bits marks a required attribute that has not been set yet, so 0x3f
         * starts with all six pending. For example, after only id and name are set, initBits is
         * 0x3f & ~0x1 & ~0x2 = 0x3c, which leaves revision, createdAt, updatedAt and archiveType
         * outstanding. The optional attributes have no bit. A new required attribute needs its own
         * bit, and this start mask must be widened to include it.
         */
        private long initBits = 0x3fL;

        @Nullable
        private Id id;
        @Nullable
        private String name;
        @Nullable
        private String revision;
        @Nullable
        private Instant createdAt;
        @Nullable
        private Instant updatedAt;
        private Optional<Instant> deletedAt = Optional.absent();
        @Nullable
        private String archiveType;
        private Optional<byte[]> archiveMd5 = Optional.absent();

        private Builder()
        {
        }

        /**
         * Fill a builder with attribute values from the provided {@code RestProject} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(RestProject instance)
        {
            Preconditions.checkNotNull(instance, "instance");
            id(instance.getId());
            name(instance.getName());
            revision(instance.getRevision());
            createdAt(instance.getCreatedAt());
            updatedAt(instance.getUpdatedAt());
            // An absent optional is skipped rather than copied, so a value already set on this
            // builder survives. The required attributes are always overwritten.
            Optional<Instant> deletedAtOptional = instance.getDeletedAt();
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
        @CanIgnoreReturnValue
        public final Builder id(Id id)
        {
            this.id = Preconditions.checkNotNull(id, "id");
            // Clearing the bit is idempotent, so setting an attribute twice is allowed and the
            // last value wins.
            initBits &= ~INIT_BIT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link RestProject#getName() name} attribute.
         * @param name The value for name
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("name")
        @CanIgnoreReturnValue
        public final Builder name(String name)
        {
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
        @CanIgnoreReturnValue
        public final Builder revision(String revision)
        {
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
        @CanIgnoreReturnValue
        public final Builder createdAt(Instant createdAt)
        {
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
        @CanIgnoreReturnValue
        public final Builder updatedAt(Instant updatedAt)
        {
            this.updatedAt = Preconditions.checkNotNull(updatedAt, "updatedAt");
            initBits &= ~INIT_BIT_UPDATED_AT;
            return this;
        }

        /**
         * Initializes the optional value {@link RestProject#getDeletedAt() deletedAt} to deletedAt.
         * @param deletedAt The value for deletedAt
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder deletedAt(Instant deletedAt)
        {
            // Optional attributes leave initBits alone, and build() succeeds whether or not they
            // are set. Optional.of throws on null.
            this.deletedAt = Optional.of(deletedAt);
            return this;
        }

        /**
         * Initializes the optional value {@link RestProject#getDeletedAt() deletedAt} to deletedAt.
         * @param deletedAt The value for deletedAt
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("deletedAt")
        @CanIgnoreReturnValue
        public final Builder deletedAt(Optional<Instant> deletedAt)
        {
            // This overload can reset the attribute to absent. Only a null Optional is rejected.
            this.deletedAt = Preconditions.checkNotNull(deletedAt, "deletedAt");
            return this;
        }

        /**
         * Initializes the value for the {@link RestProject#getArchiveType() archiveType} attribute.
         * @param archiveType The value for archiveType
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("archiveType")
        @CanIgnoreReturnValue
        public final Builder archiveType(String archiveType)
        {
            this.archiveType = Preconditions.checkNotNull(archiveType, "archiveType");
            initBits &= ~INIT_BIT_ARCHIVE_TYPE;
            return this;
        }

        /**
         * Initializes the optional value {@link RestProject#getArchiveMd5() archiveMd5} to archiveMd5.
         * @param archiveMd5 The value for archiveMd5
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder archiveMd5(byte[] archiveMd5)
        {
            this.archiveMd5 = Optional.of(archiveMd5);
            return this;
        }

        /**
         * Initializes the optional value {@link RestProject#getArchiveMd5() archiveMd5} to archiveMd5.
         * @param archiveMd5 The value for archiveMd5
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("archiveMd5")
        @CanIgnoreReturnValue
        public final Builder archiveMd5(Optional<byte[]> archiveMd5)
        {
            this.archiveMd5 = Preconditions.checkNotNull(archiveMd5, "archiveMd5");
            return this;
        }

        /**
         * Builds a new {@link ImmutableRestProject ImmutableRestProject}.
         * @return An immutable instance of RestProject
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableRestProject build()
        {
            // Any bit still set means a required attribute was never given a value, so
            // construction fails here rather than producing an instance with a null field.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableRestProject(id, name, revision, createdAt, updatedAt, deletedAt, archiveType, archiveMd5);
        }

        /**
         * This lists only the attributes whose bits are still set, in declaration order. For
         * initBits 0x3c the list is [revision, createdAt, updatedAt, archiveType].
         */
        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_ID) != 0) {
                attributes.add("id");
            }
            if ((initBits & INIT_BIT_NAME) != 0) {
                attributes.add("name");
            }
            if ((initBits & INIT_BIT_REVISION) != 0) {
                attributes.add("revision");
            }
            if ((initBits & INIT_BIT_CREATED_AT) != 0) {
                attributes.add("createdAt");
            }
            if ((initBits & INIT_BIT_UPDATED_AT) != 0) {
                attributes.add("updatedAt");
            }
            if ((initBits & INIT_BIT_ARCHIVE_TYPE) != 0) {
                attributes.add("archiveType");
            }
            return "Cannot build RestProject, some of required attributes are not set " + attributes;
        }
    }
}
