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
public final class ImmutableTaskAttemptSummary extends TaskAttemptSummary {
  private final long id;
  private final long attemptId;
  private final TaskStateCode state;

  private ImmutableTaskAttemptSummary(long id, long attemptId, TaskStateCode state) {
    this.id = id;
    this.attemptId = attemptId;
    this.state = state;
  }

  @JsonProperty("id")
  @Override
  public long getId() {
    return id;
  }

  @JsonProperty("attemptId")
  @Override
  public long getAttemptId() {
    return attemptId;
  }

  @JsonProperty("state")
  @Override
  public TaskStateCode getState() {
    return state;
  }

  /**
   * Copy the current immutable object with a value for {@link TaskAttemptSummary#getId() id}.
   * A value equality check is used to determine whether to return the same instance or a new instance.
   * @param value A new value for id
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTaskAttemptSummary withId(long value) {
    // Plain primitive comparison. Any long is accepted, including 0 and negatives, since nothing
    // here range-checks ids.
    if (this.id == value) return this;
    return new ImmutableTaskAttemptSummary(value, this.attemptId, this.state);
  }

  /**
   * Copy the current immutable object with a value for {@link TaskAttemptSummary#getAttemptId() attemptId}.
   * A value equality check is used to determine whether to return the same instance or a new instance.
   * @param value A new value for attemptId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTaskAttemptSummary withAttemptId(long value) {
    if (this.attemptId == value) return this;
    return new ImmutableTaskAttemptSummary(this.id, value, this.state);
  }

  /**
   * Copy the current immutable object with a value for {@link TaskAttemptSummary#getState() state}.
   * A shallow reference equality check is used to determine whether to return the same instance or a new instance.
   * @param value A new value for state
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTaskAttemptSummary withState(TaskStateCode value) {
    // This compares references, so only the identical state returns this. Null never matches the
    // non-null current state and then throws NullPointerException.
    if (this.state == value) return this;
    TaskStateCode newValue = Preconditions.checkNotNull(value, "state");
    return new ImmutableTaskAttemptSummary(this.id, this.attemptId, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only another ImmutableTaskAttemptSummary can be equal, whatever values a different
    // TaskAttemptSummary holds.
    return another instanceof ImmutableTaskAttemptSummary
        && equalTo((ImmutableTaskAttemptSummary) another);
  }

  private boolean equalTo(ImmutableTaskAttemptSummary another) {
    return id == another.id
        && attemptId == another.attemptId
        && state.equals(another.state);
  }

  @Override
  public int hashCode() {
    // Worked example: id 1 and attemptId 2 give 31 * 17 + 1 = 528, then 528 * 17 + 2 = 8978, then
    // 8978 * 17 + the state hash, that is 152626 plus it. Overflow wraps silently.
    int h = 31;
    h = h * 17 + Longs.hashCode(id);
    h = h * 17 + Longs.hashCode(attemptId);
    h = h * 17 + state.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TaskAttemptSummary")
        .omitNullValues()
        .add("id", id)
        .add("attemptId", attemptId)
        .add("state", state)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends TaskAttemptSummary {
    long id;
    /**
     * Primitive longs cannot show absence, so these flags record whether the JSON supplied id and
     * attemptId. Without them a missing id would build with 0 instead of failing.
     */
    boolean idIsSet;
    long attemptId;
    boolean attemptIdIsSet;
    @Nullable TaskStateCode state;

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

    @JsonProperty("state")
    public void setState(TaskStateCode state) {
      this.state = state;
    }

    @Override
    public long getId() { throw new UnsupportedOperationException(); }

    @Override
    public long getAttemptId() { throw new UnsupportedOperationException(); }

    @Override
    public TaskStateCode getState() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON object to deserialize.
   * @return A new immutable object deserialized from JSON object.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTaskAttemptSummary fromJson(Json json) {
    Builder builder = builder();
    // Forwards id whenever the JSON set it, even to 0. A missing id, attemptId or state makes
    // build() throw IllegalStateException listing them.
    if (json.idIsSet) {
      builder.id(json.id);
    }
    if (json.attemptIdIsSet) {
      builder.attemptId(json.attemptId);
    }
    if (json.state != null) {
      builder.state(json.state);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TaskAttemptSummary} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TaskAttemptSummary instance
   */
  public static ImmutableTaskAttemptSummary copyOf(TaskAttemptSummary instance) {
    // Already immutable, so the same instance is shared rather than copied.
    if (instance instanceof ImmutableTaskAttemptSummary) {
      return (ImmutableTaskAttemptSummary) instance;
    }
    return builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTaskAttemptSummary ImmutableTaskAttemptSummary}.
   * @return A new ImmutableTaskAttemptSummary builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTaskAttemptSummary ImmutableTaskAttemptSummary}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_ATTEMPT_ID = 0x2L;
    private static final long INIT_BIT_STATE = 0x4L;
    /**
     * Three required bits, 0x7 until all are set. For example, setting id and state leaves 0x2,
     * and build() reports [attemptId].
     */
    private long initBits = 0x7L;

    private long id;
    private long attemptId;
    private @Nullable TaskStateCode state;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TaskAttemptSummary} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TaskAttemptSummary instance) {
      // All three getters are read, so the source must return a non-null state. A Json holder
      // passed here throws UnsupportedOperationException.
      Preconditions.checkNotNull(instance, "instance");
      id(instance.getId());
      attemptId(instance.getAttemptId());
      state(instance.getState());
      return this;
    }

    /**
     * Initializes the value for the {@link TaskAttemptSummary#getId() id} attribute.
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
     * Initializes the value for the {@link TaskAttemptSummary#getAttemptId() attemptId} attribute.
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
     * Initializes the value for the {@link TaskAttemptSummary#getState() state} attribute.
     * @param state The value for state 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("state")
    @CanIgnoreReturnValue 
    public final Builder state(TaskStateCode state) {
      this.state = Preconditions.checkNotNull(state, "state");
      initBits &= ~INIT_BIT_STATE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTaskAttemptSummary ImmutableTaskAttemptSummary}.
     * @return An immutable instance of TaskAttemptSummary
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTaskAttemptSummary build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTaskAttemptSummary(id, attemptId, state);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_ATTEMPT_ID) != 0) attributes.add("attemptId");
      if ((initBits & INIT_BIT_STATE) != 0) attributes.add("state");
      return "Cannot build TaskAttemptSummary, some of required attributes are not set " + attributes;
    }
  }
}
