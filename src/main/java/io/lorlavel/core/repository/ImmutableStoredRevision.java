package io.lorlavel.core.repository;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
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

import static com.google.common.base.Preconditions.checkNotNull;

@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableStoredRevision extends StoredRevision {
    private final int id;
    private final int projectId;
    private final Instant createdAt;
    private final String name;
    private final Config defaultParams;
    private final ArchiveType archiveType;
    private final Optional<byte[]> archiveMd5;
    private final Optional<String> archivePath;
    private final Config userInfo;

    /**
     * No null checks are made here. Callers guarantee non-null required values through the
     * builder's checkNotNull calls and its initBits test, or by copying from an existing instance.
     */
    private ImmutableStoredRevision(
        int id,
        int projectId,
        Instant createdAt,
        String name,
        Config defaultParams,
        ArchiveType archiveType,
        Optional<byte[]> archiveMd5,
        Optional<String> archivePath,
        Config userInfo)
    {
        this.id = id;
        this.projectId = projectId;
        this.createdAt = createdAt;
        this.name = name;
        this.defaultParams = defaultParams;
        this.archiveType = archiveType;
        this.archiveMd5 = archiveMd5;
        this.archivePath = archivePath;
        this.userInfo = userInfo;
    }

    /**
     * Returns the value of the {@code id} attribute.
     */
    @JsonProperty("id")
    @Override
    public int getId() {
        return id;
    }

    /**
     * Returns the value of the {@code projectId} attribute.
     */
    @JsonProperty("projectId")
    @Override
    public int getProjectId() {
        return projectId;
    }

    /**
     * Returns the value of the {@code createdAt} attribute.
     */
    @JsonProperty("createdAt")
    @Override
    public Instant getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the value of the {@code name} attribute.
     */
    @JsonProperty("name")
    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the value of the {@code defaultParams} attribute.
     */
    @JsonProperty("defaultParams")
    @Override
    public Config getDefaultParams() {
        return defaultParams;
    }

    /**
     * Returns the value of the {@code archiveType} attribute.
     */
    @JsonProperty("archiveType")
    @Override
    public ArchiveType getArchiveType() {
        return archiveType;
    }

    /**
     * Returns the value of the {@code archiveMd5} attribute.
     */
    @JsonProperty("archiveMd5")
    @Override
    public Optional<byte[]> getArchiveMd5() {
        return archiveMd5;
    }

    /**
     * Returns the value of the {@code archivePath} attribute.
     */
    @JsonProperty("archivePath")
    @Override
    public Optional<String> getArchivePath() {
        return archivePath;
    }

    /**
     * Returns the value of the {@code userInfo} attribute.
     */
    @JsonProperty("userInfo")
    @Override
    public Config getUserInfo() {
        return userInfo;
    }

    /**
     * An int needs no null check. An unchanged value returns this instance without calling
     * check().
     */
    public final ImmutableStoredRevision withId(int value) {
        return id == value
                ? this
                : validate(new ImmutableStoredRevision(value, projectId, createdAt, name, defaultParams, archiveType, archiveMd5, archivePath, userInfo));
    }

    /**
     * An int needs no null check. An unchanged value returns this instance without calling
     * check().
     */
    public final ImmutableStoredRevision withProjectId(int value) {
        return projectId == value
                ? this
                : validate(new ImmutableStoredRevision(id, value, createdAt, name, defaultParams, archiveType, archiveMd5, archivePath, userInfo));
    }

    public final ImmutableStoredRevision withCreatedAt(Instant value) {
        // This compares by reference. An equal but distinct Instant still yields a new instance,
        // and null fails the checkNotNull in the copy branch.
        return createdAt == value
                ? this
                : validate(new ImmutableStoredRevision(id, projectId, checkNotNull(value, "createdAt"), name, defaultParams, archiveType, archiveMd5, archivePath, userInfo));
    }

    public final ImmutableStoredRevision withName(String value) {
        // name.equals(null) is false, so a null argument reaches checkNotNull and throws
        // NullPointerException.
        return name.equals(value)
                ? this
                : validate(new ImmutableStoredRevision(id, projectId, createdAt, checkNotNull(value, "name"), defaultParams, archiveType, archiveMd5, archivePath, userInfo));
    }

    public final ImmutableStoredRevision withDefaultParams(Config value) {
        // This compares by reference, so an equal but distinct Config still produces a validated
        // copy.
        return defaultParams == value
                ? this
                : validate(new ImmutableStoredRevision(id, projectId, createdAt, name, checkNotNull(value, "defaultParams"), archiveType, archiveMd5, archivePath, userInfo));
    }

    public final ImmutableStoredRevision withArchiveType(ArchiveType value) {
        // Comparing archiveType with == returns this instance only for the identical value.
        return archiveType == value
                ? this
                : validate(new ImmutableStoredRevision(id, projectId, createdAt, name, defaultParams, checkNotNull(value, "archiveType"), archiveMd5, archivePath, userInfo));
    }

    public final ImmutableStoredRevision withArchiveMd5(byte[] value) {
        Optional<byte[]> newValue = Optional.of(value);
        // The array is compared by reference. An array with equal contents but a different
        // identity still produces a new instance. A null value fails in Optional.of before any
        // comparison.
        return archiveMd5.isPresent() && archiveMd5.get() == value
                ? this
                : validate(new ImmutableStoredRevision(id, projectId, createdAt, name, defaultParams, archiveType, newValue, archivePath, userInfo));
    }

    public final ImmutableStoredRevision withArchiveMd5(Optional<byte[]> optional) {
        Optional<byte[]> value = checkNotNull(optional, "archiveMd5");
        // The current instance is kept when both are absent or both hold the very same array
        // reference. Any other combination builds a copy.
        return (!archiveMd5.isPresent() && !value.isPresent())
                || (archiveMd5.isPresent() && value.isPresent() && archiveMd5.get() == value.get())
                ? this
                : validate(new ImmutableStoredRevision(id, projectId, createdAt, name, defaultParams, archiveType, value, archivePath, userInfo));
    }

    public final ImmutableStoredRevision withArchivePath(String value) {
        // Optional.of rejects null, so a null path throws here before any comparison.
        Optional<String> newValue = Optional.of(value);
        return archivePath.equals(newValue)
                ? this
                : validate(new ImmutableStoredRevision(id, projectId, createdAt, name, defaultParams, archiveType, archiveMd5, newValue, userInfo));
    }

    public final ImmutableStoredRevision withArchivePath(Optional<String> optional) {
        Optional<String> value = checkNotNull(optional, "archivePath");
        // Optional.equals compares the contained strings by value, so an equal path keeps this
        // instance.
        return archivePath.equals(value)
                ? this
                : validate(new ImmutableStoredRevision(id, projectId, createdAt, name, defaultParams, archiveType, archiveMd5, value, userInfo));
    }

    public final ImmutableStoredRevision withUserInfo(Config value) {
        // This compares by reference, so an equal but distinct Config still produces a validated
        // copy.
        return userInfo == value
                ? this
                : validate(new ImmutableStoredRevision(id, projectId, createdAt, name, defaultParams, archiveType, archiveMd5, archivePath, checkNotNull(value, "userInfo")));
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        // The instanceof test means a Json holder or another StoredRevision implementation is
        // never equal to an instance, even with matching values.
        return another instanceof ImmutableStoredRevision
            && equalTo((ImmutableStoredRevision) another);
    }

    private boolean equalTo(ImmutableStoredRevision another) {
        return id == another.id
            && projectId == another.projectId
            && createdAt.equals(another.createdAt)
            && name.equals(another.name)
            && defaultParams.equals(another.defaultParams)
            && archiveType.equals(another.archiveType)
            && archiveMd5.equals(another.archiveMd5)
            && archivePath.equals(another.archivePath)
            && userInfo.equals(another.userInfo);
    }

    @Override
    public int hashCode() {
        // Each field is folded in as h * 17 + fieldHash, and int overflow simply wraps. For
        // example, id = 1 and projectId = 2 give 31 * 17 + 1 = 528, then 528 * 17 + 2 = 8978. This
        // must stay consistent with equalTo, which compares the same nine fields.
        int h = 31;
        h = h * 17 + id;
        h = h * 17 + projectId;
        h = h * 17 + createdAt.hashCode();
        h = h * 17 + name.hashCode();
        h = h * 17 + defaultParams.hashCode();
        h = h * 17 + archiveType.hashCode();
        h = h * 17 + archiveMd5.hashCode();
        h = h * 17 + archivePath.hashCode();
        h = h * 17 + userInfo.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // omitNullValues together with orNull() leaves absent optionals out of the text. The label
        // is the abstract type's name, not this class's.
        return MoreObjects.toStringHelper("StoredRevision")
            .omitNullValues()
            .add("id", id)
            .add("projectId", projectId)
            .add("createdAt", createdAt)
            .add("name", name)
            .add("defaultParams", defaultParams)
            .add("archiveType", archiveType)
            .add("archiveMd5", archiveMd5.orNull())
            .add("archivePath", archivePath.orNull())
            .add("userInfo", userInfo)
            .toString();
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json extends StoredRevision {
        int id;
        /**
         * The int defaults to 0, so this flag is the only way to tell a missing "id" from an
         * explicit 0. When it is false, fromJson leaves the builder's id bit set, and build() then
         * throws IllegalStateException.
         */
        boolean idIsSet;
        int projectId;
        boolean projectIdIsSet;
        @Nullable Instant createdAt;
        @Nullable String name;
        @Nullable Config defaultParams;
        @Nullable ArchiveType archiveType;
        Optional<byte[]> archiveMd5 = Optional.absent();
        Optional<String> archivePath = Optional.absent();
        @Nullable Config userInfo;

        @JsonProperty("id")
        public void setId(int id) {
            this.id = id;
            this.idIsSet = true;
        }

        @JsonProperty("projectId")
        public void setProjectId(int projectId) {
            this.projectId = projectId;
            this.projectIdIsSet = true;
        }

        @JsonProperty("createdAt")
        public void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }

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

        @Override
        public int getId() { throw new UnsupportedOperationException(); }

        @Override
        public int getProjectId() { throw new UnsupportedOperationException(); }

        @Override
        public Instant getCreatedAt() { throw new UnsupportedOperationException(); }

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
     * @deprecated Do not use this factory method, use {@link ImmutableStoredRevision#builder()} instead.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableStoredRevision fromJson(Json json) {
        // Only values that were actually present are copied into the builder. Any missing required
        // attribute surfaces as IllegalStateException from build(), not as a zero or null field.
        Builder builder = builder();
        if (json.idIsSet) {
            builder.id(json.id);
        }
        if (json.projectIdIsSet) {
            builder.projectId(json.projectId);
        }
        if (json.createdAt != null) {
            builder.createdAt(json.createdAt);
        }
        if (json.name != null) {
            builder.name(json.name);
        }
        if (json.defaultParams != null) {
            builder.defaultParams(json.defaultParams);
        }
        if (json.archiveType != null) {
            builder.archiveType(json.archiveType);
        }
        // The field starts absent, but the setter can assign null. Skipping null keeps the
        // builder's absent default instead of tripping checkNotNull.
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
     * Every new instance, whether from build() or from a with* copy, goes through StoredRevision's
     * check() hook. If check() throws, the exception propagates and no instance is returned.
     */
    private static ImmutableStoredRevision validate(ImmutableStoredRevision instance) {
        instance.check();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link StoredRevision} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable StoredRevision instance
     */
    public static ImmutableStoredRevision copyOf(StoredRevision instance) {
        // An existing immutable instance is returned as is, with no copy and no check() call. Any
        // other StoredRevision is copied and validated.
        if (instance instanceof ImmutableStoredRevision) {
            return (ImmutableStoredRevision) instance;
        }
        return ImmutableStoredRevision.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableStoredRevision ImmutableStoredRevision}.
     * <pre>
     * ImmutableStoredRevision.builder()
     *    .id(int) // required {@link StoredRevision#getId() id}
     *    .projectId(int) // required {@link StoredRevision#getProjectId() projectId}
     *    .createdAt(java.time.Instant) // required {@link StoredRevision#getCreatedAt() createdAt}
     *    .name(String) // required {@link StoredRevision#getName() name}
     *    .defaultParams(io.lorlavel.client.config.Config) // required {@link StoredRevision#getDefaultParams() defaultParams}
     *    .archiveType(io.lorlavel.core.repository.ArchiveType) // required {@link StoredRevision#getArchiveType() archiveType}
     *    .archiveMd5(byte[]) // optional {@link StoredRevision#getArchiveMd5() archiveMd5}
     *    .archivePath(String) // optional {@link StoredRevision#getArchivePath() archivePath}
     *    .userInfo(io.lorlavel.client.config.Config) // required {@link StoredRevision#getUserInfo() userInfo}
     *    .build();
     * </pre>
     * @return A new ImmutableStoredRevision builder
     */
    public static ImmutableStoredRevision.Builder builder() {
        return new ImmutableStoredRevision.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableStoredRevision ImmutableStoredRevision}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_ID = 0x1L;
        private static final long INIT_BIT_PROJECT_ID = 0x2L;
        private static final long INIT_BIT_CREATED_AT = 0x4L;
        private static final long INIT_BIT_NAME = 0x8L;
        private static final long INIT_BIT_DEFAULT_PARAMS = 0x10L;
        private static final long INIT_BIT_ARCHIVE_TYPE = 0x20L;
        private static final long INIT_BIT_USER_INFO = 0x40L;
        /**
         * This holds one bit per required attribute (0x1 through 0x40, seven bits, so 0x7f). Each
         * required setter clears its own bit, and build() succeeds only once all are cleared. For
         * example, setting only id and name leaves 0x7f & ~0x1 & ~0x8 = 0x76, and the message
         * lists projectId, createdAt, defaultParams, archiveType and userInfo. archiveMd5 and
         * archivePath have no bit because they default to absent.
         */
        private long initBits = 0x7fL;

        private int id;
        private int projectId;
        private @Nullable Instant createdAt;
        private @Nullable String name;
        private @Nullable Config defaultParams;
        private @Nullable ArchiveType archiveType;
        private Optional<byte[]> archiveMd5 = Optional.absent();
        private Optional<String> archivePath = Optional.absent();
        private @Nullable Config userInfo;

        /**
         * Instances are obtained only through builder(), which starts with all seven required bits
         * set.
         */
        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code StoredRevision} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder from(StoredRevision instance) {
            checkNotNull(instance, "instance");
            // The cast selects the private from(Object), which copies as much as the runtime type
            // allows.
            from((Object) instance);
            return this;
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
            checkNotNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * The two instanceof tests are independent, so an object that is both a StoredRevision and
         * a Revision contributes every attribute. A plain Revision supplies neither id, projectId
         * nor createdAt, and those bits stay set until they are given separately.
         */
        private void from(Object object) {
            if (object instanceof StoredRevision) {
                StoredRevision instance = (StoredRevision) object;
                // The getters' results go through the checked setters, so a null from the source
                // throws NullPointerException here rather than at build().
                createdAt(instance.getCreatedAt());
                projectId(instance.getProjectId());
                id(instance.getId());
            }
            if (object instanceof Revision) {
                Revision instance = (Revision) object;
                name(instance.getName());
                Optional<byte[]> archiveMd5Optional = instance.getArchiveMd5();
                // An absent optional from the source is skipped, so it never overwrites a value
                // already present in this builder. Required values, by contrast, are always
                // replaced.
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
         * Initializes the value for the {@link StoredRevision#getId() id} attribute.
         * @param id The value for id 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("id")
        @CanIgnoreReturnValue 
        public final Builder id(int id) {
            this.id = id;
            initBits &= ~INIT_BIT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredRevision#getProjectId() projectId} attribute.
         * @param projectId The value for projectId 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("projectId")
        @CanIgnoreReturnValue 
        public final Builder projectId(int projectId) {
            this.projectId = projectId;
            initBits &= ~INIT_BIT_PROJECT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredRevision#getCreatedAt() createdAt} attribute.
         * @param createdAt The value for createdAt 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("createdAt")
        @CanIgnoreReturnValue 
        public final Builder createdAt(Instant createdAt) {
            this.createdAt = checkNotNull(createdAt, "createdAt");
            initBits &= ~INIT_BIT_CREATED_AT;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredRevision#getName() name} attribute.
         * @param name The value for name 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("name")
        @CanIgnoreReturnValue 
        public final Builder name(String name) {
            this.name = checkNotNull(name, "name");
            initBits &= ~INIT_BIT_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredRevision#getDefaultParams() defaultParams} attribute.
         * @param defaultParams The value for defaultParams 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("defaultParams")
        @CanIgnoreReturnValue 
        public final Builder defaultParams(Config defaultParams) {
            this.defaultParams = checkNotNull(defaultParams, "defaultParams");
            initBits &= ~INIT_BIT_DEFAULT_PARAMS;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredRevision#getArchiveType() archiveType} attribute.
         * @param archiveType The value for archiveType 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("archiveType")
        @CanIgnoreReturnValue 
        public final Builder archiveType(ArchiveType archiveType) {
            this.archiveType = checkNotNull(archiveType, "archiveType");
            initBits &= ~INIT_BIT_ARCHIVE_TYPE;
            return this;
        }

        /**
         * Initializes the optional value {@link StoredRevision#getArchiveMd5() archiveMd5} to archiveMd5.
         * @param archiveMd5 The value for archiveMd5
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder archiveMd5(byte[] archiveMd5) {
            // Optional.of rejects null. To clear the value, pass Optional.absent() to the Optional
            // overload.
            this.archiveMd5 = Optional.of(archiveMd5);
            return this;
        }

        /**
         * Sets or replaces the value for the {@link StoredRevision#getArchiveMd5() archiveMd5} attribute.
         * @param archiveMd5 The value for archiveMd5 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("archiveMd5")
        @CanIgnoreReturnValue 
        public final Builder archiveMd5(Optional<byte[]> archiveMd5) {
            // Unlike the byte[] overload, this can reset the value to absent. Only a null Optional
            // is rejected.
            this.archiveMd5 = checkNotNull(archiveMd5, "archiveMd5");
            return this;
        }

        /**
         * Initializes the optional value {@link StoredRevision#getArchivePath() archivePath} to archivePath.
         * @param archivePath The value for archivePath
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder archivePath(String archivePath) {
            // Optional.of rejects null. To clear the value, pass Optional.absent() to the Optional
            // overload.
            this.archivePath = Optional.of(archivePath);
            return this;
        }

        /**
         * Sets or replaces the value for the {@link StoredRevision#getArchivePath() archivePath} attribute.
         * @param archivePath The value for archivePath 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("archivePath")
        @CanIgnoreReturnValue 
        public final Builder archivePath(Optional<String> archivePath) {
            // Unlike the String overload, this can reset the value to absent. Only a null Optional
            // is rejected.
            this.archivePath = checkNotNull(archivePath, "archivePath");
            return this;
        }

        /**
         * Initializes the value for the {@link StoredRevision#getUserInfo() userInfo} attribute.
         * @param userInfo The value for userInfo 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("userInfo")
        @CanIgnoreReturnValue 
        public final Builder userInfo(Config userInfo) {
            this.userInfo = checkNotNull(userInfo, "userInfo");
            initBits &= ~INIT_BIT_USER_INFO;
            return this;
        }

        /**
         * Builds a new {@link ImmutableStoredRevision ImmutableStoredRevision}.
         * @return An immutable instance of StoredRevision
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableStoredRevision build() {
            // A non-zero value means at least one required setter was never called. The exception
            // message names each missing attribute in declaration order.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // initBits is zero at this point, so every required field was set through a
            // null-checked setter.
            return ImmutableStoredRevision.validate(new ImmutableStoredRevision(id, projectId, createdAt, name, defaultParams, archiveType, archiveMd5, archivePath, userInfo));
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
            if ((initBits & INIT_BIT_PROJECT_ID) != 0) attributes.add("projectId");
            if ((initBits & INIT_BIT_CREATED_AT) != 0) attributes.add("createdAt");
            if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
            if ((initBits & INIT_BIT_DEFAULT_PARAMS) != 0) attributes.add("defaultParams");
            if ((initBits & INIT_BIT_ARCHIVE_TYPE) != 0) attributes.add("archiveType");
            if ((initBits & INIT_BIT_USER_INFO) != 0) attributes.add("userInfo");
            return "Cannot build StoredRevision, some of required attributes are not set " + attributes;
        }
    }
}
