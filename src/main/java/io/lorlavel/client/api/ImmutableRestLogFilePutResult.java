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
 * Immutable value with the single required attribute fileName. It is created only by the builder,
 * fromJson or withFileName, and each of these rejects null.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestLogFilePutResult implements RestLogFilePutResult {
  private final String fileName;

  private ImmutableRestLogFilePutResult(String fileName) {
    this.fileName = fileName;
  }

  /**
   * @return The value of the {@code fileName} attribute
   */
  @JsonProperty("fileName")
  @Override
  public String getFileName() {
    return fileName;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestLogFilePutResult#getFileName() fileName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fileName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestLogFilePutResult withFileName(String value) {
    // A null value makes equals return false, so it reaches checkNotNull and throws
    // NullPointerException.
    if (this.fileName.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "fileName");
    return new ImmutableRestLogFilePutResult(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestLogFilePutResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestLogFilePutResult
        && equalTo((ImmutableRestLogFilePutResult) another);
  }

  private boolean equalTo(ImmutableRestLogFilePutResult another) {
    return fileName.equals(another.fileName);
  }

  /**
   * Computes a hash code from attributes: {@code fileName}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    // For example, h = 31 * 17 + fileName.hashCode() = 527 + fileName.hashCode(), wrapping on int
    // overflow.
    h = h * 17 + fileName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestLogFilePutResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RestLogFilePutResult")
        .omitNullValues()
        .add("fileName", fileName)
        .toString();
  }

  /**
   * fileName stays null when it is missing from the document, so fromJson leaves the builder unset
   * and build throws IllegalStateException naming fileName.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestLogFilePutResult {
    @Nullable String fileName;
    @JsonProperty("fileName")
    public void setFileName(String fileName) {
      this.fileName = fileName;
    }
    /**
     * This throws because the holder only carries the parsed value into fromJson and is never read
     * through the interface.
     */
    @Override
    public String getFileName() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestLogFilePutResult fromJson(Json json) {
    Builder builder = builder();
    if (json.fileName != null) {
      builder.fileName(json.fileName);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestLogFilePutResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestLogFilePutResult instance
   */
  public static ImmutableRestLogFilePutResult copyOf(RestLogFilePutResult instance) {
    if (instance instanceof ImmutableRestLogFilePutResult) {
      return (ImmutableRestLogFilePutResult) instance;
    }
    return ImmutableRestLogFilePutResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestLogFilePutResult ImmutableRestLogFilePutResult}.
   * <pre>
   * ImmutableRestLogFilePutResult.builder()
   *    .fileName(String) // required {@link RestLogFilePutResult#getFileName() fileName}
   *    .build();
   * </pre>
   * @return A new ImmutableRestLogFilePutResult builder
   */
  public static ImmutableRestLogFilePutResult.Builder builder() {
    return new ImmutableRestLogFilePutResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestLogFilePutResult ImmutableRestLogFilePutResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_FILE_NAME = 0x1L;
    /**
     * The single required bit starts set and is cleared only by fileName(...), so build fails
     * until a name is given.
     */
    private long initBits = 0x1L;

    private @Nullable String fileName;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestLogFilePutResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RestLogFilePutResult instance) {
      Preconditions.checkNotNull(instance, "instance");
      fileName(instance.getFileName());
      return this;
    }

    /**
     * Initializes the value for the {@link RestLogFilePutResult#getFileName() fileName} attribute.
     * @param fileName The value for fileName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("fileName")
    public final Builder fileName(String fileName) {
      this.fileName = Preconditions.checkNotNull(fileName, "fileName");
      initBits &= ~INIT_BIT_FILE_NAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestLogFilePutResult ImmutableRestLogFilePutResult}.
     * @return An immutable instance of RestLogFilePutResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRestLogFilePutResult build() {
      // A nonzero value means fileName was never set.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestLogFilePutResult(fileName);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_FILE_NAME) != 0) attributes.add("fileName");
      return "Cannot build RestLogFilePutResult, some of required attributes are not set " + attributes;
    }
  }
}
