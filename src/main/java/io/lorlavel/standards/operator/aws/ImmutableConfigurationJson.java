package io.lorlavel.standards.operator.aws;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;
import java.util.Map;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable value behind ConfigurationJson, bound to the JSON keys "Classification",
 * "Configurations" and "Properties". No field is ever null: an unset classification is
 * Optional.absent() and unset collections are empty, so readers need no null checks.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
final class ImmutableConfigurationJson
    implements EmrOperatorFactory.ConfigurationJson {

  private final Optional<String> classification; // OPTIONAL
  /**
   * Comes only from ImmutableList.copyOf or the builder, so elements are non-null and the list
   * cannot change after construction.
   */
  private final ImmutableList<EmrOperatorFactory.ConfigurationJson> configurations; // OPTIONAL
  /**
   * Comes only from ImmutableMap, so keys and values are non-null and keys are unique.
   */
  private final ImmutableMap<String, String> properties; // OPTIONAL

  /**
   * Private, so instances come only from the builder or the with-methods, which pass non-null,
   * already immutable arguments.
   */
  private ImmutableConfigurationJson(
      Optional<String> classification,
      ImmutableList<EmrOperatorFactory.ConfigurationJson> configurations,
      ImmutableMap<String, String> properties) {
    this.classification = classification;
    this.configurations = configurations;
    this.properties = properties;
  }

  /**
   * @return The value of the {@code classification} attribute
   */
  @JsonProperty("Classification")
  @Override
  public Optional<String> classification() {
    return classification;
  }

  /**
   * @return The value of the {@code configurations} attribute
   */
  @JsonProperty("Configurations")
  @Override
  public ImmutableList<EmrOperatorFactory.ConfigurationJson> configurations() {
    return configurations;
  }

  /**
   * @return The value of the {@code properties} attribute
   */
  @JsonProperty("Properties")
  @Override
  public ImmutableMap<String, String> properties() {
    return properties;
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link EmrOperatorFactory.ConfigurationJson#classification() classification} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for classification
   * @return A modified copy of {@code this} object
   */
  public final ImmutableConfigurationJson withClassification(String value) {
    // Optional.of throws on null, so null cannot clear the attribute here; pass Optional.absent()
    // to the other overload instead.
    Optional<String> newValue = Optional.of(value);
    if (this.classification.equals(newValue)) return this;
    return new ImmutableConfigurationJson(newValue, this.configurations, this.properties);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmrOperatorFactory.ConfigurationJson#classification() classification} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for classification
   * @return A modified copy of {@code this} object
   */
  public final ImmutableConfigurationJson withClassification(Optional<String> optional) {
    Optional<String> value = Preconditions.checkNotNull(optional, "classification");
    if (this.classification.equals(value)) return this;
    return new ImmutableConfigurationJson(value, this.configurations, this.properties);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EmrOperatorFactory.ConfigurationJson#configurations() configurations}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableConfigurationJson withConfigurations(EmrOperatorFactory.ConfigurationJson... elements) {
    // This overload has no shortcut, so every call yields a new instance even when the elements
    // are unchanged. A null element makes copyOf throw.
    ImmutableList<EmrOperatorFactory.ConfigurationJson> newValue = ImmutableList.copyOf(elements);
    return new ImmutableConfigurationJson(this.classification, newValue, this.properties);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EmrOperatorFactory.ConfigurationJson#configurations() configurations}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of configurations elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableConfigurationJson withConfigurations(Iterable<? extends EmrOperatorFactory.ConfigurationJson> elements) {
    // Only the very same list object returns this; an equal but distinct iterable is still copied
    // into a new instance.
    if (this.configurations == elements) return this;
    ImmutableList<EmrOperatorFactory.ConfigurationJson> newValue = ImmutableList.copyOf(elements);
    return new ImmutableConfigurationJson(this.classification, newValue, this.properties);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EmrOperatorFactory.ConfigurationJson#properties() properties}.
   * @param entries The entries to be added to the properties map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableConfigurationJson withProperties(Map<String, ? extends String> entries) {
    // Like withConfigurations, only the same map object returns this. copyOf rejects null keys and
    // values.
    if (this.properties == entries) return this;
    ImmutableMap<String, String> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableConfigurationJson(this.classification, this.configurations, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableConfigurationJson} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableConfigurationJson
        && equalTo((ImmutableConfigurationJson) another);
  }

  /**
   * Structural comparison; nested configurations compare through their own equals.
   */
  private boolean equalTo(ImmutableConfigurationJson another) {
    return classification.equals(another.classification)
        && configurations.equals(another.configurations)
        && properties.equals(another.properties);
  }

  /**
   * Computes a hash code from attributes: {@code classification}, {@code configurations}, {@code properties}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 and multiplier 17, folded in field order with int overflow wrapping. For field
    // hashes a, b and c the result is 152303 + 289a + 17b + c. Keep the same fields as equalTo.
    int h = 31;
    h = h * 17 + classification.hashCode();
    h = h * 17 + configurations.hashCode();
    h = h * 17 + properties.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ConfigurationJson} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // orNull with omitNullValues leaves classification out when it is absent; the collections
    // always print, even when empty.
    return MoreObjects.toStringHelper("ConfigurationJson")
        .omitNullValues()
        .add("classification", classification.orNull())
        .add("configurations", configurations)
        .add("properties", properties)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements EmrOperatorFactory.ConfigurationJson {
    /**
     * Mutable holder filled only through the annotated setters, because field auto-detection is
     * off. A missing "Classification" or "Configurations" key keeps these defaults. properties
     * stays null until set, and fromJson then leaves the map empty.
     */
    Optional<String> classification = Optional.absent();
    List<EmrOperatorFactory.ConfigurationJson> configurations = ImmutableList.of();
    @Nullable
    Map<String, String> properties;
    @JsonProperty("Classification")
    public void setClassification(Optional<String> classification) {
      this.classification = classification;
    }
    @JsonProperty("Configurations")
    public void setConfigurations(List<EmrOperatorFactory.ConfigurationJson> configurations) {
      this.configurations = configurations;
    }
    @JsonProperty("Properties")
    public void setProperties(Map<String, String> properties) {
      this.properties = properties;
    }
    /**
     * These accessors throw because the holder only carries parsed values into fromJson and never
     * serves as a ConfigurationJson itself.
     */
    @Override
    public Optional<String> classification() { throw new UnsupportedOperationException(); }
    @Override
    public List<EmrOperatorFactory.ConfigurationJson> configurations() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, String> properties() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableConfigurationJson fromJson(Json json) {
    // Each null check covers a key that was missing or whose setter got null. The builder default
    // then applies instead.
    ImmutableConfigurationJson.Builder builder = ImmutableConfigurationJson.builder();
    if (json.classification != null) {
      builder.classification(json.classification);
    }
    if (json.configurations != null) {
      builder.addAllConfigurations(json.configurations);
    }
    if (json.properties != null) {
      builder.putAllProperties(json.properties);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link EmrOperatorFactory.ConfigurationJson} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ConfigurationJson instance
   */
  public static ImmutableConfigurationJson copyOf(EmrOperatorFactory.ConfigurationJson instance) {
    // The instance is already immutable, so returning it is equivalent to copying it.
    if (instance instanceof ImmutableConfigurationJson) {
      return (ImmutableConfigurationJson) instance;
    }
    return ImmutableConfigurationJson.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableConfigurationJson ImmutableConfigurationJson}.
   * <pre>
   * ImmutableConfigurationJson.builder()
   *    .classification(String) // optional {@link EmrOperatorFactory.ConfigurationJson#classification() classification}
   *    .addConfigurations|addAllConfigurations(io.lorlavel.standards.operator.aws.EmrOperatorFactory.ConfigurationJson) // {@link EmrOperatorFactory.ConfigurationJson#configurations() configurations} elements
   *    .putProperties|putAllProperties(String =&gt; String) // {@link EmrOperatorFactory.ConfigurationJson#properties() properties} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableConfigurationJson builder
   */
  public static ImmutableConfigurationJson.Builder builder() {
    return new ImmutableConfigurationJson.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableConfigurationJson ImmutableConfigurationJson}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder {
    /**
     * These defaults let build() succeed with nothing set: absent classification, empty list,
     * empty map.
     */
    private Optional<String> classification = Optional.absent();
    private ImmutableList.Builder<EmrOperatorFactory.ConfigurationJson> configurations = ImmutableList.builder();
    private ImmutableMap.Builder<String, String> properties = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ConfigurationJson} instance. Regular attribute values
     * will be replaced with those from the given instance. Absent optional values
     * will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(EmrOperatorFactory.ConfigurationJson instance) {
      // Collections are appended, not replaced. A present classification overwrites an earlier
      // one, and an absent one leaves it alone. If from() runs on two instances whose properties
      // share a key, build() fails, because the map builder rejects duplicate keys.
      Preconditions.checkNotNull(instance, "instance");
      Optional<String> classificationOptional = instance.classification();
      if (classificationOptional.isPresent()) {
        classification(classificationOptional);
      }
      addAllConfigurations(instance.configurations());
      putAllProperties(instance.properties());
      return this;
    }

    /**
     * Initializes the optional value {@link EmrOperatorFactory.ConfigurationJson#classification() classification} to classification.
     * @param classification The value for classification
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder classification(String classification) {
      this.classification = Optional.of(classification);
      return this;
    }

    /**
     * Initializes the optional value {@link EmrOperatorFactory.ConfigurationJson#classification() classification} to classification.
     * @param classification The value for classification
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Classification")
    @CanIgnoreReturnValue 
    public final Builder classification(Optional<String> classification) {
      this.classification = Preconditions.checkNotNull(classification, "classification");
      return this;
    }

    /**
     * Adds one element to {@link EmrOperatorFactory.ConfigurationJson#configurations() configurations} list.
     * @param element configurations element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addConfigurations(EmrOperatorFactory.ConfigurationJson element) {
      this.configurations.add(element);
      return this;
    }

    /**
     * Adds elements to {@link EmrOperatorFactory.ConfigurationJson#configurations() configurations} list.
     * @param elements An array of configurations elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addConfigurations(EmrOperatorFactory.ConfigurationJson... elements) {
      this.configurations.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link EmrOperatorFactory.ConfigurationJson#configurations() configurations} list.
     * @param elements An iterable of configurations elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Configurations")
    @CanIgnoreReturnValue 
    public final Builder configurations(Iterable<? extends EmrOperatorFactory.ConfigurationJson> elements) {
      // Replacing the builder turns this into a replace instead of an append.
      this.configurations = ImmutableList.builder();
      return addAllConfigurations(elements);
    }

    /**
     * Adds elements to {@link EmrOperatorFactory.ConfigurationJson#configurations() configurations} list.
     * @param elements An iterable of configurations elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllConfigurations(Iterable<? extends EmrOperatorFactory.ConfigurationJson> elements) {
      this.configurations.addAll(elements);
      return this;
    }

    /**
     * Put one entry to the {@link EmrOperatorFactory.ConfigurationJson#properties() properties} map.
     * @param key The key in the properties map
     * @param value The associated value in the properties map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putProperties(String key, String value) {
      // A duplicate key is not caught here; it makes build() throw.
      this.properties.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link EmrOperatorFactory.ConfigurationJson#properties() properties} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putProperties(Map.Entry<String, ? extends String> entry) {
      this.properties.put(entry);
      return this;
    }


    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link EmrOperatorFactory.ConfigurationJson#properties() properties} map.
     * @param properties The properties mappings
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Properties")
    @CanIgnoreReturnValue 
    public final Builder properties(Map<String, ? extends String> properties) {
      // A fresh builder drops earlier entries, including any that would clash with the new keys.
      this.properties = ImmutableMap.builder();
      return putAllProperties(properties);
    }

    /**
     * Put all mappings from the specified map as entries to {@link EmrOperatorFactory.ConfigurationJson#properties() properties} map.
     * @param entries The properties mappings
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putAllProperties(Map<String, ? extends String> entries) {
      this.properties.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableConfigurationJson ImmutableConfigurationJson}.
     * @return An immutable instance of ConfigurationJson
     */
    public ImmutableConfigurationJson build() {
      // Each call builds new immutable collections, so later changes to this builder never reach
      // instances already returned.
      return new ImmutableConfigurationJson(classification, configurations.build(), properties.build());
    }
  }
}
