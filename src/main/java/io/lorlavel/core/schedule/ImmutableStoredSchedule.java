package io.lorlavel.core.schedule;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.Instant;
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
public final class ImmutableStoredSchedule
    extends StoredSchedule
{

  private final int id;
  private final int projectId;
  private final Instant createdAt;
  private final Instant updatedAt;
  private final Optional<Instant> disabledAt;
  private final Optional<Instant> lastSessionTime;
  private final String workflowName;
  private final long workflowDefinitionId;
  private final Instant nextRunTime;
  private final Instant nextScheduleTime;

  /**
   * Performs no null checks of its own; the builder and every with-method check their arguments
   * before calling it, so it must stay private.
   */
  private ImmutableStoredSchedule(
      int id,
      int projectId,
      Instant createdAt,
      Instant updatedAt,
      Optional<Instant> disabledAt,
      Optional<Instant> lastSessionTime,
      String workflowName,
      long workflowDefinitionId,
      Instant nextRunTime,
      Instant nextScheduleTime)
  {
    this.id = id;
    this.projectId = projectId;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.disabledAt = disabledAt;
    this.lastSessionTime = lastSessionTime;
    this.workflowName = workflowName;
    this.workflowDefinitionId = workflowDefinitionId;
    this.nextRunTime = nextRunTime;
    this.nextScheduleTime = nextScheduleTime;
  }

  @Override
  @JsonProperty("id")
  public int getId() {
    return id;
  }

  @Override
  @JsonProperty("projectId")
  public int getProjectId() {
    return projectId;
  }

  @Override
  @JsonProperty("createdAt")
  public Instant getCreatedAt() {
    return createdAt;
  }

  @Override
  @JsonProperty("updatedAt")
  public Instant getUpdatedAt() {
    return updatedAt;
  }

  @Override
  @JsonProperty("disabledAt")
  public Optional<Instant> getDisabledAt() {
    return disabledAt;
  }

  @Override
  @JsonProperty("lastSessionTime")
  public Optional<Instant> getLastSessionTime() {
    return lastSessionTime;
  }

  @Override
  @JsonProperty("workflowName")
  public String getWorkflowName() {
    return workflowName;
  }

  @Override
  @JsonProperty("workflowDefinitionId")
  public long getWorkflowDefinitionId() {
    return workflowDefinitionId;
  }

  @Override
  @JsonProperty("nextRunTime")
  public Instant getNextRunTime() {
    return nextRunTime;
  }

  @Override
  @JsonProperty("nextScheduleTime")
  public Instant getNextScheduleTime() {
    return nextScheduleTime;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSchedule#getId() id} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSchedule withId(int value) {
    // Primitive fields compare by value, so setting the current id returns this instance unchanged
    // and allocates nothing.
    if (this.id == value) return this;
    return new ImmutableStoredSchedule(
        value,
        this.projectId,
        this.createdAt,
        this.updatedAt,
        this.disabledAt,
        this.lastSessionTime,
        this.workflowName,
        this.workflowDefinitionId,
        this.nextRunTime,
        this.nextScheduleTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSchedule#getProjectId() projectId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for projectId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSchedule withProjectId(int value) {
    if (this.projectId == value) return this;
    return new ImmutableStoredSchedule(
        this.id,
        value,
        this.createdAt,
        this.updatedAt,
        this.disabledAt,
        this.lastSessionTime,
        this.workflowName,
        this.workflowDefinitionId,
        this.nextRunTime,
        this.nextScheduleTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSchedule#getCreatedAt() createdAt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdAt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSchedule withCreatedAt(Instant value) {
    // This is a reference comparison. Passing the same Instant object returns this, but an equal
    // yet distinct Instant still builds a new copy, which is equal to this one. A null argument
    // never matches the non-null field, so it always reaches the null check below.
    if (this.createdAt == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "createdAt");
    return new ImmutableStoredSchedule(
        this.id,
        this.projectId,
        newValue,
        this.updatedAt,
        this.disabledAt,
        this.lastSessionTime,
        this.workflowName,
        this.workflowDefinitionId,
        this.nextRunTime,
        this.nextScheduleTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSchedule#getUpdatedAt() updatedAt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for updatedAt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSchedule withUpdatedAt(Instant value) {
    if (this.updatedAt == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "updatedAt");
    return new ImmutableStoredSchedule(
        this.id,
        this.projectId,
        this.createdAt,
        newValue,
        this.disabledAt,
        this.lastSessionTime,
        this.workflowName,
        this.workflowDefinitionId,
        this.nextRunTime,
        this.nextScheduleTime);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StoredSchedule#getDisabledAt() disabledAt} attribute.
   * @param value The value for disabledAt
   * @return A modified copy of {@code this} object
   */
  public final ImmutableStoredSchedule withDisabledAt(Instant value) {
    // Optional.of throws NullPointerException on null, so a null argument fails here before any
    // comparison; use the Optional overload to clear the value.
    Optional<Instant> newValue = Optional.of(value);
    // Returns this only when the stored Instant is the same reference; an absent field always
    // produces a copy.
    if (this.disabledAt.isPresent() && this.disabledAt.get() == value) return this;
    return new ImmutableStoredSchedule(
        this.id,
        this.projectId,
        this.createdAt,
        this.updatedAt,
        newValue,
        this.lastSessionTime,
        this.workflowName,
        this.workflowDefinitionId,
        this.nextRunTime,
        this.nextScheduleTime);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link StoredSchedule#getDisabledAt() disabledAt} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for disabledAt
   * @return A modified copy of {@code this} object
   */
  public final ImmutableStoredSchedule withDisabledAt(Optional<Instant> optional) {
    Optional<Instant> value = Preconditions.checkNotNull(optional, "disabledAt");
    // Both absent means nothing changes, so no copy is made.
    if (!this.disabledAt.isPresent() && !value.isPresent()) return this;
    // Present-to-present keeps this only for the same Instant reference; an absent/present
    // mismatch always copies.
    if (this.disabledAt.isPresent() && value.isPresent() && this.disabledAt.get() == value.get()) return this;
    return new ImmutableStoredSchedule(
        this.id,
        this.projectId,
        this.createdAt,
        this.updatedAt,
        value,
        this.lastSessionTime,
        this.workflowName,
        this.workflowDefinitionId,
        this.nextRunTime,
        this.nextScheduleTime);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StoredSchedule#getLastSessionTime() lastSessionTime} attribute.
   * @param value The value for lastSessionTime
   * @return A modified copy of {@code this} object
   */
  public final ImmutableStoredSchedule withLastSessionTime(Instant value) {
    // As with disabledAt, Optional.of rejects null before the comparison runs.
    Optional<Instant> newValue = Optional.of(value);
    if (this.lastSessionTime.isPresent() && this.lastSessionTime.get() == value) return this;
    return new ImmutableStoredSchedule(
        this.id,
        this.projectId,
        this.createdAt,
        this.updatedAt,
        this.disabledAt,
        newValue,
        this.workflowName,
        this.workflowDefinitionId,
        this.nextRunTime,
        this.nextScheduleTime);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link StoredSchedule#getLastSessionTime() lastSessionTime} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastSessionTime
   * @return A modified copy of {@code this} object
   */
  public final ImmutableStoredSchedule withLastSessionTime(Optional<Instant> optional) {
    Optional<Instant> value = Preconditions.checkNotNull(optional, "lastSessionTime");
    if (!this.lastSessionTime.isPresent() && !value.isPresent()) return this;
    // Same rule as withDisabledAt: an equal but distinct Instant still yields a new, equal
    // instance.
    if (this.lastSessionTime.isPresent() && value.isPresent() && this.lastSessionTime.get() == value.get()) return this;
    return new ImmutableStoredSchedule(
        this.id,
        this.projectId,
        this.createdAt,
        this.updatedAt,
        this.disabledAt,
        value,
        this.workflowName,
        this.workflowDefinitionId,
        this.nextRunTime,
        this.nextScheduleTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSchedule#getWorkflowName() workflowName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for workflowName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSchedule withWorkflowName(String value) {
    // Uses equals rather than ==, so any equal string returns this. equals(null) is false, so a
    // null argument falls through and is rejected by checkNotNull.
    if (this.workflowName.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "workflowName");
    return new ImmutableStoredSchedule(
        this.id,
        this.projectId,
        this.createdAt,
        this.updatedAt,
        this.disabledAt,
        this.lastSessionTime,
        newValue,
        this.workflowDefinitionId,
        this.nextRunTime,
        this.nextScheduleTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSchedule#getWorkflowDefinitionId() workflowDefinitionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for workflowDefinitionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSchedule withWorkflowDefinitionId(long value) {
    // The long field compares by value, so an unchanged id returns this.
    if (this.workflowDefinitionId == value) return this;
    return new ImmutableStoredSchedule(
        this.id,
        this.projectId,
        this.createdAt,
        this.updatedAt,
        this.disabledAt,
        this.lastSessionTime,
        this.workflowName,
        value,
        this.nextRunTime,
        this.nextScheduleTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSchedule#getNextRunTime() nextRunTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nextRunTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSchedule withNextRunTime(Instant value) {
    if (this.nextRunTime == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "nextRunTime");
    return new ImmutableStoredSchedule(
        this.id,
        this.projectId,
        this.createdAt,
        this.updatedAt,
        this.disabledAt,
        this.lastSessionTime,
        this.workflowName,
        this.workflowDefinitionId,
        newValue,
        this.nextScheduleTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoredSchedule#getNextScheduleTime() nextScheduleTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nextScheduleTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoredSchedule withNextScheduleTime(Instant value) {
    if (this.nextScheduleTime == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "nextScheduleTime");
    return new ImmutableStoredSchedule(
        this.id,
        this.projectId,
        this.createdAt,
        this.updatedAt,
        this.disabledAt,
        this.lastSessionTime,
        this.workflowName,
        this.workflowDefinitionId,
        this.nextRunTime,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStoredSchedule} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStoredSchedule
        && equalTo((ImmutableStoredSchedule) another);
  }

  /**
   * Compares every field by value, including the Optionals, so two instances with equal but
   * distinct Instants are equal. Keep this list and hashCode in step when adding a field.
   */
  private boolean equalTo(ImmutableStoredSchedule another) {
    return id == another.id
        && projectId == another.projectId
        && createdAt.equals(another.createdAt)
        && updatedAt.equals(another.updatedAt)
        && disabledAt.equals(another.disabledAt)
        && lastSessionTime.equals(another.lastSessionTime)
        && workflowName.equals(another.workflowName)
        && workflowDefinitionId == another.workflowDefinitionId
        && nextRunTime.equals(another.nextRunTime)
        && nextScheduleTime.equals(another.nextScheduleTime);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code projectId}, {@code createdAt}, {@code updatedAt}, {@code disabledAt}, {@code lastSessionTime}, {@code workflowName}, {@code workflowDefinitionId}, {@code nextRunTime}, {@code nextScheduleTime}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 31 and, for each field in order, multiplies by 17 and adds its hash, wrapping
    // silently on int overflow. For example, id 1 gives 31*17+1 = 528 after the first step. Field
    // order changes the result.
    int h = 31;
    h = h * 17 + id;
    h = h * 17 + projectId;
    h = h * 17 + createdAt.hashCode();
    h = h * 17 + updatedAt.hashCode();
    h = h * 17 + disabledAt.hashCode();
    h = h * 17 + lastSessionTime.hashCode();
    h = h * 17 + workflowName.hashCode();
    h = h * 17 + Longs.hashCode(workflowDefinitionId);
    h = h * 17 + nextRunTime.hashCode();
    h = h * 17 + nextScheduleTime.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code StoredSchedule} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Absent optionals become null via orNull and are then dropped by omitNullValues, so an absent
    // disabledAt or lastSessionTime does not appear in the text at all.
    return MoreObjects.toStringHelper("StoredSchedule")
        .omitNullValues()
        .add("id", id)
        .add("projectId", projectId)
        .add("createdAt", createdAt)
        .add("updatedAt", updatedAt)
        .add("disabledAt", disabledAt.orNull())
        .add("lastSessionTime", lastSessionTime.orNull())
        .add("workflowName", workflowName)
        .add("workflowDefinitionId", workflowDefinitionId)
        .add("nextRunTime", nextRunTime)
        .add("nextScheduleTime", nextScheduleTime)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends StoredSchedule {
    /**
     * Primitive fields default to 0, which cannot be told apart from a real 0 in JSON, so each
     * primitive has an IsSet flag; reference fields use null for "not seen".
     */
    int id;
    boolean idIsSet;
    int projectId;
    boolean projectIdIsSet;
    @Nullable Instant createdAt;
    @Nullable Instant updatedAt;
    /**
     * Starts as absent so a JSON document without this property yields absent rather than a null
     * Optional.
     */
    Optional<Instant> disabledAt = Optional.absent();
    Optional<Instant> lastSessionTime = Optional.absent();
    @Nullable String workflowName;
    long workflowDefinitionId;
    boolean workflowDefinitionIdIsSet;
    @Nullable Instant nextRunTime;
    @Nullable Instant nextScheduleTime;

    public Json() {
    }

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

    @JsonProperty("updatedAt")
    public void setUpdatedAt(Instant updatedAt) {
      this.updatedAt = updatedAt;
    }

    @JsonProperty("disabledAt")
    public void setDisabledAt(Optional<Instant> disabledAt) {
      this.disabledAt = disabledAt;
    }

    @JsonProperty("lastSessionTime")
    public void setLastSessionTime(Optional<Instant> lastSessionTime) {
      this.lastSessionTime = lastSessionTime;
    }

    @JsonProperty("workflowName")
    public void setWorkflowName(String workflowName) {
      this.workflowName = workflowName;
    }

    @JsonProperty("workflowDefinitionId")
    public void setWorkflowDefinitionId(long workflowDefinitionId) {
      this.workflowDefinitionId = workflowDefinitionId;
      this.workflowDefinitionIdIsSet = true;
    }

    @JsonProperty("nextRunTime")
    public void setNextRunTime(Instant nextRunTime) {
      this.nextRunTime = nextRunTime;
    }

    @JsonProperty("nextScheduleTime")
    public void setNextScheduleTime(Instant nextScheduleTime) {
      this.nextScheduleTime = nextScheduleTime;
    }

    /**
     * This class is only a holder for values read from JSON; nothing should read it through the
     * StoredSchedule accessors, so every getter throws.
     */
    @Override
    public int getId() { throw new UnsupportedOperationException(); }

    @Override
    public int getProjectId() { throw new UnsupportedOperationException(); }

    @Override
    public Instant getCreatedAt() { throw new UnsupportedOperationException(); }

    @Override
    public Instant getUpdatedAt() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<Instant> getDisabledAt() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<Instant> getLastSessionTime() { throw new UnsupportedOperationException(); }

    @Override
    public String getWorkflowName() { throw new UnsupportedOperationException(); }

    @Override
    public long getWorkflowDefinitionId() { throw new UnsupportedOperationException(); }

    @Override
    public Instant getNextRunTime() { throw new UnsupportedOperationException(); }

    @Override
    public Instant getNextScheduleTime() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableStoredSchedule fromJson(Json json) {
    // Passes to the builder only the properties that appeared in the JSON. Any of the eight
    // required ones that are missing leave their init bits set, so build() throws
    // IllegalStateException naming them.
    ImmutableStoredSchedule.Builder builder = ImmutableStoredSchedule.builder();
    if (json.idIsSet) {
      builder.id(json.id);
    }
    if (json.projectIdIsSet) {
      builder.projectId(json.projectId);
    }
    if (json.createdAt != null) {
      builder.createdAt(json.createdAt);
    }
    if (json.updatedAt != null) {
      builder.updatedAt(json.updatedAt);
    }
    // The setter can store null if Jackson passes null, so this guards the builder's non-null
    // check; an absent Optional is still passed through.
    if (json.disabledAt != null) {
      builder.disabledAt(json.disabledAt);
    }
    if (json.lastSessionTime != null) {
      builder.lastSessionTime(json.lastSessionTime);
    }
    if (json.workflowName != null) {
      builder.workflowName(json.workflowName);
    }
    if (json.workflowDefinitionIdIsSet) {
      builder.workflowDefinitionId(json.workflowDefinitionId);
    }
    if (json.nextRunTime != null) {
      builder.nextRunTime(json.nextRunTime);
    }
    if (json.nextScheduleTime != null) {
      builder.nextScheduleTime(json.nextScheduleTime);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link StoredSchedule} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StoredSchedule instance
   */
  public static ImmutableStoredSchedule copyOf(StoredSchedule instance) {
    // Already immutable instances are returned as is rather than copied; any other implementation
    // is read through its accessors.
    if (instance instanceof ImmutableStoredSchedule) {
      return (ImmutableStoredSchedule) instance;
    }
    return ImmutableStoredSchedule.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableStoredSchedule ImmutableStoredSchedule}.
   * <pre>
   * ImmutableStoredSchedule.builder()
   *    .id(int) // required {@link StoredSchedule#getId() id}
   *    .projectId(int) // required {@link StoredSchedule#getProjectId() projectId}
   *    .createdAt(java.time.Instant) // required {@link StoredSchedule#getCreatedAt() createdAt}
   *    .updatedAt(java.time.Instant) // required {@link StoredSchedule#getUpdatedAt() updatedAt}
   *    .disabledAt(java.time.Instant) // optional {@link StoredSchedule#getDisabledAt() disabledAt}
   *    .lastSessionTime(java.time.Instant) // optional {@link StoredSchedule#getLastSessionTime() lastSessionTime}
   *    .workflowName(String) // required {@link StoredSchedule#getWorkflowName() workflowName}
   *    .workflowDefinitionId(long) // required {@link StoredSchedule#getWorkflowDefinitionId() workflowDefinitionId}
   *    .nextRunTime(java.time.Instant) // required {@link StoredSchedule#getNextRunTime() nextRunTime}
   *    .nextScheduleTime(java.time.Instant) // required {@link StoredSchedule#getNextScheduleTime() nextScheduleTime}
   *    .build();
   * </pre>
   * @return A new ImmutableStoredSchedule builder
   */
  public static ImmutableStoredSchedule.Builder builder() {
    return new ImmutableStoredSchedule.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableStoredSchedule ImmutableStoredSchedule}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * One bit per required attribute. The optional disabledAt and lastSessionTime have no bit
     * because they default to absent.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_PROJECT_ID = 0x2L;
    private static final long INIT_BIT_CREATED_AT = 0x4L;
    private static final long INIT_BIT_UPDATED_AT = 0x8L;
    private static final long INIT_BIT_WORKFLOW_NAME = 0x10L;
    private static final long INIT_BIT_WORKFLOW_DEFINITION_ID = 0x20L;
    private static final long INIT_BIT_NEXT_RUN_TIME = 0x40L;
    private static final long INIT_BIT_NEXT_SCHEDULE_TIME = 0x80L;
    /**
     * 0xff has all eight required bits set. Each required setter clears its bit, and build()
     * succeeds only at 0. For example, after only id and projectId are set, initBits is 0xfc and
     * the other six names are reported.
     */
    private long initBits = 0xffL;

    private int id;
    private int projectId;
    private @Nullable Instant createdAt;
    private @Nullable Instant updatedAt;
    private Optional<Instant> disabledAt = Optional.absent();
    private Optional<Instant> lastSessionTime = Optional.absent();
    private @Nullable String workflowName;
    private long workflowDefinitionId;
    private @Nullable Instant nextRunTime;
    private @Nullable Instant nextScheduleTime;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code StoredSchedule} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(StoredSchedule instance) {
      // Both public overloads route through the single Object-typed method, so an instance that is
      // both a StoredSchedule and a Schedule has all its fields copied in one pass.
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Schedule} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Schedule instance) {
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    @SuppressWarnings("unchecked")
    private void from(Object object) {
      // The two instanceof checks are independent, not else-if; a value implementing both types
      // fills both groups of fields.
      if (object instanceof StoredSchedule) {
        StoredSchedule instance = (StoredSchedule) object;
        createdAt(instance.getCreatedAt());
        {
          Optional<Instant> lastSessionTimeOptional = instance.getLastSessionTime();
          // An absent optional on the source is skipped, so it does not clear a value already set
          // on this builder; regular attributes are always overwritten.
          if (lastSessionTimeOptional.isPresent()) {
            lastSessionTime(lastSessionTimeOptional);
          }
        }
        id(instance.getId());
        projectId(instance.getProjectId());
        {
          Optional<Instant> disabledAtOptional = instance.getDisabledAt();
          if (disabledAtOptional.isPresent()) {
            disabledAt(disabledAtOptional);
          }
        }
        updatedAt(instance.getUpdatedAt());
      }
      // The getters here must return non-null, or the setters below throw NullPointerException
      // partway through, leaving earlier fields already copied.
      if (object instanceof Schedule) {
        Schedule instance = (Schedule) object;
        workflowDefinitionId(instance.getWorkflowDefinitionId());
        workflowName(instance.getWorkflowName());
        nextRunTime(instance.getNextRunTime());
        nextScheduleTime(instance.getNextScheduleTime());
      }
    }

    /**
     * Initializes the value for the {@link StoredSchedule#getId() id} attribute.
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
     * Initializes the value for the {@link StoredSchedule#getProjectId() projectId} attribute.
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
     * Initializes the value for the {@link StoredSchedule#getCreatedAt() createdAt} attribute.
     * @param createdAt The value for createdAt 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("createdAt")
    @CanIgnoreReturnValue 
    public final Builder createdAt(Instant createdAt) {
      // Rejects null immediately, so the init bit is cleared only for a real value; the same holds
      // for every other required Instant and String setter.
      this.createdAt = Preconditions.checkNotNull(createdAt, "createdAt");
      initBits &= ~INIT_BIT_CREATED_AT;
      return this;
    }

    /**
     * Initializes the value for the {@link StoredSchedule#getUpdatedAt() updatedAt} attribute.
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
     * Initializes the optional value {@link StoredSchedule#getDisabledAt() disabledAt} to disabledAt.
     * @param disabledAt The value for disabledAt
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder disabledAt(Instant disabledAt) {
      // Optional.of throws NullPointerException on null; pass Optional.absent() to the other
      // overload to clear the value.
      this.disabledAt = Optional.of(disabledAt);
      return this;
    }

    /**
     * Initializes the optional value {@link StoredSchedule#getDisabledAt() disabledAt} to disabledAt.
     * @param disabledAt The value for disabledAt
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("disabledAt")
    @CanIgnoreReturnValue 
    public final Builder disabledAt(Optional<Instant> disabledAt) {
      // Accepts absent and overwrites any earlier value, unlike from(), which skips absent values.
      this.disabledAt = Preconditions.checkNotNull(disabledAt, "disabledAt");
      return this;
    }

    /**
     * Initializes the optional value {@link StoredSchedule#getLastSessionTime() lastSessionTime} to lastSessionTime.
     * @param lastSessionTime The value for lastSessionTime
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder lastSessionTime(Instant lastSessionTime) {
      // Same null rule as disabledAt(Instant).
      this.lastSessionTime = Optional.of(lastSessionTime);
      return this;
    }

    /**
     * Initializes the optional value {@link StoredSchedule#getLastSessionTime() lastSessionTime} to lastSessionTime.
     * @param lastSessionTime The value for lastSessionTime
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lastSessionTime")
    @CanIgnoreReturnValue 
    public final Builder lastSessionTime(Optional<Instant> lastSessionTime) {
      this.lastSessionTime = Preconditions.checkNotNull(lastSessionTime, "lastSessionTime");
      return this;
    }

    /**
     * Initializes the value for the {@link StoredSchedule#getWorkflowName() workflowName} attribute.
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
     * Initializes the value for the {@link StoredSchedule#getWorkflowDefinitionId() workflowDefinitionId} attribute.
     * @param workflowDefinitionId The value for workflowDefinitionId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("workflowDefinitionId")
    @CanIgnoreReturnValue 
    public final Builder workflowDefinitionId(long workflowDefinitionId) {
      // Primitive setter; any value, including 0 or negative, counts as set.
      this.workflowDefinitionId = workflowDefinitionId;
      initBits &= ~INIT_BIT_WORKFLOW_DEFINITION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link StoredSchedule#getNextRunTime() nextRunTime} attribute.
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
     * Initializes the value for the {@link StoredSchedule#getNextScheduleTime() nextScheduleTime} attribute.
     * @param nextScheduleTime The value for nextScheduleTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("nextScheduleTime")
    @CanIgnoreReturnValue 
    public final Builder nextScheduleTime(Instant nextScheduleTime) {
      this.nextScheduleTime = Preconditions.checkNotNull(nextScheduleTime, "nextScheduleTime");
      initBits &= ~INIT_BIT_NEXT_SCHEDULE_TIME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableStoredSchedule ImmutableStoredSchedule}.
     * @return An immutable instance of StoredSchedule
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableStoredSchedule build() {
      // Any remaining bit means a required setter was never called. The builder stays usable, so
      // the missing values can still be supplied and build() called again.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableStoredSchedule(
          id,
          projectId,
          createdAt,
          updatedAt,
          disabledAt,
          lastSessionTime,
          workflowName,
          workflowDefinitionId,
          nextRunTime,
          nextScheduleTime);
    }

    /**
     * Lists the missing names in bit order inside the exception message, for example [createdAt,
     * nextRunTime].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_PROJECT_ID) != 0) attributes.add("projectId");
      if ((initBits & INIT_BIT_CREATED_AT) != 0) attributes.add("createdAt");
      if ((initBits & INIT_BIT_UPDATED_AT) != 0) attributes.add("updatedAt");
      if ((initBits & INIT_BIT_WORKFLOW_NAME) != 0) attributes.add("workflowName");
      if ((initBits & INIT_BIT_WORKFLOW_DEFINITION_ID) != 0) attributes.add("workflowDefinitionId");
      if ((initBits & INIT_BIT_NEXT_RUN_TIME) != 0) attributes.add("nextRunTime");
      if ((initBits & INIT_BIT_NEXT_SCHEDULE_TIME) != 0) attributes.add("nextScheduleTime");
      return "Cannot build StoredSchedule, some of required attributes are not set " + attributes;
    }
  }
}
