package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable value with a required name and an optional id. The id field is never null: absence is
 * Optional.absent().
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableNameOptionalId implements NameOptionalId {
  private final String name;
  private final Optional<Id> id;

  private ImmutableNameOptionalId(String name, Optional<Id> id) {
    this.name = name;
    this.id = id;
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
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public Optional<Id> getId() {
    return id;
  }

  /**
   * Copy the current immutable object with a value for the {@link NameOptionalId#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNameOptionalId withName(String value) {
    if (this.name.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "name");
    return new ImmutableNameOptionalId(newValue, this.id);
  }

  /**
   * Copy the current immutable object with a value for an {@link Optional} {@link NameOptionalId#getId() id}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNameOptionalId withId(Id value) {
    // Optional.of throws NullPointerException on null before any comparison is made. The shortcut
    // uses reference equality only and applies only when id is present. An absent id always
    // produces a copy.
    Optional<Id> newValue = Optional.of(value);
    if (this.id.isPresent() && this.id.get() == value) return this;
    return new ImmutableNameOptionalId(this.name, newValue);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link NameOptionalId#getId() id} attribute.
   * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional An optional value for id
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNameOptionalId withId(Optional<Id> optional) {
    Optional<Id> value = Preconditions.checkNotNull(optional, "id");
    // && binds tighter than ?:. When both ids are present, their inner references are compared.
    // Otherwise this is returned only when both are absent.
    if (this.id.isPresent() && value.isPresent()
        ? this.id.get() == value.get()
        : !this.id.isPresent() && !value.isPresent()) return this;
    return new ImmutableNameOptionalId(this.name, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNameOptionalId} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNameOptionalId
        && equalTo((ImmutableNameOptionalId) another);
  }

  private boolean equalTo(ImmutableNameOptionalId another) {
    return name.equals(another.name)
        && id.equals(another.id);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code id}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Optional's hashCode covers the inner value, so present and absent ids hash differently. Keep
    // the attribute set in step with equalTo.
    int h = 31;
    h = h * 17 + name.hashCode();
    h = h * 17 + id.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NameOptionalId} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // orNull() turns an absent id into null so omitNullValues leaves it out entirely. For example,
    // the output reads NameOptionalId{name=x} with no id entry.
    return MoreObjects.toStringHelper("NameOptionalId")
        .omitNullValues()
        .add("name", name)
        .add("id", id.orNull())
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements NameOptionalId {
    @Nullable String name;
    /**
     * Defaults to absent, so JSON without an "id" key yields an absent id rather than null.
     */
    Optional<Id> id = Optional.absent();
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("id")
    public void setId(Optional<Id> id) {
      this.id = id;
    }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Id> getId() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNameOptionalId fromJson(Json json) {
    // A missing name leaves its init bit set, so build() throws IllegalStateException. A null id
    // is skipped, keeping the builder's absent default.
    Builder builder = builder();
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.id != null) {
      builder.id(json.id);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link NameOptionalId} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NameOptionalId instance
   */
  public static ImmutableNameOptionalId copyOf(NameOptionalId instance) {
    if (instance instanceof ImmutableNameOptionalId) {
      return (ImmutableNameOptionalId) instance;
    }
    return ImmutableNameOptionalId.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNameOptionalId ImmutableNameOptionalId}.
   * @return A new ImmutableNameOptionalId builder
   */
  public static ImmutableNameOptionalId.Builder builder() {
    return new ImmutableNameOptionalId.Builder();
  }

  /**
   * Builds instances of {@link ImmutableNameOptionalId ImmutableNameOptionalId}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    /**
     * Only name is required, so only it has an init bit. The id needs no bit because it defaults
     * to absent.
     */
    private long initBits = 0x1L;

    @Nullable private String name;
    private Optional<Id> id = Optional.absent();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NameOptionalId} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableNameOptionalId.Builder from(NameOptionalId instance) {
      // Name is always replaced, but id is only set when present. Calling from() on a source with
      // an absent id keeps any id already in the builder.
      Preconditions.checkNotNull(instance, "instance");
      name(instance.getName());
      Optional<Id> idOptional = instance.getId();
      if (idOptional.isPresent()) {
        id(idOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link NameOptionalId#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    public final ImmutableNameOptionalId.Builder name(String name) {
      this.name = Preconditions.checkNotNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the optional value {@link NameOptionalId#getId() id} to id.
     * @param id The value for id
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableNameOptionalId.Builder id(Id id) {
      // Optional.of rejects a null id with NullPointerException. Use id(Optional.absent()) to
      // clear it.
      this.id = Optional.of(id);
      return this;
    }

    /**
     * Initializes the optional value {@link NameOptionalId#getId() id} to id.
     * @param id The value for id
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    public final ImmutableNameOptionalId.Builder id(Optional<Id> id) {
      // A null Optional is rejected, so the field is never null at build time.
      this.id = Preconditions.checkNotNull(id, "id");
      return this;
    }

    /**
     * Builds a new {@link ImmutableNameOptionalId ImmutableNameOptionalId}.
     * @return An immutable instance of NameOptionalId
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNameOptionalId build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNameOptionalId(name, id);
    }

    private boolean nameIsSet() {
      return (initBits & INIT_BIT_NAME) == 0;
    }

    /**
     * Names the missing attribute, for example "... not set [name]".
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if (!nameIsSet()) attributes.add("name");
      return "Cannot build NameOptionalId, some of required attributes are not set " + attributes;
    }
  }
}
