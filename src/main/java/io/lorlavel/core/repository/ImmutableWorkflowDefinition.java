package io.lorlavel.core.repository;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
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
 * Immutable value with three required, non-null attributes. Instances come only from the Builder,
 * the with* copy methods or fromJson, and each path runs the superclass check() through validate.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
@SuppressWarnings({"MutableMethodParameter", "PMD.ShortVariable", "PMD.SuspiciousEqualsMethodName"})
public final class ImmutableWorkflowDefinition extends WorkflowDefinitionImpl
{
    private final String name;
    private final Config config;
    private final ZoneId timeZone;

    private ImmutableWorkflowDefinition(String name, Config config, ZoneId timeZone)
    {
        this.name = name;
        this.config = config;
        this.timeZone = timeZone;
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

    // Uses equals, so an equal string returns this. Null fails that test and is then rejected by
    // checkNotNull with the attribute name.
    public final ImmutableWorkflowDefinition withName(String value)
    {
        if (this.name.equals(value)) {
            return this;
        }
        String newValue = Preconditions.checkNotNull(value, "name");
        return validate(new ImmutableWorkflowDefinition(newValue, this.config, this.timeZone));
    }

    // Identity comparison. The same reference returns this, while an equal but distinct Config
    // still creates a new instance.
    public final ImmutableWorkflowDefinition withConfig(Config value)
    {
        if (this.config == value) {
            return this;
        }
        Config newValue = Preconditions.checkNotNull(value, "config");
        return validate(new ImmutableWorkflowDefinition(this.name, newValue, this.timeZone));
    }

    public final ImmutableWorkflowDefinition withTimeZone(ZoneId value)
    {
        if (this.timeZone == value) {
            return this;
        }
        ZoneId newValue = Preconditions.checkNotNull(value, "timeZone");
        return validate(new ImmutableWorkflowDefinition(this.name, this.config, newValue));
    }

    // Only ImmutableWorkflowDefinition instances can be equal. Other WorkflowDefinitionImpl
    // subclasses, Json included, never are.
    @Override
    public boolean equals(@Nullable Object another)
    {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableWorkflowDefinition
                && equalTo((ImmutableWorkflowDefinition) another);
    }

    private boolean equalTo(ImmutableWorkflowDefinition another)
    {
        return name.equals(another.name)
                && config.equals(another.config)
                && timeZone.equals(another.timeZone);
    }

    // With hashes a, b and c for name, config and timeZone, the result is 31*4913 + 289*a + 17*b +
    // c, that is 152303 + 289*a + 17*b + c. The sum wraps on int overflow.
    @Override
    public int hashCode()
    {
        int h = 31;
        h = h * 17 + name.hashCode();
        h = h * 17 + config.hashCode();
        h = h * 17 + timeZone.hashCode();
        return h;
    }

    @Override
    public String toString()
    {
        return MoreObjects.toStringHelper("WorkflowDefinition")
                .omitNullValues()
                .add("name", name)
                .add("config", config)
                .add("timeZone", timeZone)
                .toString();
    }

    // Mutable holder that Jackson fills through the setters; fromJson converts it into an
    // immutable instance. Its getters throw because it is never read as a value.
    @Deprecated
    @SuppressWarnings("Var")
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json extends WorkflowDefinitionImpl
    {
        @Nullable String name;
        @Nullable Config config;
        @Nullable ZoneId timeZone;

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

        @Override
        public String getName() { throw new UnsupportedOperationException(); }

        @Override
        public Config getConfig() { throw new UnsupportedOperationException(); }

        @Override
        public ZoneId getTimeZone() { throw new UnsupportedOperationException(); }
    }

    // Absent or null fields are skipped, so build throws IllegalStateException naming them rather
    // than returning a partial instance.
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableWorkflowDefinition fromJson(Json json)
    {
        ImmutableWorkflowDefinition.Builder builder = ImmutableWorkflowDefinition.builder();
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

    private static ImmutableWorkflowDefinition validate(ImmutableWorkflowDefinition instance)
    {
        instance.check();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link WorkflowDefinitionImpl} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable WorkflowDefinition instance
     */
    public static ImmutableWorkflowDefinition copyOf(WorkflowDefinitionImpl instance)
    {
        // An existing immutable instance is shared as is. Any other implementation must return
        // non-null from every getter, or the setters throw NullPointerException.
        if (instance instanceof ImmutableWorkflowDefinition) {
            return (ImmutableWorkflowDefinition) instance;
        }
        return ImmutableWorkflowDefinition.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@code ImmutableWorkflowDefinition ImmutableWorkflowDefinition}.
     * @return A new ImmutableWorkflowDefinition builder
     */
    public static ImmutableWorkflowDefinition.Builder builder()
    {
        return new ImmutableWorkflowDefinition.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableWorkflowDefinition ImmutableWorkflowDefinition}.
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
         * initBits starts as 0x7, one bit per attribute. Each setter clears its bit, and build
         * requires zero. After only name is set, initBits is 0x6 and build reports config and
         * timeZone.
         */
        private static final long INIT_BIT_NAME = 0x1L;
        private static final long INIT_BIT_CONFIG = 0x2L;
        private static final long INIT_BIT_TIME_ZONE = 0x4L;
        private long initBits = 0x7L;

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
        public final ImmutableWorkflowDefinition.Builder from(WorkflowDefinition instance)
        {
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code io.lorlavel.core.repository.WorkflowDefinitionImpl} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableWorkflowDefinition.Builder from(WorkflowDefinitionImpl instance)
        {
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Fills all three attributes in one step, so a successful call leaves initBits at zero. A
         * null getter result throws partway through and leaves the builder partly filled.
         */
        private void from(Object object)
        {
            if (object instanceof WorkflowDefinition) {
                WorkflowDefinition instance = (WorkflowDefinition) object;
                name(instance.getName());
                timeZone(instance.getTimeZone());
                config(instance.getConfig());
            }
        }

        /**
         * Initializes the value for the {@link WorkflowDefinitionImpl#getName() name} attribute.
         * @param name The value for name
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("name")
        @CanIgnoreReturnValue
        public final ImmutableWorkflowDefinition.Builder name(String name)
        {
            this.name = Preconditions.checkNotNull(name, "name");
            initBits &= ~INIT_BIT_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link WorkflowDefinitionImpl#getConfig() config} attribute.
         * @param config The value for config
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("config")
        @CanIgnoreReturnValue
        public final ImmutableWorkflowDefinition.Builder config(Config config)
        {
            this.config = Preconditions.checkNotNull(config, "config");
            initBits &= ~INIT_BIT_CONFIG;
            return this;
        }

        /**
         * Initializes the value for the {@link WorkflowDefinitionImpl#getTimeZone() timeZone} attribute.
         * @param timeZone The value for timeZone
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("timeZone")
        @CanIgnoreReturnValue
        public final ImmutableWorkflowDefinition.Builder timeZone(ZoneId timeZone)
        {
            this.timeZone = Preconditions.checkNotNull(timeZone, "timeZone");
            initBits &= ~INIT_BIT_TIME_ZONE;
            return this;
        }

        /**
         * Builds a new {@link ImmutableWorkflowDefinition ImmutableWorkflowDefinition}.
         * @return An immutable instance of WorkflowDefinition
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutableWorkflowDefinition build()
        {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return validate(new ImmutableWorkflowDefinition(name, config, timeZone));
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_NAME) != 0) {
                attributes.add("name");
            }
            if ((initBits & INIT_BIT_CONFIG) != 0) {
                attributes.add("config");
            }
            if ((initBits & INIT_BIT_TIME_ZONE) != 0) {
                attributes.add("timeZone");
            }
            return "Cannot build WorkflowDefinition, some of required attributes are not set " + attributes;
        }
    }
}
