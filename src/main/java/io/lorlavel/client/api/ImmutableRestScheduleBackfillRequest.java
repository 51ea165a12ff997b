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
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Instant;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link RestScheduleBackfillRequest}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRestScheduleBackfillRequest.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableRestScheduleBackfillRequest
    implements RestScheduleBackfillRequest {
  /**
   * fromTime and attemptName are never null, and count is never null itself, though it may be
   * absent. dryRun is primitive.
   */
  private final Instant fromTime;
  private final boolean dryRun;
  private final String attemptName;
  private final Optional<Integer> count;

  private ImmutableRestScheduleBackfillRequest(
      Instant fromTime,
      boolean dryRun,
      String attemptName,
      Optional<Integer> count) {
    this.fromTime = fromTime;
    this.dryRun = dryRun;
    this.attemptName = attemptName;
    this.count = count;
  }

  /**
   * @return The value of the {@code fromTime} attribute
   */
  @JsonProperty("fromTime")
  @Override
  public Instant getFromTime() {
    return fromTime;
  }

  /**
   * @return The value of the {@code dryRun} attribute
   */
  @JsonProperty("dryRun")
  @Override
  public boolean getDryRun() {
    return dryRun;
  }

  /**
   * @return The value of the {@code attemptName} attribute
   */
  @JsonProperty("attemptName")
  @Override
  public String getAttemptName() {
    return attemptName;
  }

  /**
   * @return The value of the {@code count} attribute
   */
  @JsonProperty("count")
  @Override
  public Optional<Integer> getCount() {
    return count;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestScheduleBackfillRequest#getFromTime() fromTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fromTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestScheduleBackfillRequest withFromTime(Instant value) {
    // Identity shortcut: an equal but different Instant still yields a new instance.
    if (this.fromTime == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "fromTime");
    return new ImmutableRestScheduleBackfillRequest(newValue, this.dryRun, this.attemptName, this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestScheduleBackfillRequest#getDryRun() dryRun} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for dryRun
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestScheduleBackfillRequest withDryRun(boolean value) {
    // Primitive, so == already compares values.
    if (this.dryRun == value) return this;
    return new ImmutableRestScheduleBackfillRequest(this.fromTime, value, this.attemptName, this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestScheduleBackfillRequest#getAttemptName() attemptName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for attemptName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestScheduleBackfillRequest withAttemptName(String value) {
    // This uses equals, not identity. A null value returns false here and then fails the null
    // check below.
    if (this.attemptName.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "attemptName");
    return new ImmutableRestScheduleBackfillRequest(this.fromTime, this.dryRun, newValue, this.count);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link RestScheduleBackfillRequest#getCount() count} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for count
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestScheduleBackfillRequest withCount(int value) {
    // Boxes the int, and returns this when the count is already present with the same value.
    Optional<Integer> newValue = Optional.of(value);
    if (this.count.equals(newValue)) return this;
    return new ImmutableRestScheduleBackfillRequest(this.fromTime, this.dryRun, this.attemptName, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link RestScheduleBackfillRequest#getCount() count} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for count
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestScheduleBackfillRequest withCount(Optional<Integer> optional) {
    // A null Optional is rejected; passing Optional.absent() clears the count.
    Optional<Integer> value = Preconditions.checkNotNull(optional, "count");
    if (this.count.equals(value)) return this;
    return new ImmutableRestScheduleBackfillRequest(this.fromTime, this.dryRun, this.attemptName, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestScheduleBackfillRequest} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestScheduleBackfillRequest
        && equalTo((ImmutableRestScheduleBackfillRequest) another);
  }

  private boolean equalTo(ImmutableRestScheduleBackfillRequest another) {
    // Absent count equals only absent; present counts compare by the boxed Integer.
    return fromTime.equals(another.fromTime)
        && dryRun == another.dryRun
        && attemptName.equals(another.attemptName)
        && count.equals(another.count);
  }

  /**
   * Computes a hash code from attributes: {@code fromTime}, {@code dryRun}, {@code attemptName}, {@code count}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same 31 seed and 17 multiplier. Booleans.hashCode gives 1231 for true and 1237 for false, so
    // after two steps h is (527 + fromTime hash) * 17 + 1231 or + 1237.
    int h = 31;
    h = h * 17 + fromTime.hashCode();
    h = h * 17 + Booleans.hashCode(dryRun);
    h = h * 17 + attemptName.hashCode();
    h = h * 17 + count.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestScheduleBackfillRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // orNull turns an absent count into null, so omitNullValues leaves it out of the string.
    return MoreObjects.toStringHelper("RestScheduleBackfillRequest")
        .omitNullValues()
        .add("fromTime", fromTime)
        .add("dryRun", dryRun)
        .add("attemptName", attemptName)
        .add("count", count.orNull())
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestScheduleBackfillRequest {
    @Nullable Instant fromTime;
    /**
     * A primitive cannot show absence, so dryRunIsSet records whether the setter ran. Without it,
     * a payload missing dryRun would pass as false instead of failing build().
     */
    boolean dryRun;
    boolean dryRunIsSet;
    @Nullable String attemptName;
    /**
     * Starts absent, so a payload without "count" builds with no count.
     */
    Optional<Integer> count = Optional.absent();
    @JsonProperty("fromTime")
    public void setFromTime(Instant fromTime) {
      this.fromTime = fromTime;
    }
    @JsonProperty("dryRun")
    public void setDryRun(boolean dryRun) {
      this.dryRun = dryRun;
      this.dryRunIsSet = true;
    }
    @JsonProperty("attemptName")
    public void setAttemptName(String attemptName) {
      this.attemptName = attemptName;
    }
    @JsonProperty("count")
    public void setCount(Optional<Integer> count) {
      this.count = count;
    }
    @Override
    public Instant getFromTime() { throw new UnsupportedOperationException(); }
    @Override
    public boolean getDryRun() { throw new UnsupportedOperationException(); }
    @Override
    public String getAttemptName() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Integer> getCount() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestScheduleBackfillRequest fromJson(Json json) {
    // A missing fromTime, dryRun or attemptName leaves its bit set, and build() throws an
    // IllegalStateException listing them.
    ImmutableRestScheduleBackfillRequest.Builder builder = ImmutableRestScheduleBackfillRequest.builder();
    if (json.fromTime != null) {
      builder.fromTime(json.fromTime);
    }
    if (json.dryRunIsSet) {
      builder.dryRun(json.dryRun);
    }
    if (json.attemptName != null) {
      builder.attemptName(json.attemptName);
    }
    // Keeps a null Optional away from Builder.count(Optional), which rejects it.
    if (json.count != null) {
      builder.count(json.count);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestScheduleBackfillRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestScheduleBackfillRequest instance
   */
  public static ImmutableRestScheduleBackfillRequest copyOf(RestScheduleBackfillRequest instance) {
    // No copy is made for this class since its fields cannot change. Other implementations must
    // return a non-null fromTime, attemptName and count.
    if (instance instanceof ImmutableRestScheduleBackfillRequest) {
      return (ImmutableRestScheduleBackfillRequest) instance;
    }
    return ImmutableRestScheduleBackfillRequest.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestScheduleBackfillRequest ImmutableRestScheduleBackfillRequest}.
   * @return A new ImmutableRestScheduleBackfillRequest builder
   */
  public static ImmutableRestScheduleBackfillRequest.Builder builder() {
    return new ImmutableRestScheduleBackfillRequest.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestScheduleBackfillRequest ImmutableRestScheduleBackfillRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Three required bits; count is optional and has none. dryRun has a bit too, so it must be
     * given explicitly even though the field starts false.
     */
    private static final long INIT_BIT_FROM_TIME = 0x1L;
    private static final long INIT_BIT_DRY_RUN = 0x2L;
    private static final long INIT_BIT_ATTEMPT_NAME = 0x4L;
    private long initBits = 0x7L;

    private @Nullable Instant fromTime;
    private boolean dryRun;
    private @Nullable String attemptName;
    /**
     * Absent until set, and build() accepts it absent.
     */
    private Optional<Integer> count = Optional.absent();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestScheduleBackfillRequest} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(RestScheduleBackfillRequest instance) {
      Preconditions.checkNotNull(instance, "instance");
      fromTime(instance.getFromTime());
      dryRun(instance.getDryRun());
      attemptName(instance.getAttemptName());
      // An absent count on the source leaves any count already on this builder untouched; a
      // present one overwrites it.
      Optional<Integer> countOptional = instance.getCount();
      if (countOptional.isPresent()) {
        count(countOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link RestScheduleBackfillRequest#getFromTime() fromTime} attribute.
     * @param fromTime The value for fromTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("fromTime")
    @CanIgnoreReturnValue 
    public final Builder fromTime(Instant fromTime) {
      this.fromTime = Preconditions.checkNotNull(fromTime, "fromTime");
      initBits &= ~INIT_BIT_FROM_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link RestScheduleBackfillRequest#getDryRun() dryRun} attribute.
     * @param dryRun The value for dryRun 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("dryRun")
    @CanIgnoreReturnValue 
    public final Builder dryRun(boolean dryRun) {
      this.dryRun = dryRun;
      initBits &= ~INIT_BIT_DRY_RUN;
      return this;
    }

    /**
     * Initializes the value for the {@link RestScheduleBackfillRequest#getAttemptName() attemptName} attribute.
     * @param attemptName The value for attemptName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("attemptName")
    @CanIgnoreReturnValue 
    public final Builder attemptName(String attemptName) {
      this.attemptName = Preconditions.checkNotNull(attemptName, "attemptName");
      initBits &= ~INIT_BIT_ATTEMPT_NAME;
      return this;
    }

    /**
     * Initializes the optional value {@link RestScheduleBackfillRequest#getCount() count} to count.
     * @param count The value for count
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder count(int count) {
      // A later count(...) call replaces this value.
      this.count = Optional.of(count);
      return this;
    }

    /**
     * Initializes the optional value {@link RestScheduleBackfillRequest#getCount() count} to count.
     * @param count The value for count
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("count")
    @CanIgnoreReturnValue 
    public final Builder count(Optional<Integer> count) {
      this.count = Preconditions.checkNotNull(count, "count");
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestScheduleBackfillRequest ImmutableRestScheduleBackfillRequest}.
     * @return An immutable instance of RestScheduleBackfillRequest
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableRestScheduleBackfillRequest build() {
      // With fromTime and attemptName set but not dryRun, initBits is 0x2 and the message lists
      // [dryRun].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestScheduleBackfillRequest(fromTime, dryRun, attemptName, count);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_FROM_TIME) != 0) attributes.add("fromTime");
      if ((initBits & INIT_BIT_DRY_RUN) != 0) attributes.add("dryRun");
      if ((initBits & INIT_BIT_ATTEMPT_NAME) != 0) attributes.add("attemptName");
      return "Cannot build RestScheduleBackfillRequest, some of required attributes are not set " + attributes;
    }
  }
}
