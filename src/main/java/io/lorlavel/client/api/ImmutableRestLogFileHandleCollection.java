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
 * Immutable value holding a list of log file handles, with no required attributes. The list is an
 * ImmutableList, so getFiles can return it directly without copying.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestLogFileHandleCollection implements RestLogFileHandleCollection {
  private final ImmutableList<RestLogFileHandle> files;

  private ImmutableRestLogFileHandleCollection(ImmutableList<RestLogFileHandle> files) {
    this.files = files;
  }

  /**
   * @return The value of the {@code files} attribute
   */
  @JsonProperty("files")
  @Override
  public ImmutableList<RestLogFileHandle> getFiles() {
    return files;
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link RestLogFileHandleCollection#getFiles() files}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestLogFileHandleCollection withFiles(RestLogFileHandle... elements) {
    // Always builds a new instance, with no identity check, unlike the Iterable overload.
    // ImmutableList.copyOf throws NullPointerException on a null element.
    ImmutableList<RestLogFileHandle> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRestLogFileHandleCollection(newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link RestLogFileHandleCollection#getFiles() files}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of files elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestLogFileHandleCollection withFiles(Iterable<? extends RestLogFileHandle> elements) {
    // Returns this only when given this very list object. An equal but different iterable still
    // yields a copy.
    if (this.files == elements) return this;
    ImmutableList<RestLogFileHandle> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRestLogFileHandleCollection(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestLogFileHandleCollection} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestLogFileHandleCollection
        && equalTo((ImmutableRestLogFileHandleCollection) another);
  }

  private boolean equalTo(ImmutableRestLogFileHandleCollection another) {
    return files.equals(another.files);
  }

  /**
   * Computes a hash code from attributes: {@code files}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    // The list hash follows the List contract, so an empty list hashes to 1 and h becomes 31 * 17
    // + 1 = 528.
    h = h * 17 + files.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestLogFileHandleCollection} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RestLogFileHandleCollection")
        .omitNullValues()
        .add("files", files)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestLogFileHandleCollection {
    /**
     * Starts empty so that a document without "files" yields an empty collection.
     */
    List<RestLogFileHandle> files = ImmutableList.of();
    @JsonProperty("files")
    public void setFiles(List<RestLogFileHandle> files) {
      this.files = files;
    }
    @Override
    public List<RestLogFileHandle> getFiles() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestLogFileHandleCollection fromJson(Json json) {
    Builder builder = builder();
    // An explicit null for files is skipped, so it also yields an empty list instead of failing.
    if (json.files != null) {
      builder.addAllFiles(json.files);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestLogFileHandleCollection} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestLogFileHandleCollection instance
   */
  public static ImmutableRestLogFileHandleCollection copyOf(RestLogFileHandleCollection instance) {
    if (instance instanceof ImmutableRestLogFileHandleCollection) {
      return (ImmutableRestLogFileHandleCollection) instance;
    }
    return ImmutableRestLogFileHandleCollection.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestLogFileHandleCollection ImmutableRestLogFileHandleCollection}.
   * <pre>
   * ImmutableRestLogFileHandleCollection.builder()
   *    .addFiles|addAllFiles(io.lorlavel.client.api.RestLogFileHandle) // {@link RestLogFileHandleCollection#getFiles() files} elements
   *    .build();
   * </pre>
   * @return A new ImmutableRestLogFileHandleCollection builder
   */
  public static ImmutableRestLogFileHandleCollection.Builder builder() {
    return new ImmutableRestLogFileHandleCollection.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestLogFileHandleCollection ImmutableRestLogFileHandleCollection}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Elements accumulate in insertion order, and duplicates are kept.
     */
    private ImmutableList.Builder<RestLogFileHandle> files = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestLogFileHandleCollection} instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RestLogFileHandleCollection instance) {
      Preconditions.checkNotNull(instance, "instance");
      // This appends to any elements already added. Use files(...) to replace them instead.
      addAllFiles(instance.getFiles());
      return this;
    }

    /**
     * Adds one element to {@link RestLogFileHandleCollection#getFiles() files} list.
     * @param element A files element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addFiles(RestLogFileHandle element) {
      this.files.add(element);
      return this;
    }

    /**
     * Adds elements to {@link RestLogFileHandleCollection#getFiles() files} list.
     * @param elements An array of files elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addFiles(RestLogFileHandle... elements) {
      this.files.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link RestLogFileHandleCollection#getFiles() files} list.
     * @param elements An iterable of files elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("files")
    public final Builder files(Iterable<? extends RestLogFileHandle> elements) {
      // A fresh list builder discards earlier elements, which makes this a replace, whereas
      // addAllFiles appends.
      this.files = ImmutableList.builder();
      return addAllFiles(elements);
    }

    /**
     * Adds elements to {@link RestLogFileHandleCollection#getFiles() files} list.
     * @param elements An iterable of files elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllFiles(Iterable<? extends RestLogFileHandle> elements) {
      this.files.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestLogFileHandleCollection ImmutableRestLogFileHandleCollection}.
     * @return An immutable instance of RestLogFileHandleCollection
     */
    public ImmutableRestLogFileHandleCollection build() {
      // There are no required attributes, so build always succeeds, and an untouched builder
      // yields an empty list.
      return new ImmutableRestLogFileHandleCollection(files.build());
    }
  }
}
