package io.lorlavel.spi;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Value type for a notification. timestamp and message are required; the other twelve attributes
 * are Guava Optionals that are absent when unset. The constructor is private, so instances come
 * only from Builder, the with-methods, or JSON via fromJson.
 */
@SuppressWarnings({"ALL","ComparableType"})
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableNotification
        implements Notification
{
    // None of these fields is ever null after construction. equals, hashCode and toString all rely
    // on that.
    private final Instant timestamp;
    private final String message;
    private final Optional<Integer> siteId;
    private final Optional<Integer> projectId;
    private final Optional<String> projectName;
    private final Optional<String> workflowName;
    private final Optional<String> revision;
    private final Optional<Long> attemptId;
    private final Optional<Long> sessionId;
    private final Optional<String> taskName;
    // Its JSON key is "timezone", one word, unlike the snake_case keys of the other attributes.
    // The getter and the Json setter use the same key.
    private final Optional<ZoneId> timeZone;
    private final Optional<UUID> sessionUuid;
    private final Optional<OffsetDateTime> sessionTime;
    private final Optional<Long> workflowDefinitionId;

    // This constructor does no validation. Every caller, i.e. build() and the with-methods, must
    // pass non-null values, with each Optional present or absent but never null. Fields are
    // assigned only here, so an instance never changes afterwards.
    private ImmutableNotification(
            Instant timestamp,
            String message,
            Optional<Integer> siteId,
            Optional<Integer> projectId,
            Optional<String> projectName,
            Optional<String> workflowName,
            Optional<String> revision,
            Optional<Long> attemptId,
            Optional<Long> sessionId,
            Optional<String> taskName,
            Optional<ZoneId> timeZone,
            Optional<UUID> sessionUuid,
            Optional<OffsetDateTime> sessionTime,
            Optional<Long> workflowDefinitionId)
    {
        this.timestamp = timestamp;
        this.message = message;
        this.siteId = siteId;
        this.projectId = projectId;
        this.projectName = projectName;
        this.workflowName = workflowName;
        this.revision = revision;
        this.attemptId = attemptId;
        this.sessionId = sessionId;
        this.taskName = taskName;
        this.timeZone = timeZone;
        this.sessionUuid = sessionUuid;
        this.sessionTime = sessionTime;
        this.workflowDefinitionId = workflowDefinitionId;
    }

    /**
     * @return The value of the {@code timestamp} attribute
     */
    @JsonProperty("timestamp")
    @Override
    public Instant getTimestamp()
    {
        // Getters return the stored objects themselves. Instant, String, Guava Optional and the
        // contained ZoneId, UUID and OffsetDateTime are immutable, so sharing them does not expose
        // state.
        return timestamp;
    }

    /**
     * @return The value of the {@code message} attribute
     */
    @JsonProperty("message")
    @Override
    public String getMessage()
    {
        return message;
    }

    /**
     * @return The value of the {@code siteId} attribute
     */
    @JsonProperty("site_id")
    @Override
    public Optional<Integer> getSiteId()
    {
        return siteId;
    }

    /**
     * @return The value of the {@code projectId} attribute
     */
    @JsonProperty("project_id")
    @Override
    public Optional<Integer> getProjectId()
    {
        return projectId;
    }

    /**
     * @return The value of the {@code projectName} attribute
     */
    @JsonProperty("project_name")
    @Override
    public Optional<String> getProjectName()
    {
        return projectName;
    }

    /**
     * @return The value of the {@code workflowName} attribute
     */
    @JsonProperty("workflow_name")
    @Override
    public Optional<String> getWorkflowName()
    {
        return workflowName;
    }

    /**
     * @return The value of the {@code revision} attribute
     */
    @JsonProperty("revision")
    @Override
    public Optional<String> getRevision()
    {
        return revision;
    }

    /**
     * @return The value of the {@code attemptId} attribute
     */
    @JsonProperty("attempt_id")
    @Override
    public Optional<Long> getAttemptId()
    {
        return attemptId;
    }

    /**
     * @return The value of the {@code sessionId} attribute
     */
    @JsonProperty("session_id")
    @Override
    public Optional<Long> getSessionId()
    {
        return sessionId;
    }

    /**
     * @return The value of the {@code taskName} attribute
     */
    @JsonProperty("task_name")
    @Override
    public Optional<String> getTaskName()
    {
        return taskName;
    }

    /**
     * @return The value of the {@code timeZone} attribute
     */
    @JsonProperty("timezone")
    @Override
    public Optional<ZoneId> getTimeZone()
    {
        return timeZone;
    }

    /**
     * @return The value of the {@code sessionUuid} attribute
     */
    @JsonProperty("session_uuid")
    @Override
    public Optional<UUID> getSessionUuid()
    {
        return sessionUuid;
    }

    /**
     * @return The value of the {@code sessionTime} attribute
     */
    @JsonProperty("session_time")
    @Override
    public Optional<OffsetDateTime> getSessionTime()
    {
        return sessionTime;
    }

    /**
     * @return The value of the {@code workflowDefinitionId} attribute
     */
    @JsonProperty("workflow_definition_id")
    @Override
    public Optional<Long> getWorkflowDefinitionId()
    {
        return workflowDefinitionId;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Notification#getTimestamp() timestamp} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for timestamp
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableNotification withTimestamp(Instant value)
    {
        // Reference check first, so an equal but distinct Instant still yields a new copy. A null
        // value can never match the stored non-null timestamp. It falls through to checkNotNull
        // and throws NullPointerException.
        if (this.timestamp == value) return this;
        Instant newValue = Preconditions.checkNotNull(value, "timestamp");
        return new ImmutableNotification(
                newValue,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Notification#getMessage() message} attribute.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for message
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableNotification withMessage(String value)
    {
        // message is never null, so calling equals on it is always possible. A null argument makes
        // equals return false and then fails checkNotNull with NullPointerException. Unlike
        // withTimestamp, an equal but distinct String returns this.
        if (this.message.equals(value)) return this;
        String newValue = Preconditions.checkNotNull(value, "message");
        return new ImmutableNotification(
                this.timestamp,
                newValue,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getSiteId() siteId} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param value The value for siteId
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withSiteId(int value)
    {
        // The int is boxed into a present Optional, and Optional.equals compares the boxed values.
        // Passing the current id returns this; an absent current value always yields a copy.
        Optional<Integer> newValue = Optional.of(value);
        if (this.siteId.equals(newValue)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                newValue,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getSiteId() siteId} attribute.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for siteId
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withSiteId(Optional<Integer> optional)
    {
        // A null Optional is rejected with NullPointerException. Optional.absent() is accepted and
        // clears siteId, returning this if it was already absent.
        Optional<Integer> value = Preconditions.checkNotNull(optional, "siteId");
        if (this.siteId.equals(value)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                value,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getProjectId() projectId} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param value The value for projectId
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withProjectId(int value)
    {
        // Value comparison on the boxed int, as in withSiteId(int).
        Optional<Integer> newValue = Optional.of(value);
        if (this.projectId.equals(newValue)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                newValue,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getProjectId() projectId} attribute.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for projectId
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withProjectId(Optional<Integer> optional)
    {
        // absent clears projectId; null throws NullPointerException before the comparison.
        Optional<Integer> value = Preconditions.checkNotNull(optional, "projectId");
        if (this.projectId.equals(value)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                value,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getProjectName() projectName} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param value The value for projectName
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withProjectName(String value)
    {
        // Optional.of throws NullPointerException for a null String. Clearing the name needs the
        // Optional overload with absent.
        Optional<String> newValue = Optional.of(value);
        if (this.projectName.equals(newValue)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                newValue,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getProjectName() projectName} attribute.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for projectName
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withProjectName(Optional<String> optional)
    {
        // Value equality on the Optional, so an equal name in a distinct String returns this.
        Optional<String> value = Preconditions.checkNotNull(optional, "projectName");
        if (this.projectName.equals(value)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                value,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getWorkflowName() workflowName} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param value The value for workflowName
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withWorkflowName(String value)
    {
        // Null is rejected by Optional.of; equal names return this.
        Optional<String> newValue = Optional.of(value);
        if (this.workflowName.equals(newValue)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                newValue,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getWorkflowName() workflowName} attribute.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for workflowName
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withWorkflowName(Optional<String> optional)
    {
        Optional<String> value = Preconditions.checkNotNull(optional, "workflowName");
        if (this.workflowName.equals(value)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                value,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getRevision() revision} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param value The value for revision
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withRevision(String value)
    {
        // Same value rule as the other String attributes: equal content returns this.
        Optional<String> newValue = Optional.of(value);
        if (this.revision.equals(newValue)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                newValue,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getRevision() revision} attribute.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for revision
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withRevision(Optional<String> optional)
    {
        Optional<String> value = Preconditions.checkNotNull(optional, "revision");
        if (this.revision.equals(value)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                value,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getAttemptId() attemptId} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param value The value for attemptId
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withAttemptId(long value)
    {
        // The long is boxed, and Optional.equals compares the boxed values, so the current id
        // returns this.
        Optional<Long> newValue = Optional.of(value);
        if (this.attemptId.equals(newValue)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                newValue,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getAttemptId() attemptId} attribute.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for attemptId
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withAttemptId(Optional<Long> optional)
    {
        // absent clears attemptId; null is rejected before comparison.
        Optional<Long> value = Preconditions.checkNotNull(optional, "attemptId");
        if (this.attemptId.equals(value)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                value,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getSessionId() sessionId} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param value The value for sessionId
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withSessionId(long value)
    {
        // Boxed long compared by value.
        Optional<Long> newValue = Optional.of(value);
        if (this.sessionId.equals(newValue)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                newValue,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getSessionId() sessionId} attribute.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for sessionId
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withSessionId(Optional<Long> optional)
    {
        Optional<Long> value = Preconditions.checkNotNull(optional, "sessionId");
        if (this.sessionId.equals(value)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                value,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getTaskName() taskName} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param value The value for taskName
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withTaskName(String value)
    {
        // Optional.of rejects null; equal content returns this.
        Optional<String> newValue = Optional.of(value);
        if (this.taskName.equals(newValue)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                newValue,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getTaskName() taskName} attribute.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for taskName
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withTaskName(Optional<String> optional)
    {
        Optional<String> value = Preconditions.checkNotNull(optional, "taskName");
        if (this.taskName.equals(value)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                value,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getTimeZone() timeZone} attribute.
     * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param value The value for timeZone
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withTimeZone(ZoneId value)
    {
        // Optional.of throws NullPointerException for null, so a null zone never reaches the
        // comparison below.
        Optional<ZoneId> newValue = Optional.of(value);
        // Returns this only when the stored zone is the very same ZoneId object. An equal but
        // distinct instance, or a currently absent zone, produces a new copy.
        if (this.timeZone.isPresent() && this.timeZone.get() == value) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                newValue,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getTimeZone() timeZone} attribute.
     * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for timeZone
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withTimeZone(Optional<ZoneId> optional)
    {
        Optional<ZoneId> value = Preconditions.checkNotNull(optional, "timeZone");
        // Absent replaced by absent is no change, so this is returned.
        if (!this.timeZone.isPresent() && !value.isPresent()) return this;
        // With values on both sides, this is returned only for the identical object. Equal
        // distinct values produce a copy, and so does any switch between present and absent.
        if (this.timeZone.isPresent() && value.isPresent() && this.timeZone.get() == value.get()) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                value,
                this.sessionUuid,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getSessionUuid() sessionUuid} attribute.
     * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param value The value for sessionUuid
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withSessionUuid(UUID value)
    {
        // Optional.of rejects null; clear the attribute through the Optional overload with absent.
        Optional<UUID> newValue = Optional.of(value);
        // Same identity rule as withTimeZone: an equal but distinct UUID yields a new instance,
        // which still compares equal to this one.
        if (this.sessionUuid.isPresent() && this.sessionUuid.get() == value) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                newValue,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getSessionUuid() sessionUuid} attribute.
     * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for sessionUuid
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withSessionUuid(Optional<UUID> optional)
    {
        Optional<UUID> value = Preconditions.checkNotNull(optional, "sessionUuid");
        // Absent to absent returns this without a copy.
        if (!this.sessionUuid.isPresent() && !value.isPresent()) return this;
        // Identity comparison of the UUIDs; any other combination, including present to absent,
        // creates a copy.
        if (this.sessionUuid.isPresent() && value.isPresent() && this.sessionUuid.get() == value.get()) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                value,
                this.sessionTime,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getSessionTime() sessionTime} attribute.
     * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param value The value for sessionTime
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withSessionTime(OffsetDateTime value)
    {
        // Optional.of rejects null, so this overload cannot clear sessionTime.
        Optional<OffsetDateTime> newValue = Optional.of(value);
        // Identity only: an OffsetDateTime equal in value but a different object yields a new
        // copy.
        if (this.sessionTime.isPresent() && this.sessionTime.get() == value) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                newValue,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getSessionTime() sessionTime} attribute.
     * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for sessionTime
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withSessionTime(Optional<OffsetDateTime> optional)
    {
        Optional<OffsetDateTime> value = Preconditions.checkNotNull(optional, "sessionTime");
        // Absent to absent is the only no-op case besides an identical value.
        if (!this.sessionTime.isPresent() && !value.isPresent()) return this;
        // Present to present returns this only for the same object; everything else, including
        // present to absent, builds a new instance.
        if (this.sessionTime.isPresent() && value.isPresent() && this.sessionTime.get() == value.get()) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                value,
                this.workflowDefinitionId);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getWorkflowDefinitionId() workflowDefinitionId} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param value The value for workflowDefinitionId
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withWorkflowDefinitionId(long value)
    {
        // Boxed long compared by value; an absent current value always yields a copy.
        Optional<Long> newValue = Optional.of(value);
        if (this.workflowDefinitionId.equals(newValue)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                newValue);
    }

    /**
     * Copy the current immutable object with an {@code Optional} value set for the {@link Notification#getWorkflowDefinitionId() workflowDefinitionId} attribute.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for workflowDefinitionId
     * @return A modified copy of {@code this} object
     */
    public final ImmutableNotification withWorkflowDefinitionId(Optional<Long> optional)
    {
        // Null is rejected; absent is a valid value that clears the attribute.
        Optional<Long> value = Preconditions.checkNotNull(optional, "workflowDefinitionId");
        if (this.workflowDefinitionId.equals(value)) return this;
        return new ImmutableNotification(
                this.timestamp,
                this.message,
                this.siteId,
                this.projectId,
                this.projectName,
                this.workflowName,
                this.revision,
                this.attemptId,
                this.sessionId,
                this.taskName,
                this.timeZone,
                this.sessionUuid,
                this.sessionTime,
                value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableNotification} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another)
    {
        // Identity shortcut that skips comparing all fourteen fields.
        if (this == another) return true;
        // Only another ImmutableNotification can match. A Json holder, or any other Notification
        // implementation with the same values, is never equal, and null fails the instanceof test.
        return another instanceof ImmutableNotification
                && equalTo((ImmutableNotification) another);
    }

    private boolean equalTo(ImmutableNotification another)
    {
        // Fields are dereferenced without null checks, which holds because no construction path
        // stores null. Equality is by value, so instances holding distinct but equal ZoneId, UUID
        // or OffsetDateTime objects are equal. The with-methods for those same attributes still
        // treat such values as a change. OffsetDateTime.equals also compares the offset, so the
        // same instant at two different offsets is not equal.
        return timestamp.equals(another.timestamp)
                && message.equals(another.message)
                && siteId.equals(another.siteId)
                && projectId.equals(another.projectId)
                && projectName.equals(another.projectName)
                && workflowName.equals(another.workflowName)
                && revision.equals(another.revision)
                && attemptId.equals(another.attemptId)
                && sessionId.equals(another.sessionId)
                && taskName.equals(another.taskName)
                && timeZone.equals(another.timeZone)
                && sessionUuid.equals(another.sessionUuid)
                && sessionTime.equals(another.sessionTime)
                && workflowDefinitionId.equals(another.workflowDefinitionId);
    }

    /**
     * Computes a hash code from attributes: {@code timestamp}, {@code message}, {@code siteId}, {@code projectId}, {@code projectName}, {@code workflowName}, {@code revision}, {@code attemptId}, {@code sessionId}, {@code taskName}, {@code timeZone}, {@code sessionUuid}, {@code sessionTime}, {@code workflowDefinitionId}.
     * @return hashCode value
     */
    @Override
    public int hashCode()
    {
        // Starts at 31 and multiplies by 17 before adding each field. The first step gives 31 * 17
        // + timestamp.hashCode(), i.e. 527 plus that hash. Overflow wraps in int arithmetic, which
        // does no harm to a hash. Reordering these lines changes every hash value. A field added
        // to equalTo must be added here too, or equal instances could hash differently.
        int h = 31;
        h = h * 17 + timestamp.hashCode();
        h = h * 17 + message.hashCode();
        h = h * 17 + siteId.hashCode();
        h = h * 17 + projectId.hashCode();
        h = h * 17 + projectName.hashCode();
        h = h * 17 + workflowName.hashCode();
        h = h * 17 + revision.hashCode();
        h = h * 17 + attemptId.hashCode();
        h = h * 17 + sessionId.hashCode();
        h = h * 17 + taskName.hashCode();
        h = h * 17 + timeZone.hashCode();
        h = h * 17 + sessionUuid.hashCode();
        h = h * 17 + sessionTime.hashCode();
        h = h * 17 + workflowDefinitionId.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code Notification} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString()
    {
        // omitNullValues together with orNull() drops absent Optionals, so only set attributes
        // appear in the output. With only the required ones set, the output reads
        // Notification{timestamp=..., message=...}. The label is "Notification", not the class
        // name.
        return MoreObjects.toStringHelper("Notification")
                .omitNullValues()
                .add("timestamp", timestamp)
                .add("message", message)
                .add("siteId", siteId.orNull())
                .add("projectId", projectId.orNull())
                .add("projectName", projectName.orNull())
                .add("workflowName", workflowName.orNull())
                .add("revision", revision.orNull())
                .add("attemptId", attemptId.orNull())
                .add("sessionId", sessionId.orNull())
                .add("taskName", taskName.orNull())
                .add("timeZone", timeZone.orNull())
                .add("sessionUuid", sessionUuid.orNull())
                .add("sessionTime", sessionTime.orNull())
                .add("workflowDefinitionId", workflowDefinitionId.orNull())
                .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json implements Notification
    {
        /**
         * timestamp and message stay null when their keys are absent from the input. fromJson then
         * skips them, and build() reports them as unset. The Optionals start absent, so a key that
         * is not in the document leaves its attribute absent rather than null.
         */
        @Nullable Instant timestamp;
        @Nullable String message;
        Optional<Integer> siteId = Optional.absent();
        Optional<Integer> projectId = Optional.absent();
        Optional<String> projectName = Optional.absent();
        Optional<String> workflowName = Optional.absent();
        Optional<String> revision = Optional.absent();
        Optional<Long> attemptId = Optional.absent();
        Optional<Long> sessionId = Optional.absent();
        Optional<String> taskName = Optional.absent();
        Optional<ZoneId> timeZone = Optional.absent();
        Optional<UUID> sessionUuid = Optional.absent();
        Optional<OffsetDateTime> sessionTime = Optional.absent();
        Optional<Long> workflowDefinitionId = Optional.absent();

        @JsonProperty("timestamp")
        public void setTimestamp(Instant timestamp)
        {
            this.timestamp = timestamp;
        }

        @JsonProperty("message")
        public void setMessage(String message)
        {
            this.message = message;
        }

        /**
         * If this setter receives null, the field becomes null; fromJson then skips it and the
         * builder keeps its absent default. The same holds for every Optional setter below.
         */
        @JsonProperty("site_id")
        public void setSiteId(Optional<Integer> siteId)
        {
            this.siteId = siteId;
        }

        @JsonProperty("project_id")
        public void setProjectId(Optional<Integer> projectId)
        {
            this.projectId = projectId;
        }

        @JsonProperty("project_name")
        public void setProjectName(Optional<String> projectName)
        {
            this.projectName = projectName;
        }

        @JsonProperty("workflow_name")
        public void setWorkflowName(Optional<String> workflowName)
        {
            this.workflowName = workflowName;
        }

        @JsonProperty("revision")
        public void setRevision(Optional<String> revision)
        {
            this.revision = revision;
        }

        @JsonProperty("attempt_id")
        public void setAttemptId(Optional<Long> attemptId)
        {
            this.attemptId = attemptId;
        }

        @JsonProperty("session_id")
        public void setSessionId(Optional<Long> sessionId)
        {
            this.sessionId = sessionId;
        }

        @JsonProperty("task_name")
        public void setTaskName(Optional<String> taskName)
        {
            this.taskName = taskName;
        }

        @JsonProperty("timezone")
        public void setTimeZone(Optional<ZoneId> timeZone)
        {
            this.timeZone = timeZone;
        }

        @JsonProperty("session_uuid")
        public void setSessionUuid(Optional<UUID> sessionUuid)
        {
            this.sessionUuid = sessionUuid;
        }

        @JsonProperty("session_time")
        public void setSessionTime(Optional<OffsetDateTime> sessionTime)
        {
            this.sessionTime = sessionTime;
        }

        @JsonProperty("workflow_definition_id")
        public void setWorkflowDefinitionId(Optional<Long> workflowDefinitionId)
        {
            this.workflowDefinitionId = workflowDefinitionId;
        }

        /**
         * Json only collects decoded values for fromJson. It implements Notification, but every
         * getter throws UnsupportedOperationException. Handing a Json to copyOf or Builder.from
         * therefore fails at the first getter.
         */
        @Override
        public Instant getTimestamp() { throw new UnsupportedOperationException(); }

        @Override
        public String getMessage() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<Integer> getSiteId() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<Integer> getProjectId() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<String> getProjectName() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<String> getWorkflowName() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<String> getRevision() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<Long> getAttemptId() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<Long> getSessionId() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<String> getTaskName() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<ZoneId> getTimeZone() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<UUID> getSessionUuid() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<OffsetDateTime> getSessionTime() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<Long> getWorkflowDefinitionId() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableNotification fromJson(Json json)
    {
        // In DELEGATING mode, Jackson binds the whole JSON object into Json first and then calls
        // this method. A document without "timestamp" or "message" leaves initBits nonzero, so
        // build() throws IllegalStateException.
        Builder builder = builder();
        // These null checks stop the builder setters, which reject null, from throwing
        // NullPointerException for a value the document did not supply.
        if (json.timestamp != null) {
            builder.timestamp(json.timestamp);
        }
        if (json.message != null) {
            builder.message(json.message);
        }
        // Passing the Optional through as is preserves absent, whereas the builder's plain-value
        // overload would need a present value.
        if (json.siteId != null) {
            builder.siteId(json.siteId);
        }
        if (json.projectId != null) {
            builder.projectId(json.projectId);
        }
        if (json.projectName != null) {
            builder.projectName(json.projectName);
        }
        if (json.workflowName != null) {
            builder.workflowName(json.workflowName);
        }
        if (json.revision != null) {
            builder.revision(json.revision);
        }
        if (json.attemptId != null) {
            builder.attemptId(json.attemptId);
        }
        if (json.sessionId != null) {
            builder.sessionId(json.sessionId);
        }
        if (json.taskName != null) {
            builder.taskName(json.taskName);
        }
        if (json.timeZone != null) {
            builder.timeZone(json.timeZone);
        }
        if (json.sessionUuid != null) {
            builder.sessionUuid(json.sessionUuid);
        }
        if (json.sessionTime != null) {
            builder.sessionTime(json.sessionTime);
        }
        if (json.workflowDefinitionId != null) {
            builder.workflowDefinitionId(json.workflowDefinitionId);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link Notification} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Notification instance
     */
    public static ImmutableNotification copyOf(Notification instance)
    {
        // No copy is made of an existing ImmutableNotification. It cannot change, so the caller
        // simply gets the same reference back.
        if (instance instanceof ImmutableNotification) {
            return (ImmutableNotification) instance;
        }
        // Any other implementation is read through its getters. A getter that returns null, or a
        // null Optional, ends in NullPointerException inside Builder.from.
        return ImmutableNotification.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableNotification ImmutableNotification}.
     * <pre>
     * ImmutableNotification.builder()
     *    .timestamp(java.time.Instant) // required {@link Notification#getTimestamp() timestamp}
     *    .message(String) // required {@link Notification#getMessage() message}
     *    .siteId(Optional&lt;Integer&gt;) // optional {@link Notification#getSiteId() siteId}
     *    .projectId(Optional&lt;Integer&gt;) // optional {@link Notification#getProjectId() projectId}
     *    .projectName(Optional&lt;String&gt;) // optional {@link Notification#getProjectName() projectName}
     *    .workflowName(Optional&lt;String&gt;) // optional {@link Notification#getWorkflowName() workflowName}
     *    .revision(Optional&lt;String&gt;) // optional {@link Notification#getRevision() revision}
     *    .attemptId(Optional&lt;Long&gt;) // optional {@link Notification#getAttemptId() attemptId}
     *    .sessionId(Optional&lt;Long&gt;) // optional {@link Notification#getSessionId() sessionId}
     *    .taskName(Optional&lt;String&gt;) // optional {@link Notification#getTaskName() taskName}
     *    .timeZone(Optional&lt;java.time.ZoneId&gt;) // optional {@link Notification#getTimeZone() timeZone}
     *    .sessionUuid(Optional&lt;java.util.UUID&gt;) // optional {@link Notification#getSessionUuid() sessionUuid}
     *    .sessionTime(Optional&lt;java.time.OffsetDateTime&gt;) // optional {@link Notification#getSessionTime() sessionTime}
     *    .workflowDefinitionId(Optional&lt;Long&gt;) // optional {@link Notification#getWorkflowDefinitionId() workflowDefinitionId}
     *    .build();
     * </pre>
     * @return A new ImmutableNotification builder
     */
    public static Builder builder()
    {
        // Each call returns a fresh builder with both required bits set and every Optional absent.
        return new Builder();
    }

    /**
     * Builds instances of type {@link ImmutableNotification ImmutableNotification}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder
    {
        /**
         * Bit masks for initBits; each required attribute owns one distinct bit.
         */
        private static final long INIT_BIT_TIMESTAMP = 0x1L;
        private static final long INIT_BIT_MESSAGE = 0x2L;
        /**
         * Each set bit marks a required attribute that is still unset. 0x3 means both timestamp
         * (0x1) and message (0x2) are unset. The required setters clear their own bit, and build()
         * accepts only 0. A new required attribute needs its own bit, e.g. 0x4, and this start
         * value raised to 0x7; otherwise build() will not check it.
         */
        private long initBits = 0x3L;

        private @Nullable Instant timestamp;
        private @Nullable String message;
        private Optional<Integer> siteId = Optional.absent();
        private Optional<Integer> projectId = Optional.absent();
        private Optional<String> projectName = Optional.absent();
        private Optional<String> workflowName = Optional.absent();
        private Optional<String> revision = Optional.absent();
        private Optional<Long> attemptId = Optional.absent();
        private Optional<Long> sessionId = Optional.absent();
        private Optional<String> taskName = Optional.absent();
        private Optional<ZoneId> timeZone = Optional.absent();
        private Optional<UUID> sessionUuid = Optional.absent();
        private Optional<OffsetDateTime> sessionTime = Optional.absent();
        private Optional<Long> workflowDefinitionId = Optional.absent();

        /**
         * Private, so builders come only from builder().
         */
        private Builder()
        {
        }

        /**
         * Fill a builder with attribute values from the provided {@code Notification} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(Notification instance)
        {
            // Required attributes are always overwritten; optional ones only when present. An
            // absent value in the instance keeps whatever this builder already held. Example:
            // builder().siteId(1).from(x), where x has no siteId, still builds with siteId 1.
            Preconditions.checkNotNull(instance, "instance");
            // These two calls clear both required bits, so from() alone is enough for build() to
            // succeed.
            timestamp(instance.getTimestamp());
            message(instance.getMessage());
            Optional<Integer> siteIdOptional = instance.getSiteId();
            if (siteIdOptional.isPresent()) {
                siteId(siteIdOptional);
            }
            Optional<Integer> projectIdOptional = instance.getProjectId();
            if (projectIdOptional.isPresent()) {
                projectId(projectIdOptional);
            }
            Optional<String> projectNameOptional = instance.getProjectName();
            if (projectNameOptional.isPresent()) {
                projectName(projectNameOptional);
            }
            Optional<String> workflowNameOptional = instance.getWorkflowName();
            if (workflowNameOptional.isPresent()) {
                workflowName(workflowNameOptional);
            }
            Optional<String> revisionOptional = instance.getRevision();
            if (revisionOptional.isPresent()) {
                revision(revisionOptional);
            }
            Optional<Long> attemptIdOptional = instance.getAttemptId();
            if (attemptIdOptional.isPresent()) {
                attemptId(attemptIdOptional);
            }
            Optional<Long> sessionIdOptional = instance.getSessionId();
            if (sessionIdOptional.isPresent()) {
                sessionId(sessionIdOptional);
            }
            Optional<String> taskNameOptional = instance.getTaskName();
            if (taskNameOptional.isPresent()) {
                taskName(taskNameOptional);
            }
            Optional<ZoneId> timeZoneOptional = instance.getTimeZone();
            if (timeZoneOptional.isPresent()) {
                timeZone(timeZoneOptional);
            }
            Optional<UUID> sessionUuidOptional = instance.getSessionUuid();
            if (sessionUuidOptional.isPresent()) {
                sessionUuid(sessionUuidOptional);
            }
            Optional<OffsetDateTime> sessionTimeOptional = instance.getSessionTime();
            if (sessionTimeOptional.isPresent()) {
                sessionTime(sessionTimeOptional);
            }
            Optional<Long> workflowDefinitionIdOptional = instance.getWorkflowDefinitionId();
            if (workflowDefinitionIdOptional.isPresent()) {
                workflowDefinitionId(workflowDefinitionIdOptional);
            }
            return this;
        }

        /**
         * Initializes the value for the {@link Notification#getTimestamp() timestamp} attribute.
         * @param timestamp The value for timestamp 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("timestamp")
        public final Builder timestamp(Instant timestamp)
        {
            // Null is rejected before the bit is cleared, so a failed call leaves timestamp
            // counted as unset.
            this.timestamp = Preconditions.checkNotNull(timestamp, "timestamp");
            // Clearing with AND-NOT is idempotent: 0x3 becomes 0x2 and stays 0x2 however often
            // timestamp is set.
            initBits &= ~INIT_BIT_TIMESTAMP;
            return this;
        }

        /**
         * Initializes the value for the {@link Notification#getMessage() message} attribute.
         * @param message The value for message 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("message")
        public final Builder message(String message)
        {
            // As with timestamp, a null message throws before the bit is cleared, leaving it
            // unset.
            this.message = Preconditions.checkNotNull(message, "message");
            initBits &= ~INIT_BIT_MESSAGE;
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getSiteId() siteId} to siteId.
         * @param siteId The value for siteId
         * @return {@code this} builder for chained invocation
         */
        public final Builder siteId(int siteId)
        {
            // The int is boxed into a present Optional. Only the Optional overloads carry the JSON
            // property names.
            this.siteId = Optional.of(siteId);
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getSiteId() siteId} to siteId.
         * @param siteId The value for siteId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("site_id")
        public final Builder siteId(Optional<Integer> siteId)
        {
            // Optional.absent() clears a value set earlier; null is rejected with
            // NullPointerException.
            this.siteId = Preconditions.checkNotNull(siteId, "siteId");
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getProjectId() projectId} to projectId.
         * @param projectId The value for projectId
         * @return {@code this} builder for chained invocation
         */
        public final Builder projectId(int projectId)
        {
            this.projectId = Optional.of(projectId);
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getProjectId() projectId} to projectId.
         * @param projectId The value for projectId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("project_id")
        public final Builder projectId(Optional<Integer> projectId)
        {
            this.projectId = Preconditions.checkNotNull(projectId, "projectId");
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getProjectName() projectName} to projectName.
         * @param projectName The value for projectName
         * @return {@code this} builder for chained invocation
         */
        public final Builder projectName(String projectName)
        {
            // Optional.of rejects null; use projectName(Optional.absent()) to clear a name set
            // earlier.
            this.projectName = Optional.of(projectName);
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getProjectName() projectName} to projectName.
         * @param projectName The value for projectName
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("project_name")
        public final Builder projectName(Optional<String> projectName)
        {
            this.projectName = Preconditions.checkNotNull(projectName, "projectName");
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getWorkflowName() workflowName} to workflowName.
         * @param workflowName The value for workflowName
         * @return {@code this} builder for chained invocation
         */
        public final Builder workflowName(String workflowName)
        {
            this.workflowName = Optional.of(workflowName);
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getWorkflowName() workflowName} to workflowName.
         * @param workflowName The value for workflowName
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("workflow_name")
        public final Builder workflowName(Optional<String> workflowName)
        {
            this.workflowName = Preconditions.checkNotNull(workflowName, "workflowName");
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getRevision() revision} to revision.
         * @param revision The value for revision
         * @return {@code this} builder for chained invocation
         */
        public final Builder revision(String revision)
        {
            this.revision = Optional.of(revision);
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getRevision() revision} to revision.
         * @param revision The value for revision
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("revision")
        public final Builder revision(Optional<String> revision)
        {
            this.revision = Preconditions.checkNotNull(revision, "revision");
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getAttemptId() attemptId} to attemptId.
         * @param attemptId The value for attemptId
         * @return {@code this} builder for chained invocation
         */
        public final Builder attemptId(long attemptId)
        {
            // The long is boxed into a present Optional; the Optional overload is the one bound to
            // "attempt_id".
            this.attemptId = Optional.of(attemptId);
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getAttemptId() attemptId} to attemptId.
         * @param attemptId The value for attemptId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("attempt_id")
        public final Builder attemptId(Optional<Long> attemptId)
        {
            this.attemptId = Preconditions.checkNotNull(attemptId, "attemptId");
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getSessionId() sessionId} to sessionId.
         * @param sessionId The value for sessionId
         * @return {@code this} builder for chained invocation
         */
        public final Builder sessionId(long sessionId)
        {
            this.sessionId = Optional.of(sessionId);
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getSessionId() sessionId} to sessionId.
         * @param sessionId The value for sessionId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("session_id")
        public final Builder sessionId(Optional<Long> sessionId)
        {
            this.sessionId = Preconditions.checkNotNull(sessionId, "sessionId");
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getTaskName() taskName} to taskName.
         * @param taskName The value for taskName
         * @return {@code this} builder for chained invocation
         */
        public final Builder taskName(String taskName)
        {
            this.taskName = Optional.of(taskName);
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getTaskName() taskName} to taskName.
         * @param taskName The value for taskName
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("task_name")
        public final Builder taskName(Optional<String> taskName)
        {
            this.taskName = Preconditions.checkNotNull(taskName, "taskName");
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getTimeZone() timeZone} to timeZone.
         * @param timeZone The value for timeZone
         * @return {@code this} builder for chained invocation
         */
        public final Builder timeZone(ZoneId timeZone)
        {
            // Optional.of rejects a null zone; the Optional overload with absent clears it.
            this.timeZone = Optional.of(timeZone);
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getTimeZone() timeZone} to timeZone.
         * @param timeZone The value for timeZone
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("timezone")
        public final Builder timeZone(Optional<ZoneId> timeZone)
        {
            // A later call replaces an earlier one, including with absent.
            this.timeZone = Preconditions.checkNotNull(timeZone, "timeZone");
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getSessionUuid() sessionUuid} to sessionUuid.
         * @param sessionUuid The value for sessionUuid
         * @return {@code this} builder for chained invocation
         */
        public final Builder sessionUuid(UUID sessionUuid)
        {
            this.sessionUuid = Optional.of(sessionUuid);
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getSessionUuid() sessionUuid} to sessionUuid.
         * @param sessionUuid The value for sessionUuid
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("session_uuid")
        public final Builder sessionUuid(Optional<UUID> sessionUuid)
        {
            this.sessionUuid = Preconditions.checkNotNull(sessionUuid, "sessionUuid");
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getSessionTime() sessionTime} to sessionTime.
         * @param sessionTime The value for sessionTime
         * @return {@code this} builder for chained invocation
         */
        public final Builder sessionTime(OffsetDateTime sessionTime)
        {
            this.sessionTime = Optional.of(sessionTime);
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getSessionTime() sessionTime} to sessionTime.
         * @param sessionTime The value for sessionTime
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("session_time")
        public final Builder sessionTime(Optional<OffsetDateTime> sessionTime)
        {
            this.sessionTime = Preconditions.checkNotNull(sessionTime, "sessionTime");
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getWorkflowDefinitionId() workflowDefinitionId} to workflowDefinitionId.
         * @param workflowDefinitionId The value for workflowDefinitionId
         * @return {@code this} builder for chained invocation
         */
        public final Builder workflowDefinitionId(long workflowDefinitionId)
        {
            this.workflowDefinitionId = Optional.of(workflowDefinitionId);
            return this;
        }

        /**
         * Initializes the optional value {@link Notification#getWorkflowDefinitionId() workflowDefinitionId} to workflowDefinitionId.
         * @param workflowDefinitionId The value for workflowDefinitionId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("workflow_definition_id")
        public final Builder workflowDefinitionId(Optional<Long> workflowDefinitionId)
        {
            this.workflowDefinitionId = Preconditions.checkNotNull(workflowDefinitionId, "workflowDefinitionId");
            return this;
        }

        /**
         * Builds a new {@link ImmutableNotification ImmutableNotification}.
         * @return An immutable instance of Notification
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutableNotification build()
        {
            // A nonzero value means a required setter never ran. Example: setting only message
            // leaves 0x1, and the exception lists [timestamp]. Optional attributes never touch
            // initBits, so they may stay absent.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // No argument can be null here. The required values passed checkNotNull in their
            // setters, and initBits being 0 proves both setters ran. Every Optional starts absent
            // and its setters reject null. The private constructor checks nothing, so it relies on
            // this. build() does not reset the builder, so a second call yields another instance
            // equal to the first.
            return new ImmutableNotification(
                    timestamp,
                    message,
                    siteId,
                    projectId,
                    projectName,
                    workflowName,
                    revision,
                    attemptId,
                    sessionId,
                    taskName,
                    timeZone,
                    sessionUuid,
                    sessionTime,
                    workflowDefinitionId);
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = Lists.newArrayList();
            // Names are added in bit order, so a builder with nothing set reports "[timestamp,
            // message]".
            if ((initBits & INIT_BIT_TIMESTAMP) != 0) attributes.add("timestamp");
            if ((initBits & INIT_BIT_MESSAGE) != 0) attributes.add("message");
            return "Cannot build Notification, some of required attributes are not set " + attributes;
        }
    }
}
