/*
 * Holds a stored workflow definition together with its project as an immutable value of eight
 * non-null attributes, and builds such values through a one-shot Builder that tracks unset
 * attributes in a bit mask. Builder.build and every with-er end in validate, which runs the
 * inherited check() before the instance is handed out. JSON input is first bound into the mutable
 * nested Json holder through its annotated setters. fromJson then forwards only the fields that
 * were present into a Builder, so a missing field surfaces as the builder's IllegalStateException.
 * Serialization goes the other way through the annotated getters, using the same eight property
 * names.
 */
package io.lorlavel.core.repository;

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

import java.time.ZoneId;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Instances come only from the private constructor, which stores its arguments without checks; the
 * non-null guarantee comes from the Builder setters and the with-ers, which reject null before
 * reaching it. Equality is limited to this exact class, so another
 * StoredWorkflowDefinitionWithProject implementation with identical values never compares equal to
 * an instance of it.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
@SuppressWarnings({"MutableMethodParameter", "PMD.AvoidDuplicateLiterals", "PMD.ShortVariable", "PMD.SuspiciousEqualsMethodName"})
public final class ImmutableStoredWorkflowDefinitionWithProject extends StoredWorkflowDefinitionWithProject
{
    // All eight fields are final and assigned once. The reference fields are non-null because both
    // callers of the constructor, build and the with-ers, check every value first.
    private final StoredProject project;
    private final Config revisionDefaultParams;
    private final String revisionName;
    private final long id;
    private final int revisionId;
    private final String name;
    private final Config config;
    private final ZoneId timeZone;

    // Stores the arguments exactly as given, with no null checks and no call to check(); every
    // caller wraps the result in validate.
    private ImmutableStoredWorkflowDefinitionWithProject(
            StoredProject project,
            Config revisionDefaultParams,
            String revisionName,
            long id,
            int revisionId,
            String name,
            Config config,
            ZoneId timeZone)
    {
        this.project = project;
        this.revisionDefaultParams = revisionDefaultParams;
        this.revisionName = revisionName;
        this.id = id;
        this.revisionId = revisionId;
        this.name = name;
        this.config = config;
        this.timeZone = timeZone;
    }

    // The getters carry @JsonProperty, so serialization writes the same property names that the
    // Json holder's setters read back in.
    @JsonProperty("project")
    @Override
    public StoredProject getProject()
    {
        return project;
    }

    @JsonProperty("revisionDefaultParams")
    @Override
    public Config getRevisionDefaultParams()
    {
        return revisionDefaultParams;
    }

    @JsonProperty("revisionName")
    @Override
    public String getRevisionName()
    {
        return revisionName;
    }

    @JsonProperty("id")
    @Override
    public long getId()
    {
        return id;
    }

    @JsonProperty("revisionId")
    @Override
    public int getRevisionId()
    {
        return revisionId;
    }

    @JsonProperty("name")
    @Override
    public String getName()
    {
        return name;
    }

    @JsonProperty("config")
    @Override
    public Config getConfig()
    {
        return config;
    }

    @JsonProperty("timeZone")
    @Override
    public ZoneId getTimeZone()
    {
        return timeZone;
    }

    // Returns this only when value is the very same object as the current project, so an equal but
    // distinct StoredProject still yields a new instance. Otherwise null is rejected with a
    // NullPointerException naming project, and the copy goes through validate.
    public final ImmutableStoredWorkflowDefinitionWithProject withProject(StoredProject value)
    {
        if (this.project == value) {
            return this;
        }
        StoredProject newValue = Preconditions.checkNotNull(value, "project");
        return validate(new ImmutableStoredWorkflowDefinitionWithProject(newValue, this.revisionDefaultParams, this.revisionName, this.id, this.revisionId, this.name, this.config, this.timeZone));
    }

    // Same reference-identity shortcut as withProject; an equal but distinct Config produces a
    // new, validated copy.
    public final ImmutableStoredWorkflowDefinitionWithProject withRevisionDefaultParams(Config value)
    {
        if (this.revisionDefaultParams == value) {
            return this;
        }
        Config newValue = Preconditions.checkNotNull(value, "revisionDefaultParams");
        return validate(new ImmutableStoredWorkflowDefinitionWithProject(this.project, newValue, this.revisionName, this.id, this.revisionId, this.name, this.config, this.timeZone));
    }

