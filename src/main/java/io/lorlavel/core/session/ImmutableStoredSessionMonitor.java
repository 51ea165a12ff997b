package io.lorlavel.core.session;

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

import java.time.Instant;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable StoredSessionMonitor value. All seven attributes are required and hold non-null
 * values. Instances come only from the Builder or the with* methods, and both reject null before
 * the private constructor runs.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableStoredSessionMonitor extends StoredSessionMonitor {
    private final long id;
    private final long attemptId;
    private final Instant createdAt;
    private final Instant updatedAt;
    private final String type;
    private final Config config;
    private final Instant nextRunTime;

    /**
     * Does no null or consistency checks of its own. Every caller must pass values that the
     * Builder or a with* method has already checked.
     */
    private ImmutableStoredSessionMonitor(long id, long attemptId, Instant createdAt, Instant updatedAt, String type, Config config, Instant nextRunTime) {
        this.id = id;
        this.attemptId = attemptId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.type = type;
        this.config = config;
        this.nextRunTime = nextRunTime;
    }

    /**
     * @return The value of the {@code id} attribute
     */
    @JsonProperty("id")
    @Override
    public long getId() {
        return id;
    }

    /**
     * @return The value of the {@code attemptId} attribute
     */
    @JsonProperty("attemptId")
    @Override
    public long getAttemptId() {
        return attemptId;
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
     * @return The value of the {@code updatedAt} attribute
     */
    @JsonProperty("updatedAt")
    @Override
    public Instant getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @return The value of the {@code type} attribute
     */
    @JsonProperty("type")
    @Override
    public String getType() {
        return type;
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
     * @return The value of the {@code nextRunTime} attribute
     */
    @JsonProperty("nextRunTime")
    @Override
    public Instant getNextRunTime() {
        return nextRunTime;
    }

    /**
     * Copy the current immutable object with a value for the {@link StoredSessionMonitor#getId() id} attribute.
     * An equals check is used on the value of the {@code id} attribute to potentially reuse the same instance.
     * @param value A value for id
     * @return A modified copy or the same immutable object
     */
    public final ImmutableStoredSessionMonitor withId(long value) {
        // Primitive comparison, so passing the current id returns this instance instead of a new
        // copy.
        if (this.id == value) return this;
        return new ImmutableStoredSessionMonitor(value, this.attemptId, this.createdAt, this.updatedAt, this.type, this.config, this.nextRunTime);
    }

    /**
     * Copy the current immutable object with a value for the {@link StoredSessionMonitor#getAttemptId() attemptId} attribute.
     * An equals check is used on the value of the {@code attemptId} attribute to potentially reuse the same instance.
     * @param value A value for attemptId
     * @return A modified copy or the same immutable object
     */
    public final ImmutableStoredSessionMonitor withAttemptId(long value) {
        if (this.attemptId == value) return this;
        return new ImmutableStoredSessionMonitor(this.id, value, this.createdAt, this.updatedAt, this.type, this.config, this.nextRunTime);
    }

    /**
     * Copy the current immutable object with a value for the {@link StoredSessionMonitor#getCreatedAt() createdAt} attribute.
     * A shallow reference equality check is used on the value of the {@code createdAt} attribute to potentially reuse the same instance.
     * @param value A value for createdAt
     * @return A modified copy or the same immutable object
     * @throws NullPointerException if value is null
     */
    public final ImmutableStoredSessionMonitor withCreatedAt(Instant value) {
        // Compares references, not equals(). An Instant equal to the current one but held in a
        // different object still produces a new copy. The same applies to updatedAt, config and
        // nextRunTime.
        if (this.createdAt == value) return this;
        // Runs after the identity check, so a null value never matches the non-null field and
        // always throws here.
        Instant newValue = Preconditions.checkNotNull(value, "createdAt");
        return new ImmutableStoredSessionMonitor(this.id, this.attemptId, newValue, this.updatedAt, this.type, this.config, this.nextRunTime);
    }

    /**
     * Copy the current immutable object with a value for the {@link StoredSessionMonitor#getUpdatedAt() updatedAt} attribute.
     * A shallow reference equality check is used on the value of the {@code updatedAt} attribute to potentially reuse the same instance.
     * @param value A value for updatedAt
     * @return A modified copy or the same immutable object
     * @throws NullPointerException if value is null
     */
    public final ImmutableStoredSessionMonitor withUpdatedAt(Instant value) {
        if (this.updatedAt == value) return this;
        Instant newValue = Preconditions.checkNotNull(value, "updatedAt");
        return new ImmutableStoredSessionMonitor(this.id, this.attemptId, this.createdAt, newValue, this.type, this.config, this.nextRunTime);
    }

    /**
     * Copy the current immutable object with a value for the {@link StoredSessionMonitor#getType() type} attribute.
     * An equals check is used on the value of the {@code type} attribute to potentially reuse the same instance.
     * @param value A value for type
     * @return A modified copy or the same immutable object
     * @throws NullPointerException if value is null
     */
    public final ImmutableStoredSessionMonitor withType(String value) {
        // Unlike the other reference attributes, type is compared with equals(). An equal string
        // returns this instance. A null value fails equals() and then throws NullPointerException
        // on the next line.
        if (this.type.equals(value)) return this;
        String newValue = Preconditions.checkNotNull(value, "type");
        return new ImmutableStoredSessionMonitor(this.id, this.attemptId, this.createdAt, this.updatedAt, newValue, this.config, this.nextRunTime);
    }

    /**
     * Copy the current immutable object with a value for the {@link StoredSessionMonitor#getConfig() config} attribute.
     * A shallow reference equality check is used on the value of the {@code config} attribute to potentially reuse the same instance.
     * @param value A value for config
     * @return A modified copy or the same immutable object
     * @throws NullPointerException if value is null
     */
    public final ImmutableStoredSessionMonitor withConfig(Config value) {
        if (this.config == value) return this;
        Config newValue = Preconditions.checkNotNull(value, "config");
        return new ImmutableStoredSessionMonitor(this.id, this.attemptId, this.createdAt, this.updatedAt, this.type, newValue, this.nextRunTime);
    }

    /**
     * Copy the current immutable object with a value for the {@link StoredSessionMonitor#getNextRunTime() nextRunTime} attribute.
     * A shallow reference equality check is used on the value of the {@code nextRunTime} attribute to potentially reuse the same instance.
     * @param value A value for nextRunTime
     * @return A modified copy or the same immutable object
     * @throws NullPointerException if value is null
     */
    public final ImmutableStoredSessionMonitor withNextRunTime(Instant value) {
        if (this.nextRunTime == value) return this;
        Instant newValue = Preconditions.checkNotNull(value, "nextRunTime");
        return new ImmutableStoredSessionMonitor(this.id, this.attemptId, this.createdAt, this.updatedAt, this.type, this.config, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableStoredSessionMonitor} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        // The instanceof check rejects null. It also rejects the Json holder and any other
        // StoredSessionMonitor that is not this class, even if every attribute matches.
        if (this == another) return true;
        return another instanceof ImmutableStoredSessionMonitor
            && equalTo((ImmutableStoredSessionMonitor) another);
    }

    /**
     * No null guards are needed because every field is non-null. This must compare the same seven
     * attributes that hashCode uses.
     */
    private boolean equalTo(ImmutableStoredSessionMonitor another) {
        return id == another.id
            && attemptId == another.attemptId
            && createdAt.equals(another.createdAt)
            && updatedAt.equals(another.updatedAt)
            && type.equals(another.type)
            && config.equals(another.config)
            && nextRunTime.equals(another.nextRunTime);
    }

    /**
     * Computes a hash code from attributes: {@code id}, {@code attemptId}, {@code createdAt}, {@code updatedAt}, {@code type}, {@code config}, {@code nextRunTime}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Seed 31, multiplier 17, attributes folded in a fixed order. For example, with id=1 and
        // attemptId=2, the first two steps give 31*17+1=528 and then 528*17+2=8978. Overflow wraps
        // silently, as int arithmetic does in Java. Changing the order changes every hash.
        int h = 31;
        h = h * 17 + Longs.hashCode(id);
        h = h * 17 + Longs.hashCode(attemptId);
        h = h * 17 + createdAt.hashCode();
        h = h * 17 + updatedAt.hashCode();
        h = h * 17 + type.hashCode();
        h = h * 17 + config.hashCode();
        h = h * 17 + nextRunTime.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code StoredSessionMonitor} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("StoredSessionMonitor")
            .omitNullValues()
            .add("id", id)
            .add("attemptId", attemptId)
            .add("createdAt", createdAt)
            .add("updatedAt", updatedAt)
            .add("type", type)
            .add("config", config)
            .add("nextRunTime", nextRunTime)
            .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json extends StoredSessionMonitor {
        /**
         * Mutable holder that Jackson fills through the setters below. fromJson then turns it into
         * an ImmutableStoredSessionMonitor.
         */
        long id;
        /**
         * A primitive long defaults to 0, so this flag tells an absent "id" apart from an explicit
         * 0. attemptIdIsSet does the same for attemptId. The reference fields use null for
         * "absent" instead.
         */
        boolean idIsSet;
        long attemptId;
        boolean attemptIdIsSet;
        @Nullable
        Instant createdAt;
        @Nullable
        Instant updatedAt;
        @Nullable
        String type;
        @Nullable
        Config config;
        @Nullable
        Instant nextRunTime;
        @JsonProperty("id")
        public void setId(long id) {
            this.id = id;
            this.idIsSet = true;
        }
        @JsonProperty("attemptId")
        public void setAttemptId(long attemptId) {
            this.attemptId = attemptId;
            this.attemptIdIsSet = true;
        }
        @JsonProperty("createdAt")
        public void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }
        @JsonProperty("updatedAt")
        public void setUpdatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
        }
        @JsonProperty("type")
        public void setType(String type) {
            this.type = type;
        }
        @JsonProperty("config")
        public void setConfig(Config config) {
            this.config = config;
        }
        @JsonProperty("nextRunTime")
        public void setNextRunTime(Instant nextRunTime) {
            this.nextRunTime = nextRunTime;
        }
        /**
         * The getters exist only to satisfy StoredSessionMonitor and always throw. Reading a Json
         * instance through the base type, for example via copyOf or Builder.from, fails with
         * UnsupportedOperationException.
         */
        @Override
        public long getId() { throw new UnsupportedOperationException(); }
        @Override
        public long getAttemptId() { throw new UnsupportedOperationException(); }
        @Override
        public Instant getCreatedAt() { throw new UnsupportedOperationException(); }
        @Override
        public Instant getUpdatedAt() { throw new UnsupportedOperationException(); }
        @Override
        public String getType() { throw new UnsupportedOperationException(); }
        @Override
        public Config getConfig() { throw new UnsupportedOperationException(); }
        @Override
        public Instant getNextRunTime() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableStoredSessionMonitor fromJson(Json json) {
        // Only attributes present in the JSON are passed to the builder. A missing or null
        // property leaves its init bit set, so build() throws IllegalStateException naming every
        // missing attribute. No defaults are ever filled in.
        Builder builder = ImmutableStoredSessionMonitor.builder();
        // Uses the flag rather than the value, so {"id":0} counts as set while a missing "id" does
        // not.
        if (json.idIsSet) {
            builder.id(json.id);
        }
        if (json.attemptIdIsSet) {
            builder.attemptId(json.attemptId);
        }
        if (json.createdAt != null) {
            builder.createdAt(json.createdAt);
        }
        if (json.updatedAt != null) {
            builder.updatedAt(json.updatedAt);
        }
        if (json.type != null) {
            builder.type(json.type);
        }
        if (json.config != null) {
            builder.config(json.config);
        }
        if (json.nextRunTime != null) {
            builder.nextRunTime(json.nextRunTime);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link StoredSessionMonitor} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable StoredSessionMonitor instance
     */
    public static ImmutableStoredSessionMonitor copyOf(StoredSessionMonitor instance) {
        // Already immutable, so it is returned without copying. The result may therefore be the
        // very same object as the argument.
        if (instance instanceof ImmutableStoredSessionMonitor) {
            return (ImmutableStoredSessionMonitor) instance;
        }
        // Reads all seven attributes through the getters. Any null getter result makes the builder
        // throw NullPointerException, and a missing attribute makes build() throw
        // IllegalStateException.
        return ImmutableStoredSessionMonitor.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableStoredSessionMonitor ImmutableStoredSessionMonitor}.
     * @return A new ImmutableStoredSessionMonitor builder
     */
    public static ImmutableStoredSessionMonitor.Builder builder() {
        return new ImmutableStoredSessionMonitor.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableStoredSessionMonitor ImmutableStoredSessionMonitor}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder {
        /**
         * One bit per required attribute. The setters clear their bit, and build() requires all
         * bits to be clear.
         */
        private static final long INIT_BIT_ID = 0x1L;
        private static final long INIT_BIT_ATTEMPT_ID = 0x2L;
        private static final long INIT_BIT_CREATED_AT = 0x4L;
        private static final long INIT_BIT_UPDATED_AT = 0x8L;
        private static final long INIT_BIT_TYPE = 0x10L;
        private static final long INIT_BIT_CONFIG = 0x20L;
        private static final long INIT_BIT_NEXT_RUN_TIME = 0x40L;
        /**
         * 0x7f has the low seven bits set, one for each INIT_BIT constant. After setting
         * everything except type, the value left is 0x10 and build() reports [type].
         */
        private long initBits = 0x7fL;

        private long id;
        private long attemptId;
        private @Nullable Instant createdAt;
        private @Nullable Instant updatedAt;
        private @Nullable String type;
        private @Nullable Config config;
        private @Nullable Instant nextRunTime;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code StoredSessionMonitor} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder from(StoredSessionMonitor instance) {
            // Checked here so the private overload, which uses instanceof, never silently ignores
            // a null argument.
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code SessionMonitor} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder from(SessionMonitor instance) {
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Both instanceof blocks are tested independently, so an object of both types supplies all
         * seven attributes. Values replace any set earlier on this builder.
         */
        private void from(Object object) {
            // Every value is passed through the checked setters, so a null from any getter throws
            // NullPointerException. The builder may then be partly filled.
            if (object instanceof StoredSessionMonitor) {
                StoredSessionMonitor instance = (StoredSessionMonitor) object;
                createdAt(instance.getCreatedAt());
                id(instance.getId());
                attemptId(instance.getAttemptId());
                updatedAt(instance.getUpdatedAt());
            }
            // An object that is only a SessionMonitor sets just type, config and nextRunTime. The
            // id, attemptId, createdAt and updatedAt bits stay set, so build() fails unless they
            // are supplied separately.
            if (object instanceof SessionMonitor) {
                SessionMonitor instance = (SessionMonitor) object;
                type(instance.getType());
                config(instance.getConfig());
                nextRunTime(instance.getNextRunTime());
            }
        }

        /**
         * Initializes the value for the {@link StoredSessionMonitor#getId() id} attribute.
         * @param id The value for id 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("id")
        @CanIgnoreReturnValue 
        public final Builder id(long id) {
            this.id = id;
            // Clearing a bit that is already clear has no effect, so calling a setter twice is
            // allowed and the last value wins.
            initBits &= ~INIT_BIT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredSessionMonitor#getAttemptId() attemptId} attribute.
         * @param attemptId The value for attemptId 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("attemptId")
        @CanIgnoreReturnValue 
        public final Builder attemptId(long attemptId) {
            this.attemptId = attemptId;
            initBits &= ~INIT_BIT_ATTEMPT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredSessionMonitor#getCreatedAt() createdAt} attribute.
         * @param createdAt The value for createdAt 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("createdAt")
        @CanIgnoreReturnValue 
        public final Builder createdAt(Instant createdAt) {
            // Rejects null before clearing the init bit, so a failed call leaves the attribute
            // counted as missing.
            this.createdAt = Preconditions.checkNotNull(createdAt, "createdAt");
            initBits &= ~INIT_BIT_CREATED_AT;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredSessionMonitor#getUpdatedAt() updatedAt} attribute.
         * @param updatedAt The value for updatedAt 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("updatedAt")
        @CanIgnoreReturnValue 
        public final Builder updatedAt(Instant updatedAt) {
            this.updatedAt = Preconditions.checkNotNull(updatedAt, "updatedAt");
            initBits &= ~INIT_BIT_UPDATED_AT;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredSessionMonitor#getType() type} attribute.
         * @param type The value for type 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("type")
        @CanIgnoreReturnValue 
        public final Builder type(String type) {
            this.type = Preconditions.checkNotNull(type, "type");
            initBits &= ~INIT_BIT_TYPE;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredSessionMonitor#getConfig() config} attribute.
         * @param config The value for config 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("config")
        @CanIgnoreReturnValue 
        public final Builder config(Config config) {
            this.config = Preconditions.checkNotNull(config, "config");
            initBits &= ~INIT_BIT_CONFIG;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredSessionMonitor#getNextRunTime() nextRunTime} attribute.
         * @param nextRunTime The value for nextRunTime 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("nextRunTime")
        @CanIgnoreReturnValue 
        public final Builder nextRunTime(Instant nextRunTime) {
            this.nextRunTime = Preconditions.checkNotNull(nextRunTime, "nextRunTime");
            initBits &= ~INIT_BIT_NEXT_RUN_TIME;
            return this;
        }

        /**
         * Builds a new {@link ImmutableStoredSessionMonitor ImmutableStoredSessionMonitor}.
         * @return An immutable instance of StoredSessionMonitor
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutableStoredSessionMonitor build() {
            // Any remaining bit means a required attribute was never set. Building never
            // substitutes 0 or null for it.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // The builder keeps its values after building, so further build() calls produce more
            // instances with the same attributes.
            return new ImmutableStoredSessionMonitor(id, attemptId, createdAt, updatedAt, type, config, nextRunTime);
        }

        /**
         * Lists the missing attributes in declaration order, taken from the bits still set in
         * initBits.
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
            if ((initBits & INIT_BIT_ATTEMPT_ID) != 0) attributes.add("attemptId");
            if ((initBits & INIT_BIT_CREATED_AT) != 0) attributes.add("createdAt");
            if ((initBits & INIT_BIT_UPDATED_AT) != 0) attributes.add("updatedAt");
            if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
            if ((initBits & INIT_BIT_CONFIG) != 0) attributes.add("config");
            if ((initBits & INIT_BIT_NEXT_RUN_TIME) != 0) attributes.add("nextRunTime");
            // Example message when only config and nextRunTime are missing: "Cannot build
            // StoredSessionMonitor, some of required attributes are not set [config,
            // nextRunTime]".
            return "Cannot build StoredSessionMonitor, some of required attributes are not set " + attributes;
        }
    }
}
