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

/**
 * Holds one attempt summary. Every instance comes from Builder or a with-method, and stateFlags is
 * never null because each path to the constructor either rejects null or reuses an existing
 * non-null value.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableSessionAttemptSummary extends SessionAttemptSummary {
  private final long id;
  private final long sessionId;
  private final int index;
  private final AttemptStateFlags stateFlags;

  /**
   * Only build() and the with-methods call this, and they check their arguments first.
   */
  private ImmutableSessionAttemptSummary(
      long id,
      long sessionId,
      int index, AttemptStateFlags stateFlags) {
      this.id = id;
      this.sessionId = sessionId;
      this.index = index;
      this.stateFlags = stateFlags;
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
   * @return The value of the {@code stateFlags} attribute
   */
  @JsonProperty("stateFlags")
  @Override
  public AttemptStateFlags getStateFlags() {
      return stateFlags;
  }

  /**
   * Copy the current immutable object with a new value for the {@link #getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value a new value for the {@code id} attribute
   */
  public final ImmutableSessionAttemptSummary withId(long value) {
      // When the value is unchanged, the same object is returned, so callers can get back this
      // very instance.
      if (this.id == value) {
          return this;
      }
      return new ImmutableSessionAttemptSummary(value, this.sessionId, this.index, this.stateFlags);
  }

  /**
   * Copy the current immutable object with a new value for the {@link #getSessionId() sessionId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value a new value for the {@code sessionId} attribute
   */
  public final ImmutableSessionAttemptSummary withSessionId(long value) {
      if (this.sessionId == value) {
          return this;
      }
      return new ImmutableSessionAttemptSummary(this.id, value, this.index, this.stateFlags);
  }

  /**
   * Copy the current immutable object with a new value for the {@link #getIndex() index} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value a new value for the {@code index} attribute
   */
  public final ImmutableSessionAttemptSummary withIndex(int value) {
      if (this.index == value) {
          return this;
      }
      return new ImmutableSessionAttemptSummary(this.id, this.sessionId, value, this.stateFlags);
  }

  /**
   * Copy the current immutable object with a new value for the {@link #getStateFlags() stateFlags} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value a new value for the {@code stateFlags} attribute
   */
  public final ImmutableSessionAttemptSummary withStateFlags(AttemptStateFlags value) {
      // This compares references, not equals(), so an equal but distinct AttemptStateFlags still
      // yields a new instance. A null value fails this check and is then rejected by checkNotNull
      // with a NullPointerException.
      if (this.stateFlags == value) {
          return this;
      }
      AttemptStateFlags newValue = Preconditions.checkNotNull(value, "stateFlags");
      return new ImmutableSessionAttemptSummary(this.id, this.sessionId, this.index, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSessionAttemptSummary} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
      if (this == another) {
          return true;
      }
      return another instanceof ImmutableSessionAttemptSummary
          && equalTo((ImmutableSessionAttemptSummary) another);
  }

  private boolean equalTo(ImmutableSessionAttemptSummary another) {
      // stateFlags is dereferenced without a null check because the constructor never receives
      // null.
      return id == another.id
          && sessionId == another.sessionId
          && index == another.index
          && stateFlags.equals(another.stateFlags);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code sessionId}, {@code index}, {@code stateFlags}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
      // The seed is 31 and the multiplier 17; int overflow wraps. With id=1, sessionId=2, index=0
      // and a stateFlags hash of 5: 31*17+1=528, 528*17+2=8978, 8978*17+0=152626,
      // 152626*17+5=2594647. It must use exactly the attributes compared in equalTo.
      int h = 31;
      h = h * 17 + Longs.hashCode(id);
      h = h * 17 + Longs.hashCode(sessionId);
      h = h * 17 + index;
      h = h * 17 + stateFlags.hashCode();
      return h;
  }

  /**
   * Prints the immutable value {@code SessionAttemptSummary} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
      return MoreObjects.toStringHelper("SessionAttemptSummary")
          .omitNullValues()
              .add("id", id)
              .add("sessionId", sessionId)
              .add("index", index)
              .add("stateFlags", stateFlags)
          .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends SessionAttemptSummary {
      /**
       * Jackson fills this object through the setters. Its getters throw, so it is only read by
       * fromJson and must not be passed to copyOf or Builder.from. A primitive field cannot show
       * that it is absent, so each one has an IsSet flag; stateFlags uses null for that instead.
       */
      long id;
      boolean idIsSet;
      long sessionId;
      boolean sessionIdIsSet;
      int index;
      boolean indexIsSet;
      @Nullable AttemptStateFlags stateFlags;
      @JsonProperty("id")
      public void setId(long id) {
          this.id = id;
          this.idIsSet = true;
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
      @JsonProperty("stateFlags")
      public void setStateFlags(AttemptStateFlags stateFlags) {
          // There is no IsSet flag here: an explicit JSON null for stateFlags is treated the same
          // as a missing field.
          this.stateFlags = stateFlags;
      }
      @Override
      public long getId() { throw new UnsupportedOperationException(); }
      @Override
      public long getSessionId() { throw new UnsupportedOperationException(); }
      @Override
      public int getIndex() { throw new UnsupportedOperationException(); }
      @Override
      public AttemptStateFlags getStateFlags() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method, for use by JSON serialization subsystem.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSessionAttemptSummary fromJson(Json json) {
      // Only fields present in the JSON reach the builder. A missing one leaves its init bit set,
      // so build() throws IllegalStateException naming it instead of defaulting to 0 or null.
      Builder builder = ImmutableSessionAttemptSummary.builder();
      if (json.idIsSet) {
          builder.id(json.id);
      }
      if (json.sessionIdIsSet) {
          builder.sessionId(json.sessionId);
      }
      if (json.indexIsSet) {
          builder.index(json.index);
      }
      if (json.stateFlags != null) {
          builder.stateFlags(json.stateFlags);
      }
      return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link SessionAttemptSummary} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SessionAttemptSummary instance
   */
  public static ImmutableSessionAttemptSummary copyOf(SessionAttemptSummary instance) {
      // An instance that is already immutable is returned as is. Any other implementation is read
      // through its four getters, and its stateFlags must be non-null or the builder throws.
      if (instance instanceof ImmutableSessionAttemptSummary) {
          return (ImmutableSessionAttemptSummary) instance;
      }
      return ImmutableSessionAttemptSummary.builder()
          .from(instance)
          .build();
  }

  /**
   * Creates a builder for {@link ImmutableSessionAttemptSummary ImmutableSessionAttemptSummary}.
   * @return A new ImmutableSessionAttemptSummary builder
   */
  public static ImmutableSessionAttemptSummary.Builder builder() {
      return new ImmutableSessionAttemptSummary.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSessionAttemptSummary ImmutableSessionAttemptSummary}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
      /**
       * There is one bit per required attribute. initBits starts with all four set (0xf), and each
       * setter clears its own bit. Calling a setter twice is harmless and the last value wins.
       */
      private static final long INIT_BIT_ID = 0x1L;
      private static final long INIT_BIT_SESSION_ID = 0x2L;
      private static final long INIT_BIT_INDEX = 0x4L;
      private static final long INIT_BIT_STATE_FLAGS = 0x8L;
      private long initBits = 0xfL;

      private long id;
      private long sessionId;
      private int index;
      private @Nullable AttemptStateFlags stateFlags;

      private Builder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code SessionAttemptSummary} instance.
       * Regular attribute values will be replaced with those from the given instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue
      public final Builder from(SessionAttemptSummary instance) {
          // This overwrites all four attributes, including any already set on this builder.
          Preconditions.checkNotNull(instance, "instance");
          id(instance.getId());
          sessionId(instance.getSessionId());
          index(instance.getIndex());
          stateFlags(instance.getStateFlags());
          return this;
      }

      /**
       * Initializes the value for the {@link SessionAttemptSummary#getId() id} attribute.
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
       * Initializes the value for the {@link SessionAttemptSummary#getSessionId() sessionId} attribute.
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
       * Initializes the value for the {@link SessionAttemptSummary#getIndex() index} attribute.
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
       * Initializes the value for the {@link SessionAttemptSummary#getStateFlags() stateFlags} attribute.
       * @param stateFlags The value for stateFlags 
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("stateFlags")
      @CanIgnoreReturnValue
      public final Builder stateFlags(AttemptStateFlags stateFlags) {
          // Rejecting null here keeps the non-null stateFlags rule for every built instance.
          this.stateFlags = Preconditions.checkNotNull(stateFlags, "stateFlags");
          initBits &= ~INIT_BIT_STATE_FLAGS;
          return this;
      }

      /**
       * Builds a new {@link ImmutableSessionAttemptSummary ImmutableSessionAttemptSummary}.
       * @return An immutable instance of SessionAttemptSummary
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public ImmutableSessionAttemptSummary build() {
          // For example, after only id() and index(), initBits is 0xf & ~0x1 & ~0x4 = 0xa, and the
          // message names [sessionId, stateFlags].
          if (initBits != 0) {
              throw new IllegalStateException(formatRequiredAttributesMessage());
          }
          return new ImmutableSessionAttemptSummary(id, sessionId, index, stateFlags);
      }

      private String formatRequiredAttributesMessage() {
          List<String> attributes = Lists.newArrayList();
          if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
          if ((initBits & INIT_BIT_SESSION_ID) != 0) attributes.add("sessionId");
          if ((initBits & INIT_BIT_INDEX) != 0) attributes.add("index");
          if ((initBits & INIT_BIT_STATE_FLAGS) != 0) attributes.add("stateFlags");
          return "Cannot build SessionAttemptSummary, some of required attributes are not set " + attributes;
      }
  }
}
