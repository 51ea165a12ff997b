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
 * Value object holding an ordered, immutable list of workflow definitions. The list may be empty.
 * Guava's ImmutableList rejects null elements, so none can be stored.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestWorkflowDefinitionCollection implements RestWorkflowDefinitionCollection {
  private final ImmutableList<RestWorkflowDefinition> workflows;

  private ImmutableRestWorkflowDefinitionCollection(ImmutableList<RestWorkflowDefinition> workflows) {
    this.workflows = workflows;
  }

  @JsonProperty("workflows")
  @Override
  public ImmutableList<RestWorkflowDefinition> getWorkflows() {
    return workflows;
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link RestWorkflowDefinitionCollection#getWorkflows() workflows}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestWorkflowDefinitionCollection withWorkflows(RestWorkflowDefinition... elements) {
    // The varargs form always copies and has no identity shortcut. A null element throws
    // NullPointerException.
    ImmutableList<RestWorkflowDefinition> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRestWorkflowDefinitionCollection(newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link RestWorkflowDefinitionCollection#getWorkflows() workflows}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of workflows elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestWorkflowDefinitionCollection withWorkflows(Iterable<? extends RestWorkflowDefinition> elements) {
    // Returns this only when the very same list object is passed, such as the result of
    // getWorkflows(). Any other iterable is copied, even one with equal contents.
    if (this.workflows == elements) return this;
    ImmutableList<RestWorkflowDefinition> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRestWorkflowDefinitionCollection(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestWorkflowDefinitionCollection} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestWorkflowDefinitionCollection
        && equalTo((ImmutableRestWorkflowDefinitionCollection) another);
  }

  private boolean equalTo(ImmutableRestWorkflowDefinitionCollection another) {
    // Uses list equality, so order and duplicates count: [a, b] differs from [b, a].
    return workflows.equals(another.workflows);
  }

  /**
   * Computes a hash code from attributes: {@code workflows}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Computes 31 * 17 plus the list hash. It covers the same single attribute that equalTo
    // compares.
    int h = 31;
    h = h * 17 + workflows.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestWorkflowDefinitionCollection} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RestWorkflowDefinitionCollection")
        .omitNullValues()
        .add("workflows", workflows)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestWorkflowDefinitionCollection {
    /**
     * Defaults to an empty list, so input without a workflows key yields an empty collection
     * rather than a null field.
     */
    List<RestWorkflowDefinition> workflows = ImmutableList.of();

    @JsonProperty("workflows")
    public void setWorkflows(List<RestWorkflowDefinition> workflows) {
      this.workflows = workflows;
    }

    /**
     * fromJson reads only the field. This getter exists for the interface and always throws.
     */
    @Override
    public List<RestWorkflowDefinition> getWorkflows() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestWorkflowDefinitionCollection fromJson(Json json) {
    Builder builder = builder();
    // An explicit JSON null reaches the setter and replaces the empty default. This check maps
    // that case to an empty collection as well.
    if (json.workflows != null) {
      builder.addAllWorkflows(json.workflows);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestWorkflowDefinitionCollection} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestWorkflowDefinitionCollection instance
   */
  public static ImmutableRestWorkflowDefinitionCollection copyOf(RestWorkflowDefinitionCollection instance) {
    if (instance instanceof ImmutableRestWorkflowDefinitionCollection) {
      return (ImmutableRestWorkflowDefinitionCollection) instance;
    }
    return ImmutableRestWorkflowDefinitionCollection.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestWorkflowDefinitionCollection ImmutableRestWorkflowDefinitionCollection}.
   * <pre>
   * ImmutableRestWorkflowDefinitionCollection.builder()
   *    .addWorkflows|addAllWorkflows(io.lorlavel.client.api.RestWorkflowDefinition) // {@link RestWorkflowDefinitionCollection#getWorkflows() workflows} elements
   *    .build();
   * </pre>
   * @return A new ImmutableRestWorkflowDefinitionCollection builder
   */
  public static ImmutableRestWorkflowDefinitionCollection.Builder builder() {
    return new ImmutableRestWorkflowDefinitionCollection.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestWorkflowDefinitionCollection ImmutableRestWorkflowDefinitionCollection}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * This builder has no required attributes, so build() never fails on missing input. An
     * untouched builder produces an empty list.
     */
    private ImmutableList.Builder<RestWorkflowDefinition> workflows = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestWorkflowDefinitionCollection} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RestWorkflowDefinitionCollection instance) {
      Preconditions.checkNotNull(instance, "instance");
      // Appends to whatever the builder already holds, so calling from twice duplicates the
      // elements.
      addAllWorkflows(instance.getWorkflows());
      return this;
    }

    /**
     * Adds one element to {@link RestWorkflowDefinitionCollection#getWorkflows() workflows} list.
     * @param element A workflows element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addWorkflows(RestWorkflowDefinition element) {
      this.workflows.add(element);
      return this;
    }

    /**
     * Adds elements to {@link RestWorkflowDefinitionCollection#getWorkflows() workflows} list.
     * @param elements An array of workflows elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addWorkflows(RestWorkflowDefinition... elements) {
      this.workflows.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link RestWorkflowDefinitionCollection#getWorkflows() workflows} list.
     * @param elements An iterable of workflows elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("workflows")
    public final Builder workflows(Iterable<? extends RestWorkflowDefinition> elements) {
      // Starts a fresh list builder, which discards earlier additions. addAllWorkflows, by
      // contrast, appends.
      this.workflows = ImmutableList.builder();
      return addAllWorkflows(elements);
    }

    /**
     * Adds elements to {@link RestWorkflowDefinitionCollection#getWorkflows() workflows} list.
     * @param elements An iterable of workflows elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllWorkflows(Iterable<? extends RestWorkflowDefinition> elements) {
      this.workflows.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestWorkflowDefinitionCollection ImmutableRestWorkflowDefinitionCollection}.
     * @return An immutable instance of RestWorkflowDefinitionCollection
     */
    public ImmutableRestWorkflowDefinitionCollection build() {
      // Elements keep insertion order, and duplicates are not removed.
      return new ImmutableRestWorkflowDefinitionCollection(workflows.build());
    }
  }
}
