package io.lorlavel.core.session;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.lorlavel.client.config.Config;

import java.time.Instant;
import java.time.ZoneId;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableStoredSessionAttempt extends StoredSessionAttemptImpl {
    private final long id;
    private final AttemptStateFlags stateFlags;
    private final long sessionId;
    private final int index;
    private final Instant createdAt;
    /**
     * The three Optional fields are never null in any instance this class hands out; absent means
     * not set. The required references are always non-null as well, because every path into the
     * constructor checks them first.
     */
    private final Optional<Instant> finishedAt;
    private final Optional<String> retryAttemptName;
    private final Optional<Long> workflowDefinitionId;
    private final ZoneId timeZone;
    private final Config params;

    /**
     * Stores the values as given, with no checks. Callers must pass non-null references and must
     * never pass a null Optional, only a present or absent one. The builder and the with* methods
     * keep to this, and each with* method reuses this instance's other fields unchanged.
     */
    private ImmutableStoredSessionAttempt(
            long id,
            AttemptStateFlags stateFlags,
            long sessionId,
            int index,
            Instant createdAt,
            Optional<Instant> finishedAt,
            Optional<String> retryAttemptName,
            Optional<Long> workflowDefinitionId,
            ZoneId timeZone,
            Config params) {
        this.id = id;
        this.stateFlags = stateFlags;
        this.sessionId = sessionId;
        this.index = index;
        this.createdAt = createdAt;
        this.finishedAt = finishedAt;
        this.retryAttemptName = retryAttemptName;
        this.workflowDefinitionId = workflowDefinitionId;
        this.timeZone = timeZone;
        this.params = params;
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
     * @return The value of the {@code stateFlags} attribute
     */
    @JsonProperty("stateFlags")
    @Override
    public AttemptStateFlags getStateFlags() {
        return stateFlags;
    }

    /**
     * @return The value of the {@code sessionId} attribute
     */
    @JsonProperty("sessionId")
    @Override
    public long getSessionId() {
        return sessionId;
    }

    /**
     * @return The value of the {@code index} attribute
     */
    @JsonProperty("index")
    @Override
    public int getIndex() {
        return index;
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
     * @return The value of the {@code finishedAt} attribute
     */
    @JsonProperty("finishedAt")
    @Override
    public Optional<Instant> getFinishedAt() {
        return finishedAt;
    }

    /**
     * @return The value of the {@code retryAttemptName} attribute
     */
    @JsonProperty("retryAttemptName")
    @Override
    public Optional<String> getRetryAttemptName() {
        return retryAttemptName;
    }

    /**
     * @return The value of the {@code workflowDefinitionId} attribute
     */
    @JsonProperty("workflowDefinitionId")
    @Override
    public Optional<Long> getWorkflowDefinitionId() {
        return workflowDefinitionId;
    }

    /**
     * @return The value of the {@code timeZone} attribute
     */
    @JsonProperty("timeZone")
    @Override
    public ZoneId getTimeZone() {
        return timeZone;
    }

    /**
     * @return The value of the {@code params} attribute
     */
    @JsonProperty("params")
    @Override
    public Config getParams() {
        return params;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredSessionAttemptImpl#getId() id} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for id
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStoredSessionAttempt withId(long value) {
        // Primitive comparison, so an unchanged value returns this very instance rather than a
        // copy. The same holds in withSessionId and withIndex.
        if (this.id == value) return this;
        return validate(new ImmutableStoredSessionAttempt(
                value,
                this.stateFlags,
                this.sessionId,
                this.index,
                this.createdAt,
                this.finishedAt,
                this.retryAttemptName,
                this.workflowDefinitionId,
                this.timeZone,
                this.params));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredSessionAttemptImpl#getStateFlags() stateFlags} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for stateFlags
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStoredSessionAttempt withStateFlags(AttemptStateFlags value) {
        // The reference check runs before the null check. stateFlags is never null in a built
        // instance, so a null argument always falls through to checkNotNull and throws
        // NullPointerException. withCreatedAt, withTimeZone and withParams use the same order and
        // give the same result.
        if (this.stateFlags == value) return this;
        AttemptStateFlags newValue = Preconditions.checkNotNull(value, "stateFlags");
        return validate(new ImmutableStoredSessionAttempt(
                this.id,
                newValue,
                this.sessionId,
                this.index,
                this.createdAt,
                this.finishedAt,
                this.retryAttemptName,
                this.workflowDefinitionId,
                this.timeZone,
                this.params));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredSessionAttemptImpl#getSessionId() sessionId} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for sessionId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStoredSessionAttempt withSessionId(long value) {
        if (this.sessionId == value) return this;
        return validate(new ImmutableStoredSessionAttempt(
                this.id,
                this.stateFlags,
                value,
                this.index,
                this.createdAt,
                this.finishedAt,
                this.retryAttemptName,
                this.workflowDefinitionId,
                this.timeZone,
                this.params));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredSessionAttemptImpl#getIndex() index} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for index
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStoredSessionAttempt withIndex(int value) {
        if (this.index == value) return this;
        return validate(new ImmutableStoredSessionAttempt(
                this.id,
                this.stateFlags,
                this.sessionId,
                value,
                this.createdAt,
                this.finishedAt,
                this.retryAttemptName,
                this.workflowDefinitionId,
                this.timeZone,
                this.params));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredSessionAttemptImpl#getCreatedAt() createdAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for createdAt
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStoredSessionAttempt withCreatedAt(Instant value) {
        if (this.createdAt == value) return this;
        Instant newValue = Preconditions.checkNotNull(value, "createdAt");
        return validate(new ImmutableStoredSessionAttempt(
                this.id,
                this.stateFlags,
                this.sessionId,
                this.index,
                newValue,
                this.finishedAt,
                this.retryAttemptName,
                this.workflowDefinitionId,
                this.timeZone,
                this.params));
    }

    /**
     * Copy the current immutable object with an optional value for the {@link StoredSessionAttemptImpl#getFinishedAt() finishedAt} attribute.
     * Shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param value The value for finishedAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStoredSessionAttempt withFinishedAt(Instant value) {
        // Optional.of throws NullPointerException on null before any comparison runs, so this
        // overload cannot clear finishedAt. Pass Optional.absent() to the Optional overload for
        // that.
        Optional<Instant> newValue = Optional.of(value);
        // The Instant is compared by reference, not equals. Only the very same object already
        // present returns this; an equal but distinct Instant still produces a new copy.
        if (this.finishedAt.isPresent() && this.finishedAt.get() == value) return this;
        return validate(new ImmutableStoredSessionAttempt(
                this.id,
                this.stateFlags,
                this.sessionId,
                this.index,
                this.createdAt,
                newValue,
                this.retryAttemptName,
                this.workflowDefinitionId,
                this.timeZone,
                this.params));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredSessionAttemptImpl#getFinishedAt() finishedAt} attribute.
     * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for finishedAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStoredSessionAttempt withFinishedAt(Optional<Instant> optional) {
        Optional<Instant> value = Preconditions.checkNotNull(optional, "finishedAt");
        // Absent over absent counts as no change and returns this. Going from absent to present,
        // or from present to absent, makes a copy, and passing Optional.absent() is how finishedAt
        // is cleared.
        if (!this.finishedAt.isPresent() && !value.isPresent()) return this;
        // When both values are present, the Instants are compared by reference, as in the
        // single-value overload. An equal but separate Instant therefore still yields a new
        // instance.
        if (this.finishedAt.isPresent() && value.isPresent() && this.finishedAt.get() == value.get()) return this;
        return validate(new ImmutableStoredSessionAttempt(
                this.id,
                this.stateFlags,
                this.sessionId,
                this.index,
                this.createdAt,
                value,
                this.retryAttemptName,
                this.workflowDefinitionId,
                this.timeZone,
                this.params));
    }

    /**
     * Copy the current immutable object with an optional value for the {@link StoredSessionAttemptImpl#getRetryAttemptName() retryAttemptName} attribute.
     * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param value The value for retryAttemptName
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStoredSessionAttempt withRetryAttemptName(String value) {
        // Optional.of throws NullPointerException on a null name, so this overload can only set a
        // name. Pass Optional.absent() to the Optional overload to clear it.
        Optional<String> newValue = Optional.of(value);
        // Optional.equals compares the contained strings by value, so an equal but distinct string
        // returns this.
        if (this.retryAttemptName.equals(newValue)) return this;
        return validate(new ImmutableStoredSessionAttempt(
                this.id,
                this.stateFlags,
                this.sessionId,
                this.index,
                this.createdAt,
                this.finishedAt,
                newValue,
                this.workflowDefinitionId,
                this.timeZone,
                this.params));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredSessionAttemptImpl#getRetryAttemptName() retryAttemptName} attribute.
     * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for retryAttemptName
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStoredSessionAttempt withRetryAttemptName(Optional<String> optional) {
        Optional<String> value = Preconditions.checkNotNull(optional, "retryAttemptName");
        // Optional.equals also treats absent against absent as equal, so clearing an already
        // absent name returns this.
        if (this.retryAttemptName.equals(value)) return this;
        return validate(new ImmutableStoredSessionAttempt(
                this.id,
                this.stateFlags,
                this.sessionId,
                this.index,
                this.createdAt,
                this.finishedAt,
                value,
                this.workflowDefinitionId,
                this.timeZone,
                this.params));
    }

    /**
     * Copy the current immutable object with an optional value for the {@link StoredSessionAttemptImpl#getWorkflowDefinitionId() workflowDefinitionId} attribute.
     * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param value The value for workflowDefinitionId
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStoredSessionAttempt withWorkflowDefinitionId(long value) {
        // The long is boxed here. Optional.equals compares numeric values, so the same id returns
        // this regardless of which Long object holds it.
        Optional<Long> newValue = Optional.of(value);
        if (this.workflowDefinitionId.equals(newValue)) return this;
        return validate(new ImmutableStoredSessionAttempt(
                this.id,
                this.stateFlags,
                this.sessionId,
                this.index,
                this.createdAt,
                this.finishedAt,
                this.retryAttemptName,
                newValue,
                this.timeZone,
                this.params));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredSessionAttemptImpl#getWorkflowDefinitionId() workflowDefinitionId} attribute.
     * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for workflowDefinitionId
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStoredSessionAttempt withWorkflowDefinitionId(Optional<Long> optional) {
        Optional<Long> value = Preconditions.checkNotNull(optional, "workflowDefinitionId");
        if (this.workflowDefinitionId.equals(value)) return this;
        return validate(new ImmutableStoredSessionAttempt(
                this.id,
                this.stateFlags,
                this.sessionId,
                this.index,
                this.createdAt,
                this.finishedAt,
                this.retryAttemptName,
                value,
                this.timeZone,
                this.params));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredSessionAttemptImpl#getTimeZone() timeZone} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for timeZone
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStoredSessionAttempt withTimeZone(ZoneId value) {
        if (this.timeZone == value) return this;
        ZoneId newValue = Preconditions.checkNotNull(value, "timeZone");
        return validate(new ImmutableStoredSessionAttempt(
                this.id,
                this.stateFlags,
                this.sessionId,
                this.index,
                this.createdAt,
                this.finishedAt,
                this.retryAttemptName,
                this.workflowDefinitionId,
                newValue,
                this.params));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StoredSessionAttemptImpl#getParams() params} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for params
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStoredSessionAttempt withParams(Config value) {
        if (this.params == value) return this;
        Config newValue = Preconditions.checkNotNull(value, "params");
        return validate(new ImmutableStoredSessionAttempt(
                this.id,
                this.stateFlags,
                this.sessionId,
                this.index,
                this.createdAt,
                this.finishedAt,
                this.retryAttemptName,
                this.workflowDefinitionId,
                this.timeZone,
                newValue));
    }

    /**
     * This instance is equal to all instances of {@code ImmutableStoredSessionAttempt} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableStoredSessionAttempt
                && equalTo((ImmutableStoredSessionAttempt) another);
    }

    private boolean equalTo(ImmutableStoredSessionAttempt another) {
        // Compares every attribute by value, Optional contents included. Two instances holding
        // equal but distinct Instants are therefore equal, even though withFinishedAt would still
        // have made a copy between them.
        return id == another.id
                && stateFlags.equals(another.stateFlags)
                && sessionId == another.sessionId
                && index == another.index
                && createdAt.equals(another.createdAt)
                && finishedAt.equals(another.finishedAt)
                && retryAttemptName.equals(another.retryAttemptName)
                && workflowDefinitionId.equals(another.workflowDefinitionId)
                && timeZone.equals(another.timeZone)
                && params.equals(another.params);
    }

    /**
     * Computes a hash code from attributes: {@code id}, {@code stateFlags}, {@code sessionId}, {@code index}, {@code createdAt}, {@code finishedAt}, {@code retryAttemptName}, {@code workflowDefinitionId}, {@code timeZone}, {@code params}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Combines the same ten attributes that equalTo compares, so equal instances always hash
        // alike. int overflow simply wraps. With id 1, the first step gives 31 * 17 + 1 = 528.
        int h = 31;
        h = h * 17 + Longs.hashCode(id);
        h = h * 17 + stateFlags.hashCode();
        h = h * 17 + Longs.hashCode(sessionId);
        h = h * 17 + index;
        h = h * 17 + createdAt.hashCode();
        h = h * 17 + finishedAt.hashCode();
        h = h * 17 + retryAttemptName.hashCode();
        h = h * 17 + workflowDefinitionId.hashCode();
        h = h * 17 + timeZone.hashCode();
        h = h * 17 + params.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code StoredSessionAttempt} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // Absent optionals turn into null through orNull, and omitNullValues then drops them, so
        // they do not appear in the string at all. The label is StoredSessionAttempt rather than
        // this class's name.
        return MoreObjects.toStringHelper("StoredSessionAttempt")
                .omitNullValues()
                .add("id", id)
                .add("stateFlags", stateFlags)
                .add("sessionId", sessionId)
                .add("index", index)
                .add("createdAt", createdAt)
                .add("finishedAt", finishedAt.orNull())
                .add("retryAttemptName", retryAttemptName.orNull())
                .add("workflowDefinitionId", workflowDefinitionId.orNull())
                .add("timeZone", timeZone)
                .add("params", params)
                .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
     */
    @Deprecated
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json extends StoredSessionAttemptImpl {
        /**
         * Exists only as the target of Jackson's annotated setters; with field visibility NONE,
         * fields are never bound directly. Primitives cannot hold null, so each primitive has an
         * IsSet flag recording whether its setter ran. Without it, a missing id and an explicit 0
         * would look the same. Reference fields use null for the same purpose.
         */
        long id;
        boolean idIsSet;
        @Nullable AttemptStateFlags stateFlags;
        long sessionId;
        boolean sessionIdIsSet;
        int index;
        boolean indexIsSet;
        @Nullable Instant createdAt;
        /**
         * Optional fields start absent, so an attribute missing from the input stays absent
         * instead of null.
         */
        Optional<Instant> finishedAt = Optional.absent();
        Optional<String> retryAttemptName = Optional.absent();
        Optional<Long> workflowDefinitionId = Optional.absent();
        @Nullable ZoneId timeZone;
        @Nullable Config params;
        @JsonProperty("id")
        public void setId(long id) {
            this.id = id;
            this.idIsSet = true;
        }
        @JsonProperty("stateFlags")
        public void setStateFlags(AttemptStateFlags stateFlags) {
            this.stateFlags = stateFlags;
        }
        @JsonProperty("sessionId")
        public void setSessionId(long sessionId) {
            this.sessionId = sessionId;
            this.sessionIdIsSet = true;
        }
        @JsonProperty("index")
        public void setIndex(int index) {
            this.index = index;
            this.indexIsSet = true;
        }
        @JsonProperty("createdAt")
        public void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }
        @JsonProperty("finishedAt")
        public void setFinishedAt(Optional<Instant> finishedAt) {
            this.finishedAt = finishedAt;
        }
        @JsonProperty("retryAttemptName")
        public void setRetryAttemptName(Optional<String> retryAttemptName) {
            this.retryAttemptName = retryAttemptName;
        }
        @JsonProperty("workflowDefinitionId")
        public void setWorkflowDefinitionId(Optional<Long> workflowDefinitionId) {
            this.workflowDefinitionId = workflowDefinitionId;
        }
        @JsonProperty("timeZone")
        public void setTimeZone(ZoneId timeZone) {
            this.timeZone = timeZone;
        }
        @JsonProperty("params")
        public void setParams(Config params) {
            this.params = params;
        }
        /**
         * Reading this object through the StoredSessionAttemptImpl accessors always throws. It
         * must not be used for anything but passing its values into fromJson.
         */
        @Override
        public long getId() { throw new UnsupportedOperationException(); }
        @Override
        public AttemptStateFlags getStateFlags() { throw new UnsupportedOperationException(); }
        @Override
        public long getSessionId() { throw new UnsupportedOperationException(); }
        @Override
        public int getIndex() { throw new UnsupportedOperationException(); }
        @Override
        public Instant getCreatedAt() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<Instant> getFinishedAt() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<String> getRetryAttemptName() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<Long> getWorkflowDefinitionId() { throw new UnsupportedOperationException(); }
        @Override
        public ZoneId getTimeZone() { throw new UnsupportedOperationException(); }
        @Override
        public Config getParams() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableStoredSessionAttempt fromJson(Json json) {
        // In delegating mode Jackson first binds the whole object into Json, then hands it here.
        // Only values that were actually given are copied into the builder, so build() throws
        // IllegalStateException naming each required attribute the input lacked.
        Builder builder = ImmutableStoredSessionAttempt.builder();
        if (json.idIsSet) {
            builder.id(json.id);
        }
        if (json.stateFlags != null) {
            builder.stateFlags(json.stateFlags);
        }
        if (json.sessionIdIsSet) {
            builder.sessionId(json.sessionId);
        }
        if (json.indexIsSet) {
            builder.index(json.index);
        }
        if (json.createdAt != null) {
            builder.createdAt(json.createdAt);
        }
        // If a setter was handed a null Optional, this check skips it and the builder keeps its
        // absent default. The result is never a null Optional field.
        if (json.finishedAt != null) {
            builder.finishedAt(json.finishedAt);
        }
        if (json.retryAttemptName != null) {
            builder.retryAttemptName(json.retryAttemptName);
        }
        if (json.workflowDefinitionId != null) {
            builder.workflowDefinitionId(json.workflowDefinitionId);
        }
        if (json.timeZone != null) {
            builder.timeZone(json.timeZone);
        }
        if (json.params != null) {
            builder.params(json.params);
        }
        return builder.build();
    }

    /**
     * Every instance made by build() or a with* method passes through check() on the superclass
     * before it is returned. Whatever that check rejects never leaves this class, and any
     * exception it throws reaches the caller.
     */
    private static ImmutableStoredSessionAttempt validate(ImmutableStoredSessionAttempt instance) {
        instance.check();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link StoredSessionAttemptImpl} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable StoredSessionAttempt instance
     */
    public static ImmutableStoredSessionAttempt copyOf(StoredSessionAttemptImpl instance) {
        // An instance that is already immutable is returned unchanged, not copied. Anything else
        // goes through the builder: a null instance throws NullPointerException in from, as does a
        // null required value from its accessors, and build() still runs check().
        if (instance instanceof ImmutableStoredSessionAttempt) {
            return (ImmutableStoredSessionAttempt) instance;
        }
        return ImmutableStoredSessionAttempt.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableStoredSessionAttempt ImmutableStoredSessionAttempt}.
     * @return A new ImmutableStoredSessionAttempt builder
     */
    public static ImmutableStoredSessionAttempt.Builder builder() {
        return new ImmutableStoredSessionAttempt.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableStoredSessionAttempt ImmutableStoredSessionAttempt}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_ID = 0x1L;
        private static final long INIT_BIT_STATE_FLAGS = 0x2L;
        private static final long INIT_BIT_SESSION_ID = 0x4L;
        private static final long INIT_BIT_INDEX = 0x8L;
        private static final long INIT_BIT_CREATED_AT = 0x10L;
        private static final long INIT_BIT_TIME_ZONE = 0x20L;
        private static final long INIT_BIT_PARAMS = 0x40L;
        /**
         * Each set bit marks a required attribute that has not been given yet. 0x7f covers the
         * seven INIT_BIT constants above: id, stateFlags, sessionId, index, createdAt, timeZone
         * and params. Optional attributes have no bit, so they never block build(). A new required
         * attribute needs its own bit and a wider starting mask, or build() will accept it unset.
         * After calling only id(..) and params(..), the mask is 0x7f & ~0x1 & ~0x40 = 0x3e.
         */
        private long initBits = 0x7fL;

        private long id;
        private @Nullable AttemptStateFlags stateFlags;
        private long sessionId;
        private int index;
        private @Nullable Instant createdAt;
        private Optional<Instant> finishedAt = Optional.absent();
        private Optional<String> retryAttemptName = Optional.absent();
        private Optional<Long> workflowDefinitionId = Optional.absent();
        private @Nullable ZoneId timeZone;
        private @Nullable Config params;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code SessionAttempt} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return A reference to this Builder
         */
        @CanIgnoreReturnValue 
        public final Builder from(SessionAttempt instance) {
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code StoredSessionAttempt} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return A reference to this Builder
         */
        @CanIgnoreReturnValue 
        public final Builder from(StoredSessionAttempt instance) {
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code StoredSessionAttemptImpl} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return A reference to this Builder
         */
        @CanIgnoreReturnValue 
        public final Builder from(StoredSessionAttemptImpl instance) {
            Preconditions.checkNotNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * All three public from overloads end up here after their own null check. Required values
         * always overwrite what the builder already holds. Optional values overwrite only when
         * present, so an absent one keeps an earlier value. For example, with retryAttemptName
         * already set to "a", copying from an object whose name is absent leaves "a" in place.
         */
        private void from(Object object) {
            if (object instanceof SessionAttempt) {
                SessionAttempt instance = (SessionAttempt) object;
                this.timeZone(instance.getTimeZone());
                Optional<Long> workflowDefinitionIdOptional = instance.getWorkflowDefinitionId();
                if (workflowDefinitionIdOptional.isPresent()) {
                    this.workflowDefinitionId(workflowDefinitionIdOptional);
                }
                Optional<String> retryAttemptNameOptional = instance.getRetryAttemptName();
                if (retryAttemptNameOptional.isPresent()) {
                    this.retryAttemptName(retryAttemptNameOptional);
                }
                this.params(instance.getParams());
            }
            // A separate if rather than else-if, so an object implementing both interfaces fills
            // every attribute. The two blocks set disjoint attributes, so their order does not
            // change the result.
            if (object instanceof StoredSessionAttempt) {
                StoredSessionAttempt instance = (StoredSessionAttempt) object;
                this.createdAt(instance.getCreatedAt());
                this.index(instance.getIndex());
                this.id(instance.getId());
                this.sessionId(instance.getSessionId());
                this.stateFlags(instance.getStateFlags());
                Optional<Instant> finishedAtOptional = instance.getFinishedAt();
                if (finishedAtOptional.isPresent()) {
                    this.finishedAt(finishedAtOptional);
                }
            }
        }

        /**
         * Initializes the value for the {@link StoredSessionAttemptImpl#getId() id} attribute.
         * @param id The value for id 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("id")
        @CanIgnoreReturnValue 
        public final Builder id(long id) {
            this.id = id;
            // Clearing the bit records that id was given, even when the value is 0. That is why a
            // primitive can be required at all.
            initBits &= ~INIT_BIT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredSessionAttemptImpl#getStateFlags() stateFlags} attribute.
         * @param stateFlags The value for stateFlags 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("stateFlags")
        @CanIgnoreReturnValue 
        public final Builder stateFlags(AttemptStateFlags stateFlags) {
            this.stateFlags = Preconditions.checkNotNull(stateFlags, "stateFlags");
            initBits &= ~INIT_BIT_STATE_FLAGS;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredSessionAttemptImpl#getSessionId() sessionId} attribute.
         * @param sessionId The value for sessionId 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("sessionId")
        @CanIgnoreReturnValue 
        public final Builder sessionId(long sessionId) {
            this.sessionId = sessionId;
            initBits &= ~INIT_BIT_SESSION_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredSessionAttemptImpl#getIndex() index} attribute.
         * @param index The value for index 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("index")
        @CanIgnoreReturnValue 
        public final Builder index(int index) {
            this.index = index;
            initBits &= ~INIT_BIT_INDEX;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredSessionAttemptImpl#getCreatedAt() createdAt} attribute.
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
         * Initializes the optional value {@link StoredSessionAttemptImpl#getFinishedAt() finishedAt} to finishedAt.
         * @param finishedAt The value for finishedAt
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder finishedAt(Instant finishedAt) {
            // Optional.of throws NullPointerException on null, so this overload cannot clear
            // finishedAt. The Optional overload accepts absent() for that.
            this.finishedAt = Optional.of(finishedAt);
            return this;
        }

        /**
         * Sets the optional value {@link StoredSessionAttemptImpl#getFinishedAt() finishedAt} to finishedAt.
         * @param finishedAt The value for finishedAt
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("finishedAt")
        @CanIgnoreReturnValue 
        public final Builder finishedAt(Optional<Instant> finishedAt) {
            this.finishedAt = Preconditions.checkNotNull(finishedAt, "finishedAt");
            return this;
        }

        /**
         * Initializes the optional value {@link StoredSessionAttemptImpl#getRetryAttemptName() retryAttemptName} to retryAttemptName.
         * @param retryAttemptName The value for retryAttemptName
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder retryAttemptName(String retryAttemptName) {
            // Like finishedAt(Instant), a null name throws NullPointerException here. Use the
            // Optional overload with absent() to clear a value that an earlier call or from(..)
            // set.
            this.retryAttemptName = Optional.of(retryAttemptName);
            return this;
        }

        /**
         * Sets the optional value {@link StoredSessionAttemptImpl#getRetryAttemptName() retryAttemptName} to retryAttemptName.
         * @param retryAttemptName The value for retryAttemptName
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("retryAttemptName")
        @CanIgnoreReturnValue 
        public final Builder retryAttemptName(Optional<String> retryAttemptName) {
            this.retryAttemptName = Preconditions.checkNotNull(retryAttemptName, "retryAttemptName");
            return this;
        }

        /**
         * Initializes the optional value {@link StoredSessionAttemptImpl#getWorkflowDefinitionId() workflowDefinitionId} to workflowDefinitionId.
         * @param workflowDefinitionId The value for workflowDefinitionId
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder workflowDefinitionId(long workflowDefinitionId) {
            // The long is boxed into the Optional. There is no bit to clear, because
            // workflowDefinitionId is optional and build() never requires it.
            this.workflowDefinitionId = Optional.of(workflowDefinitionId);
            return this;
        }

        /**
         * Sets the optional value {@link StoredSessionAttemptImpl#getWorkflowDefinitionId() workflowDefinitionId} to workflowDefinitionId.
         * @param workflowDefinitionId The value for workflowDefinitionId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("workflowDefinitionId")
        @CanIgnoreReturnValue 
        public final Builder workflowDefinitionId(Optional<Long> workflowDefinitionId) {
            this.workflowDefinitionId = Preconditions.checkNotNull(workflowDefinitionId, "workflowDefinitionId");
            return this;
        }

        /**
         * Initializes the value for the {@link StoredSessionAttemptImpl#getTimeZone() timeZone} attribute.
         * @param timeZone The value for timeZone 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("timeZone")
        @CanIgnoreReturnValue 
        public final Builder timeZone(ZoneId timeZone) {
            this.timeZone = Preconditions.checkNotNull(timeZone, "timeZone");
            initBits &= ~INIT_BIT_TIME_ZONE;
            return this;
        }

        /**
         * Initializes the value for the {@link StoredSessionAttemptImpl#getParams() params} attribute.
         * @param params The value for params 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("params")
        @CanIgnoreReturnValue 
        public final Builder params(Config params) {
            this.params = Preconditions.checkNotNull(params, "params");
            initBits &= ~INIT_BIT_PARAMS;
            return this;
        }

        /**
         * Builds a new {@link ImmutableStoredSessionAttempt ImmutableStoredSessionAttempt}.
         * @return An immutable instance of StoredSessionAttempt
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutableStoredSessionAttempt build() {
            // Any bit still set means a required setter was never called. This runs before
            // construction, so the constructor never sees a null required reference, since it does
            // no checks of its own. Calling a setter twice keeps its bit clear, and the last value
            // wins.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return ImmutableStoredSessionAttempt.validate(new ImmutableStoredSessionAttempt(
                    id,
                    stateFlags,
                    sessionId,
                    index,
                    createdAt,
                    finishedAt,
                    retryAttemptName,
                    workflowDefinitionId,
                    timeZone,
                    params));
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            // Names the missing attributes in bit order. A mask of 0x3e gives [stateFlags,
            // sessionId, index, createdAt, timeZone].
            if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
            if ((initBits & INIT_BIT_STATE_FLAGS) != 0) attributes.add("stateFlags");
            if ((initBits & INIT_BIT_SESSION_ID) != 0) attributes.add("sessionId");
            if ((initBits & INIT_BIT_INDEX) != 0) attributes.add("index");
            if ((initBits & INIT_BIT_CREATED_AT) != 0) attributes.add("createdAt");
            if ((initBits & INIT_BIT_TIME_ZONE) != 0) attributes.add("timeZone");
            if ((initBits & INIT_BIT_PARAMS) != 0) attributes.add("params");
            return "Cannot build StoredSessionAttempt, some of required attributes are not set " + attributes;
        }
    }
}
