package io.lorlavel.standards.operator.aws;

import com.amazonaws.services.s3.AmazonS3URI;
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
 * Value tying a file reference to its S3 URI and a local path. It has no JSON binding, so
 * instances come only from the builder or the with-methods, and all three fields are non-null.
 */
@SuppressWarnings("ALL")
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
final class ImmutableRemoteFile
    implements EmrOperatorFactory.RemoteFile {

  private final EmrOperatorFactory.FileReference reference;
  private final AmazonS3URI s3Uri;
  private final String localPath;

  /**
   * Stores the arguments unchecked. build and the with-methods already reject nulls.
   */
  private ImmutableRemoteFile(
      EmrOperatorFactory.FileReference reference,
      AmazonS3URI s3Uri,
      String localPath) {
    this.reference = reference;
    this.s3Uri = s3Uri;
    this.localPath = localPath;
  }

  /**
   * @return The value of the {@code reference} attribute
   */
  @Override
  public EmrOperatorFactory.FileReference reference() {
    return reference;
  }

  /**
   * @return The value of the {@code s3Uri} attribute
   */
  @Override
  public AmazonS3URI s3Uri() {
    return s3Uri;
  }

  /**
   * @return The value of the {@code localPath} attribute
   */
  @Override
  public String localPath() {
    return localPath;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemoteFile#reference() reference} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for reference
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemoteFile withReference(EmrOperatorFactory.FileReference value) {
    // The identity test (==) returns this only for the same object. An equal but distinct
    // reference still produces a new copy.
    if (this.reference == value) return this;
    EmrOperatorFactory.FileReference newValue = Preconditions.checkNotNull(value, "reference");
    return new ImmutableRemoteFile(newValue, this.s3Uri, this.localPath);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemoteFile#s3Uri() s3Uri} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for s3Uri
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemoteFile withS3Uri(AmazonS3URI value) {
    // Also an identity test. A separately parsed AmazonS3URI for the same location yields a new
    // instance, which still compares equal.
    if (this.s3Uri == value) return this;
    AmazonS3URI newValue = Preconditions.checkNotNull(value, "s3Uri");
    return new ImmutableRemoteFile(this.reference, newValue, this.localPath);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemoteFile#localPath() localPath} attribute.
   * A value is a shallow copy.
   * Refer to the constructor of the immutable implementation: a shallow copy is made for arrays.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for localPath
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemoteFile withLocalPath(String value) {
    // The string uses equals rather than identity, so an equal path returns this. A null argument
    // compares unequal and then fails in checkNotNull.
    if (this.localPath.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "localPath");
    return new ImmutableRemoteFile(this.reference, this.s3Uri, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRemoteFile} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRemoteFile
        && equalTo((ImmutableRemoteFile) another);
  }

  /**
   * Equality delegates to the equals of the FileReference and AmazonS3URI objects held, so it is
   * only as strict as those types make it.
   */
  private boolean equalTo(ImmutableRemoteFile another) {
    return reference.equals(another.reference)
        && s3Uri.equals(another.s3Uri)
        && localPath.equals(another.localPath);
  }

  /**
   * Computes a hash code from attributes: {@code reference}, {@code s3Uri}, {@code localPath}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    // Seed 31 and multiplier 17, with silent int overflow. With component hashes r, s and p the
    // result is ((527+r)*17+s)*17+p.
    h = h * 17 + reference.hashCode();
    h = h * 17 + s3Uri.hashCode();
    h = h * 17 + localPath.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RemoteFile} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RemoteFile")
        .omitNullValues()
        .add("reference", reference)
        .add("s3Uri", s3Uri)
        .add("localPath", localPath)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link RemoteFile} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RemoteFile instance
   */
  public static ImmutableRemoteFile copyOf(io.lorlavel.standards.operator.aws.EmrOperatorFactory.RemoteFile instance) {
    // An instance of this class is returned as is. Other implementations are read through their
    // three accessors, and a null from any of them throws NullPointerException in the builder.
    if (instance instanceof ImmutableRemoteFile) {
      return (ImmutableRemoteFile) instance;
    }
    return ImmutableRemoteFile.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRemoteFile ImmutableRemoteFile}.
   * @return A new ImmutableRemoteFile builder
   */
  public static ImmutableRemoteFile.Builder builder() {
    return new ImmutableRemoteFile.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRemoteFile ImmutableRemoteFile}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder {
    /**
     * One bit per required attribute. 0x7 marks all three unset, each setter clears its bit, and
     * build requires 0.
     */
    private static final long INIT_BIT_REFERENCE = 0x1L;
    private static final long INIT_BIT_S3_URI = 0x2L;
    private static final long INIT_BIT_LOCAL_PATH = 0x4L;
    private long initBits = 0x7L;

    private @Nullable EmrOperatorFactory.FileReference reference;
    private @Nullable AmazonS3URI s3Uri;
    private @Nullable String localPath;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RemoteFile} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(EmrOperatorFactory.RemoteFile instance) {
      // All three attributes are required, so each call overwrites every field the builder holds.
      Preconditions.checkNotNull(instance, "instance");
      reference(instance.reference());
      s3Uri(instance.s3Uri());
      localPath(instance.localPath());
      return this;
    }

    /**
     * Initializes the value for the {@link RemoteFile#reference() reference} attribute.
     * @param reference The value for reference 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder reference(EmrOperatorFactory.FileReference reference) {
      this.reference = Preconditions.checkNotNull(reference, "reference");
      initBits &= ~INIT_BIT_REFERENCE;
      return this;
    }

    /**
     * Initializes the value for the {@link RemoteFile#s3Uri() s3Uri} attribute.
     * @param s3Uri The value for s3Uri 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder s3Uri(AmazonS3URI s3Uri) {
      this.s3Uri = Preconditions.checkNotNull(s3Uri, "s3Uri");
      initBits &= ~INIT_BIT_S3_URI;
      return this;
    }

    /**
     * Initializes the value for the {@link RemoteFile#localPath() localPath} attribute.
     * @param localPath The value for localPath 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder localPath(String localPath) {
      this.localPath = Preconditions.checkNotNull(localPath, "localPath");
      initBits &= ~INIT_BIT_LOCAL_PATH;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRemoteFile ImmutableRemoteFile}.
     * @return An immutable instance of RemoteFile
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRemoteFile build() {
      // Throws IllegalStateException rather than build with a null reference, URI or path.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRemoteFile(
          reference,
          s3Uri,
          localPath);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      // Names follow declaration order, e.g. "[s3Uri, localPath]" when only reference was set.
      if ((initBits & INIT_BIT_REFERENCE) != 0) attributes.add("reference");
      if ((initBits & INIT_BIT_S3_URI) != 0) attributes.add("s3Uri");
      if ((initBits & INIT_BIT_LOCAL_PATH) != 0) attributes.add("localPath");
      return "Cannot build RemoteFile, some of required attributes are not set " + attributes;
    }
  }
}
