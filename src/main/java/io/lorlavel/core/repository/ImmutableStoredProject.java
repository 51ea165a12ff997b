package io.lorlavel.core.repository;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.Instant;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Instances are immutable. Copies are made only through the with* methods, the builder, or copyOf.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableStoredProject
        extends StoredProject
{
    private final int id;
    private final int siteId;
    private final Instant createdAt;
    private final Optional<Instant> deletedAt;
    private final String name;

    /**
     * The constructor does no null checks. Callers must pass non-null createdAt, deletedAt and
     * name, which the builder and the with* methods enforce.
     */
    private ImmutableStoredProject(
            int id,
            int siteId,
            Instant createdAt,
            Optional<Instant> deletedAt,
            String name)
    {
        this.id = id;
        this.siteId = siteId;
        this.createdAt = createdAt;
        this.deletedAt = deletedAt;
        this.name = name;
    }

    /**
     * Returns the value of the {@code id} attribute.
     */
    @JsonProperty("id")
    @Override
    public int getId()
    {
        return id;
    }

    /**
     * Returns the value of the {@code siteId} attribute.
     */
    @JsonProperty("siteId")
    @Override
    public int getSiteId()
    {
        return siteId;
    }

    /**
     * Returns the value of the {@code createdAt} attribute.
     */
    @JsonProperty("createdAt")
    @Override
    public Instant getCreatedAt()
    {
        return createdAt;
    }

    /**
     * Returns the value of the {@code deletedAt} attribute.
     */
    @JsonProperty("deletedAt")
    @Override
    public Optional<Instant> getDeletedAt()
    {
        return deletedAt;
    }

    /**
     * Returns the value of the {@code name} attribute.
     */
    @JsonProperty("name")
    @Override
    public String getName()
    {
        return name;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredProject#getId() id} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for id
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStoredProject withId(int value)
    {
        // When the value is unchanged, the same instance is returned without a copy or a check()
        // call.
        if (this.id == value)
            return this;
        return validate(new ImmutableStoredProject(value, this.siteId, this.createdAt, this.deletedAt, this.name));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredProject#getSiteId() siteId} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for siteId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStoredProject withSiteId(int value)
    {
        if (this.siteId == value)
            return this;
        return validate(new ImmutableStoredProject(this.id, value, this.createdAt, this.deletedAt, this.name));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredProject#getCreatedAt() createdAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for createdAt
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStoredProject withCreatedAt(Instant value)
    {
        // This is a reference comparison, so an equal but distinct Instant still makes a new
        // checked copy. A null value never matches the non-null field, so checkNotNull is what
        // rejects it.
        if (this.createdAt == value)
            return this;
        Instant newValue = Preconditions.checkNotNull(value, "createdAt");
        return validate(new ImmutableStoredProject(this.id, this.siteId, newValue, this.deletedAt, this.name));
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StoredProject#getDeletedAt() deletedAt} attribute.
     * @param value The value for deletedAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStoredProject withDeletedAt(Instant value)
    {
        // Optional.of throws on null before any comparison. To clear deletedAt, use the Optional
        // overload with Optional.absent().
        Optional<Instant> newValue = Optional.of(value);
        if (this.deletedAt.isPresent() && this.deletedAt.get() == value) return this;
        return validate(new ImmutableStoredProject(this.id, this.siteId, this.createdAt, newValue, this.name));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link StoredProject#getDeletedAt() deletedAt} attribute.
     * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for deletedAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStoredProject withDeletedAt(Optional<Instant> optional)
    {
        @SuppressWarnings("deprecation")
        Optional<Instant> value = Preconditions.checkNotNull(optional, "deletedAt");
        // Two absent values count as unchanged. Two present values match only if they are the same
        // Instant reference; if only one is present, a copy is made.
        if (!this.deletedAt.isPresent() && !value.isPresent()) return this;
        if (this.deletedAt.isPresent() &&
                value.isPresent() &&
                this.deletedAt.get() == value.get()) return this;
        return validate(new ImmutableStoredProject(this.id, this.siteId, this.createdAt, value, this.name));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredProject#getName() name} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for name
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStoredProject withName(String value)
    {
        // If value is null, equals returns false and the following checkNotNull throws, so null
        // never gets stored.
        if (this.name.equals(value))
            return this;
        String newValue = Preconditions.checkNotNull(value, "name");
        return validate(new ImmutableStoredProject(this.id, this.siteId, this.createdAt, this.deletedAt, newValue));
    }

    /**
     * This instance is equal to all instances of {@code ImmutableStoredProject} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another)
    {
        // Only ImmutableStoredProject instances can be equal. Another StoredProject with the same
        // values, including Json, is never equal.
        if (this == another)
            return true;
        return another instanceof ImmutableStoredProject
                && equalTo((ImmutableStoredProject) another);
    }

    /**
     * Unlike the reference checks in the with* methods, this uses value equality, so separately
     * created equal Instants compare equal.
     */
    private boolean equalTo(ImmutableStoredProject another)
    {
        return this.id == another.id
                && this.siteId == another.siteId
                && this.createdAt.equals(another.createdAt)
                && this.deletedAt.equals(another.deletedAt)
                && this.name.equals(another.name);
    }

    /**
     * Computes a hash code from attributes: {@code id}, {@code siteId}, {@code createdAt}, {@code deletedAt}, {@code name}.
     * @return hashCode value
     */
    @Override
    public int hashCode()
    {
        // The hash starts at 31 and folds in each field with multiplier 17, in the same fields as
        // equalTo. For example, id=1 and siteId=2 give 31*17+1=528, then 528*17+2=8978. int
        // overflow wraps silently.
        int h = 31;

        h = h * 17 + this.id;
        h = h * 17 + this.siteId;
        h = h * 17 + this.createdAt.hashCode();
        h = h * 17 + this.deletedAt.hashCode();
        h = h * 17 + this.name.hashCode();

        return h;
    }

    /**
     * Prints the immutable value {@code StoredProject} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString()
    {
        // orNull together with omitNullValues leaves deletedAt out of the output entirely when it
        // is absent.
        return MoreObjects.toStringHelper("StoredProject")
                .omitNullValues()
                .add("id", this.id)
                .add("siteId", this.siteId)
                .add("createdAt", this.createdAt)
                .add("deletedAt", this.deletedAt.orNull())
                .add("name", this.name)
                .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json
            extends StoredProject
    {
        int id;
        /**
         * The IsSet flags are needed because an int field stays 0 when the key is missing, and 0
         * cannot be told apart from an explicit 0. Without them, fromJson would always set id and
         * siteId.
         */
        boolean idIsSet;
        int siteId;
        boolean siteIdIsSet;
        @Nullable
        Instant createdAt;
        Optional<Instant> deletedAt = Optional.absent();
        @Nullable
        String name;
        @JsonProperty("id")
        public void setId(int id)
        {
            this.id = id;
            this.idIsSet = true;
        }
        @JsonProperty("siteId")
        public void setSiteId(int siteId)
        {
            this.siteId = siteId;
            this.siteIdIsSet = true;
        }
        @JsonProperty("createdAt")
        public void setCreatedAt(Instant createdAt)
        {
            this.createdAt = createdAt;
        }
        @JsonProperty("deletedAt")
        public void setDeletedAt(Optional<Instant> deletedAt)
        {
            this.deletedAt = deletedAt;
        }
        @JsonProperty("name")
        public void setName(String name)
        {
            this.name = name;
        }
        /**
         * Json only collects setter values for fromJson. Its accessors always throw, so it must
         * never be used as a StoredProject.
         */
        @Override
        public int getId() { throw new UnsupportedOperationException(); }
        @Override
        public int getSiteId() { throw new UnsupportedOperationException(); }
        @Override
        public Instant getCreatedAt() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<Instant> getDeletedAt() { throw new UnsupportedOperationException(); }
        @Override
        public String getName() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method, it exists only for the <em>Jackson</em>
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableStoredProject fromJson(Json json)
    {
        // Only values the JSON actually supplied reach the builder. A missing id, siteId,
        // createdAt or name leaves its bit set, so build() throws IllegalStateException naming the
        // missing keys instead of producing zeros or nulls.
        Builder builder = ImmutableStoredProject.builder();
        if (json.idIsSet) {
            builder.id(json.id);
        }
        if (json.siteIdIsSet) {
            builder.siteId(json.siteId);
        }
        if (json.createdAt != null) {
            builder.createdAt(json.createdAt);
        }
        // A JSON null can reach setDeletedAt as a null Optional. Skipping it keeps the builder's
        // absent default, because deletedAt(Optional) would throw on null.
        if (json.deletedAt != null) {
            builder.deletedAt(json.deletedAt);
        }
        if (json.name != null) {
            builder.name(json.name);
        }
        return builder.build();
    }

    /**
     * Every instance made by build() or a with* method goes through StoredProject.check(), which
     * may throw. Instances returned unchanged as this, or passed straight through copyOf, are not
     * checked again.
     */
    private static ImmutableStoredProject validate(ImmutableStoredProject instance)
    {
        instance.check();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link StoredProject} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable StoredProject instance
     */
    public static ImmutableStoredProject copyOf(StoredProject instance)
    {
        // An existing immutable instance is shared as is. Any other StoredProject must return
        // non-null createdAt and name, or the builder throws.
        if (instance instanceof ImmutableStoredProject) {
            return (ImmutableStoredProject) instance;
        }
        return ImmutableStoredProject.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableStoredProject ImmutableStoredProject}.
     * @return A new ImmutableStoredProject builder
     */
    public static ImmutableStoredProject.Builder builder()
    {
        return new ImmutableStoredProject.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableStoredProject ImmutableStoredProject}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder
    {
        private static final long INIT_BIT_ID = 0x1L;
        private static final long INIT_BIT_SITE_ID = 0x2L;
        private static final long INIT_BIT_CREATED_AT = 0x4L;
        private static final long INIT_BIT_NAME = 0x8L;
        /**
         * Each required attribute owns one bit, and all four start set (0xf). A setter clears its
         * bit, and build() refuses while any bit remains. For example, after id() and name(),
         * initBits is 0xf & ~0x1 & ~0x8 = 0x6, so siteId and createdAt are reported missing.
         * deletedAt has no bit because it defaults to absent.
         */
        private long initBits = 0xfL;

        private int id;
        private int siteId;
        private @Nullable Instant createdAt;
        private Optional<Instant> deletedAt = Optional.absent();
        private @Nullable String name;

        private Builder()
        {
        }

        /**
         * Fill a builder with attribute values from the provided {@code StoredProject} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder from(StoredProject instance)
        {
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return (Builder) this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code Project} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder from(Project instance)
        {
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return (Builder) this;
        }

        /**
         * Attributes are copied according to each type the object implements: name only through
         * Project, the rest only through StoredProject.
         */
        private void from(Object object)
        {
            if (object instanceof StoredProject) {
                StoredProject instance = (StoredProject) object;
                createdAt(instance.getCreatedAt());
                siteId(instance.getSiteId());
                Optional<Instant> deletedAtOptional = instance.getDeletedAt();
                // An absent deletedAt is skipped, so a value already present in the builder is not
                // cleared.
                if (deletedAtOptional.isPresent()) {
                    deletedAt(deletedAtOptional);
                }
                id(instance.getId());
            }
            if (object instanceof Project) {
                Project instance = (Project) object;
                name(instance.getName());
            }
        }

        /**
         * Initializes the value for the {@link StoredProject#getId() id} attribute.
         * @param id The value for id 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("id")
        @CanIgnoreReturnValue 
        public final Builder id(int id)
        {
            this.id = id;
            this.initBits &= ~INIT_BIT_ID;
            return (Builder) this;
        }

        /**
         * Initializes the value for the {@link StoredProject#getSiteId() siteId} attribute.
         * @param siteId The value for siteId 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("siteId")
        @CanIgnoreReturnValue 
        public final Builder siteId(int siteId)
        {
            this.siteId = siteId;
            this.initBits &= ~INIT_BIT_SITE_ID;
            return (Builder) this;
        }

        /**
         * Initializes the value for the {@link StoredProject#getCreatedAt() createdAt} attribute.
         * @param createdAt The value for createdAt 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("createdAt")
        @CanIgnoreReturnValue 
        public final Builder createdAt(Instant createdAt)
        {
            this.createdAt = Preconditions.checkNotNull(createdAt, "createdAt");
            this.initBits &= ~INIT_BIT_CREATED_AT;
            return (Builder) this;
        }

        /**
         * Sets a <i>present</i> value for optional {@link StoredProject#getDeletedAt() deletedAt}.
         * @param deletedAt The value for deletedAt
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder deletedAt(Instant deletedAt)
        {
            // Optional.of throws on a null argument. Pass Optional.absent() to the other overload
            // to reset.
            this.deletedAt = Optional.of(deletedAt);
            return (Builder) this;
        }

        /**
         * Initializes the optional value {@link StoredProject#getDeletedAt() deletedAt} to deletedAt.
         * @param deletedAt The value for deletedAt
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("deletedAt")
        @CanIgnoreReturnValue 
        public final Builder deletedAt(Optional<Instant> deletedAt)
        {
            this.deletedAt = Preconditions.checkNotNull(deletedAt, "deletedAt");
            return (Builder) this;
        }

        /**
         * Initializes the value for the {@link StoredProject#getName() name} attribute.
         * @param name The value for name 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("name")
        @CanIgnoreReturnValue 
        public final Builder name(String name)
        {
            this.name = Preconditions.checkNotNull(name, "name");
            this.initBits &= ~INIT_BIT_NAME;
            return (Builder) this;
        }

        /**
         * Builds a new {@link ImmutableStoredProject ImmutableStoredProject}.
         * @return An immutable instance of StoredProject
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableStoredProject build()
        {
            // Building leaves initBits unchanged, so one builder can build several instances, each
            // carrying the values set so far.
            if (this.initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return ImmutableStoredProject.validate(new ImmutableStoredProject(
                    this.id,
                    this.siteId,
                    this.createdAt,
                    this.deletedAt,
                    this.name));
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = Lists.newArrayList();
            // Missing names are listed in a fixed order: id, siteId, createdAt, name.
            if ((this.initBits & INIT_BIT_ID) != 0) attributes.add("id");
            if ((this.initBits & INIT_BIT_SITE_ID) != 0) attributes.add("siteId");
            if ((this.initBits & INIT_BIT_CREATED_AT) != 0) attributes.add("createdAt");
            if ((this.initBits & INIT_BIT_NAME) != 0) attributes.add("name");
            return "Cannot build StoredProject, some of required attributes are not set " + attributes;
        }
    }
}
