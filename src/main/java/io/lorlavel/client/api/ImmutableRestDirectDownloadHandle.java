package io.lorlavel.client.api;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable value holding one required, non-null url. Unlike its sibling types, this class has no
 * Jackson annotations, so no JSON binding is declared here.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestDirectDownloadHandle implements RestDirectDownloadHandle {
  private final String url;

  private ImmutableRestDirectDownloadHandle(String url) {
    this.url = url;
  }

  /**
   * @return The value of the {@code url} attribute
   */
  @Override
  public String getUrl() {
    return url;
  }

  /**
   * Copy the current immutable object with a value for the {@link RestDirectDownloadHandle#getUrl() url} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for url
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestDirectDownloadHandle withUrl(String value) {
    // String.equals(null) is false, so null falls through to checkNotNull and throws
    // NullPointerException instead of returning this.
    if (this.url.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "url");
    return new ImmutableRestDirectDownloadHandle(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestDirectDownloadHandle} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestDirectDownloadHandle
        && equalTo((ImmutableRestDirectDownloadHandle) another);
  }

  private boolean equalTo(ImmutableRestDirectDownloadHandle another) {
    return url.equals(another.url);
  }

  /**
   * Computes a hash code from attributes: {@code url}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same hashing scheme as the sibling types: 31 * 17 + url.hashCode(), which is 527 +
    // url.hashCode(). Overflow wraps silently.
    int h = 31;
    h = h * 17 + url.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestDirectDownloadHandle} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RestDirectDownloadHandle")
        .omitNullValues()
        .add("url", url)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link RestDirectDownloadHandle} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestDirectDownloadHandle instance
   */
  public static ImmutableRestDirectDownloadHandle copyOf(RestDirectDownloadHandle instance) {
    // An existing instance is returned unchanged, since it cannot be modified.
    if (instance instanceof ImmutableRestDirectDownloadHandle) {
      return (ImmutableRestDirectDownloadHandle) instance;
    }
    return ImmutableRestDirectDownloadHandle.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestDirectDownloadHandle ImmutableRestDirectDownloadHandle}.
   * @return A new ImmutableRestDirectDownloadHandle builder
   */
  public static ImmutableRestDirectDownloadHandle.Builder builder() {
    return new ImmutableRestDirectDownloadHandle.Builder();
  }

  /**
   * Builds instances of {@link ImmutableRestDirectDownloadHandle ImmutableRestDirectDownloadHandle}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Single required attribute: initBits starts at 0x1, and url() clears the bit. build()
     * requires initBits to be 0.
     */
    private static final long INIT_BIT_URL = 0x1L;
    private long initBits = 0x1L;

    @Nullable private String url;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestDirectDownloadHandle} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRestDirectDownloadHandle.Builder from(RestDirectDownloadHandle instance) {
      // A null url from the source's getter makes url() throw NullPointerException.
      Preconditions.checkNotNull(instance, "instance");
      url(instance.getUrl());
      return this;
    }

    /**
     * Initializes the value for the {@link RestDirectDownloadHandle#getUrl() url} attribute.
     * @param url The value for url 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRestDirectDownloadHandle.Builder url(String url) {
      this.url = Preconditions.checkNotNull(url, "url");
      initBits &= ~INIT_BIT_URL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestDirectDownloadHandle ImmutableRestDirectDownloadHandle}.
     * @return An immutable instance of RestDirectDownloadHandle
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRestDirectDownloadHandle build() {
      // Throws IllegalStateException if url() was never called on this builder.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestDirectDownloadHandle(url);
    }

    private boolean urlIsSet() {
      return (initBits & INIT_BIT_URL) == 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if (!urlIsSet()) attributes.add("url");
      // With url unset the message ends in "[url]".
      return "Cannot build RestDirectDownloadHandle, some of required attributes are not set " + attributes;
    }
  }
}
