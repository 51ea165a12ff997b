package io.lorlavel.standards.operator.aws;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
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
 * Immutable value behind FileReference, with required type and filename and optional reference and
 * contents. Each instance is created through validate(), by build() or a with-method, so each one
 * has passed its validate() check.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
final class ImmutableFileReference
    implements EmrOperatorFactory.FileReference {

  private final EmrOperatorFactory.FileReference.Type type; // REQUIRED
  private final Optional<String> reference; // OPTIONAL
  /**
   * The array is kept as given. equals and hashCode go through Optional, which uses the array's
   * own identity-based equals and hashCode, so two instances holding equal bytes in different
   * arrays compare unequal.
   */
  private final Optional<byte[]> contents; // OPTIONAL
  private final String filename; // REQUIRED

  private ImmutableFileReference(
      EmrOperatorFactory.FileReference.Type type,
      Optional<String> reference,
      Optional<byte[]> contents,
      String filename) {
    this.type = type;
    this.reference = reference;
    this.contents = contents;
    this.filename = filename;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public EmrOperatorFactory.FileReference.Type type() {
    return type;
  }

  /**
   * @return The value of the {@code reference} attribute
   */
  @Override
  public Optional<String> reference() {
    return reference;
  }

  /**
   * @return The value of the {@code contents} attribute
   */
  @Override
  public Optional<byte[]> contents() {
    return contents;
  }

  /**
   * @return The value of the {@code filename} attribute
   */
  @Override
  public String filename() {
    return filename;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmrOperatorFactory.FileReference#type() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileReference withType(EmrOperatorFactory.FileReference.Type value) {
    // Identity check only. A null value compares unequal and then fails the null check.
    if (this.type == value) return this;
    EmrOperatorFactory.FileReference.Type newValue = Preconditions.checkNotNull(value, "type");
    // Validation runs on the new copy, so a change that fails validate() throws here and leaves
    // this instance as it was.
    return validate(new ImmutableFileReference(newValue, this.reference, this.contents, this.filename));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link EmrOperatorFactory.FileReference#reference() reference} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for reference
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFileReference withReference(String value) {
    Optional<String> newValue = Optional.of(value);
    if (this.reference.equals(newValue)) return this;
    return validate(new ImmutableFileReference(this.type, newValue, this.contents, this.filename));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmrOperatorFactory.FileReference#reference() reference} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for reference
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFileReference withReference(Optional<String> optional) {
    Optional<String> value = Preconditions.checkNotNull(optional, "reference");
    if (this.reference.equals(value)) return this;
    return validate(new ImmutableFileReference(this.type, value, this.contents, this.filename));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link EmrOperatorFactory.FileReference#contents() contents} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for contents
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFileReference withContents(byte[] value) {
    Optional<byte[]> newValue = Optional.of(value);
    // Returns this only when this exact array is already stored; a different array with equal
    // bytes gives a new instance.
    if (this.contents.isPresent() && this.contents.get() == value) return this;
    return validate(new ImmutableFileReference(this.type, this.reference, newValue, this.filename));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmrOperatorFactory.FileReference#contents() contents} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for contents
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFileReference withContents(Optional<byte[]> optional) {
    Optional<byte[]> value = Preconditions.checkNotNull(optional, "contents");
    // Both absent counts as no change; otherwise only the same array object does.
    if (!this.contents.isPresent() && !value.isPresent()) return this;
    if (this.contents.isPresent() && value.isPresent() && this.contents.get() == value.get()) return this;
    return validate(new ImmutableFileReference(this.type, this.reference, value, this.filename));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmrOperatorFactory.FileReference#filename() filename} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for filename
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileReference withFilename(String value) {
    // A null value compares unequal and then fails the null check.
    if (this.filename.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "filename");
    return validate(new ImmutableFileReference(this.type, this.reference, this.contents, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFileReference} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFileReference
        && equalTo((ImmutableFileReference) another);
  }

  private boolean equalTo(ImmutableFileReference another) {
    // contents matches only when both hold the same array object or both are absent.
    return type.equals(another.type)
        && reference.equals(another.reference)
        && contents.equals(another.contents)
        && filename.equals(another.filename);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code reference}, {@code contents}, {@code filename}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same seed and multiplier over four fields: 2589151 + 4913*type + 289*reference + 17*contents
    // + filename, with hashes wrapping on int overflow.
    int h = 31;
    h = h * 17 + type.hashCode();
    h = h * 17 + reference.hashCode();
    h = h * 17 + contents.hashCode();
    h = h * 17 + filename.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code FileReference} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Absent optionals are left out of the output.
    return MoreObjects.toStringHelper("FileReference")
        .omitNullValues()
        .add("type", type)
        .add("reference", reference.orNull())
        .add("contents", contents.orNull())
        .add("filename", filename)
        .toString();
  }

  /**
   * The one place that runs the instance's validate(). Its exception reaches the caller of build()
   * or of the with-method.
   */
  private static ImmutableFileReference validate(ImmutableFileReference instance) {
    instance.validate();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link EmrOperatorFactory.FileReference} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable FileReference instance
   */
  public static ImmutableFileReference copyOf(EmrOperatorFactory.FileReference instance) {
    // No revalidation is needed, since any existing ImmutableFileReference passed validate() when
    // it was created.
    if (instance instanceof ImmutableFileReference) {
      return (ImmutableFileReference) instance;
    }
    return ImmutableFileReference.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableFileReference ImmutableFileReference}.
   * <pre>
   * ImmutableFileReference.builder()
   *    .type(io.lorlavel.standards.operator.aws.EmrOperatorFactory.FileReference.Type) // required {@link EmrOperatorFactory.FileReference#type() type}
   *    .reference(String) // optional {@link EmrOperatorFactory.FileReference#reference() reference}
   *    .contents(byte[]) // optional {@link EmrOperatorFactory.FileReference#contents() contents}
   *    .filename(String) // required {@link EmrOperatorFactory.FileReference#filename() filename}
   *    .build();
   * </pre>
   * @return A new ImmutableFileReference builder
   */
  public static ImmutableFileReference.Builder builder() {
    return new ImmutableFileReference.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFileReference ImmutableFileReference}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder {
    /**
     * Same bit scheme: type is 0x1 and filename is 0x2, and both start set.
     */
    private static final long INIT_BIT_TYPE = 0x1L;
    private static final long INIT_BIT_FILENAME = 0x2L;
    private long initBits = 0x3L;

    private @Nullable EmrOperatorFactory.FileReference.Type type;
    private Optional<String> reference = Optional.absent();
    private Optional<byte[]> contents = Optional.absent();
    private @Nullable String filename;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code FileReference} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(EmrOperatorFactory.FileReference instance) {
      Preconditions.checkNotNull(instance, "instance");
      // The source's type() and filename() must be non-null, or these setters throw
      // NullPointerException. Present optionals overwrite earlier builder values, and absent ones
      // leave them alone.
      type(instance.type());
      Optional<String> referenceOptional = instance.reference();
      if (referenceOptional.isPresent()) {
        reference(referenceOptional);
      }
      Optional<byte[]> contentsOptional = instance.contents();
      if (contentsOptional.isPresent()) {
        contents(contentsOptional);
      }
      filename(instance.filename());
      return this;
    }

    /**
     * Initializes the value for the {@link EmrOperatorFactory.FileReference#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder type(EmrOperatorFactory.FileReference.Type type) {
      this.type = Preconditions.checkNotNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the optional value {@link EmrOperatorFactory.FileReference#reference() reference} to reference.
     * @param reference The value for reference
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder reference(String reference) {
      this.reference = Optional.of(reference);
      return this;
    }

    /**
     * Initializes the optional value {@link EmrOperatorFactory.FileReference#reference() reference} to reference.
     * @param reference The value for reference
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder reference(Optional<String> reference) {
      this.reference = Preconditions.checkNotNull(reference, "reference");
      return this;
    }

    /**
     * Initializes the optional value {@link EmrOperatorFactory.FileReference#contents() contents} to contents.
     * @param contents The value for contents
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder contents(byte[] contents) {
      // Optional.of rejects null; use contents(Optional.absent()) to clear.
      this.contents = Optional.of(contents);
      return this;
    }

    /**
     * Initializes the optional value {@link EmrOperatorFactory.FileReference#contents() contents} to contents.
     * @param contents The value for contents
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder contents(Optional<byte[]> contents) {
      this.contents = Preconditions.checkNotNull(contents, "contents");
      return this;
    }

    /**
     * Initializes the value for the {@link EmrOperatorFactory.FileReference#filename() filename} attribute.
     * @param filename The value for filename 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder filename(String filename) {
      this.filename = Preconditions.checkNotNull(filename, "filename");
      initBits &= ~INIT_BIT_FILENAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableFileReference ImmutableFileReference}.
     * @return An immutable instance of FileReference
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableFileReference build() {
      // Missing required fields are reported before validate() runs, so validate() always sees
      // non-null type and filename.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableFileReference.validate(new ImmutableFileReference(type, reference, contents, filename));
    }

    /**
     * With only filename set, initBits stays 0x1 and the message ends with [type].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_FILENAME) != 0) attributes.add("filename");
      return "Cannot build FileReference, some of required attributes are not set " + attributes;
    }
  }
}
