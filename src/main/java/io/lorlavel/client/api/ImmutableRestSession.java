package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Booleans;

import io.lorlavel.client.config.Config;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Value type for a session as exchanged over the REST API. Instances are shallowly immutable: the
 * fields are final, but the objects they refer to are not copied.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestSession implements RestSession {
  /**
   * Every field is non-null in any constructed instance. Construction goes only through build(),
   * which requires all init bits cleared by null-checked setters, or through the with* copies,
   * which null-check their argument. equals, hashCode and toString rely on this and do no null
   * checks of their own.
   */
  private final Id id;
  private final IdAndName project;
  private final NameOptionalId workflow;
  private final UUID sessionUuid;
  private final OffsetDateTime sessionTime;
  private final Optional<io.lorlavel.client.api.RestSession.Attempt> lastAttempt;

  /**
   * Performs no validation of its own. Every caller must pass non-null values and a non-null
   * Optional.
   */
  private ImmutableRestSession(
      Id id,
      IdAndName project,
      NameOptionalId workflow,
      UUID sessionUuid,
      OffsetDateTime sessionTime,
      Optional<io.lorlavel.client.api.RestSession.Attempt> lastAttempt) {
    this.id = id;
    this.project = project;
    this.workflow = workflow;
    this.sessionUuid = sessionUuid;
    this.sessionTime = sessionTime;
    this.lastAttempt = lastAttempt;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public Id getId() {
    return id;
  }

  /**
   * @return The value of the {@code project} attribute
   */
  @JsonProperty("project")
  @Override
  public IdAndName getProject() {
    return project;
  }

  /**
   * @return The value of the {@code workflow} attribute
   */
  @JsonProperty("workflow")
  @Override
  public NameOptionalId getWorkflow() {
    return workflow;
  }

  /**
   * @return The value of the {@code sessionUuid} attribute
   */
  @JsonProperty("sessionUuid")
  @Override
  public UUID getSessionUuid() {
    return sessionUuid;
  }

  /**
   * @return The value of the {@code sessionTime} attribute
   */
  @JsonProperty("sessionTime")
  @Override
  public OffsetDateTime getSessionTime() {
    return sessionTime;
  }

  /**
   * @return The value of the {@code lastAttempt} attribute
   */
  @JsonProperty("lastAttempt")
  @Override
  public Optional<io.lorlavel.client.api.RestSession.Attempt> getLastAttempt() {
    return lastAttempt;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestSession#getId() id} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestSession withId(Id value) {
    // The reference check comes first, but because the field is never null, a null argument still
    // reaches checkNotNull and throws.
    if (this.id == value) return this;
    Id newValue = Preconditions.checkNotNull(value, "id");
    return new ImmutableRestSession(newValue, this.project, this.workflow, this.sessionUuid, this.sessionTime, this.lastAttempt);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestSession#getProject() project} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for project
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestSession withProject(IdAndName value) {
    if (this.project == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "project");
    return new ImmutableRestSession(this.id, newValue, this.workflow, this.sessionUuid, this.sessionTime, this.lastAttempt);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestSession#getWorkflow() workflow} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for workflow
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestSession withWorkflow(NameOptionalId value) {
    if (this.workflow == value) return this;
    NameOptionalId newValue = Preconditions.checkNotNull(value, "workflow");
    return new ImmutableRestSession(this.id, this.project, newValue, this.sessionUuid, this.sessionTime, this.lastAttempt);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestSession#getSessionUuid() sessionUuid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sessionUuid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestSession withSessionUuid(UUID value) {
    if (this.sessionUuid == value) return this;
    UUID newValue = Preconditions.checkNotNull(value, "sessionUuid");
    return new ImmutableRestSession(this.id, this.project, this.workflow, newValue, this.sessionTime, this.lastAttempt);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestSession#getSessionTime() sessionTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sessionTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestSession withSessionTime(OffsetDateTime value) {
    if (this.sessionTime == value) return this;
    OffsetDateTime newValue = Preconditions.checkNotNull(value, "sessionTime");
    return new ImmutableRestSession(this.id, this.project, this.workflow, this.sessionUuid, newValue, this.lastAttempt);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link RestSession#getLastAttempt() lastAttempt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for lastAttempt
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestSession withLastAttempt(io.lorlavel.client.api.RestSession.Attempt value) {
    // Optional.of runs before the identity check, so a null value throws NullPointerException even
    // when the current attempt is absent.
    Optional<io.lorlavel.client.api.RestSession.Attempt> newValue = Optional.of(value);
    // The comparison is by reference, not equals. An equal but distinct Attempt still produces a
    // new copy.
    if (this.lastAttempt.isPresent() && this.lastAttempt.get() == value) return this;
    return new ImmutableRestSession(this.id, this.project, this.workflow, this.sessionUuid, this.sessionTime, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link RestSession#getLastAttempt() lastAttempt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastAttempt
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestSession withLastAttempt(Optional<io.lorlavel.client.api.RestSession.Attempt> optional) {
    // There are four cases. Both absent returns this. Both present with the same reference returns
    // this. Every other combination, including present to absent, builds a copy.
    Optional<io.lorlavel.client.api.RestSession.Attempt> value = Preconditions.checkNotNull(optional, "lastAttempt");
    if (this.lastAttempt.isPresent() && value.isPresent()) {
      if (this.lastAttempt.get() == value.get()) return this;
    } else if (!this.lastAttempt.isPresent() && !value.isPresent()) {
      return this;
    }
    return new ImmutableRestSession(this.id, this.project, this.workflow, this.sessionUuid, this.sessionTime, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestSession} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestSession
        && equalTo((ImmutableRestSession) another);
  }

  /**
   * All fields are compared with equals, not by reference. Two instances built from equal but
   * distinct values are therefore equal, even though the with* methods would still copy between
   * them.
   */
  private boolean equalTo(ImmutableRestSession another) {
    return id.equals(another.id)
        && project.equals(another.project)
        && workflow.equals(another.workflow)
        && sessionUuid.equals(another.sessionUuid)
        && sessionTime.equals(another.sessionTime)
        && lastAttempt.equals(another.lastAttempt);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code project}, {@code workflow}, {@code sessionUuid}, {@code sessionTime}, {@code lastAttempt}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The hash mixes the same six fields that equalTo compares, so equal instances hash equally.
    // For example, after the first step h = 31 * 17 + id.hashCode() = 527 + id.hashCode(). Int
    // overflow wraps silently and is harmless here.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + project.hashCode();
    h = h * 17 + workflow.hashCode();
    h = h * 17 + sessionUuid.hashCode();
    h = h * 17 + sessionTime.hashCode();
    h = h * 17 + lastAttempt.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestSession} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Absent optionals become null through orNull, and omitNullValues then drops them. A session
    // with no attempt prints without a lastAttempt entry at all.
    return MoreObjects.toStringHelper("RestSession")
        .omitNullValues()
        .add("id", id)
        .add("project", project)
        .add("workflow", workflow)
        .add("sessionUuid", sessionUuid)
        .add("sessionTime", sessionTime)
        .add("lastAttempt", lastAttempt.orNull())
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestSession {
    /**
     * With field auto-detection turned off, only the annotated setters bind JSON properties. The
     * fields stay null, or absent for the Optional, until a setter runs.
     */
    @Nullable Id id;
    @Nullable IdAndName project;
    @Nullable NameOptionalId workflow;
    @Nullable UUID sessionUuid;
    @Nullable OffsetDateTime sessionTime;
    /**
     * This starts absent rather than null, so a document without "lastAttempt" yields a session
     * with no attempt.
     */
    Optional<RestSession.Attempt> lastAttempt = Optional.absent();
    @JsonProperty("id")
    public void setId(Id id) {
      this.id = id;
    }
    @JsonProperty("project")
    public void setProject(IdAndName project) {
      this.project = project;
    }
    @JsonProperty("workflow")
    public void setWorkflow(NameOptionalId workflow) {
      this.workflow = workflow;
    }
    @JsonProperty("sessionUuid")
    public void setSessionUuid(UUID sessionUuid) {
      this.sessionUuid = sessionUuid;
    }
    @JsonProperty("sessionTime")
    public void setSessionTime(OffsetDateTime sessionTime) {
      this.sessionTime = sessionTime;
    }
    @JsonProperty("lastAttempt")
    public void setLastAttempt(Optional<RestSession.Attempt> lastAttempt) {
      this.lastAttempt = lastAttempt;
    }
    /**
     * These getters exist only to satisfy the RestSession interface. Reading through them always
     * throws, so a Json instance can never be handed to copyOf or Builder.from.
     */
    @Override
    public Id getId() { throw new UnsupportedOperationException(); }
    @Override
    public IdAndName getProject() { throw new UnsupportedOperationException(); }
    @Override
    public NameOptionalId getWorkflow() { throw new UnsupportedOperationException(); }
    @Override
    public UUID getSessionUuid() { throw new UnsupportedOperationException(); }
    @Override
    public OffsetDateTime getSessionTime() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<RestSession.Attempt> getLastAttempt() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestSession fromJson(Json json) {
    // Only values the JSON actually supplied are passed to the builder. A missing required
    // property leaves its init bit set, so build() throws IllegalStateException naming it rather
    // than storing null.
    ImmutableRestSession.Builder builder = ImmutableRestSession.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.project != null) {
      builder.project(json.project);
    }
    if (json.workflow != null) {
      builder.workflow(json.workflow);
    }
    if (json.sessionUuid != null) {
      builder.sessionUuid(json.sessionUuid);
    }
    if (json.sessionTime != null) {
      builder.sessionTime(json.sessionTime);
    }
    // The null check skips a lastAttempt that a direct setLastAttempt(null) left behind, because
    // builder.lastAttempt(Optional) rejects null. The builder then keeps its default of absent.
    if (json.lastAttempt != null) {
      builder.lastAttempt(json.lastAttempt);
    }
    // Throws IllegalStateException when the JSON lacked any of id, project, workflow, sessionUuid
    // or sessionTime.
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestSession} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestSession instance
   */
  public static ImmutableRestSession copyOf(RestSession instance) {
    // An existing ImmutableRestSession is returned as is, without copying. Any other RestSession
    // is read through its getters and must return non-null required values.
    if (instance instanceof ImmutableRestSession) {
      return (ImmutableRestSession) instance;
    }
    // build() here cannot fail on missing attributes, because from() sets all five required ones.
    // It can still throw NullPointerException if a getter returns null.
    return ImmutableRestSession.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestSession ImmutableRestSession}.
   * <pre>
   * ImmutableRestSession.builder()
   *    .id(Id) // required {@link RestSession#getId() id}
   *    .project(IdAndName) // required {@link RestSession#getProject() project}
   *    .workflow(NameOptionalId) // required {@link RestSession#getWorkflow() workflow}
   *    .sessionUuid(UUID) // required {@link RestSession#getSessionUuid() sessionUuid}
   *    .sessionTime(java.time.OffsetDateTime) // required {@link RestSession#getSessionTime() sessionTime}
   *    .lastAttempt(io.lorlavel.client.api.RestSession.Attempt) // optional {@link RestSession#getLastAttempt() lastAttempt}
   *    .build();
   * </pre>
   * @return A new ImmutableRestSession builder
   */
  public static ImmutableRestSession.Builder builder() {
    return new ImmutableRestSession.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestSession ImmutableRestSession}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * The bit values must stay distinct powers of two, and the initial initBits must be their
     * union. Otherwise build() could accept a builder with an attribute missing, or reject a
     * complete one.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_PROJECT = 0x2L;
    private static final long INIT_BIT_WORKFLOW = 0x4L;
    private static final long INIT_BIT_SESSION_UUID = 0x8L;
    private static final long INIT_BIT_SESSION_TIME = 0x10L;
    /**
     * Each required attribute owns one bit, and 0x1f sets all five, so every required attribute
     * starts out missing. A setter clears its bit, and build() accepts only 0. For example, after
     * id(...) and project(...) the value is 0x1f & ~0x1 & ~0x2 = 0x1c, and build() reports
     * [workflow, sessionUuid, sessionTime].
     */
    private long initBits = 0x1f;

    private @Nullable Id id;
    private @Nullable IdAndName project;
    private @Nullable NameOptionalId workflow;
    private @Nullable UUID sessionUuid;
    private @Nullable OffsetDateTime sessionTime;
    private Optional<RestSession.Attempt> lastAttempt = Optional.absent();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestSession} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return A modified {@code Builder} object
     */
    public final Builder from(RestSession instance) {
      // Required attributes are always overwritten from the instance. A getter that returns null
      // fails here through the null-checked setters.
      Preconditions.checkNotNull(instance, "instance");
      id(instance.getId());
      project(instance.getProject());
      workflow(instance.getWorkflow());
      sessionUuid(instance.getSessionUuid());
      sessionTime(instance.getSessionTime());
      // An absent optional on the instance leaves any lastAttempt already set on this builder
      // untouched. Only a present value replaces it.
      Optional<RestSession.Attempt> lastAttemptOptional = instance.getLastAttempt();
      if (lastAttemptOptional.isPresent()) {
        lastAttempt(lastAttemptOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link RestSession#getId() id} attribute.
     * <p><em>Required {@link RestSession#getId() id} attribute.</em>
     * @param id The value for id 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("id")
    public final Builder id(Id id) {
      // Clearing the bit is idempotent. Calling the setter twice keeps the last value and leaves
      // the attribute counted as set.
      this.id = Preconditions.checkNotNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RestSession#getProject() project} attribute.
     * <p><em>Required {@link RestSession#getProject() project} attribute.</em>
     * @param project The value for project 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("project")
    public final Builder project(IdAndName project) {
      this.project = Preconditions.checkNotNull(project, "project");
      initBits &= ~INIT_BIT_PROJECT;
      return this;
    }

    /**
     * Initializes the value for the {@link RestSession#getWorkflow() workflow} attribute.
     * <p><em>Required {@link RestSession#getWorkflow() workflow} attribute.</em>
     * @param workflow The value for workflow 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("workflow")
    public final Builder workflow(NameOptionalId workflow) {
      this.workflow = Preconditions.checkNotNull(workflow, "workflow");
      initBits &= ~INIT_BIT_WORKFLOW;
      return this;
    }

    /**
     * Initializes the value for the {@link RestSession#getSessionUuid() sessionUuid} attribute.
     * <p><em>Required {@link RestSession#getSessionUuid() sessionUuid} attribute.</em>
     * @param sessionUuid The value for sessionUuid 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("sessionUuid")
    public final Builder sessionUuid(UUID sessionUuid) {
      this.sessionUuid = Preconditions.checkNotNull(sessionUuid, "sessionUuid");
      initBits &= ~INIT_BIT_SESSION_UUID;
      return this;
    }

    /**
     * Initializes the value for the {@link RestSession#getSessionTime() sessionTime} attribute.
     * <p><em>Required {@link RestSession#getSessionTime() sessionTime} attribute.</em>
     * @param sessionTime The value for sessionTime 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("sessionTime")
    public final Builder sessionTime(OffsetDateTime sessionTime) {
      this.sessionTime = Preconditions.checkNotNull(sessionTime, "sessionTime");
      initBits &= ~INIT_BIT_SESSION_TIME;
      return this;
    }

    /**
     * Initializes the optional value {@link RestSession#getLastAttempt() lastAttempt} to lastAttempt.
     * @param lastAttempt The value for lastAttempt
     * @return {@code this} builder for chained invocation
     */
    public final Builder lastAttempt(RestSession.Attempt lastAttempt) {
      this.lastAttempt = Optional.of(lastAttempt);
      return this;
    }

    /**
     * Initializes the optional value {@link RestSession#getLastAttempt() lastAttempt} to lastAttempt.
     * @param lastAttempt The value for lastAttempt
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lastAttempt")
    public final Builder lastAttempt(Optional<RestSession.Attempt> lastAttempt) {
      this.lastAttempt = Preconditions.checkNotNull(lastAttempt, "lastAttempt");
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestSession ImmutableRestSession}.
     * @return An immutable instance of RestSession
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRestSession build() {
      // A non-zero value means at least one required setter was never called. The exception
      // message lists exactly those attributes.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestSession(id, project, workflow, sessionUuid, sessionTime, lastAttempt);
    }

    /**
     * Lists missing attributes in a fixed declaration order, independent of the order in which
     * setters were called.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_PROJECT) != 0) attributes.add("project");
      if ((initBits & INIT_BIT_WORKFLOW) != 0) attributes.add("workflow");
      if ((initBits & INIT_BIT_SESSION_UUID) != 0) attributes.add("sessionUuid");
      if ((initBits & INIT_BIT_SESSION_TIME) != 0) attributes.add("sessionTime");
      return "Cannot build RestSession, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Immutable value for one attempt of a session. It is built only through its Builder or the
   * with* copies, so every field is non-null.
   */
  @Immutable
  public static final class Attempt implements RestSession.Attempt {
    /**
     * Here too every field is non-null once constructed. The optional attributes hold
     * Optional.absent() rather than null.
     */
    private final Id id;
    private final Optional<String> retryAttemptName;
    private final boolean done;
    private final boolean success;
    private final boolean cancelRequested;
    /**
     * params is compared by equals and hashed with hashCode, so the result depends on how Config
     * defines equality.
     */
    private final Config params;
    private final Instant createdAt;
    private final Optional<Instant> finishedAt;

    private Attempt(
        Id id,
        Optional<String> retryAttemptName,
        boolean done,
        boolean success,
        boolean cancelRequested,
        Config params,
        Instant createdAt,
        Optional<Instant> finishedAt) {
      this.id = id;
      this.retryAttemptName = retryAttemptName;
      this.done = done;
      this.success = success;
      this.cancelRequested = cancelRequested;
      this.params = params;
      this.createdAt = createdAt;
      this.finishedAt = finishedAt;
    }

    /**
     * @return The value of the {@code id} attribute
     */
    @JsonProperty("id")
    @Override
    public Id getId() {
      return id;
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
     * @return The value of the {@code done} attribute
     */
    @JsonProperty("done")
    @Override
    public boolean getDone() {
      return done;
    }

    /**
     * @return The value of the {@code success} attribute
     */
    @JsonProperty("success")
    @Override
    public boolean getSuccess() {
      return success;
    }

    /**
     * @return The value of the {@code cancelRequested} attribute
     */
    @JsonProperty("cancelRequested")
    @Override
    public boolean getCancelRequested() {
      return cancelRequested;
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
     * Copy the current immutable object by setting a value for the {@link RestSession.Attempt#getId() id} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for id
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestSession.Attempt withId(Id value) {
      if (this.id == value) return this;
      Id newValue = Preconditions.checkNotNull(value, "id");
      return new ImmutableRestSession.Attempt(newValue, this.retryAttemptName, this.done, this.success, this.cancelRequested, this.params, this.createdAt, this.finishedAt);
    }

    /**
     * Copy the current immutable object by setting a present value for the optional {@link RestSession.Attempt#getRetryAttemptName() retryAttemptName} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value The value for retryAttemptName
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestSession.Attempt withRetryAttemptName(String value) {
      // Optional.of rejects null, so clearing the name must go through the Optional overload with
      // Optional.absent().
      Optional<String> newValue = Optional.of(value);
      // Unlike the reference checks elsewhere, this compares with equals. An equal string held in
      // a different object still returns this.
      if (this.retryAttemptName.equals(newValue)) return this;
      return new ImmutableRestSession.Attempt(this.id, newValue, this.done, this.success, this.cancelRequested, this.params, this.createdAt, this.finishedAt);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link RestSession.Attempt#getRetryAttemptName() retryAttemptName} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for retryAttemptName
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestSession.Attempt withRetryAttemptName(Optional<String> optional) {
      Optional<String> value = Preconditions.checkNotNull(optional, "retryAttemptName");
      if (this.retryAttemptName.equals(value)) return this;
      return new ImmutableRestSession.Attempt(this.id, value, this.done, this.success, this.cancelRequested, this.params, this.createdAt, this.finishedAt);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestSession.Attempt#getDone() done} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for done
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestSession.Attempt withDone(boolean value) {
      // Primitive comparison, so an unchanged flag always returns this.
      if (this.done == value) return this;
      return new ImmutableRestSession.Attempt(this.id, this.retryAttemptName, value, this.success, this.cancelRequested, this.params, this.createdAt, this.finishedAt);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestSession.Attempt#getSuccess() success} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for success
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestSession.Attempt withSuccess(boolean value) {
      if (this.success == value) return this;
      return new ImmutableRestSession.Attempt(this.id, this.retryAttemptName, this.done, value, this.cancelRequested, this.params, this.createdAt, this.finishedAt);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestSession.Attempt#getCancelRequested() cancelRequested} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for cancelRequested
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestSession.Attempt withCancelRequested(boolean value) {
      if (this.cancelRequested == value) return this;
      return new ImmutableRestSession.Attempt(this.id, this.retryAttemptName, this.done, this.success, value, this.params, this.createdAt, this.finishedAt);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestSession.Attempt#getParams() params} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for params
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestSession.Attempt withParams(Config value) {
      if (this.params == value) return this;
      Config newValue = Preconditions.checkNotNull(value, "params");
      return new ImmutableRestSession.Attempt(this.id, this.retryAttemptName, this.done, this.success, this.cancelRequested, newValue, this.createdAt, this.finishedAt);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link RestSession.Attempt#getCreatedAt() createdAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for createdAt
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRestSession.Attempt withCreatedAt(Instant value) {
      if (this.createdAt == value) return this;
      Instant newValue = Preconditions.checkNotNull(value, "createdAt");
      return new ImmutableRestSession.Attempt(this.id, this.retryAttemptName, this.done, this.success, this.cancelRequested, this.params, newValue, this.finishedAt);
    }

    /**
     * Copy the current immutable object by setting a present value for the optional {@link RestSession.Attempt#getFinishedAt() finishedAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for finishedAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestSession.Attempt withFinishedAt(Instant value) {
      // As in withLastAttempt, a null value fails in Optional.of before any comparison. The
      // comparison itself is by reference, so an equal Instant held in a different object still
      // yields a copy.
      Optional<Instant> newValue = Optional.of(value);
      if (this.finishedAt.isPresent() && this.finishedAt.get() == value) return this;
      return new ImmutableRestSession.Attempt(this.id, this.retryAttemptName, this.done, this.success, this.cancelRequested, this.params, this.createdAt, newValue);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link RestSession.Attempt#getFinishedAt() finishedAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for finishedAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableRestSession.Attempt withFinishedAt(Optional<Instant> optional) {
      Optional<Instant> value = Preconditions.checkNotNull(optional, "finishedAt");
      // Absent to absent returns this. Present to present returns this only when both hold the
      // same Instant object. Switching between present and absent always copies.
      if (this.finishedAt.isPresent() && value.isPresent()) {
        if (this.finishedAt.get() == value.get()) return this;
      } else if (!this.finishedAt.isPresent() && !value.isPresent()) {
        return this;
      }
      return new ImmutableRestSession.Attempt(this.id, this.retryAttemptName, this.done, this.success, this.cancelRequested, this.params, this.createdAt, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableRestSession.Attempt} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableRestSession.Attempt
          && equalTo((ImmutableRestSession.Attempt) another);
    }

    /**
     * Covers every attribute, including all three flags. Changing any one of them makes two
     * attempts unequal.
     */
    private boolean equalTo(ImmutableRestSession.Attempt another) {
      return id.equals(another.id)
          && retryAttemptName.equals(another.retryAttemptName)
          && done == another.done
          && success == another.success
          && cancelRequested == another.cancelRequested
          && params.equals(another.params)
          && createdAt.equals(another.createdAt)
          && finishedAt.equals(another.finishedAt);
    }

    /**
     * Computes a hash code from attributes: {@code id}, {@code retryAttemptName}, {@code done}, {@code success}, {@code cancelRequested}, {@code params}, {@code createdAt}, {@code finishedAt}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // The hash covers the same eight fields as equalTo. The booleans go through
      // Booleans.hashCode, which maps true to 1231 and false to 1237, so each flag changes the
      // result.
      int h = 31;
      h = h * 17 + id.hashCode();
      h = h * 17 + retryAttemptName.hashCode();
      // Booleans.hashCode gives the same values as Boolean.hashCode: 1231 for true and 1237 for
      // false.
      h = h * 17 + Booleans.hashCode(done);
      h = h * 17 + Booleans.hashCode(success);
      h = h * 17 + Booleans.hashCode(cancelRequested);
      h = h * 17 + params.hashCode();
      h = h * 17 + createdAt.hashCode();
      h = h * 17 + finishedAt.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code Attempt} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("Attempt")
          .omitNullValues()
          .add("id", id)
          .add("retryAttemptName", retryAttemptName.orNull())
          .add("done", done)
          .add("success", success)
          .add("cancelRequested", cancelRequested)
          .add("params", params)
          .add("createdAt", createdAt)
          .add("finishedAt", finishedAt.orNull())
          .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json implements RestSession.Attempt {
      @Nullable Id id;
      Optional<String> retryAttemptName = Optional.absent();
      /**
       * These defaults are never read by fromJson unless the matching setter ran.
       */
      boolean done;
      /**
       * The *IsSet flags tell an absent JSON property apart from an explicit false. Without them a
       * missing "done" would be read as false and would silently satisfy the required check in
       * fromJson.
       */
      boolean doneIsSet;
      boolean success;
      boolean successIsSet;
      boolean cancelRequested;
      boolean cancelRequestedIsSet;
      @Nullable Config params;
      @Nullable Instant createdAt;
      Optional<Instant> finishedAt = Optional.absent();
      @JsonProperty("id")
      public void setId(Id id) {
        this.id = id;
      }
      @JsonProperty("retryAttemptName")
      public void setRetryAttemptName(Optional<String> retryAttemptName) {
        this.retryAttemptName = retryAttemptName;
      }
      @JsonProperty("done")
      public void setDone(boolean done) {
        this.done = done;
        this.doneIsSet = true;
      }
      @JsonProperty("success")
      public void setSuccess(boolean success) {
        this.success = success;
        this.successIsSet = true;
      }
      @JsonProperty("cancelRequested")
      public void setCancelRequested(boolean cancelRequested) {
        this.cancelRequested = cancelRequested;
        this.cancelRequestedIsSet = true;
      }
      @JsonProperty("params")
      public void setParams(Config params) {
        this.params = params;
      }
      @JsonProperty("createdAt")
      public void setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
      }
      @JsonProperty("finishedAt")
      public void setFinishedAt(Optional<Instant> finishedAt) {
        this.finishedAt = finishedAt;
      }
      @Override
      public Id getId() { throw new UnsupportedOperationException(); }
      @Override
      public Optional<String> getRetryAttemptName() { throw new UnsupportedOperationException(); }
      @Override
      public boolean getDone() { throw new UnsupportedOperationException(); }
      @Override
      public boolean getSuccess() { throw new UnsupportedOperationException(); }
      @Override
      public boolean getCancelRequested() { throw new UnsupportedOperationException(); }
      @Override
      public Config getParams() { throw new UnsupportedOperationException(); }
      @Override
      public Instant getCreatedAt() { throw new UnsupportedOperationException(); }
      @Override
      public Optional<Instant> getFinishedAt() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableRestSession.Attempt fromJson(Json json) {
      ImmutableRestSession.Attempt.Builder builder = ImmutableRestSession.Attempt.builder();
      if (json.id != null) {
        builder.id(json.id);
      }
      if (json.retryAttemptName != null) {
        builder.retryAttemptName(json.retryAttemptName);
      }
      // The value is passed on only when the property was actually read. A missing boolean
      // therefore leaves its init bit set, and build() fails instead of defaulting to false.
      if (json.doneIsSet) {
        builder.done(json.done);
      }
      if (json.successIsSet) {
        builder.success(json.success);
      }
      if (json.cancelRequestedIsSet) {
        builder.cancelRequested(json.cancelRequested);
      }
      if (json.params != null) {
        builder.params(json.params);
      }
      if (json.createdAt != null) {
        builder.createdAt(json.createdAt);
      }
      if (json.finishedAt != null) {
        builder.finishedAt(json.finishedAt);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link RestSession.Attempt} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Attempt instance
     */
    public static ImmutableRestSession.Attempt copyOf(RestSession.Attempt instance) {
      if (instance instanceof ImmutableRestSession.Attempt) {
        return (ImmutableRestSession.Attempt) instance;
      }
      return ImmutableRestSession.Attempt.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link ImmutableRestSession.Attempt ImmutableRestSession.Attempt}.
     * <pre>
     * ImmutableRestSession.Attempt.builder()
     *    .id(Id) // required {@link RestSession.Attempt#getId() id}
     *    .retryAttemptName(String) // optional {@link RestSession.Attempt#getRetryAttemptName() retryAttemptName}
     *    .done(boolean) // required {@link RestSession.Attempt#getDone() done}
     *    .success(boolean) // required {@link RestSession.Attempt#getSuccess() success}
     *    .cancelRequested(boolean) // required {@link RestSession.Attempt#getCancelRequested() cancelRequested}
     *    .params(io.lorlavel.client.config.Config) // required {@link RestSession.Attempt#getParams() params}
     *    .createdAt(java.time.Instant) // required {@link RestSession.Attempt#getCreatedAt() createdAt}
     *    .finishedAt(java.time.Instant) // optional {@link RestSession.Attempt#getFinishedAt() finishedAt}
     *    .build();
     * </pre>
     * @return A new ImmutableRestSession.Attempt builder
     */
    public static ImmutableRestSession.Attempt.Builder builder() {
      return new ImmutableRestSession.Attempt.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableRestSession.Attempt ImmutableRestSession.Attempt}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder {
      /**
       * The same rule applies here: each required attribute needs its own power-of-two bit
       * included in the initial 0x3f.
       */
      private static final long INIT_BIT_ID = 0x1L;
      private static final long INIT_BIT_DONE = 0x2L;
      private static final long INIT_BIT_SUCCESS = 0x4L;
      private static final long INIT_BIT_CANCEL_REQUESTED = 0x8L;
      private static final long INIT_BIT_PARAMS = 0x10L;
      private static final long INIT_BIT_CREATED_AT = 0x20L;
      /**
       * 0x3f sets all six required bits. The three boolean attributes are tracked here too,
       * because a primitive field cannot be null to signal that it was never set. For example,
       * after id, done and success the value is 0x38, and build() reports [cancelRequested,
       * params, createdAt].
       */
      private long initBits = 0x3fL;

      private @Nullable Id id;
      private Optional<String> retryAttemptName = Optional.absent();
      private boolean done;
      private boolean success;
      private boolean cancelRequested;
      private @Nullable Config params;
      private @Nullable Instant createdAt;
      private Optional<Instant> finishedAt = Optional.absent();

      private Builder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code Attempt} instance.
       * Regular attribute values will be replaced with those from the given instance.
       * Absent optional values will not replace present values.
       * @param instance The instance from which to copy values
       * @return A modified {@code Builder} object
       */
      public final Builder from(RestSession.Attempt instance) {
        // All four required non-optional attributes and the three flags are copied from the
        // instance. A subsequent build() therefore only fails if a getter returns null.
        Preconditions.checkNotNull(instance, "instance");
        id(instance.getId());
        // Absent optionals from the instance do not clear values already set on this builder.
        // retryAttemptName and finishedAt are replaced only when present.
        Optional<String> retryAttemptNameOptional = instance.getRetryAttemptName();
        if (retryAttemptNameOptional.isPresent()) {
          retryAttemptName(retryAttemptNameOptional);
        }
        done(instance.getDone());
        success(instance.getSuccess());
        cancelRequested(instance.getCancelRequested());
        params(instance.getParams());
        createdAt(instance.getCreatedAt());
        Optional<Instant> finishedAtOptional = instance.getFinishedAt();
        if (finishedAtOptional.isPresent()) {
          finishedAt(finishedAtOptional);
        }
        return this;
      }

      /**
       * Initializes the value for the {@link RestSession.Attempt#getId() id} attribute.
       * <p><em>Required {@link RestSession.Attempt#getId() id} attribute.</em>
       * @param id The value for id 
       * @return {@code this} builder for chained invocation
       */
      @JsonProperty("id")
      public final Builder id(Id id) {
        this.id = Preconditions.checkNotNull(id, "id");
        initBits &= ~INIT_BIT_ID;
        return this;
      }

      /**
       * Initializes the optional value {@link RestSession.Attempt#getRetryAttemptName() retryAttemptName} to retryAttemptName.
       * @param retryAttemptName The value for retryAttemptName
       * @return {@code this} builder for chained invocation
       */
      public final Builder retryAttemptName(String retryAttemptName) {
        this.retryAttemptName = Optional.of(retryAttemptName);
        return this;
      }

      /**
       * Initializes the optional value {@link RestSession.Attempt#getRetryAttemptName() retryAttemptName} to retryAttemptName.
       * @param retryAttemptName The value for retryAttemptName
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("retryAttemptName")
      public final Builder retryAttemptName(Optional<String> retryAttemptName) {
        this.retryAttemptName = Preconditions.checkNotNull(retryAttemptName, "retryAttemptName");
        return this;
      }

      /**
       * Initializes the value for the {@link RestSession.Attempt#getDone() done} attribute.
       * <p><em>Required {@link RestSession.Attempt#getDone() done} attribute.</em>
       * @param done The value for done 
       * @return {@code this} builder for chained invocation
       */
      @JsonProperty("done")
      public final Builder done(boolean done) {
        // There is no null check because the argument is a primitive. Only clearing the bit
        // records that done was explicitly provided.
        this.done = done;
        initBits &= ~INIT_BIT_DONE;
        return this;
      }

      /**
       * Initializes the value for the {@link RestSession.Attempt#getSuccess() success} attribute.
       * <p><em>Required {@link RestSession.Attempt#getSuccess() success} attribute.</em>
       * @param success The value for success 
       * @return {@code this} builder for chained invocation
       */
      @JsonProperty("success")
      public final Builder success(boolean success) {
        this.success = success;
        initBits &= ~INIT_BIT_SUCCESS;
        return this;
      }

      /**
       * Initializes the value for the {@link RestSession.Attempt#getCancelRequested() cancelRequested} attribute.
       * <p><em>Required {@link RestSession.Attempt#getCancelRequested() cancelRequested} attribute.</em>
       * @param cancelRequested The value for cancelRequested 
       * @return {@code this} builder for chained invocation
       */
      @JsonProperty("cancelRequested")
      public final Builder cancelRequested(boolean cancelRequested) {
        this.cancelRequested = cancelRequested;
        initBits &= ~INIT_BIT_CANCEL_REQUESTED;
        return this;
      }

      /**
       * Initializes the value for the {@link RestSession.Attempt#getParams() params} attribute.
       * <p><em>Required {@link RestSession.Attempt#getParams() params} attribute.</em>
       * @param params The value for params 
       * @return {@code this} builder for chained invocation
       */
      @JsonProperty("params")
      public final Builder params(Config params) {
        this.params = Preconditions.checkNotNull(params, "params");
        initBits &= ~INIT_BIT_PARAMS;
        return this;
      }

      /**
       * Initializes the value for the {@link RestSession.Attempt#getCreatedAt() createdAt} attribute.
       * <p><em>Required {@link RestSession.Attempt#getCreatedAt() createdAt} attribute.</em>
       * @param createdAt The value for createdAt 
       * @return {@code this} builder for chained invocation
       */
      @JsonProperty("createdAt")
      public final Builder createdAt(Instant createdAt) {
        this.createdAt = Preconditions.checkNotNull(createdAt, "createdAt");
        initBits &= ~INIT_BIT_CREATED_AT;
        return this;
      }

      /**
       * Initializes the optional value {@link RestSession.Attempt#getFinishedAt() finishedAt} to finishedAt.
       * @param finishedAt The value for finishedAt
       * @return {@code this} builder for chained invocation
       */
      public final Builder finishedAt(Instant finishedAt) {
        this.finishedAt = Optional.of(finishedAt);
        return this;
      }

      /**
       * Initializes the optional value {@link RestSession.Attempt#getFinishedAt() finishedAt} to finishedAt.
       * @param finishedAt The value for finishedAt
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("finishedAt")
      public final Builder finishedAt(Optional<Instant> finishedAt) {
        this.finishedAt = Preconditions.checkNotNull(finishedAt, "finishedAt");
        return this;
      }

      /**
       * Builds a new {@link ImmutableRestSession.Attempt ImmutableRestSession.Attempt}.
       * @return An immutable instance of Attempt
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public ImmutableRestSession.Attempt build() {
        // Rejects a builder where any of the six required attributes, including the booleans, was
        // never set, even if a field already holds a default such as false.
        if (initBits != 0) {
          throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        return new ImmutableRestSession.Attempt(id, retryAttemptName, done, success, cancelRequested, params, createdAt, finishedAt);
      }

      /**
       * Builds a message listing only the attributes whose bits are still set. It is called only
       * when at least one bit remains set.
       */
      private String formatRequiredAttributesMessage() {
        List<String> attributes = Lists.newArrayList();
        if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
        if ((initBits & INIT_BIT_DONE) != 0) attributes.add("done");
        if ((initBits & INIT_BIT_SUCCESS) != 0) attributes.add("success");
        if ((initBits & INIT_BIT_CANCEL_REQUESTED) != 0) attributes.add("cancelRequested");
        if ((initBits & INIT_BIT_PARAMS) != 0) attributes.add("params");
        if ((initBits & INIT_BIT_CREATED_AT) != 0) attributes.add("createdAt");
        return "Cannot build Attempt, some of required attributes are not set " + attributes;
      }
    }
  }
}
