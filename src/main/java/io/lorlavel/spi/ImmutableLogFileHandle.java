package io.lorlavel.spi;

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
 * A value type for a task log file, with a builder, wither methods and Jackson binding. Required
 * attributes are never null after construction, and direct is an Optional that is itself never
 * null.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableLogFileHandle implements LogFileHandle
{
    private final String fileName;
    private final long fileSize;
    private final String taskName;
    private final Instant firstLogTime;
    private final String agentId;
    private final Optional<DirectDownloadHandle> direct;

    /**
     * There are no checks here. Every caller passes values that were already null-checked by a
     * setter or wither, or that build() has confirmed set through initBits.
     */
    private ImmutableLogFileHandle(
        String fileName,
        long fileSize,
        String taskName,
        Instant firstLogTime,
        String agentId,
        Optional<DirectDownloadHandle> direct)
    {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.taskName = taskName;
        this.firstLogTime = firstLogTime;
        this.agentId = agentId;
        this.direct = direct;
    }

    /**
     * @return The value of the {@code fileName} attribute
     */
    @Override
    @JsonProperty("fileName")
    public String getFileName()
    {
        return fileName;
    }

    /**
     * @return The value of the {@code fileSize} attribute
     */
    @Override
    @JsonProperty("fileSize")
    public long getFileSize()
    {
        return fileSize;
    }

    /**
     * @return The value of the {@code taskName} attribute
     */
    @Override
    @JsonProperty("taskName")
    public String getTaskName()
    {
        return taskName;
    }

    /**
     * @return The value of the {@code firstLogTime} attribute
     */
    @Override
    @JsonProperty("firstLogTime")
    public Instant getFirstLogTime()
    {
        return firstLogTime;
    }

    /**
     * @return The value of the {@code agentId} attribute
     */
    @Override
    @JsonProperty("agentId")
    public String getAgentId()
    {
        return agentId;
    }

    /**
     * @return The value of the {@code direct} attribute
     */
    @Override
    @JsonProperty("direct")
    public Optional<DirectDownloadHandle> getDirect()
    {
        return direct;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LogFileHandle#getFileName() fileName} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for fileName
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableLogFileHandle withFileName(String value)
    {
        // The equality test runs before the null check. equals(null) is false, so a null value
        // still falls through and is rejected by checkNotNull.
        if (this.fileName.equals(value)) return this;
        String newValue = Preconditions.checkNotNull(value, "fileName");
        return new ImmutableLogFileHandle(newValue, this.fileSize, this.taskName, this.firstLogTime, this.agentId, this.direct);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LogFileHandle#getFileSize() fileSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for fileSize
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableLogFileHandle withFileSize(long value)
    {
        // This compares primitive values, so no null check is needed. Negative sizes are accepted
        // as given.
        if (this.fileSize == value) return this;
        return new ImmutableLogFileHandle(this.fileName, value, this.taskName, this.firstLogTime, this.agentId, this.direct);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LogFileHandle#getTaskName() taskName} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for taskName
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableLogFileHandle withTaskName(String value)
    {
        if (this.taskName.equals(value)) return this;
        String newValue = Preconditions.checkNotNull(value, "taskName");
        return new ImmutableLogFileHandle(this.fileName, this.fileSize, newValue, this.firstLogTime, this.agentId, this.direct);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LogFileHandle#getFirstLogTime() firstLogTime} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for firstLogTime
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableLogFileHandle withFirstLogTime(Instant value)
    {
        // Instant is compared by reference. An equal Instant from another source yields a new copy
        // that is equal to this one.
        if (this.firstLogTime == value) return this;
        Instant newValue = Preconditions.checkNotNull(value, "firstLogTime");
        return new ImmutableLogFileHandle(this.fileName, this.fileSize, this.taskName, newValue, this.agentId, this.direct);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LogFileHandle#getAgentId() agentId} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for agentId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableLogFileHandle withAgentId(String value)
    {
        if (this.agentId.equals(value)) return this;
        String newValue = Preconditions.checkNotNull(value, "agentId");
        return new ImmutableLogFileHandle(this.fileName, this.fileSize, this.taskName, this.firstLogTime, newValue, this.direct);
    }

    /**
     * Copy the current immutable object with an optional value for the {@link LogFileHandle#getDirect() direct} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param value The value for direct
     * @return A modified copy of {@code this} object
     */
    public final ImmutableLogFileHandle withDirect(DirectDownloadHandle value)
    {
        // Optional.of throws NullPointerException on a null handle. Use
        // withDirect(Optional.absent()) to clear the value.
        Optional<DirectDownloadHandle> newValue = Optional.of(value);
        // Only the same handle instance returns this. An equal but distinct handle still produces
        // a copy, and that copy equals this. Optional.of above rejects a null value with
        // NullPointerException before any comparison.
        if (this.direct.isPresent() && this.direct.get() == newValue.get()) return this;
        return new ImmutableLogFileHandle(this.fileName, this.fileSize, this.taskName, this.firstLogTime, this.agentId, newValue);
    }

    /**
     * Copy the current immutable object with an optional value for the {@link LogFileHandle#getDirect() direct} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for direct
     * @return A modified copy of {@code this} object
     */
    public final ImmutableLogFileHandle withDirect(Optional<DirectDownloadHandle> optional)
    {
        Optional<DirectDownloadHandle> value = Preconditions.checkNotNull(optional, "direct");
        // Both absent returns this. If exactly one side is present, or both hold different
        // instances, a copy carrying the new Optional is made.
        if (this.direct.isPresent() || value.isPresent())
        {
            if (this.direct.isPresent() && value.isPresent() && this.direct.get() == value.get()) return this;
            return new ImmutableLogFileHandle(this.fileName, this.fileSize, this.taskName, this.firstLogTime, this.agentId, value);
        }
        return this;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableLogFileHandle} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another)
    {
        // Only ImmutableLogFileHandle instances can be equal. Another LogFileHandle implementation
        // with the same values is never equal to this.
        if (this == another) return true;
        return another instanceof ImmutableLogFileHandle
            && equalTo((ImmutableLogFileHandle) another);
    }

    /**
     * direct is compared with Optional.equals, which compares contained values. withDirect, by
     * contrast, compares by identity.
     */
    private boolean equalTo(ImmutableLogFileHandle another)
    {
        return fileName.equals(another.fileName)
            && fileSize == another.fileSize
            && taskName.equals(another.taskName)
            && firstLogTime.equals(another.firstLogTime)
            && agentId.equals(another.agentId)
            && direct.equals(another.direct);
    }

    /**
     * Computes a hash code from attributes: {@code fileName}, {@code fileSize}, {@code taskName}, {@code firstLogTime}, {@code agentId}, {@code direct}.
     * @return hashCode value
     */
    @Override
    public int hashCode()
    {
        // The fields are the same six that equalTo compares, so equal instances hash equally. The
        // int arithmetic wraps on overflow. The first step gives 31 * 17 = 527 plus fileName's
        // hash.
        int h = 31;
        h = h * 17 + fileName.hashCode();
        h = h * 17 + Longs.hashCode(fileSize);
        h = h * 17 + taskName.hashCode();
        h = h * 17 + firstLogTime.hashCode();
        h = h * 17 + agentId.hashCode();
        h = h * 17 + direct.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code LogFileHandle} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString()
    {
        // omitNullValues plus direct.orNull() leaves "direct" out of the output when it is absent.
        // The other attributes are never null here.
        return MoreObjects.toStringHelper("LogFileHandle")
            .omitNullValues()
            .add("fileName", fileName)
            .add("fileSize", fileSize)
            .add("taskName", taskName)
            .add("firstLogTime", firstLogTime)
            .add("agentId", agentId)
            .add("direct", direct.orNull())
            .toString();
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json implements LogFileHandle
    {
        @Nullable String fileName;
        long fileSize;
        /**
         * A primitive long cannot be null, and 0 is a valid size. This flag is what tells an
         * absent "fileSize" apart from an explicit 0.
         */
        boolean fileSizeIsSet;
        @Nullable String taskName;
        @Nullable Instant firstLogTime;
        @Nullable String agentId;
        /**
         * This defaults to absent, so a JSON document without "direct" yields an absent Optional.
         */
        Optional<DirectDownloadHandle> direct = Optional.absent();

        @JsonProperty("fileName")
        public void setFileName(String fileName)
        {
            this.fileName = fileName;
        }

        @JsonProperty("fileSize")
        public void setFileSize(long fileSize)
        {
            this.fileSize = fileSize;
            this.fileSizeIsSet = true;
        }

        @JsonProperty("taskName")
        public void setTaskName(String taskName)
        {
            this.taskName = taskName;
        }

        @JsonProperty("firstLogTime")
        public void setFirstLogTime(Instant firstLogTime)
        {
            this.firstLogTime = firstLogTime;
        }

        @JsonProperty("agentId")
        public void setAgentId(String agentId)
        {
            this.agentId = agentId;
        }

        @JsonProperty("direct")
        public void setDirect(Optional<DirectDownloadHandle> direct)
        {
            this.direct = direct;
        }

        @Override
        public String getFileName() { throw new UnsupportedOperationException(); }

        @Override
        public long getFileSize() { throw new UnsupportedOperationException(); }

        @Override
        public String getTaskName() { throw new UnsupportedOperationException(); }

        @Override
        public Instant getFirstLogTime() { throw new UnsupportedOperationException(); }

        @Override
        public String getAgentId() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<DirectDownloadHandle> getDirect() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableLogFileHandle fromJson(Json json)
    {
        // Attributes missing from the JSON are left unset on the builder. build() then throws
        // IllegalStateException listing every missing required name, instead of failing on the
        // first one.
        ImmutableLogFileHandle.Builder builder = ImmutableLogFileHandle.builder();
        if (json.fileName != null)
        {
            builder.fileName(json.fileName);
        }
        // Testing the flag rather than the value keeps an explicit 0 and rejects a missing size at
        // build().
        if (json.fileSizeIsSet)
        {
            builder.fileSize(json.fileSize);
        }
        if (json.taskName != null)
        {
            builder.taskName(json.taskName);
        }
        if (json.firstLogTime != null)
        {
            builder.firstLogTime(json.firstLogTime);
        }
        if (json.agentId != null)
        {
            builder.agentId(json.agentId);
        }
        // setDirect may store null. Skipping it keeps builder.direct(Optional) from throwing, so
        // the absent default stays in place.
        if (json.direct != null)
        {
            builder.direct(json.direct);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link LogFileHandle} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable LogFileHandle instance
     */
    public static ImmutableLogFileHandle copyOf(LogFileHandle instance)
    {
        // Returning the same instance is enough because its fields are final and never reassigned.
        if (instance instanceof ImmutableLogFileHandle)
        {
            return (ImmutableLogFileHandle) instance;
        }
        return ImmutableLogFileHandle.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableLogFileHandle ImmutableLogFileHandle}.
     * <pre>
     * ImmutableLogFileHandle.builder()
     *    .fileName(String) // required {@link LogFileHandle#getFileName() fileName}
     *    .fileSize(long) // required {@link LogFileHandle#getFileSize() fileSize}
     *    .taskName(String) // required {@link LogFileHandle#getTaskName() taskName}
     *    .firstLogTime(java.time.Instant) // required {@link LogFileHandle#getFirstLogTime() firstLogTime}
     *    .agentId(String) // required {@link LogFileHandle#getAgentId() agentId}
     *    .direct(io.lorlavel.spi.DirectDownloadHandle) // optional {@link LogFileHandle#getDirect() direct}
     *    .build();
     * </pre>
     * @return A new ImmutableLogFileHandle builder
     */
    public static ImmutableLogFileHandle.Builder builder()
    {
        return new ImmutableLogFileHandle.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableLogFileHandle ImmutableLogFileHandle}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder
    {
        private static final long INIT_BIT_FILE_NAME = 0x1L;
        private static final long INIT_BIT_FILE_SIZE = 0x2L;
        private static final long INIT_BIT_TASK_NAME = 0x4L;
        private static final long INIT_BIT_FIRST_LOG_TIME = 0x8L;
        private static final long INIT_BIT_AGENT_ID = 0x10L;
        /**
         * Each required attribute owns one bit, and 0x1f is all five of them (0x1 | 0x2 | 0x4 |
         * 0x8 | 0x10 = 31). Each setter clears its bit, and build() succeeds only once the mask
         * reaches zero. The optional direct has no bit. A new required attribute needs its own
         * bit, an updated starting mask, and a line in formatRequiredAttributesMessage().
         */
        private long initBits = 0x1fL;

        private @Nullable String fileName;
        private long fileSize;
        private @Nullable String taskName;
        private @Nullable Instant firstLogTime;
        private @Nullable String agentId;
        private Optional<DirectDownloadHandle> direct = Optional.absent();

        private Builder()
        {
        }

        /**
         * Fill a builder with attribute values from the provided {@code LogFileHandle} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(LogFileHandle instance)
        {
            // Each getter result below goes through the matching setter. A null from the instance
            // therefore fails with NullPointerException naming that attribute.
            Preconditions.checkNotNull(instance, "instance");
            fileName(instance.getFileName());
            fileSize(instance.getFileSize());
            taskName(instance.getTaskName());
            firstLogTime(instance.getFirstLogTime());
            agentId(instance.getAgentId());
            Optional<DirectDownloadHandle> directOptional = instance.getDirect();
            // An absent direct is not copied, so it does not clear a direct already set on this
            // builder. A present one overwrites it.
            if (directOptional.isPresent())
            {
                direct(directOptional);
            }
            return this;
        }

        /**
         * Initializes the value for the {@link LogFileHandle#getFileName() fileName} attribute.
         * @param fileName The value for fileName 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("fileName")
        public final Builder fileName(String fileName)
        {
            // Setting an attribute again replaces the value. Clearing an already cleared bit
            // changes nothing.
            this.fileName = Preconditions.checkNotNull(fileName, "fileName");
            initBits &= ~INIT_BIT_FILE_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link LogFileHandle#getFileSize() fileSize} attribute.
         * @param fileSize The value for fileSize 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("fileSize")
        public final Builder fileSize(long fileSize)
        {
            this.fileSize = fileSize;
            initBits &= ~INIT_BIT_FILE_SIZE;
            return this;
        }

        /**
         * Initializes the value for the {@link LogFileHandle#getTaskName() taskName} attribute.
         * @param taskName The value for taskName 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("taskName")
        public final Builder taskName(String taskName)
        {
            this.taskName = Preconditions.checkNotNull(taskName, "taskName");
            initBits &= ~INIT_BIT_TASK_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link LogFileHandle#getFirstLogTime() firstLogTime} attribute.
         * @param firstLogTime The value for firstLogTime 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("firstLogTime")
        public final Builder firstLogTime(Instant firstLogTime)
        {
            this.firstLogTime = Preconditions.checkNotNull(firstLogTime, "firstLogTime");
            initBits &= ~INIT_BIT_FIRST_LOG_TIME;
            return this;
        }

        /**
         * Initializes the value for the {@link LogFileHandle#getAgentId() agentId} attribute.
         * @param agentId The value for agentId 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("agentId")
        public final Builder agentId(String agentId)
        {
            this.agentId = Preconditions.checkNotNull(agentId, "agentId");
            initBits &= ~INIT_BIT_AGENT_ID;
            return this;
        }

        /**
         * Initializes the optional value {@link LogFileHandle#getDirect() direct} to direct.
         * @param direct The value for direct
         * @return {@code this} builder for chained invocation
         */
        public final Builder direct(DirectDownloadHandle direct)
        {
            // Optional.of rejects null with NullPointerException. Use the Optional overload to set
            // absent explicitly.
            this.direct = Optional.of(direct);
            return this;
        }

        /**
         * Initializes the optional value {@link LogFileHandle#getDirect() direct} to direct.
         * @param direct The value for direct
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("direct")
        public final Builder direct(Optional<DirectDownloadHandle> direct)
        {
            // Passing Optional.absent() clears a direct set earlier.
            this.direct = Preconditions.checkNotNull(direct, "direct");
            return this;
        }

        /**
         * Builds a new {@link ImmutableLogFileHandle ImmutableLogFileHandle}.
         * @return An immutable instance of LogFileHandle
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableLogFileHandle build()
        {
            // A zero mask also means fileName, taskName, firstLogTime and agentId are non-null,
            // because their setters reject null.
            if (initBits != 0)
            {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableLogFileHandle(fileName, fileSize, taskName, firstLogTime, agentId, direct);
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = Lists.newArrayList();
            // Names are listed in declaration order. If only fileName and agentId were set, the
            // message ends with "[fileSize, taskName, firstLogTime]".
            if ((initBits & INIT_BIT_FILE_NAME) != 0) attributes.add("fileName");
            if ((initBits & INIT_BIT_FILE_SIZE) != 0) attributes.add("fileSize");
            if ((initBits & INIT_BIT_TASK_NAME) != 0) attributes.add("taskName");
            if ((initBits & INIT_BIT_FIRST_LOG_TIME) != 0) attributes.add("firstLogTime");
            if ((initBits & INIT_BIT_AGENT_ID) != 0) attributes.add("agentId");
            return "Cannot build LogFileHandle, some of required attributes are not set " + attributes;
        }
    }
}
