package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable value holding a required id and name. Neither field is ever null, because the private
 * constructor is called only with values that passed checkNotNull in the builder or a with-method.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableIdAndName implements IdAndName {
  private final Id id;
  private final String name;

  private ImmutableIdAndName(Id id, String name) {
    this.id = id;
    this.name = name;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public Id getId() {
    return id;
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
   * Copy the current immutable object with a value for the {@link IdAndName#getId() id} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableIdAndName withId(Id value) {
    // This is a reference check, not equals(): an equal but distinct Id still yields a new copy. A
    // null value fails this check when id is set, so it reaches checkNotNull and throws
    // NullPointerException.
    if (this.id == value) return this;
    Id newValue = Preconditions.checkNotNull(value, "id");
    return new ImmutableIdAndName(newValue, this.name);
  }

  /**
   * Copy the current immutable object with a value for the {@link IdAndName#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableIdAndName withName(String value) {
    // String.equals(null) is false, so a null value falls through to checkNotNull and throws,
    // rather than returning this.
    if (this.name.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "name");
    return new ImmutableIdAndName(this.id, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableIdAndName} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableIdAndName
        && equalTo((ImmutableIdAndName) another);
  }

  private boolean equalTo(ImmutableIdAndName another) {
    return id.equals(another.id)
        && name.equals(another.name);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code name}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Must use the same attributes as equalTo so equal instances hash alike. For example, h = 31 *
    // 17 + id.hashCode() = 527 + id.hashCode(), then h * 17 + name.hashCode(). Int overflow wraps
    // silently, which is harmless for a hash.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + name.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code IdAndName} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Both fields are non-null, so omitNullValues drops nothing here.
    return MoreObjects.toStringHelper("IdAndName")
        .omitNullValues()
        .add("id", id)
        .add("name", name)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements IdAndName {
    /**
     * Fields stay null when the JSON lacks the key. fromJson reads these fields directly, so the
     * getters below are never used and throw.
     */
    @Nullable Id id;
    @Nullable String name;
    @JsonProperty("id")
    public void setId(Id id) {
      this.id = id;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @Override
    public Id getId() { throw new UnsupportedOperationException(); }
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
  static ImmutableIdAndName fromJson(Json json) {
    // Null fields are skipped rather than passed to the builder. A missing key therefore leaves
    // its init bit set, and build() throws IllegalStateException naming the attribute instead of
    // NullPointerException.
    Builder builder = builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link IdAndName} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable IdAndName instance
   */
  public static ImmutableIdAndName copyOf(IdAndName instance) {
    // An existing instance is already immutable, so it is returned as is without copying.
    if (instance instanceof ImmutableIdAndName) {
      return (ImmutableIdAndName) instance;
    }
    return ImmutableIdAndName.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableIdAndName ImmutableIdAndName}.
   * @return A new ImmutableIdAndName builder
   */
  public static ImmutableIdAndName.Builder builder() {
    return new ImmutableIdAndName.Builder();
  }

  /**
   * Builds instances of {@link ImmutableIdAndName ImmutableIdAndName}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts with all of them set (0x3 = id |
     * name), and each setter clears its own bit. build() succeeds only when initBits is 0. Setting
     * an attribute twice leaves its bit cleared.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private long initBits = 0x3L;

    @Nullable private Id id;
    @Nullable private String name;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code IdAndName} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableIdAndName.Builder from(IdAndName instance) {
      // If the source's getters return null, the setters below throw NullPointerException.
      Preconditions.checkNotNull(instance, "instance");
      id(instance.getId());
      name(instance.getName());
      return this;
    }

    /**
     * Initializes the value for the {@link IdAndName#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    public final ImmutableIdAndName.Builder id(Id id) {
      this.id = Preconditions.checkNotNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link IdAndName#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    public final ImmutableIdAndName.Builder name(String name) {
      this.name = Preconditions.checkNotNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableIdAndName ImmutableIdAndName}.
     * @return An immutable instance of IdAndName
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableIdAndName build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableIdAndName(id, name);
    }

    private boolean idIsSet() {
      return (initBits & INIT_BIT_ID) == 0;
    }

    private boolean nameIsSet() {
      return (initBits & INIT_BIT_NAME) == 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if (!idIsSet()) attributes.add("id");
      if (!nameIsSet()) attributes.add("name");
      // Lists unset attributes in declaration order, for example "... not set [id, name]" when
      // neither was set.
      return "Cannot build IdAndName, some of required attributes are not set " + attributes;
    }
  }
}