    // Unlike the reference-typed with-ers, the shortcut uses equals, so an equal String returns
    // this. A null argument makes equals return false and then trips the null check, so
    // withRevisionName(null) throws NullPointerException.
    public final ImmutableStoredWorkflowDefinitionWithProject withRevisionName(String value)
    {
        if (this.revisionName.equals(value)) {
            return this;
        }
        String newValue = Preconditions.checkNotNull(value, "revisionName");
        return validate(new ImmutableStoredWorkflowDefinitionWithProject(this.project, this.revisionDefaultParams, newValue, this.id, this.revisionId, this.name, this.config, this.timeZone));
    }

    // Primitive, so there is no null check; only an identical value returns this, e.g. withId(7)
    // on an instance whose id is 7. Any other value, including 0 or a negative, goes straight into
    // a validated copy.
    public final ImmutableStoredWorkflowDefinitionWithProject withId(long value)
    {
        if (this.id == value) {
            return this;
        }
        return validate(new ImmutableStoredWorkflowDefinitionWithProject(this.project, this.revisionDefaultParams, this.revisionName, value, this.revisionId, this.name, this.config, this.timeZone));
    }

    // Same as withId: only an equal int short-circuits, and any other value is validated in a new
    // copy.
    public final ImmutableStoredWorkflowDefinitionWithProject withRevisionId(int value)
    {
        if (this.revisionId == value) {
            return this;
        }
        return validate(new ImmutableStoredWorkflowDefinitionWithProject(this.project, this.revisionDefaultParams, this.revisionName, this.id, value, this.name, this.config, this.timeZone));
    }

    // Compared with equals like withRevisionName, so an equal String returns this and null throws
    // NullPointerException.
    public final ImmutableStoredWorkflowDefinitionWithProject withName(String value)
    {
        if (this.name.equals(value)) {
            return this;
        }
        String newValue = Preconditions.checkNotNull(value, "name");
        return validate(new ImmutableStoredWorkflowDefinitionWithProject(this.project, this.revisionDefaultParams, this.revisionName, this.id, this.revisionId, newValue, this.config, this.timeZone));
    }

    public final ImmutableStoredWorkflowDefinitionWithProject withConfig(Config value)
    {
        if (this.config == value) {
            return this;
        }
        Config newValue = Preconditions.checkNotNull(value, "config");
        return validate(new ImmutableStoredWorkflowDefinitionWithProject(this.project, this.revisionDefaultParams, this.revisionName, this.id, this.revisionId, this.name, newValue, this.timeZone));
    }

    // Compared by reference: a ZoneId that is equal but a different object still produces a new,
    // validated copy.
    public final ImmutableStoredWorkflowDefinitionWithProject withTimeZone(ZoneId value)
    {
        if (this.timeZone == value) {
            return this;
        }
        ZoneId newValue = Preconditions.checkNotNull(value, "timeZone");
        return validate(new ImmutableStoredWorkflowDefinitionWithProject(this.project, this.revisionDefaultParams, this.revisionName, this.id, this.revisionId, this.name, this.config, newValue));
    }

    // Identity first, then a type test against this exact class; a null argument fails instanceof
    // and yields false.
    @Override
    public boolean equals(@Nullable Object another)
    {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableStoredWorkflowDefinitionWithProject
                && equalTo((ImmutableStoredWorkflowDefinitionWithProject) another);
    }

    private boolean equalTo(ImmutableStoredWorkflowDefinitionWithProject another)
    {
        // Reference attributes are compared with equals and the two primitives with ==; no null
        // guards are needed because every field is non-null.
        return project.equals(another.project)
                && revisionDefaultParams.equals(another.revisionDefaultParams)
                && revisionName.equals(another.revisionName)
                && id == another.id
                && revisionId == another.revisionId
                && name.equals(another.name)
                && config.equals(another.config)
                && timeZone.equals(another.timeZone);
    }

    // Starts at 31 and, for each attribute in declaration order, multiplies by 17 and adds that
    // attribute's hash; int overflow wraps silently. It reads the same eight attributes as
    // equalTo, so equal instances hash alike.
    @Override
    public int hashCode()
    {
        int h = 31;
        h = h * 17 + project.hashCode();
        h = h * 17 + revisionDefaultParams.hashCode();
        h = h * 17 + revisionName.hashCode();
        // Longs.hashCode XORs the two 32-bit halves, so id 5 contributes 5 and id 1L << 32
        // contributes 1.
        h = h * 17 + Longs.hashCode(id);
        // revisionId is added as its own int value, so revisionId 3 adds 3 at this step.
        h = h * 17 + revisionId;
        h = h * 17 + name.hashCode();
        h = h * 17 + config.hashCode();
        h = h * 17 + timeZone.hashCode();
        return h;
    }

