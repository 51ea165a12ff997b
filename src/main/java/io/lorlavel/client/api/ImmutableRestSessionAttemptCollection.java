package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Public immutable value wrapping the list of session attempts. Every construction path goes
 * through ImmutableList, so a null attempt throws NullPointerException.
 */
@SuppressWarnings({"deprecation", "DeprecatedIsStillUsed"})
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestSessionAttemptCollection
    implements RestSessionAttemptCollection
{
  private final ImmutableList<RestSessionAttempt> attempts;

  // Use ImmutableRestSessionAttemptCollection.builder() or factory method to create instance
  private ImmutableRestSessionAttemptCollection(
      ImmutableList<RestSessionAttempt> attempts) {
    this.attempts = attempts;
  }

  /**
   * A collection of attempts
   */
  @JsonProperty("attempts")
  @Override
  public ImmutableList<RestSessionAttempt> getAttempts() {
    return attempts;
  }

  /**
   * Copy current immutable object by replacing the {@link RestSessionAttemptCollection#getAttempts() attempts} collection with the given collection.
   * Unlike other copy methods, this allows to copy with the same references
   * inside new collection. Use it carefully.
   * @param attempts A new value for attempts
   * @return A copy of the immutable object with &quot;identical&quot; elements
   */
  public final ImmutableRestSessionAttemptCollection withAttempts(RestSessionAttempt... attempts) {
    // There is no identity shortcut here, so every call creates a new instance even for the same
    // attempts.
    ImmutableList<RestSessionAttempt> newValue = ImmutableList.copyOf(attempts);
    return new ImmutableRestSessionAttemptCollection(newValue);
  }

  /**
   * Copy current immutable object by replacing the {@link RestSessionAttemptCollection#getAttempts() attempts} collection with the given collection.
   * Unlike other copy methods, this allows to copy with the same references
   * inside new collection. Use it carefully.
   * @param attempts An iterable of attempts
   * @return A copy of this immutable object
   */
  public final ImmutableRestSessionAttemptCollection withAttempts(Iterable<? extends RestSessionAttempt> attempts) {
    // This is a reference check only. Passing the list this instance already holds returns this,
    // while an equal but distinct list is still copied into a new instance.
    if (this.attempts == attempts) return this;
    ImmutableList<RestSessionAttempt> newValue = ImmutableList.copyOf(attempts);
    return new ImmutableRestSessionAttemptCollection(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestSessionAttemptCollection} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableRestSessionAttemptCollection can be equal. Other
    // RestSessionAttemptCollection implementations holding the same attempts are not.
    if (this == another) return true;
    return another instanceof ImmutableRestSessionAttemptCollection
        && equalTo((ImmutableRestSessionAttemptCollection) another);
  }

  private boolean equalTo(ImmutableRestSessionAttemptCollection another) {
    return attempts.equals(another.attempts);
  }

  /**
   * Computes a hash code from attributes: {@code attempts}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    // For an empty list the list hash is 1, which gives 31 * 17 + 1 = 528.
    h = h * 17 + attempts.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestSessionAttemptCollection} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RestSessionAttemptCollection")
        .omitNullValues()
        .add("attempts", attempts)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestSessionAttemptCollection {
    /**
     * Defaults to an empty list so that an absent "attempts" property never reaches fromJson as
     * null.
     */
    List<RestSessionAttempt> attempts = ImmutableList.of();
    @JsonProperty("attempts")
    public void setAttempts(List<RestSessionAttempt> attempts) {
      this.attempts = attempts;
    }
    /**
     * Jackson writes only through the setter and fromJson reads the field directly, so this
     * accessor throws if it is ever called.
     */
    @Override
    public List<RestSessionAttempt> getAttempts() { throw new UnsupportedOperationException(); } // Should not be called on Json

  }

  // Jackson binds the JSON object to Json first and this method converts it. A missing "attempts"
  // property keeps the empty default, and an explicit null is skipped, so both give an empty list.
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestSessionAttemptCollection fromJson(Json json) {
    ImmutableRestSessionAttemptCollection.Builder builder = ImmutableRestSessionAttemptCollection.builder();
    if (json.attempts != null) {
      builder.addAllAttempts(json.attempts);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestSessionAttemptCollection} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestSessionAttemptCollection instance
   */
  public static ImmutableRestSessionAttemptCollection copyOf(RestSessionAttemptCollection instance) {
    // An instance that is already immutable is returned itself. Any other implementation is copied
    // through getAttempts().
    if (instance instanceof ImmutableRestSessionAttemptCollection) {
      return (ImmutableRestSessionAttemptCollection) instance;
    }
    return ImmutableRestSessionAttemptCollection.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestSessionAttemptCollection ImmutableRestSessionAttemptCollection}.
   * @return A new ImmutableRestSessionAttemptCollection builder
   */
  public static ImmutableRestSessionAttemptCollection.Builder builder() {
    return new ImmutableRestSessionAttemptCollection.Builder();
  }

  /**
   * Builds instances of {@link ImmutableRestSessionAttemptCollection ImmutableRestSessionAttemptCollection}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Every add method appends to this builder, and only attempts(...) discards earlier elements
     * by swapping in a fresh one.
     */
    private ImmutableList.Builder<RestSessionAttempt> attempts = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestSessionAttemptCollection} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRestSessionAttemptCollection.Builder from(RestSessionAttemptCollection instance) {
      // Appends the source's attempts after any already added, so calling from on two collections
      // merges them in call order.
      Preconditions.checkNotNull(instance, "instance");
      addAllAttempts(instance.getAttempts());
      return this;
    }

    /**
     * Adds one element to {@link RestSessionAttemptCollection#getAttempts() attempts} list.
     * @param element A attempts element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRestSessionAttemptCollection.Builder addAttempts(RestSessionAttempt element) {
      this.attempts.add(element);
      return this;
    }

    /**
     * Adds elements to {@link RestSessionAttemptCollection#getAttempts() attempts} list.
     * @param elements An array of attempts elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRestSessionAttemptCollection.Builder addAttempts(RestSessionAttempt... elements) {
      this.attempts.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link RestSessionAttemptCollection#getAttempts() attempts} list.
     * @param elements An iterable of attempts elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("attempts")
    public final ImmutableRestSessionAttemptCollection.Builder attempts(Iterable<? extends RestSessionAttempt> elements) {
      // Starting a fresh list builder is what makes this replace the attempts rather than append
      // to them.
      this.attempts = ImmutableList.builder();
      return addAllAttempts(elements);
    }

    /**
     * Adds elements to {@link RestSessionAttemptCollection#getAttempts() attempts} list.
     * @param elements An iterable of attempts elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRestSessionAttemptCollection.Builder addAllAttempts(Iterable<? extends RestSessionAttempt> elements) {
      this.attempts.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestSessionAttemptCollection ImmutableRestSessionAttemptCollection}.
     * @return An immutable instance of RestSessionAttemptCollection
     */
    public ImmutableRestSessionAttemptCollection build() {
      // The returned instance holds its own immutable list, so later additions to this builder do
      // not change it.
      return new ImmutableRestSessionAttemptCollection(attempts.build());
    }
  }
}
