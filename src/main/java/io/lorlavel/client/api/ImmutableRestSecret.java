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

@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestSecret implements RestSecret {
  private final String key;
  private final IdAndName project;

  private ImmutableRestSecret(
      String key,
      IdAndName project) {
    this.key = key;
    this.project = project;
  }

  /**
   * @return The value of the {@code key} attribute
   */
  @JsonProperty("key")
  @Override
  public String key() {
    return key;
  }

  /**
   * @return The value of the {@code project} attribute
   */
  @JsonProperty("project")
  @Override
  public IdAndName project() {
    return project;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestSecret#key() key} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestSecret withKey(String value) {
    // Unlike withProject, this compares by equals, so an equal but distinct string returns this. A
    // null value fails equals and then throws NullPointerException from checkNotNull.
    if (this.key.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "key");
    return new ImmutableRestSecret(newValue, this.project);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestSecret#project() project} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for project
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestSecret withProject(IdAndName value) {
    // This is a reference comparison, so an equal but distinct IdAndName still makes a new copy.
    if (this.project == value) return this;
    IdAndName newValue = Preconditions.checkNotNull(value, "project");
    return new ImmutableRestSecret(this.key, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestSecret} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestSecret
        && equalTo((ImmutableRestSecret) another);
  }

  private boolean equalTo(ImmutableRestSecret another) {
    // No null guards are needed because neither field can be null.
    return key.equals(another.key)
        && project.equals(another.project);
  }

  /**
   * Computes a hash code from attributes: {@code key}, {@code project}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The hash is (31 * 17 + key hash) * 17 + project hash = 8959 + 17 * key hash + project hash,
    // wrapping on int overflow. With hashes 1 and 2 it is 8978.
    int h = 31;
    h = h * 17 + key.hashCode();
    h = h * 17 + project.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestSecret} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Neither field is ever null, so omitNullValues drops nothing here.
    return MoreObjects.toStringHelper("RestSecret")
        .omitNullValues()
        .add("key", key)
        .add("project", project)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestSecret {
    /**
     * Fields stay null until Jackson calls the setter. fromJson uses null to detect a missing key.
     */
    @Nullable String key;
    @Nullable IdAndName project;

    @JsonProperty("key")
    public void setKey(String key) {
      this.key = key;
    }

    @JsonProperty("project")
    public void setProject(IdAndName project) {
      this.project = project;
    }

    /**
     * The getters throw because this type is only a setter target for Jackson. Passing a Json
     * instance to copyOf or from would throw UnsupportedOperationException.
     */
    @Override
    public String key() { throw new UnsupportedOperationException(); }

    @Override
    public IdAndName project() { throw new UnsupportedOperationException(); }  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable instance of RestSecret
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestSecret fromJson(Json json) {
    // A missing key or project leaves its bit set, so build throws IllegalStateException, for
    // example "... not set [project]".
    ImmutableRestSecret.Builder builder = builder();
    if (json.key != null) {
      builder.key(json.key);
    }
    if (json.project != null) {
      builder.project(json.project);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestSecret} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestSecret instance
   */
  public static ImmutableRestSecret copyOf(RestSecret instance) {
    // An instance of this class is returned as the same reference, with no copy made.
    if (instance instanceof ImmutableRestSecret) {
      return (ImmutableRestSecret) instance;
    }
    return ImmutableRestSecret.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestSecret ImmutableRestSecret}.
   * <pre>
   * ImmutableRestSecret.builder()
   *    .key(String) // required {@link RestSecret#key() key}
   *    .project(io.lorlavel.client.api.IdAndName) // required {@link RestSecret#project() project}
   *    .build();
   * </pre>
   * @return A new ImmutableRestSecret builder
   */
  public static ImmutableRestSecret.Builder builder() {
    return new ImmutableRestSecret.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestSecret ImmutableRestSecret}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder implements RestSecret.Builder {
    /**
     * initBits starts with both bits set (0x3). Setting only key leaves 0x2, so build reports
     * [project].
     */
    private static final long INIT_BIT_KEY = 0x1L;
    private static final long INIT_BIT_PROJECT = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String key;
    private @Nullable IdAndName project;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestSecret} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRestSecret.Builder from(RestSecret instance) {
      // Both attributes are overwritten from the instance. A null from either getter throws
      // NullPointerException, and that attribute stays unset.
      Preconditions.checkNotNull(instance, "instance");
      key(instance.key());
      project(instance.project());
      return this;
    }

    /**
     * Initializes the value for the {@link RestSecret#key() key} attribute.
     * @param key The value for key 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("key")
    public final ImmutableRestSecret.Builder key(String key) {
      // The null check runs before the bit is cleared, so a rejected null leaves the key counted
      // as unset.
      this.key = Preconditions.checkNotNull(key, "key");
      initBits &= ~INIT_BIT_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link RestSecret#project() project} attribute.
     * @param project The value for project 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("project")
    public final ImmutableRestSecret.Builder project(IdAndName project) {
      // The null check runs before the bit is cleared, so a rejected null leaves the project
      // counted as unset.
      this.project = Preconditions.checkNotNull(project, "project");
      initBits &= ~INIT_BIT_PROJECT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestSecret ImmutableRestSecret}.
     * @return An immutable instance of RestSecret
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public ImmutableRestSecret build() {
      // A nonzero value means key, project or both were never set successfully.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestSecret(
          key,
          project);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_KEY) != 0) attributes.add("key");
      if ((initBits & INIT_BIT_PROJECT) != 0) attributes.add("project");
      return "Cannot build RestSecret, some of required attributes are not set " + attributes;
    }
  }
}
