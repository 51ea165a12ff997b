package io.lorlavel.core.repository;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link Project}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableProject.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableProject extends ProjectImpl {
  private final String name;

  private ImmutableProject(String name) {
    this.name = name;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }

  /**
   * Copy the current immutable object with a value for the {@link ProjectImpl#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProject withName(String value) {
    // name.equals(null) is false, so a null value falls through to checkNotNull and throws
    // NullPointerException with message "name". An equal name returns this without allocating a
    // copy or running check().
    if (this.name.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "name");
    return validate(new ImmutableProject(newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProject} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProject
        && equalTo((ImmutableProject) another);
  }

  private boolean equalTo(ImmutableProject another) {
    return name.equals(another.name);
  }

  /**
   * Computes a hash code from attributes: {@code name}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31, then multiply by 17 and add each attribute's hash. For name "a" (hash 97) this
    // gives 31 * 17 + 97 = 624.
    int h = 31;
    h = h * 17 + name.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Project} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Project")
        .omitNullValues()
        .add("name", name)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends ProjectImpl {
    /**
     * Stays null when the JSON has no name key, and fromJson then treats the name as unset.
     */
    @Nullable String name;
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    /**
     * This holder only carries parsed values into fromJson, so reading it as a Project is not
     * supported.
     */
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableProject fromJson(Json json) {
    ImmutableProject.Builder builder = ImmutableProject.builder();
    // A missing or null name leaves the builder's name bit set, so build() throws
    // IllegalStateException listing name instead of creating a Project with a null name.
    if (json.name != null) {
      builder.name(json.name);
    }
    return builder.build();
  }

  /**
   * Both with-methods and build() pass through here, so check() runs on every new instance.
   */
  private static ImmutableProject validate(ImmutableProject instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link ProjectImpl} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Project instance
   */
  public static ImmutableProject copyOf(ProjectImpl instance) {
    if (instance instanceof ImmutableProject) {
      return (ImmutableProject) instance;
    }
    return ImmutableProject.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProject ImmutableProject}.
   * @return A new ImmutableProject builder
   */
  public static ImmutableProject.Builder builder() {
    return new ImmutableProject.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProject ImmutableProject}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    /**
     * One bit per required attribute, all set at the start. name() clears its bit, and build()
     * refuses to run while any bit remains.
     */
    private long initBits = 0x1L;

    private @Nullable String name;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Project} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Project instance) {
      Preconditions.checkNotNull(instance, "instance");
      // The cast to Object selects the private overload. Without it this call would resolve back
      // to this same public method and recurse until the stack overflows.
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProjectImpl} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(ProjectImpl instance) {
      Preconditions.checkNotNull(instance, "instance");
      // Same cast as in the Project overload, so the call reaches the private from(Object) instead
      // of recursing.
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      // Any object that is not a Project leaves the builder unchanged.
      if (object instanceof Project) {
        Project instance = (Project) object;
        name(instance.getName());
      }
    }

    /**
     * Initializes the value for the {@link ProjectImpl#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    @CanIgnoreReturnValue
    public final Builder name(String name) {
      this.name = Preconditions.checkNotNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProject ImmutableProject}.
     * @return An immutable instance of Project
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableProject build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableProject.validate(new ImmutableProject(name));
  }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      // Lists each attribute whose bit is still set. With nothing set the message ends in [name].
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      return "Cannot build Project, some of required attributes are not set " + attributes;
    }
  }
}
