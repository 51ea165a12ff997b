package io.lorlavel.standards.operator.aws;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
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
 * Immutable value behind DownloadConfig, with required src and dst and an optional mode. src and
 * dst are never null, because the builder refuses to build until both are set.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
final class ImmutableDownloadConfig
    implements EmrOperatorFactory.DownloadConfig {

  private final String src; // REQUIRED
  private final String dst; // REQUIRED
  private final Optional<Integer> mode; // OPTIONAL

  /**
   * Private, so it is reached only from the builder and the with-methods, which have already
   * checked src and dst for null.
   */
  private ImmutableDownloadConfig(
      String src,
      String dst,
      Optional<Integer> mode) {
    this.src = src;
    this.dst = dst;
    this.mode = mode;
  }

  /**
   * @return The value of the {@code src} attribute
   */
  @JsonProperty("src")
  @Override
  public String src() {
    return src;
  }

  /**
   * @return The value of the {@code dst} attribute
   */
  @JsonProperty("dst")
  @Override
  public String dst() {
    return dst;
  }

  /**
   * @return The value of the {@code mode} attribute
   */
  @JsonProperty("mode")
  @Override
  public Optional<Integer> mode() {
    return mode;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmrOperatorFactory.DownloadConfig#src() src} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for src
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDownloadConfig withSrc(String value) {
    // The equality test runs first. A null argument just compares unequal and then fails the null
    // check, so null never reaches the constructor.
    if (this.src.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "src");
    return new ImmutableDownloadConfig(newValue, this.dst, this.mode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmrOperatorFactory.DownloadConfig#dst() dst} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for dst
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDownloadConfig withDst(String value) {
    if (this.dst.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "dst");
    return new ImmutableDownloadConfig(this.src, newValue, this.mode);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link EmrOperatorFactory.DownloadConfig#mode() mode} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for mode
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDownloadConfig withMode(int value) {
    // The int is boxed and compared by Integer value, so setting the same mode again returns this.
    Optional<Integer> newValue = Optional.of(value);
    if (this.mode.equals(newValue)) return this;
    return new ImmutableDownloadConfig(this.src, this.dst, newValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmrOperatorFactory.DownloadConfig#mode() mode} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for mode
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDownloadConfig withMode(Optional<Integer> optional) {
    Optional<Integer> value = Preconditions.checkNotNull(optional, "mode");
    if (this.mode.equals(value)) return this;
    return new ImmutableDownloadConfig(this.src, this.dst, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDownloadConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDownloadConfig
        && equalTo((ImmutableDownloadConfig) another);
  }

  private boolean equalTo(ImmutableDownloadConfig another) {
    return src.equals(another.src)
        && dst.equals(another.dst)
        && mode.equals(another.mode);
  }

  /**
   * Computes a hash code from attributes: {@code src}, {@code dst}, {@code mode}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 and multiplier 17 in the order src, dst, mode. For field hashes a, b and c this
    // gives 152303 + 289a + 17b + c, wrapping on overflow.
    int h = 31;
    h = h * 17 + src.hashCode();
    h = h * 17 + dst.hashCode();
    h = h * 17 + mode.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DownloadConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // An absent mode is left out of the output.
    return MoreObjects.toStringHelper("DownloadConfig")
        .omitNullValues()
        .add("src", src)
        .add("dst", dst)
        .add("mode", mode.orNull())
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements EmrOperatorFactory.DownloadConfig {
    /**
     * src and dst start null so fromJson can tell a missing key from a given one. mode starts
     * absent.
     */
    @Nullable String src;
    @Nullable String dst;
    Optional<Integer> mode = Optional.absent();
    @JsonProperty("src")
    public void setSrc(String src) {
      this.src = src;
    }
    @JsonProperty("dst")
    public void setDst(String dst) {
      this.dst = dst;
    }
    @JsonProperty("mode")
    public void setMode(Optional<Integer> mode) {
      this.mode = mode;
    }
    @Override
    public String src() { throw new UnsupportedOperationException(); }
    @Override
    public String dst() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Integer> mode() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDownloadConfig fromJson(Json json) {
    ImmutableDownloadConfig.Builder builder = ImmutableDownloadConfig.builder();
    // A missing src or dst stays unset in the builder, so build() throws IllegalStateException
    // naming it instead of storing null.
    if (json.src != null) {
      builder.src(json.src);
    }
    if (json.dst != null) {
      builder.dst(json.dst);
    }
    if (json.mode != null) {
      builder.mode(json.mode);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link EmrOperatorFactory.DownloadConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DownloadConfig instance
   */
  public static ImmutableDownloadConfig copyOf(EmrOperatorFactory.DownloadConfig instance) {
    if (instance instanceof ImmutableDownloadConfig) {
      return (ImmutableDownloadConfig) instance;
    }
    return ImmutableDownloadConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDownloadConfig ImmutableDownloadConfig}.
   * <pre>
   * ImmutableDownloadConfig.builder()
   *    .src(String) // required {@link EmrOperatorFactory.DownloadConfig#src() src}
   *    .dst(String) // required {@link EmrOperatorFactory.DownloadConfig#dst() dst}
   *    .mode(int) // optional {@link EmrOperatorFactory.DownloadConfig#mode() mode}
   *    .build();
   * </pre>
   * @return A new ImmutableDownloadConfig builder
   */
  public static ImmutableDownloadConfig.Builder builder() {
    return new ImmutableDownloadConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDownloadConfig ImmutableDownloadConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder {
    /**
     * One bit per required attribute, cleared when its setter runs. initBits starts with both set
     * (0x1 | 0x2 = 0x3).
     */
    private static final long INIT_BIT_SRC = 0x1L;
    private static final long INIT_BIT_DST = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String src;
    private @Nullable String dst;
    private Optional<Integer> mode = Optional.absent();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DownloadConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(EmrOperatorFactory.DownloadConfig instance) {
      Preconditions.checkNotNull(instance, "instance");
      // The source's src() and dst() must be non-null, or these setters throw
      // NullPointerException.
      src(instance.src());
      dst(instance.dst());
      Optional<Integer> modeOptional = instance.mode();
      // An absent mode leaves any mode already set on this builder in place.
      if (modeOptional.isPresent()) {
        mode(modeOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link EmrOperatorFactory.DownloadConfig#src() src} attribute.
     * @param src The value for src 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("src")
    @CanIgnoreReturnValue 
    public final Builder src(String src) {
      this.src = Preconditions.checkNotNull(src, "src");
      initBits &= ~INIT_BIT_SRC;
      return this;
    }

    /**
     * Initializes the value for the {@link EmrOperatorFactory.DownloadConfig#dst() dst} attribute.
     * @param dst The value for dst 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("dst")
    @CanIgnoreReturnValue 
    public final Builder dst(String dst) {
      this.dst = Preconditions.checkNotNull(dst, "dst");
      initBits &= ~INIT_BIT_DST;
      return this;
    }

    /**
     * Initializes the optional value {@link EmrOperatorFactory.DownloadConfig#mode() mode} to mode.
     * @param mode The value for mode
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder mode(int mode) {
      this.mode = Optional.of(mode);
      return this;
    }

    /**
     * Initializes the optional value {@link EmrOperatorFactory.DownloadConfig#mode() mode} to mode.
     * @param mode The value for mode
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("mode")
    @CanIgnoreReturnValue 
    public final Builder mode(Optional<Integer> mode) {
      this.mode = Preconditions.checkNotNull(mode, "mode");
      return this;
    }

    /**
     * Builds a new {@link ImmutableDownloadConfig ImmutableDownloadConfig}.
     * @return An immutable instance of DownloadConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDownloadConfig build() {
      // Non-zero means some required setter never ran. With only src set, initBits stays 0x2 and
      // the message ends with [dst].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDownloadConfig(src, dst, mode);
    }

    /**
     * Lists the missing attributes in declaration order.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_SRC) != 0) attributes.add("src");
      if ((initBits & INIT_BIT_DST) != 0) attributes.add("dst");
      return "Cannot build DownloadConfig, some of required attributes are not set " + attributes;
    }
  }
}
