package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Value object pairing a session time with its project, revision and time zone. All four fields
 * are non-null in any instance, because only build() and the with-methods reach the private
 * constructor, and both reject null.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestWorkflowSessionTime implements RestWorkflowSessionTime {
  private final IdAndName project;
  private final String revision;
  private final OffsetDateTime sessionTime;
  private final ZoneId timeZone;

  private ImmutableRestWorkflowSessionTime(IdAndName project, String revision, OffsetDateTime sessionTime, ZoneId timeZone) {
    this.project = project;
    this.revision = revision;
    this.sessionTime = sessionTime;
    this.timeZone = timeZone;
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
   * @return The value of the {@code revision} attribute
   */
  @JsonProperty("revision")
  @Override
  public String getRevision() {
    return revision;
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
   * @return The value of the {@code timeZone} attribute
   */
  @JsonProperty("timezone")
  @Override
  public ZoneId getTimeZone() {
    return timeZone;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestWorkflowSessionTime#getProject() project} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for project
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestWorkflowSessionTime withProject(IdAndName value) {
    if (this.project == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "project");
    return new ImmutableRestWorkflowSessionTime(newValue, this.revision, this.sessionTime, this.timeZone);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestWorkflowSessionTime#getRevision() revision} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for revision
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestWorkflowSessionTime withRevision(String value) {
    // The stored revision is never null. A null argument therefore compares unequal and fails in
    // checkNotNull.
    if (this.revision.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "revision");
    return new ImmutableRestWorkflowSessionTime(this.project, newValue, this.sessionTime, this.timeZone);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestWorkflowSessionTime#getSessionTime() sessionTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sessionTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestWorkflowSessionTime withSessionTime(OffsetDateTime value) {
    // This is a reference check only, so an OffsetDateTime that is equal but held in another
    // instance still yields a new copy.
    if (this.sessionTime == value) return this;
    OffsetDateTime newValue = Preconditions.checkNotNull(value, "sessionTime");
    return new ImmutableRestWorkflowSessionTime(this.project, this.revision, newValue, this.timeZone);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestWorkflowSessionTime#getTimeZone() timeZone} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeZone
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestWorkflowSessionTime withTimeZone(ZoneId value) {
    if (this.timeZone == value) return this;
    ZoneId newValue = Preconditions.checkNotNull(value, "timeZone");
    return new ImmutableRestWorkflowSessionTime(this.project, this.revision, this.sessionTime, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestWorkflowSessionTime} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestWorkflowSessionTime
        && equalTo((ImmutableRestWorkflowSessionTime) another);
  }

  private boolean equalTo(ImmutableRestWorkflowSessionTime another) {
    // OffsetDateTime.equals compares local date-time and offset. The same instant at +00:00 and at
    // +09:00 therefore makes two unequal objects.
    return project.equals(another.project)
        && revision.equals(another.revision)
        && sessionTime.equals(another.sessionTime)
        && timeZone.equals(another.timeZone);
  }

  /**
   * Computes a hash code from attributes: {@code project}, {@code revision}, {@code sessionTime}, {@code timeZone}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same fold as the other value types: start at 31 and multiply by 17 per attribute in a fixed
    // order. It must cover exactly the attributes compared in equalTo.
    int h = 31;
    h = h * 17 + project.hashCode();
    h = h * 17 + revision.hashCode();
    h = h * 17 + sessionTime.hashCode();
    h = h * 17 + timeZone.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestWorkflowSessionTime} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RestWorkflowSessionTime")
        .omitNullValues()
        .add("project", project)
        .add("revision", revision)
        .add("sessionTime", sessionTime)
        .add("timeZone", timeZone)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestWorkflowSessionTime {
    /**
     * Set only through the annotated setters, because field auto-detection is off. A field stays
     * null for any key absent from the input.
     */
    @Nullable
    IdAndName project;
    @Nullable
    String revision;
    @Nullable
    OffsetDateTime sessionTime;
    @Nullable
    ZoneId timeZone;

    @JsonProperty("project")
    public void setProject(IdAndName project) {
      this.project = project;
    }

    @JsonProperty("revision")
    public void setRevision(String revision) {
      this.revision = revision;
    }

    @JsonProperty("sessionTime")
    public void setSessionTime(OffsetDateTime sessionTime) {
      this.sessionTime = sessionTime;
    }

    /**
     * The JSON key is lower-case timezone, matching the getter, while error messages use timeZone.
     */
    @JsonProperty("timezone")
    public void setTimeZone(ZoneId timeZone) {
      this.timeZone = timeZone;
    }

    /**
     * These getters exist only for the interface. fromJson reads the fields directly.
     */
    @Override
    public IdAndName getProject() { throw new UnsupportedOperationException(); }

    @Override
    public String getRevision() { throw new UnsupportedOperationException(); }

    @Override
    public OffsetDateTime getSessionTime() { throw new UnsupportedOperationException(); }

    @Override
    public ZoneId getTimeZone() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestWorkflowSessionTime fromJson(Json json) {
    // Null JSON values are skipped so that a missing key keeps its init bit set. build() then
    // names that key, rather than checkNotNull throwing NullPointerException.
    Builder builder = builder();
    if (json.project != null) {
      builder.project(json.project);
    }
    if (json.revision != null) {
      builder.revision(json.revision);
    }
    if (json.sessionTime != null) {
      builder.sessionTime(json.sessionTime);
    }
    if (json.timeZone != null) {
      builder.timeZone(json.timeZone);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestWorkflowSessionTime} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestWorkflowSessionTime instance
   */
  public static ImmutableRestWorkflowSessionTime copyOf(RestWorkflowSessionTime instance) {
    // Returns an existing immutable instance unchanged. Any other implementation is read through
    // its getters and must return non-null for all four.
    if (instance instanceof ImmutableRestWorkflowSessionTime) {
      return (ImmutableRestWorkflowSessionTime) instance;
    }
    return ImmutableRestWorkflowSessionTime.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestWorkflowSessionTime ImmutableRestWorkflowSessionTime}.
   * <pre>
   * ImmutableRestWorkflowSessionTime.builder()
   *    .project(io.lorlavel.client.api.IdAndName) // required {@link RestWorkflowSessionTime#getProject() project}
   *    .revision(String) // required {@link RestWorkflowSessionTime#getRevision() revision}
   *    .sessionTime(java.time.OffsetDateTime) // required {@link RestWorkflowSessionTime#getSessionTime() sessionTime}
   *    .timeZone(java.time.ZoneId) // required {@link RestWorkflowSessionTime#getTimeZone() timeZone}
   *    .build();
   * </pre>
   * @return A new ImmutableRestWorkflowSessionTime builder
   */
  public static ImmutableRestWorkflowSessionTime.Builder builder() {
    return new ImmutableRestWorkflowSessionTime.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestWorkflowSessionTime ImmutableRestWorkflowSessionTime}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_PROJECT = 0x1L;
    private static final long INIT_BIT_REVISION = 0x2L;
    private static final long INIT_BIT_SESSION_TIME = 0x4L;
    private static final long INIT_BIT_TIME_ZONE = 0x8L;
    /**
     * Holds one bit per required attribute, and all four start set (0xf = 0x1|0x2|0x4|0x8).
     * Setters clear their own bit and build() needs zero. After only project() and sessionTime(),
     * 0xf & ~0x1 & ~0x4 = 0xa, which names revision and timeZone.
     */
    private long initBits = 0xfL;

    @Nullable
    private io.lorlavel.client.api.IdAndName project;
    @Nullable
    private String revision;
    @Nullable
    private java.time.OffsetDateTime sessionTime;
    @Nullable
    private java.time.ZoneId timeZone;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestWorkflowSessionTime} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RestWorkflowSessionTime instance) {
      // Overwrites every attribute already held in the builder.
      Preconditions.checkNotNull(instance, "instance");
      project(instance.getProject());
      revision(instance.getRevision());
      sessionTime(instance.getSessionTime());
      timeZone(instance.getTimeZone());
      return this;
    }

    /**
     * Initializes the value for the {@link RestWorkflowSessionTime#getProject() project} attribute.
     * @param project The value for project 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("project")
    public final Builder project(IdAndName project) {
      this.project = Preconditions.checkNotNull(project, "project");
      initBits &= ~INIT_BIT_PROJECT;
      return this;
    }

    /**
     * Initializes the value for the {@link RestWorkflowSessionTime#getRevision() revision} attribute.
     * @param revision The value for revision 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("revision")
    public final Builder revision(String revision) {
      this.revision = Preconditions.checkNotNull(revision, "revision");
      initBits &= ~INIT_BIT_REVISION;
      return this;
    }

    /**
     * Initializes the value for the {@link RestWorkflowSessionTime#getSessionTime() sessionTime} attribute.
     * @param sessionTime The value for sessionTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sessionTime")
    public final Builder sessionTime(OffsetDateTime sessionTime) {
      this.sessionTime = Preconditions.checkNotNull(sessionTime, "sessionTime");
      initBits &= ~INIT_BIT_SESSION_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link RestWorkflowSessionTime#getTimeZone() timeZone} attribute.
     * @param timeZone The value for timeZone 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timezone")
    public final Builder timeZone(ZoneId timeZone) {
      this.timeZone = Preconditions.checkNotNull(timeZone, "timeZone");
      initBits &= ~INIT_BIT_TIME_ZONE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestWorkflowSessionTime ImmutableRestWorkflowSessionTime}.
     * @return An immutable instance of RestWorkflowSessionTime
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableRestWorkflowSessionTime build() {
      // A nonzero mask means some attribute was never set. The builder fails with
      // IllegalStateException listing them instead of building with null fields.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestWorkflowSessionTime(project, revision, sessionTime, timeZone);
    }

    /**
     * Attribute names follow declaration order and the Java spelling.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_PROJECT) != 0) attributes.add("project");
      if ((initBits & INIT_BIT_REVISION) != 0) attributes.add("revision");
      if ((initBits & INIT_BIT_SESSION_TIME) != 0) attributes.add("sessionTime");
      if ((initBits & INIT_BIT_TIME_ZONE) != 0) attributes.add("timeZone");
      return "Cannot build RestWorkflowSessionTime, some of required attributes are not set " + attributes;
    }
  }
}
