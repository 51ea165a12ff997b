package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;

import java.time.Instant;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link RestLogFileHandle}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRestLogFileHandle.builder()}.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRestLogFileHandle implements RestLogFileHandle {
  /**
   * Every reference field is set only through the builder or the with* methods, and both reject
   * null, so equals, hashCode and the with* checks dereference the fields without null checks.
   */
  private final String fileName;
  private final long fileSize;
  private final String taskName;
  private final Instant fileTime;
  private final String agentId;
  private final Optional<RestDirectDownloadHandle> direct;

  /**
   * Takes the values as they are, with no checks, because build and the with* methods validate
   * them before calling.
   */
  private ImmutableRestLogFileHandle(
      String fileName,
      long fileSize,
      String taskName,
      Instant fileTime,
      String agentId,
      Optional<RestDirectDownloadHandle> direct) {
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.taskName = taskName;
    this.fileTime = fileTime;
    this.agentId = agentId;
    this.direct = direct;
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
   * @return The value of the {@code fileSize} attribute
   */
  @JsonProperty("fileSize")
  @Override
  public long getFileSize() {
    return fileSize;
  }

  /**
   * @return The value of the {@code taskName} attribute
   */
  @JsonProperty("taskName")
  @Override
  public String getTaskName() {
    return taskName;
  }

  /**
   * @return The value of the {@code fileTime} attribute
   */
  @JsonProperty("fileTime")
  @Override
  public Instant getFileTime() {
    return fileTime;
  }

  /**
   * @return The value of the {@code agentId} attribute
   */
  @JsonProperty("agentId")
  @Override
  public String getAgentId() {
    return agentId;
  }

  /**
   * @return The value of the {@code direct} attribute
   */
  @JsonProperty("direct")
  @Override
  public Optional<RestDirectDownloadHandle> getDirect() {
    return direct;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestLogFileHandle#getFileName() fileName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fileName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestLogFileHandle withFileName(String value) {
    // A null value makes equals return false, so it reaches checkNotNull and throws
    // NullPointerException instead of returning this.
    if (this.fileName.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "fileName");
    return new ImmutableRestLogFileHandle(newValue, this.fileSize, this.taskName, this.fileTime, this.agentId, this.direct);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestLogFileHandle#getFileSize() fileSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fileSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestLogFileHandle withFileSize(long value) {
    if (this.fileSize == value) return this;
    return new ImmutableRestLogFileHandle(this.fileName, value, this.taskName, this.fileTime, this.agentId, this.direct);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestLogFileHandle#getTaskName() taskName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for taskName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestLogFileHandle withTaskName(String value) {
    if (this.taskName.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "taskName");
    return new ImmutableRestLogFileHandle(this.fileName, this.fileSize, newValue, this.fileTime, this.agentId, this.direct);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestLogFileHandle#getFileTime() fileTime} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fileTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestLogFileHandle withFileTime(Instant value) {
    // The check is by reference, so an equal but distinct Instant still produces a new copy, and
    // that copy equals this one.
    if (this.fileTime == value) return this;
    Instant newValue = Preconditions.checkNotNull(value, "fileTime");
    return new ImmutableRestLogFileHandle(this.fileName, this.fileSize, this.taskName, newValue, this.agentId, this.direct);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RestLogFileHandle#getAgentId() agentId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for agentId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRestLogFileHandle withAgentId(String value) {
    if (this.agentId.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "agentId");
    return new ImmutableRestLogFileHandle(this.fileName, this.fileSize, this.taskName, this.fileTime, newValue, this.direct);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link RestLogFileHandle#getDirect() direct} attribute.
   * A reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param value The value for direct
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestLogFileHandle withDirect(RestDirectDownloadHandle value) {
    // Optional.of runs before the identity check, so a null value throws NullPointerException even
    // when direct is absent.
    Optional<RestDirectDownloadHandle> newValue = Optional.of(value);
    // The check is by identity, not equals, so an equal but distinct handle yields a new copy.
    if (this.direct.isPresent() && this.direct.get() == value) return this;
    return new ImmutableRestLogFileHandle(this.fileName, this.fileSize, this.taskName, this.fileTime, this.agentId, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link RestLogFileHandle#getDirect() direct} attribute.
   * A reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for direct
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRestLogFileHandle withDirect(Optional<RestDirectDownloadHandle> optional) {
    Optional<RestDirectDownloadHandle> value = Preconditions.checkNotNull(optional, "direct");
    // Two absent values count as unchanged, while present values are compared by reference only.
    if (!this.direct.isPresent() && !value.isPresent()) return this;
    if (this.direct.isPresent() && value.isPresent() && this.direct.get() == value.get()) return this;
    return new ImmutableRestLogFileHandle(this.fileName, this.fileSize, this.taskName, this.fileTime, this.agentId, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRestLogFileHandle} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestLogFileHandle
        && equalTo((ImmutableRestLogFileHandle) another);
  }

  private boolean equalTo(ImmutableRestLogFileHandle another) {
    // Absent direct values are equal to each other, and present ones are compared by their
    // contents through Optional.equals.
    return fileName.equals(another.fileName)
        && fileSize == another.fileSize
        && taskName.equals(another.taskName)
        && fileTime.equals(another.fileTime)
        && agentId.equals(another.agentId)
        && direct.equals(another.direct);
  }

  /**
   * Computes a hash code from attributes: {@code fileName}, {@code fileSize}, {@code taskName}, {@code fileTime}, {@code agentId}, {@code direct}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The hash starts at 31 and folds each attribute in as h * 17 + hash, with int overflow
    // wrapping silently. Every attribute compared in equalTo is mixed in here, which keeps equal
    // instances at equal hashes.
    int h = 31;
    h = h * 17 + fileName.hashCode();
    // This folds both 32-bit halves of the size into one int, so a fileSize of 1 hashes to 1.
    h = h * 17 + Longs.hashCode(fileSize);
    h = h * 17 + taskName.hashCode();
    h = h * 17 + fileTime.hashCode();
    h = h * 17 + agentId.hashCode();
    h = h * 17 + direct.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RestLogFileHandle} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // With omitNullValues, direct.orNull() drops direct from the output when it is absent. The
    // other attributes are never null.
    return MoreObjects.toStringHelper("RestLogFileHandle")
        .omitNullValues()
        .add("fileName", fileName)
        .add("fileSize", fileSize)
        .add("taskName", taskName)
        .add("fileTime", fileTime)
        .add("agentId", agentId)
        .add("direct", direct.orNull())
        .toString();
  }

  /**
   * Jackson fills this holder through its annotated setters, and fromJson then converts it. Field
   * auto-detection is off, so only those setters bind.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RestLogFileHandle {
    @Nullable String fileName;
    long fileSize;
    /**
     * A primitive long defaults to 0, so this flag is what separates an omitted fileSize from an
     * explicit 0. Without it, a missing size would build silently as 0.
     */
    boolean fileSizeIsSet;
    @Nullable String taskName;
    @Nullable Instant fileTime;
    @Nullable String agentId;
    /**
     * Starts absent so that a document without "direct" yields an absent handle.
     */
    Optional<RestDirectDownloadHandle> direct = Optional.absent();
    @JsonProperty("fileName")
    public void setFileName(String fileName) {
      this.fileName = fileName;
    }
    @JsonProperty("fileSize")
    public void setFileSize(long fileSize) {
      this.fileSize = fileSize;
      this.fileSizeIsSet = true;
    }
    @JsonProperty("taskName")
    public void setTaskName(String taskName) {
      this.taskName = taskName;
    }
    @JsonProperty("fileTime")
    public void setFileTime(Instant fileTime) {
      this.fileTime = fileTime;
    }
    @JsonProperty("agentId")
    public void setAgentId(String agentId) {
      this.agentId = agentId;
    }
    @JsonProperty("direct")
    public void setDirect(Optional<RestDirectDownloadHandle> direct) {
      this.direct = direct;
    }
    /**
     * These getters throw because the holder only carries parsed values into fromJson and is never
     * read through the interface.
     */
    @Override
    public String getFileName() { throw new UnsupportedOperationException(); }
    @Override
    public long getFileSize() { throw new UnsupportedOperationException(); }
    @Override
    public String getTaskName() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getFileTime() { throw new UnsupportedOperationException(); }
    @Override
    public String getAgentId() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<RestDirectDownloadHandle> getDirect() { throw new UnsupportedOperationException(); }
  }

  /**
   * Jackson binds the whole document to Json, and only the values that were present are copied
   * here. A missing required attribute therefore reaches build and fails with
   * IllegalStateException naming it.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRestLogFileHandle fromJson(Json json) {
    Builder builder = builder();
    if (json.fileName != null) {
      builder.fileName(json.fileName);
    }
    if (json.fileSizeIsSet) {
      builder.fileSize(json.fileSize);
    }
    if (json.taskName != null) {
      builder.taskName(json.taskName);
    }
    if (json.fileTime != null) {
      builder.fileTime(json.fileTime);
    }
    if (json.agentId != null) {
      builder.agentId(json.agentId);
    }
    // If setDirect received null, it is skipped here, so the builder keeps its absent default.
    if (json.direct != null) {
      builder.direct(json.direct);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RestLogFileHandle} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RestLogFileHandle instance
   */
  public static ImmutableRestLogFileHandle copyOf(RestLogFileHandle instance) {
    // Instances that are already immutable are returned with no copy. Any other implementation
    // goes through the builder, so a null from a required getter throws NullPointerException.
    if (instance instanceof ImmutableRestLogFileHandle) {
      return (ImmutableRestLogFileHandle) instance;
    }
    return ImmutableRestLogFileHandle.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRestLogFileHandle ImmutableRestLogFileHandle}.
   * <pre>
   * ImmutableRestLogFileHandle.builder()
   *    .fileName(String) // required {@link RestLogFileHandle#getFileName() fileName}
   *    .fileSize(long) // required {@link RestLogFileHandle#getFileSize() fileSize}
   *    .taskName(String) // required {@link RestLogFileHandle#getTaskName() taskName}
   *    .fileTime(java.time.Instant) // required {@link RestLogFileHandle#getFileTime() fileTime}
   *    .agentId(String) // required {@link RestLogFileHandle#getAgentId() agentId}
   *    .direct(io.lorlavel.client.api.RestDirectDownloadHandle) // optional {@link RestLogFileHandle#getDirect() direct}
   *    .build();
   * </pre>
   * @return A new ImmutableRestLogFileHandle builder
   */
  public static ImmutableRestLogFileHandle.Builder builder() {
    return new ImmutableRestLogFileHandle.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRestLogFileHandle ImmutableRestLogFileHandle}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * There is one bit per required attribute. direct has no bit because it defaults to absent.
     */
    private static final long INIT_BIT_FILE_NAME = 0x1L;
    private static final long INIT_BIT_FILE_SIZE = 0x2L;
    private static final long INIT_BIT_TASK_NAME = 0x4L;
    private static final long INIT_BIT_FILE_TIME = 0x8L;
    private static final long INIT_BIT_AGENT_ID = 0x10L;
    /**
     * 0x1f sets all five bits, each setter clears its own bit, and build demands zero. For
     * example, after only fileName and fileSize, initBits is 0x1c and the message lists taskName,
     * fileTime and agentId. A new required attribute needs its own bit and a wider starting mask.
     */
    private long initBits = 0x1fL;

    private @Nullable String fileName;
    private long fileSize;
    private @Nullable String taskName;
    private @Nullable Instant fileTime;
    private @Nullable String agentId;
    private Optional<RestDirectDownloadHandle> direct = Optional.absent();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RestLogFileHandle} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RestLogFileHandle instance) {
      Preconditions.checkNotNull(instance, "instance");
      fileName(instance.getFileName());
      fileSize(instance.getFileSize());
      taskName(instance.getTaskName());
      fileTime(instance.getFileTime());
      agentId(instance.getAgentId());
      Optional<RestDirectDownloadHandle> directOptional = instance.getDirect();
      // Only a present direct is copied, so an absent one in the instance does not clear a value
      // already set on this builder.
      if (directOptional.isPresent()) {
        direct(directOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link RestLogFileHandle#getFileName() fileName} attribute.
     * @param fileName The value for fileName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("fileName")
    public final Builder fileName(String fileName) {
      this.fileName = Preconditions.checkNotNull(fileName, "fileName");
      // Clearing is idempotent: calling the setter again replaces the value but never sets the bit
      // back.
      initBits &= ~INIT_BIT_FILE_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link RestLogFileHandle#getFileSize() fileSize} attribute.
     * @param fileSize The value for fileSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("fileSize")
    public final Builder fileSize(long fileSize) {
      this.fileSize = fileSize;
      initBits &= ~INIT_BIT_FILE_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link RestLogFileHandle#getTaskName() taskName} attribute.
     * @param taskName The value for taskName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("taskName")
    public final Builder taskName(String taskName) {
      this.taskName = Preconditions.checkNotNull(taskName, "taskName");
      initBits &= ~INIT_BIT_TASK_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link RestLogFileHandle#getFileTime() fileTime} attribute.
     * @param fileTime The value for fileTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("fileTime")
    public final Builder fileTime(Instant fileTime) {
      this.fileTime = Preconditions.checkNotNull(fileTime, "fileTime");
      initBits &= ~INIT_BIT_FILE_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link RestLogFileHandle#getAgentId() agentId} attribute.
     * @param agentId The value for agentId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("agentId")
    public final Builder agentId(String agentId) {
      this.agentId = Preconditions.checkNotNull(agentId, "agentId");
      initBits &= ~INIT_BIT_AGENT_ID;
      return this;
    }

    /**
     * Initializes the optional value {@link RestLogFileHandle#getDirect() direct} to direct.
     * @param direct The value for direct
     * @return {@code this} builder for chained invocation
     */
    public final Builder direct(RestDirectDownloadHandle direct) {
      // Optional.of throws NullPointerException on null. To clear direct, pass Optional.absent()
      // to the other overload.
      this.direct = Optional.of(direct);
      return this;
    }

    /**
     * Initializes the optional value {@link RestLogFileHandle#getDirect() direct} to direct.
     * @param direct The value for direct
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("direct")
    public final Builder direct(Optional<RestDirectDownloadHandle> direct) {
      this.direct = Preconditions.checkNotNull(direct, "direct");
      return this;
    }

    /**
     * Builds a new {@link ImmutableRestLogFileHandle ImmutableRestLogFileHandle}.
     * @return An immutable instance of RestLogFileHandle
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRestLogFileHandle build() {
      // A nonzero value means at least one required attribute was never set.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestLogFileHandle(fileName, fileSize, taskName, fileTime, agentId, direct);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_FILE_NAME) != 0) attributes.add("fileName");
      if ((initBits & INIT_BIT_FILE_SIZE) != 0) attributes.add("fileSize");
      if ((initBits & INIT_BIT_TASK_NAME) != 0) attributes.add("taskName");
      if ((initBits & INIT_BIT_FILE_TIME) != 0) attributes.add("fileTime");
      if ((initBits & INIT_BIT_AGENT_ID) != 0) attributes.add("agentId");
      return "Cannot build RestLogFileHandle, some of required attributes are not set " + attributes;
    }
  }
}