    @Override
    public String toString()
    {
        // Labels the output StoredWorkflowDefinitionWithProject rather than this class's name,
        // giving text of the form StoredWorkflowDefinitionWithProject{project=..., ...,
        // timeZone=...}.
        return MoreObjects.toStringHelper("StoredWorkflowDefinitionWithProject")
                .omitNullValues()
                .add("project", project)
                .add("revisionDefaultParams", revisionDefaultParams)
                .add("revisionName", revisionName)
                .add("id", id)
                .add("revisionId", revisionId)
                .add("name", name)
                .add("config", config)
                .add("timeZone", timeZone)
                .toString();
    }

    // Mutable holder that Jackson fills only through the annotated setters, because field
    // auto-detection is switched off. Since it extends StoredWorkflowDefinitionWithProject it must
    // implement the getters; all of them throw UnsupportedOperationException, and fromJson reads
    // the holder's fields directly instead.
    @Deprecated
    @SuppressWarnings("Var")
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json extends StoredWorkflowDefinitionWithProject
    {
        /**
         * Reference fields stay null until their setter runs, and fromJson treats null as absent,
         * so an explicit JSON null and a missing property are handled alike.
         */
        @Nullable StoredProject project;
        @Nullable Config revisionDefaultParams;
        @Nullable String revisionName;
        long id;
        /**
         * The IsSet flags record whether a primitive was supplied, since a default 0 could not
         * otherwise be told apart from an absent id or revisionId.
         */
        boolean idIsSet;
        int revisionId;
        boolean revisionIdIsSet;
        @Nullable String name;
        @Nullable Config config;
        @Nullable ZoneId timeZone;

        @JsonProperty("project")
        public void setProject(StoredProject project)
        {
            this.project = project;
        }

        @JsonProperty("revisionDefaultParams")
        public void setRevisionDefaultParams(Config revisionDefaultParams)
        {
            this.revisionDefaultParams = revisionDefaultParams;
        }

        @JsonProperty("revisionName")
        public void setRevisionName(String revisionName)
        {
            this.revisionName = revisionName;
        }

        @JsonProperty("id")
        public void setId(long id)
        {
            this.id = id;
            // Set together with the value so fromJson forwards id even when the supplied id is 0.
            this.idIsSet = true;
        }

        @JsonProperty("revisionId")
        public void setRevisionId(int revisionId)
        {
            this.revisionId = revisionId;
            // Same role as idIsSet, for revisionId.
            this.revisionIdIsSet = true;
        }

        @JsonProperty("name")
        public void setName(String name)
        {
            this.name = name;
        }

        @JsonProperty("config")
        public void setConfig(Config config)
        {
            this.config = config;
        }

        @JsonProperty("timeZone")
        public void setTimeZone(ZoneId timeZone)
        {
            this.timeZone = timeZone;
        }

        /**
         * Throws rather than exposing the possibly-null holder fields; nothing in this class calls
         * these getters on a Json instance.
         */
        @Override
        public StoredProject getProject() { throw new UnsupportedOperationException(); }

        @Override
        public Config getRevisionDefaultParams() { throw new UnsupportedOperationException(); }

        @Override
        public String getRevisionName() { throw new UnsupportedOperationException(); }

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

    // Delegating creator: Jackson binds the whole JSON object into Json, then this copies it into
    // a Builder. Each attribute is forwarded only when present, so build throws
    // IllegalStateException listing every missing one; JSON lacking id and timeZone fails with
    // [id, timeZone]. When all eight are present, build validates the result as usual.
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableStoredWorkflowDefinitionWithProject fromJson(Json json)
    {
        ImmutableStoredWorkflowDefinitionWithProject.Builder builder = ImmutableStoredWorkflowDefinitionWithProject.builder();
        if (json.project != null) {
            builder.project(json.project);
        }
        if (json.revisionDefaultParams != null) {
            builder.revisionDefaultParams(json.revisionDefaultParams);
        }
        if (json.revisionName != null) {
            builder.revisionName(json.revisionName);
        }
        // id uses its IsSet flag instead of a null test because it is a primitive.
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

    // Runs the inherited check() on the new instance and returns it unchanged; if check throws,
    // the exception propagates and the instance is never handed out. Shared by build and every
    // with-er.
    private static ImmutableStoredWorkflowDefinitionWithProject validate(ImmutableStoredWorkflowDefinitionWithProject instance)
    {
        instance.check();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link StoredWorkflowDefinitionWithProject} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable StoredWorkflowDefinitionWithProject instance
     */
    public static ImmutableStoredWorkflowDefinitionWithProject copyOf(StoredWorkflowDefinitionWithProject instance)
    {
        // An instance of this class is returned as is, with no copy and no second call to check().
        if (instance instanceof ImmutableStoredWorkflowDefinitionWithProject) {
            return (ImmutableStoredWorkflowDefinitionWithProject) instance;
        }
        // Otherwise all eight getters are read through Builder.from; a getter returning null makes
        // the matching setter throw NullPointerException before build runs.
        return ImmutableStoredWorkflowDefinitionWithProject.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@code ImmutableStoredWorkflowDefinitionWithProject ImmutableStoredWorkflowDefinitionWithProject}.
     * @return A new ImmutableStoredWorkflowDefinitionWithProject builder
     */
    public static ImmutableStoredWorkflowDefinitionWithProject.Builder builder()
    {
        // Each call returns a fresh builder with all eight required bits still set.
        return new Builder();
    }

    /**
     * Builds instances of type {@link ImmutableStoredWorkflowDefinitionWithProject ImmutableStoredWorkflowDefinitionWithProject}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    @SuppressWarnings("PMD.ConstructorShouldDoInitialization")
    public static final class Builder
    {
        /**
         * Each attribute owns one bit. initBits starts at 0xff with all eight set, each setter
         * clears its bit, and build succeeds only when initBits reaches 0. After setting
         * everything except id and timeZone, initBits is 0x08 | 0x80 = 0x88.
         */
        private static final long INIT_BIT_PROJECT = 0x1L;
        private static final long INIT_BIT_REVISION_DEFAULT_PARAMS = 0x2L;
        private static final long INIT_BIT_REVISION_NAME = 0x4L;
        private static final long INIT_BIT_ID = 0x8L;
        private static final long INIT_BIT_REVISION_ID = 0x10L;
        private static final long INIT_BIT_NAME = 0x20L;
        private static final long INIT_BIT_CONFIG = 0x40L;
        private static final long INIT_BIT_TIME_ZONE = 0x80L;
        private long initBits = 0xffL;

        /**
         * Holds the latest value passed to each setter; calling a setter twice overwrites the
         * value and leaves its bit cleared.
         */
        private StoredProject project;
        private Config revisionDefaultParams;
        private String revisionName;
        private long id;
        private int revisionId;
        private String name;
        private Config config;
        private ZoneId timeZone;

        private Builder()
        {
        }

        /**
         * Fill a builder with attribute values from the provided {@code io.lorlavel.core.repository.WorkflowDefinition} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(WorkflowDefinition instance)
        {
            // The three public from overloads differ only in the static type they accept; each
            // rejects null and then funnels into from(Object).
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code io.lorlavel.core.repository.StoredWorkflowDefinition} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(StoredWorkflowDefinition instance)
        {
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code io.lorlavel.core.repository.StoredWorkflowDefinitionWithProject} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(StoredWorkflowDefinitionWithProject instance)
        {
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * The three instanceof blocks are independent, so an object of several of these types gets
         * every matching block applied, and only the getters of the types it implements are
         * called. A plain WorkflowDefinition fills just name, timeZone and config and leaves five
         * bits set, so build fails unless those are set separately.
         */
        private void from(Object object)
        {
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
            if (object instanceof StoredWorkflowDefinitionWithProject) {
                StoredWorkflowDefinitionWithProject instance = (StoredWorkflowDefinitionWithProject) object;
                project(instance.getProject());
                revisionName(instance.getRevisionName());
                revisionDefaultParams(instance.getRevisionDefaultParams());
            }
        }

        /**
         * Initializes the value for the {@link StoredWorkflowDefinitionWithProject#getProject() project} attribute.
         * @param project The value for project
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("project")
        @CanIgnoreReturnValue
        public final Builder project(StoredProject project)
        {
            // checkNotNull throws before the assignment and before the bit is cleared, so a null
            // argument leaves the builder exactly as it was.
            this.project = Preconditions.checkNotNull(project, "project");
            initBits &= ~INIT_BIT_PROJECT;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredWorkflowDefinitionWithProject#getRevisionDefaultParams() revisionDefaultParams} attribute.
         * @param revisionDefaultParams The value for revisionDefaultParams
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("revisionDefaultParams")
        @CanIgnoreReturnValue
        public final Builder revisionDefaultParams(Config revisionDefaultParams)
        {
            this.revisionDefaultParams = Preconditions.checkNotNull(revisionDefaultParams, "revisionDefaultParams");
            initBits &= ~INIT_BIT_REVISION_DEFAULT_PARAMS;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredWorkflowDefinitionWithProject#getRevisionName() revisionName} attribute.
         * @param revisionName The value for revisionName
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("revisionName")
        @CanIgnoreReturnValue
        public final Builder revisionName(String revisionName)
        {
            this.revisionName = Preconditions.checkNotNull(revisionName, "revisionName");
            initBits &= ~INIT_BIT_REVISION_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredWorkflowDefinitionWithProject#getId() id} attribute.
         * @param id The value for id
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("id")
        @CanIgnoreReturnValue
        public final Builder id(long id)
        {
            // Any long is accepted, including 0 and negatives; clearing the bit is what marks id
            // as supplied.
            this.id = id;
            initBits &= ~INIT_BIT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredWorkflowDefinitionWithProject#getRevisionId() revisionId} attribute.
         * @param revisionId The value for revisionId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("revisionId")
        @CanIgnoreReturnValue
        public final Builder revisionId(int revisionId)
        {
            // Like id, any int is accepted and only the cleared bit records that it was set.
            this.revisionId = revisionId;
            initBits &= ~INIT_BIT_REVISION_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredWorkflowDefinitionWithProject#getName() name} attribute.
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
         * Initializes the value for the {@link StoredWorkflowDefinitionWithProject#getConfig() config} attribute.
         * @param config The value for config
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("config")
        @CanIgnoreReturnValue
        public final Builder config(Config config)
        {
            this.config = Preconditions.checkNotNull(config, "config");
            initBits &= ~INIT_BIT_CONFIG;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredWorkflowDefinitionWithProject#getTimeZone() timeZone} attribute.
         * @param timeZone The value for timeZone
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("timeZone")
        @CanIgnoreReturnValue
        public final Builder timeZone(ZoneId timeZone)
        {
            this.timeZone = Preconditions.checkNotNull(timeZone, "timeZone");
            initBits &= ~INIT_BIT_TIME_ZONE;
            return this;
        }

        /**
         * Builds a new {@link ImmutableStoredWorkflowDefinitionWithProject ImmutableStoredWorkflowDefinitionWithProject}.
         * @return An immutable instance of StoredWorkflowDefinitionWithProject
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutableStoredWorkflowDefinitionWithProject build()
        {
            // Fails before any construction when a bit remains, so an incomplete builder never
            // reaches the constructor or validate.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return validate(
                    new ImmutableStoredWorkflowDefinitionWithProject(
                            project,
                            revisionDefaultParams,
                            revisionName,
                            id,
                            revisionId,
                            name,
                            config,
                            timeZone));
        }

        /**
         * Names the unset attributes in bit order; initBits 0x21 has bits 0x01 and 0x20 set and
         * yields [project, name].
         */
        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_PROJECT) != 0) {
                attributes.add("project");
            }
            if ((initBits & INIT_BIT_REVISION_DEFAULT_PARAMS) != 0) {
                attributes.add("revisionDefaultParams");
            }
            if ((initBits & INIT_BIT_REVISION_NAME) != 0) {
                attributes.add("revisionName");
            }
            if ((initBits & INIT_BIT_ID) != 0) {
                attributes.add("id");
            }
            if ((initBits & INIT_BIT_REVISION_ID) != 0) {
                attributes.add("revisionId");
            }
            if ((initBits & INIT_BIT_NAME) != 0) {
                attributes.add("name");
            }
            if ((initBits & INIT_BIT_CONFIG) != 0) {
                attributes.add("config");
            }
            if ((initBits & INIT_BIT_TIME_ZONE) != 0) {
                attributes.add("timeZone");
            }
            return "Cannot build StoredWorkflowDefinitionWithProject, some of required attributes are not set " + attributes;
        }
    }
}
