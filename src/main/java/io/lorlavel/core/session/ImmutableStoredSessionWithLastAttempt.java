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

import java.time.Instant;
import java.util.List;
import java.util.UUID;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Implementation of {@link StoredSessionWithLastAttempt} that is native to this package.
 * <p>
 * The {@code ImmutableStoredSessionWithLastAttempt} is an immutable value, it's thread safe, and can be shared safely.
 * <p>
 * Instances of {@code ImmutableStoredSessionWithLastAttempt} can be constructed by using the {@link #builder()} method.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableStoredSessionWithLastAttempt
    extends StoredSessionWithLastAttempt {
  private final int siteId;
  private final StoredSessionAttempt lastAttempt;
  private final long id;
  private final UUID uuid;
  private final long lastAttemptId;
  private final int projectId;
  private final String workflowName;
  private final Instant sessionTime;

  // The constructor does no null checks. It relies on every caller, the builder and the with*
  // methods, having already rejected null for the reference attributes. That keeps every reference
  // field non-null for the life of the instance.
  private ImmutableStoredSessionWithLastAttempt(
      int siteId,
      StoredSessionAttempt lastAttempt,
      long id,
      UUID uuid,
      long lastAttemptId,
      int projectId,
      String workflowName,
      Instant sessionTime) {
    this.siteId = siteId;
    this.lastAttempt = lastAttempt;
    this.id = id;
    this.uuid = uuid;
    this.lastAttemptId = lastAttemptId;
    this.projectId = projectId;
    this.workflowName = workflowName;
    this.sessionTime = sessionTime;
  }

  /**
   * @return The value of the {@code siteId} attribute
   */
  @JsonProperty("siteId")
  @Override
  public int getSiteId() {
    return siteId;
  }

  /**
   * @return The value of the {@code lastAttempt} attribute
   */
  @JsonProperty("lastAttempt")
  @Override
  public StoredSessionAttempt getLastAttempt() {
    return lastAttempt;
  }

  /**
   * @return The immutable value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public long getId() {
    return id;
  }

  /**
   * @return The immutable value of the {@code uuid} attribute
   */
  @JsonProperty("uuid")
  @Override
  public UUID getUuid() {
    return uuid;
  }

  /**
   * @return The value of the {@code lastAttemptId} attribute
   */
  @JsonProperty("lastAttemptId")
  @Override
  public long getLastAttemptId() {
    return lastAttemptId;
  }

  /**
   * @return The value of the {@code projectId} attribute
   */
  @JsonProperty("projectId")
  @Override
  public int getProjectId() {
    return projectId;
  }

  /**
   * @return The value of the {@code workflowName} attribute
   */
  @JsonProperty("workflowName")
  @Override
  public String getWorkflowName() {
    return workflowName;
  }

  /**
   * @return The value of the {@code sessionTime} attribute
   */
  @JsonProperty("sessionTime")
  @Override
  public Instant getSessionTime() {
    return sessionTime;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSessionWithLastAttempt#getSiteId() siteId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for siteId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSessionWithLastAttempt withSiteId(int value) {
    // Primitive attributes compare by value, so setting the current value returns this unchanged
    // rather than a new instance.
    if (this.siteId == value) return this;
    return new ImmutableStoredSessionWithLastAttempt(
        value,
        this.lastAttempt,
        this.id,
        this.uuid,
        this.lastAttemptId,
        this.projectId,
        this.workflowName,
        this.sessionTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSessionWithLastAttempt#getLastAttempt() lastAttempt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lastAttempt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSessionWithLastAttempt withLastAttempt(StoredSessionAttempt value) {
    // Only a reference match short-circuits. An equal but distinct object still produces a copy. A
    // null argument never matches the non-null field, so it reaches checkNotNull and throws.
    if (this.lastAttempt == value) return this;
    StoredSessionAttempt newValue = Preconditions.checkNotNull(value, "lastAttempt");
    return new ImmutableStoredSessionWithLastAttempt(
        this.siteId,
        newValue,
        this.id,
        this.uuid,
        this.lastAttemptId,
        this.projectId,
        this.workflowName,
        this.sessionTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSessionWithLastAttempt#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSessionWithLastAttempt withId(long value) {
    if (this.id == value) return this;
    return new ImmutableStoredSessionWithLastAttempt(
        this.siteId,
        this.lastAttempt,
        value,
        this.uuid,
        this.lastAttemptId,
        this.projectId,
        this.workflowName,
        this.sessionTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSessionWithLastAttempt#getUuid() uuid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uuid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSessionWithLastAttempt withUuid(UUID value) {
    if (this.uuid == value) return this;
    UUID newValue = Preconditions.checkNotNull(value, "uuid");
    return new ImmutableStoredSessionWithLastAttempt(
        this.siteId,
        this.lastAttempt,
        this.id,
        newValue,
        this.lastAttemptId,
        this.projectId,
        this.workflowName,
        this.sessionTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSessionWithLastAttempt#getLastAttemptId() lastAttemptId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lastAttemptId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSessionWithLastAttempt withLastAttemptId(long value) {
    if (this.lastAttemptId == value) return this;
    return new ImmutableStoredSessionWithLastAttempt(
        this.siteId,
        this.lastAttempt,
        this.id,
        this.uuid,
        value,
        this.projectId,
        this.workflowName,
        this.sessionTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSessionWithLastAttempt#getProjectId() projectId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for projectId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSessionWithLastAttempt withProjectId(int value) {
    if (this.projectId == value) return this;
    return new ImmutableStoredSessionWithLastAttempt(
        this.siteId,
        this.lastAttempt,
        this.id,
        this.uuid,
        this.lastAttemptId,
        value,
        this.workflowName,
        this.sessionTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSessionWithLastAttempt#getWorkflowName() workflowName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for workflowName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSessionWithLastAttempt withWorkflowName(String value) {
    // The equals call is safe because workflowName is never null. A null argument is not equal, so
    // it falls through to checkNotNull and raises NullPointerException instead of being stored.
    if (this.workflowName.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "workflowName");
    return new ImmutableStoredSessionWithLastAttempt(
        this.siteId,
        this.lastAttempt,
        this.id,
        this.uuid,
        this.lastAttemptId,
        this.projectId,
        newValue,
        this.sessionTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSessionWithLastAttempt#getSessionTime() sessionTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sessionTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSessionWithLastAttempt withSessionTime(Instant value) {
    if (this.sessionTime == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "sessionTime");
    return new ImmutableStoredSessionWithLastAttempt(
        this.siteId,
        this.lastAttempt,
        this.id,
        this.uuid,
        this.lastAttemptId,
        this.projectId,
        this.workflowName,
        newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // The class is final, so instanceof admits only this exact type. A Json holder or any other
    // StoredSessionWithLastAttempt is never equal to an instance of it, even with the same values.
    return another instanceof ImmutableStoredSessionWithLastAttempt
        && equalTo((ImmutableStoredSessionWithLastAttempt) another);
  }

  // Each reference field is non-null by construction, so equals is called on it directly without
  // null guards.
  private boolean equalTo(ImmutableStoredSessionWithLastAttempt another) {
    return siteId == another.siteId
        && lastAttempt.equals(another.lastAttempt)
        && id == another.id
        && uuid.equals(another.uuid)
        && lastAttemptId == another.lastAttemptId
        && projectId == another.projectId
        && workflowName.equals(another.workflowName)
        && sessionTime.equals(another.sessionTime);
  }

  /**
   * Computes a hash code from attributes: {@code siteId}, {@code lastAttempt}, {@code id}, {@code uuid}, {@code lastAttemptId}, {@code projectId}, {@code workflowName}, {@code sessionTime}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The hash starts at 31 and folds in each attribute with a multiplier of 17, in the same order
    // that equalTo compares them. Int overflow simply wraps. The long fields go through
    // Longs.hashCode, which is (int)(v ^ (v >>> 32)); for example, an id of 5 contributes 5. Equal
    // instances always hash alike because both methods use the same eight attributes.
    int h = 31;
    h = h * 17 + siteId;
    h = h * 17 + lastAttempt.hashCode();
    h = h * 17 + Longs.hashCode(id);
    h = h * 17 + uuid.hashCode();
    h = h * 17 + Longs.hashCode(lastAttemptId);
    h = h * 17 + projectId;
    h = h * 17 + workflowName.hashCode();
    h = h * 17 + sessionTime.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code StoredSessionWithLastAttempt} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("StoredSessionWithLastAttempt")
        .omitNullValues()
        .add("siteId", siteId)
        .add("lastAttempt", lastAttempt)
        .add("id", id)
        .add("uuid", uuid)
        .add("lastAttemptId", lastAttemptId)
        .add("projectId", projectId)
        .add("workflowName", workflowName)
        .add("sessionTime", sessionTime)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends StoredSessionWithLastAttempt {
    /**
     * Primitive attributes carry an IsSet flag because a default 0 cannot be told apart from a 0
     * read from JSON. Reference attributes use null to mean absent, so an explicit JSON null
     * counts the same as a missing field.
     */
    int siteId;
    boolean siteIdIsSet;
    @Nullable StoredSessionAttempt lastAttempt;
    long id;
    boolean idIsSet;
    @Nullable UUID uuid;
    long lastAttemptId;
    boolean lastAttemptIdIsSet;
    int projectId;
    boolean projectIdIsSet;
    @Nullable String workflowName;
    @Nullable Instant sessionTime;
    @JsonProperty("siteId")
    public void setSiteId(int siteId) {
      this.siteId = siteId;
      this.siteIdIsSet = true;
    }
    @JsonProperty("lastAttempt")
    public void setLastAttempt(StoredSessionAttempt lastAttempt) {
      this.lastAttempt = lastAttempt;
    }
    @JsonProperty("id")
    public void setId(long id) {
      this.id = id;
      this.idIsSet = true;
    }
    @JsonProperty("uuid")
    public void setUuid(UUID uuid) {
      this.uuid = uuid;
    }
    @JsonProperty("lastAttemptId")
    public void setLastAttemptId(long lastAttemptId) {
      this.lastAttemptId = lastAttemptId;
      this.lastAttemptIdIsSet = true;
    }
    @JsonProperty("projectId")
    public void setProjectId(int projectId) {
      this.projectId = projectId;
      this.projectIdIsSet = true;
    }
    @JsonProperty("workflowName")
    public void setWorkflowName(String workflowName) {
      this.workflowName = workflowName;
    }
    @JsonProperty("sessionTime")
    public void setSessionTime(Instant sessionTime) {
      this.sessionTime = sessionTime;
    }
    /**
     * This type only collects JSON values for fromJson and is never handed out as a value, so its
     * accessors throw instead of returning half-filled state.
     */
    @Override
    public int getSiteId() { throw new UnsupportedOperationException(); }
    @Override
    public StoredSessionAttempt getLastAttempt() { throw new UnsupportedOperationException(); }
    @Override
    public long getId() { throw new UnsupportedOperationException(); }
    @Override
    public UUID getUuid() { throw new UnsupportedOperationException(); }
    @Override
    public long getLastAttemptId() { throw new UnsupportedOperationException(); }
    @Override
    public int getProjectId() { throw new UnsupportedOperationException(); }
    @Override
    public String getWorkflowName() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getSessionTime() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableStoredSessionWithLastAttempt fromJson(Json json) {
    // Only attributes present in the JSON are forwarded. A missing field therefore leaves its
    // builder bit set, and build() throws IllegalStateException naming it, rather than producing
    // an instance with a default 0 or a null.
    Builder builder = ImmutableStoredSessionWithLastAttempt.builder();
    if (json.siteIdIsSet) {
      builder.siteId(json.siteId);
    }
    if (json.lastAttempt != null) {
      builder.lastAttempt(json.lastAttempt);
    }
    if (json.idIsSet) {
      builder.id(json.id);
    }
    if (json.uuid != null) {
      builder.uuid(json.uuid);
    }
    if (json.lastAttemptIdIsSet) {
      builder.lastAttemptId(json.lastAttemptId);
    }
    if (json.projectIdIsSet) {
      builder.projectId(json.projectId);
    }
    if (json.workflowName != null) {
      builder.workflowName(json.workflowName);
    }
    if (json.sessionTime != null) {
      builder.sessionTime(json.sessionTime);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link StoredSessionWithLastAttempt} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StoredSessionWithLastAttempt instance
   */
  public static ImmutableStoredSessionWithLastAttempt copyOf(StoredSessionWithLastAttempt instance) {
    // An instance that is already immutable is returned as is, with no copy. Any other
    // implementation is rebuilt through its accessors. That throws NullPointerException if a
    // reference accessor returns null, or IllegalStateException if the source does not supply
    // every attribute.
    if (instance instanceof ImmutableStoredSessionWithLastAttempt) {
      return (ImmutableStoredSessionWithLastAttempt) instance;
    }
    return ImmutableStoredSessionWithLastAttempt.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableStoredSessionWithLastAttempt ImmutableStoredSessionWithLastAttempt}.
   * <pre>
   * ImmutableStoredSessionWithLastAttempt.builder()
   *    .siteId(int) // required {@link StoredSessionWithLastAttempt#getSiteId() siteId}
   *    .lastAttempt(io.lorlavel.core.session.StoredSessionAttempt) // required {@link StoredSessionWithLastAttempt#getLastAttempt() lastAttempt}
   *    .id(long) // required {@link StoredSessionWithLastAttempt#getId() id}
   *    .uuid(UUID) // required {@link StoredSessionWithLastAttempt#getUuid() uuid}
   *    .lastAttemptId(long) // required {@link StoredSessionWithLastAttempt#getLastAttemptId() lastAttemptId}
   *    .projectId(int) // required {@link StoredSessionWithLastAttempt#getProjectId() projectId}
   *    .workflowName(String) // required {@link StoredSessionWithLastAttempt#getWorkflowName() workflowName}
   *    .sessionTime(java.time.Instant) // required {@link StoredSessionWithLastAttempt#getSessionTime() sessionTime}
   *    .build();
   * </pre>
   * @return A new ImmutableStoredSessionWithLastAttempt builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableStoredSessionWithLastAttempt ImmutableStoredSessionWithLastAttempt}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SITE_ID = 0x1L;
    private static final long INIT_BIT_LAST_ATTEMPT = 0x2L;
    private static final long INIT_BIT_ID = 0x4L;
    private static final long INIT_BIT_UUID = 0x8L;
    private static final long INIT_BIT_LAST_ATTEMPT_ID = 0x10L;
    private static final long INIT_BIT_PROJECT_ID = 0x20L;
    private static final long INIT_BIT_WORKFLOW_NAME = 0x40L;
    private static final long INIT_BIT_SESSION_TIME = 0x80L;
    /**
     * One bit per required attribute, eight in all, so 0xff means nothing has been set yet. Each
     * setter clears its own bit, and build() accepts only 0. For example, after only siteId(…) and
     * id(…), initBits is 0xff & ~0x1 & ~0x4 = 0xfa, and the other six names are reported as
     * missing. A new required attribute needs its own bit, a wider starting mask and a line in
     * formatRequiredAttributesMessage().
     */
    private long initBits = 0xffL;

    private int siteId;
    @Nullable
    private StoredSessionAttempt lastAttempt;
    private long id;
    @Nullable
    private UUID uuid;
    private long lastAttemptId;
    private int projectId;
    @Nullable
    private String workflowName;
    @Nullable
    private Instant sessionTime;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code StoredSessionWithLastAttempt} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  
    @CanIgnoreReturnValue
    public final Builder from(StoredSessionWithLastAttempt instance) {
      Preconditions.checkNotNull(instance, "instance");
      // The cast to Object sends the call to the private overload below. Without it, overload
      // resolution would pick this same public method again and recurse until the stack overflows.
      // The same holds for the two overloads that follow.
      from((Object) instance);
      return this;
    }

  
    @CanIgnoreReturnValue
    public final Builder from(Session instance) {
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

  
    @CanIgnoreReturnValue
    public final Builder from(StoredSession instance) {
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * The three instanceof checks are independent, not else-if, so an object matching several
     * types fills every group it matches. Values copied here replace anything set earlier. A plain
     * Session fills only projectId, workflowName and sessionTime, so the rest must still be set
     * before build().
     */
    private void from(Object object) {
      if (object instanceof StoredSessionWithLastAttempt) {
        StoredSessionWithLastAttempt instance = (StoredSessionWithLastAttempt) object;
        siteId(instance.getSiteId());
        lastAttempt(instance.getLastAttempt());
      }
      if (object instanceof Session) {
        Session instance = (Session) object;
        projectId(instance.getProjectId());
        workflowName(instance.getWorkflowName());
        sessionTime(instance.getSessionTime());
      }
      if (object instanceof StoredSession) {
        StoredSession instance = (StoredSession) object;
        lastAttemptId(instance.getLastAttemptId());
        uuid(instance.getUuid());
        id(instance.getId());
      }
    }

    /**
     * Initializes the value for the {@link StoredSessionWithLastAttempt#getSiteId() siteId} attribute.
     * @param siteId The value for siteId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("siteId")
    @CanIgnoreReturnValue
    public final Builder siteId(int siteId) {
      this.siteId = siteId;
      // Setting the same attribute again overwrites the value. The bit stays cleared, so build()
      // still succeeds.
      initBits &= ~INIT_BIT_SITE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link StoredSessionWithLastAttempt#getLastAttempt() lastAttempt} attribute.
     * @param lastAttempt The value for lastAttempt 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lastAttempt")
    @CanIgnoreReturnValue
    public final Builder lastAttempt(StoredSessionAttempt lastAttempt) {
      // Null is rejected at set time, so the failure points at the caller that passed it rather
      // than surfacing later at build().
      this.lastAttempt = Preconditions.checkNotNull(lastAttempt, "lastAttempt");
      initBits &= ~INIT_BIT_LAST_ATTEMPT;
      return this;
    }

    /**
     * Initializes the value for the {@link StoredSessionWithLastAttempt#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue
    public final Builder id(long id) {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link StoredSessionWithLastAttempt#getUuid() uuid} attribute.
     * @param uuid The value for uuid 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("uuid")
    @CanIgnoreReturnValue
    public final Builder uuid(UUID uuid) {
      this.uuid = Preconditions.checkNotNull(uuid, "uuid");
      initBits &= ~INIT_BIT_UUID;
      return this;
    }

    /**
     * Initializes the value for the {@link StoredSessionWithLastAttempt#getLastAttemptId() lastAttemptId} attribute.
     * @param lastAttemptId The value for lastAttemptId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lastAttemptId")
    @CanIgnoreReturnValue
    public final Builder lastAttemptId(long lastAttemptId) {
      this.lastAttemptId = lastAttemptId;
      initBits &= ~INIT_BIT_LAST_ATTEMPT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link StoredSessionWithLastAttempt#getProjectId() projectId} attribute.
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
     * Initializes the value for the {@link StoredSessionWithLastAttempt#getWorkflowName() workflowName} attribute.
     * @param workflowName The value for workflowName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("workflowName")
    @CanIgnoreReturnValue
    public final Builder workflowName(String workflowName) {
      this.workflowName = Preconditions.checkNotNull(workflowName, "workflowName");
      initBits &= ~INIT_BIT_WORKFLOW_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link StoredSessionWithLastAttempt#getSessionTime() sessionTime} attribute.
     * @param sessionTime The value for sessionTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sessionTime")
    @CanIgnoreReturnValue
    public final Builder sessionTime(Instant sessionTime) {
      this.sessionTime = Preconditions.checkNotNull(sessionTime, "sessionTime");
      initBits &= ~INIT_BIT_SESSION_TIME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableStoredSessionWithLastAttempt ImmutableStoredSessionWithLastAttempt}.
     * @return An immutable instance of StoredSessionWithLastAttempt
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableStoredSessionWithLastAttempt build() {
      // Any bit still set means a required attribute was never given. No partial instance is ever
      // created.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The builder is not reset after building. It can build again, and each call yields a new
      // instance holding whatever values are current at that point.
      return new ImmutableStoredSessionWithLastAttempt(
          siteId,
          lastAttempt,
          id,
          uuid,
          lastAttemptId,
          projectId,
          workflowName,
          sessionTime);
    }

    /**
     * The names are listed in bit order, so the message shows every missing attribute at once, not
     * just the first one.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_SITE_ID) != 0) attributes.add("siteId");
      if ((initBits & INIT_BIT_LAST_ATTEMPT) != 0) attributes.add("lastAttempt");
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_UUID) != 0) attributes.add("uuid");
      if ((initBits & INIT_BIT_LAST_ATTEMPT_ID) != 0) attributes.add("lastAttemptId");
      if ((initBits & INIT_BIT_PROJECT_ID) != 0) attributes.add("projectId");
      if ((initBits & INIT_BIT_WORKFLOW_NAME) != 0) attributes.add("workflowName");
      if ((initBits & INIT_BIT_SESSION_TIME) != 0) attributes.add("sessionTime");
      return "Cannot build StoredSessionWithLastAttempt, some of required attributes are not set " + attributes;
    }
  }
}
