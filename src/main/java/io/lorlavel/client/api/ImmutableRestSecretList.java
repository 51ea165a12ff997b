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
 * Immutable value holding the secret metadata list. Instances come only from the builder, the copy
 * methods or JSON, and each of these goes through ImmutableList, so a null element throws
 * NullPointerException.
 */
@SuppressWarnings({"deprecation", "DeprecatedIsStillUsed"})
@ParametersAreNonnullByDefault
@Immutable
final class ImmutableRestSecretList
    implements RestSecretList
{
  private final ImmutableList<RestSecretMetadata> secrets;

  // Use ImmutableRestSecretList.builder() or factory method to create instance
  private ImmutableRestSecretList(ImmutableList<RestSecretMetadata> secrets) {
    this.secrets = secrets;
  }

  /**
   * List of secrets (only key names and no value itself)
   * @return A immutable list of secrets
   */
  @JsonProperty("secrets")
  @Override
  public ImmutableList<RestSecretMetadata> secrets() {
    return secrets;
  }

  /**
   * Copy current immutable object by replacing the {@link RestSecretList#secrets() secrets} collection with the given collection.
   * Unlike other copy methods, this allows to copy with the same references
   * inside new collection. Use it carefully.
   * @param secrets A new value for secrets
   * @return A copy of the immutable object with &quot;identical&quot; elements
   */
  public final ImmutableRestSecretList withSecrets(RestSecretMetadata... secrets) {
    // There is no identity shortcut here, so every call creates a new instance even when the
    // elements are the same.
    ImmutableList<RestSecretMetadata> newValue = ImmutableList.copyOf(secrets);
    return new ImmutableRestSecretList(newValue);
  }

  /**
   * Copy current immutable object by replacing the {@link RestSecretList#secrets() secrets} collection with the given collection.
   * Unlike other copy methods, this allows to copy with the same references
   * inside new collection. Use it carefully.
   * @param secrets An iterable of secrets
   * @return A copy of this immutable object
   */
  public final ImmutableRestSecretList withSecrets(Iterable<? extends RestSecretMetadata> secrets) {
    // This is a reference check only. Passing the very list this instance holds returns this
    // unchanged, while an equal but distinct list is still copied.
    if (this.secrets == secrets) return this;
    ImmutableList<RestSecretMetadata> newValue = ImmutableList.copyOf(secrets);
    return new ImmutableRestSecretList(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestSecretList} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableRestSecretList can be equal. Other RestSecretList implementations with
    // the same secrets are not.
    if (this == another) return true;
    return another instanceof ImmutableRestSecretList
        && equalTo((ImmutableRestSecretList) another);
  }

  private boolean equalTo(ImmutableRestSecretList another) {
    return secrets.equals(another.secrets);
  }

  /**
   * Computes a hash code from attributes: {@code secrets}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    // For an empty list the list hash is 1, which gives 31 * 17 + 1 = 528.
    h = h * 17 + secrets.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestSecretList} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RestSecretList")
        .omitNullValues()
        .add("secrets", secrets)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestSecretList {
    /**
     * Defaults to an empty list, so a JSON body without "secrets" yields an empty list rather than
     * null.
     */
    List<RestSecretMetadata> secrets = ImmutableList.of();
    @JsonProperty("secrets")
    public void setSecrets(List<RestSecretMetadata> secrets) {
      this.secrets = secrets;
    }
    /**
     * Jackson writes only through the setter and fromJson reads the field directly, so this
     * accessor throws if it is ever reached.
     */
    @Override
    public List<RestSecretMetadata> secrets() { throw new UnsupportedOperationException(); } // Should not be called on Json

  }

  // Jackson binds the whole JSON object to Json first and this method converts it. An explicit
  // "secrets": null is treated like an absent property and gives an empty list.
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestSecretList fromJson(Json json) {
    ImmutableRestSecretList.Builder builder = ImmutableRestSecretList.builder();
    if (json.secrets != null) {
      builder.addAllSecrets(json.secrets);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestSecretList} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestSecretList instance
   */
  public static ImmutableRestSecretList copyOf(RestSecretList instance) {
    // An instance that is already immutable is returned itself, so no copy is allocated for it.
    if (instance instanceof ImmutableRestSecretList) {
      return (ImmutableRestSecretList) instance;
    }
    return ImmutableRestSecretList.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestSecretList ImmutableRestSecretList}.
   * @return A new ImmutableRestSecretList builder
   */
  public static ImmutableRestSecretList.Builder builder() {
    return new ImmutableRestSecretList.Builder();
  }

  /**
   * Builds instances of {@link ImmutableRestSecretList ImmutableRestSecretList}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder implements RestSecretList.Builder {
    private ImmutableList.Builder<RestSecretMetadata> secrets = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestSecretList} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRestSecretList.Builder from(RestSecretList instance) {
      // Elements are appended to whatever the builder already holds, so calling from twice
      // concatenates both lists.
      Preconditions.checkNotNull(instance, "instance");
      addAllSecrets(instance.secrets());
      return this;
    }

    /**
     * Adds one element to {@link RestSecretList#secrets() secrets} list.
     * @param element A secrets element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRestSecretList.Builder addSecrets(RestSecretMetadata element) {
      this.secrets.add(element);
      return this;
    }

    /**
     * Adds elements to {@link RestSecretList#secrets() secrets} list.
     * @param elements An array of secrets elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRestSecretList.Builder addSecrets(RestSecretMetadata... elements) {
      this.secrets.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link RestSecretList#secrets() secrets} list.
     * @param elements An iterable of secrets elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("secrets")
    public final ImmutableRestSecretList.Builder secrets(Iterable<? extends RestSecretMetadata> elements) {
      // Starting a fresh list builder is what makes this replace the elements rather than append
      // to them.
      this.secrets = ImmutableList.builder();
      return addAllSecrets(elements);
    }

    /**
     * Adds elements to {@link RestSecretList#secrets() secrets} list.
     * @param elements An iterable of secrets elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRestSecretList.Builder addAllSecrets(Iterable<? extends RestSecretMetadata> elements) {
      this.secrets.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestSecretList ImmutableRestSecretList}.
     * @return An immutable instance of RestSecretList
     */
    @Override
    public ImmutableRestSecretList build() {
      return new ImmutableRestSecretList(secrets.build());
    }
  }
}
