package io.lorlavel.standards.operator.aws;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Value pairing a remote file with a template flag. It has no JSON binding; the file is never null
 * once built.
 */
@SuppressWarnings("ALL")
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
final class ImmutableStagingFile
    implements EmrOperatorFactory.StagingFile {

  private final boolean template;
  private final EmrOperatorFactory.RemoteFile file;

  /**
   * Stores the arguments unchecked. Callers have already rejected a null file.
   */
  private ImmutableStagingFile(
      boolean template,
      EmrOperatorFactory.RemoteFile file) {
    this.template = template;
    this.file = file;
  }

  /**
   * @return The value of the {@code template} attribute
   */
  @Override
  public boolean template() {
    return template;
  }

  /**
   * @return The value of the {@code file} attribute
   */
  @Override
  public EmrOperatorFactory.RemoteFile file() {
    return file;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StagingFile#template() template} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for template
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStagingFile withTemplate(boolean value) {
    // An unchanged flag returns this rather than an equal copy.
    if (this.template == value) return this;
    return new ImmutableStagingFile(value, this.file);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StagingFile#file() file} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for file
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStagingFile withFile(EmrOperatorFactory.RemoteFile value) {
    // The identity test (==) returns this only for the very same RemoteFile object. An equal but
    // distinct file still produces a new instance.
    if (this.file == value) return this;
    EmrOperatorFactory.RemoteFile newValue = Preconditions.checkNotNull(value, "file");
    return new ImmutableStagingFile(this.template, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStagingFile} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStagingFile
        && equalTo((ImmutableStagingFile) another);
  }

  /**
   * File equality delegates to the RemoteFile implementation held. For ImmutableRemoteFile that
   * compares all three attributes.
   */
  private boolean equalTo(ImmutableStagingFile another) {
    return template == another.template
        && file.equals(another.file);
  }

  /**
   * Computes a hash code from attributes: {@code template}, {@code file}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    // Booleans.hashCode gives 1231 for true and 1237 for false. With template true: 31*17+1231 =
    // 1758, then 1758*17 plus the file's hash.
    h = h * 17 + Booleans.hashCode(template);
    h = h * 17 + file.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code StagingFile} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("StagingFile")
        .omitNullValues()
        .add("template", template)
        .add("file", file)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link StagingFile} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StagingFile instance
   */
  public static ImmutableStagingFile copyOf(io.lorlavel.standards.operator.aws.EmrOperatorFactory.StagingFile instance) {
    // An instance of this class is returned unchanged. Any other implementation is copied through
    // template() and file(), and the RemoteFile is kept as the same object, not copied.
    if (instance instanceof ImmutableStagingFile) {
      return (ImmutableStagingFile) instance;
    }
    return ImmutableStagingFile.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableStagingFile ImmutableStagingFile}.
   * @return A new ImmutableStagingFile builder
   */
  public static ImmutableStagingFile.Builder builder() {
    return new ImmutableStagingFile.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableStagingFile ImmutableStagingFile}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder {
    /**
     * template is a primitive defaulting to false, so its bit is the only record of whether it was
     * set. 0x3 means neither attribute is set yet.
     */
    private static final long INIT_BIT_TEMPLATE = 0x1L;
    private static final long INIT_BIT_FILE = 0x2L;
    private long initBits = 0x3L;

    private boolean template;
    private @Nullable EmrOperatorFactory.RemoteFile file;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code StagingFile} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(EmrOperatorFactory.StagingFile instance) {
      // Both attributes are required, so each call replaces the builder's current flag and file.
      Preconditions.checkNotNull(instance, "instance");
      template(instance.template());
      file(instance.file());
      return this;
    }

    /**
     * Initializes the value for the {@link StagingFile#template() template} attribute.
     * @param template The value for template 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder template(boolean template) {
      this.template = template;
      initBits &= ~INIT_BIT_TEMPLATE;
      return this;
    }

    /**
     * Initializes the value for the {@link StagingFile#file() file} attribute.
     * @param file The value for file 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder file(EmrOperatorFactory.RemoteFile file) {
      this.file = Preconditions.checkNotNull(file, "file");
      initBits &= ~INIT_BIT_FILE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableStagingFile ImmutableStagingFile}.
     * @return An immutable instance of StagingFile
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableStagingFile build() {
      // An unset template throws here rather than silently becoming false.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableStagingFile(
          template,
          file);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      // e.g. "[template]" when only the file was given.
      if ((initBits & INIT_BIT_TEMPLATE) != 0) attributes.add("template");
      if ((initBits & INIT_BIT_FILE) != 0) attributes.add("file");
      return "Cannot build StagingFile, some of required attributes are not set " + attributes;
    }
  }
}
