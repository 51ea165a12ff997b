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

@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestProjectCollection implements RestProjectCollection {
  /**
   * Always an ImmutableList, so callers of getProjects cannot change the contents.
   */
  private final ImmutableList<RestProject> projects;

  private ImmutableRestProjectCollection(ImmutableList<RestProject> projects) {
    this.projects = projects;
  }

  @JsonProperty("projects")
  @Override
  public ImmutableList<RestProject> getProjects() {
    return projects;
  }

  /**
   * Copy the current immutable object by replacing the {@link RestProjectCollection#getProjects() projects} attribute with the specified elements.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   * @throws java.lang.NullPointerException If an element is null
   */
  public final ImmutableRestProjectCollection withProjects(RestProject... elements) {
    // No same-value shortcut here: it always builds a new instance. ImmutableList.copyOf throws
    // NullPointerException if any element is null.
    ImmutableList<RestProject> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRestProjectCollection(newValue);
  }

  /**
   * Copy the current immutable object by replacing the {@link RestProjectCollection#getProjects() projects} attribute with a collection of new values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of projects elements to set
   * @return A modified copy of {@code this} object
   * @throws java.lang.NullPointerException If any element is null
   */
  public final ImmutableRestProjectCollection withProjects(Iterable<? extends RestProject> elements) {
    // Returns this only when given the very list this instance holds. Any other iterable is
    // copied, even one with the same elements.
    if (this.projects == elements) return this;
    ImmutableList<RestProject> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRestProjectCollection(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestProjectCollection} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestProjectCollection
        && equalTo((ImmutableRestProjectCollection) another);
  }

  private boolean equalTo(ImmutableRestProjectCollection another) {
    return projects.equals(another.projects);
  }

  /**
   * Computes a hash code from attributes: {@code projects}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Folds one field: h = 31 * 17 + projects.hashCode() = 527 + projects.hashCode(), with int
    // overflow wrapping.
    int h = 31;
    h = h * 17 + projects.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestProjectCollection} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RestProjectCollection")
        .omitNullValues()
        .add("projects", projects)
        .toString();
  }

  /**
   * @deprecated JSON-bindable data structure, for use by the JSON deserializer only.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestProjectCollection {
    /**
     * Starts empty, so a payload without "projects" builds an empty collection.
     */
    List<RestProject> projects = ImmutableList.of();
    Json() {
    }
    @JsonProperty("projects")
    public void setProjects(List<RestProject> projects) {
      this.projects = projects;
    }
    @Override
    public List<RestProject> getProjects() { throw new UnsupportedOperationException(); }
  }

  /**
   * @deprecated Do not use this constructor, for use by JSON deserializer only.
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestProjectCollection fromJson(Json json) {
    ImmutableRestProjectCollection.Builder builder = ImmutableRestProjectCollection.builder();
    // Guards against a null handed to setProjects. The elements are copied into an ImmutableList
    // by the builder, so later changes to the bound list do not leak in.
    if (json.projects != null) {
      builder.addAllProjects(json.projects);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestProjectCollection} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestProjectCollection instance
   */
  public static ImmutableRestProjectCollection copyOf(RestProjectCollection instance) {
    // Returned as is, since its list is already immutable.
    if (instance instanceof ImmutableRestProjectCollection) {
      return (ImmutableRestProjectCollection) instance;
    }
    return ImmutableRestProjectCollection.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestProjectCollection ImmutableRestProjectCollection}.
   * <pre>
   * ImmutableRestProjectCollection.builder()
   *    .addProjects|addAllProjects(io.lorlavel.client.api.RestProject) // {@link RestProjectCollection#getProjects() projects} elements
   *    .build();
   * </pre>
   * @return A new ImmutableRestProjectCollection builder
   */
  public static ImmutableRestProjectCollection.Builder builder() {
    return new ImmutableRestProjectCollection.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestProjectCollection ImmutableRestProjectCollection}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private ImmutableList.Builder<RestProject> projects = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestProjectCollection} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RestProjectCollection instance) {
      Preconditions.checkNotNull(instance, "instance");
      // Appends to any elements already added rather than replacing them. Calling from twice
      // duplicates the elements.
      addAllProjects(instance.getProjects());
      return this;
    }

    /**
     * Adds one element to {@link RestProjectCollection#getProjects() projects} list.
     * @param element A projects element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addProjects(RestProject element) {
      // ImmutableList.Builder rejects null elements with NullPointerException.
      this.projects.add(element);
      return this;
    }

    /**
     * Adds elements to {@link RestProjectCollection#getProjects() projects} list.
     * @param elements An array of projects elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addProjects(RestProject... elements) {
      this.projects.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link RestProjectCollection#getProjects() projects} list.
     * @param elements An iterable of projects elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("projects")
    public final Builder projects(Iterable<? extends RestProject> elements) {
      // Starts a fresh list builder, so elements added before this call are dropped.
      // addAllProjects keeps them.
      this.projects = ImmutableList.builder();
      return addAllProjects(elements);
    }

    /**
     * Adds elements to {@link RestProjectCollection#getProjects() projects} list.
     * @param elements An iterable of projects elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllProjects(Iterable<? extends RestProject> elements) {
      this.projects.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestProjectCollection ImmutableRestProjectCollection}.
     * @return An immutable instance of RestProjectCollection
     */
    public ImmutableRestProjectCollection build() {
      // The collection has no required attributes. A builder with nothing added yields an empty
      // list.
      return new ImmutableRestProjectCollection(projects.build());
    }
  }
}
