package io.lorlavel.core.workflow;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.primitives.Ints;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.lorlavel.client.config.Config;
import io.lorlavel.core.session.TaskType;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable WorkflowTask value. Fields are final and the list is an ImmutableList. Instances come
 * only from the Builder, the with* copy methods or JSON binding, each ending in validate().
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableWorkflowTask
        extends WorkflowTask
{
    private final String name;
    private final String fullName;
    private final int index;
    private final Optional<Integer> parentIndex;
    private final ImmutableList<Integer> upstreamIndexes;
    private final TaskType taskType;
    private final Config config;

    /**
     * Stores arguments without checks; every caller has already rejected nulls, and all of them
     * pass the result to validate().
     */
    private ImmutableWorkflowTask(
            String name,
            String fullName,
            int index,
            Optional<Integer> parentIndex,
            ImmutableList<Integer> upstreamIndexes,
            TaskType taskType,
            Config config) {
        this.name = name;
        this.fullName = fullName;
        this.index = index;
        this.parentIndex = parentIndex;
        this.upstreamIndexes = upstreamIndexes;
        this.taskType = taskType;
        this.config = config;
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
     * @return The value of the {@code fullName} attribute
     */
    @JsonProperty("fullName")
    @Override
    public String getFullName() {
        return fullName;
    }

    /**
     * @return The value of the {@code index} attribute
     */
    @JsonProperty("index")
    @Override
    public int getIndex() {
        return index;
    }

    /**
     * @return The value of the {@code parentIndex} attribute
     */
    @JsonProperty("parentIndex")
    @Override
    public Optional<Integer> getParentIndex() {
        return parentIndex;
    }

    /**
     * @return The value of the {@code upstreamIndexes} attribute
     */
    @JsonProperty("upstreamIndexes")
    @Override
    public ImmutableList<Integer> getUpstreamIndexes() {
        return upstreamIndexes;
    }

    /**
     * @return The value of the {@code taskType} attribute
     */
    @JsonProperty("taskType")
    @Override
    public TaskType getTaskType() {
        return taskType;
    }

    /**
     * @return The value of the {@code config} attribute
     */
    @JsonProperty("config")
    @Override
    public Config getConfig() {
        return config;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link WorkflowTask#getName() name} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for name
     * @return A modified copy or the {@code this} object
     * @throws NullPointerException if {@code name} is null
     */
    public final ImmutableWorkflowTask withName(String value) {
        // The equality test runs first so an unchanged name returns this without allocating. A
        // null value fails equals and is then rejected by checkNotNull with NullPointerException.
        if (this.name.equals(value)) return this;
        String newValue = Preconditions.checkNotNull(value, "name");
        return validate(new ImmutableWorkflowTask(newValue, this.fullName, this.index, this.parentIndex, this.upstreamIndexes, this.taskType, this.config));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link WorkflowTask#getFullName() fullName} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for fullName
     * @return A modified copy or the {@code this} object
     * @throws NullPointerException if {@code fullName} is null
     */
    public final ImmutableWorkflowTask withFullName(String value) {
        // Same order as withName: a null fullName falls through equals and then throws
        // NullPointerException.
        if (this.fullName.equals(value)) return this;
        String newValue = Preconditions.checkNotNull(value, "fullName");
        return validate(new ImmutableWorkflowTask(this.name, newValue, this.index, this.parentIndex, this.upstreamIndexes, this.taskType, this.config));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link WorkflowTask#getIndex() index} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for index
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableWorkflowTask withIndex(int value) {
        if (this.index == value) return this;
        return validate(new ImmutableWorkflowTask(this.name, this.fullName, value, this.parentIndex, this.upstreamIndexes, this.taskType, this.config));
    }

    /**
     * Copy the current immutable object with an {@link Optional} present around {@link WorkflowTask#getParentIndex() parentIndex}.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value to be present
     * @return A new modified copy or the same unchanged instance
     */
    public final ImmutableWorkflowTask withParentIndex(int value) {
        Optional<Integer> newValue = Optional.of(value);
        // The int is boxed into a present Optional so it can be compared by value with the current
        // one. This overload can never make parentIndex absent.
        if (this.parentIndex.equals(newValue)) return this;
        return validate(new ImmutableWorkflowTask(this.name, this.fullName, this.index, newValue, this.upstreamIndexes, this.taskType, this.config));
    }

    /**
     * Copy the current immutable object with an {@link Optional} instance of {@link WorkflowTask#getParentIndex() parentIndex}.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for parentIndex
     * @return A modified copy or {@code this} object
     */
    public final ImmutableWorkflowTask withParentIndex(Optional<Integer> optional) {
        Optional<Integer> value = Preconditions.checkNotNull(optional, "parentIndex");
        if (this.parentIndex.equals(value)) return this;
        return validate(new ImmutableWorkflowTask(this.name, this.fullName, this.index, value, this.upstreamIndexes, this.taskType, this.config));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link WorkflowTask#getUpstreamIndexes() upstreamIndexes}.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final ImmutableWorkflowTask withUpstreamIndexes(int... elements) {
        // Unlike the Iterable overload, this never returns this. The array is copied, so later
        // writes to it do not reach the instance.
        ImmutableList<Integer> newValue = ImmutableList.copyOf(Ints.asList(elements));
        return validate(new ImmutableWorkflowTask(this.name, this.fullName, this.index, this.parentIndex, newValue, this.taskType, this.config));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link WorkflowTask#getUpstreamIndexes() upstreamIndexes}.
     * A reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param elements An iterable of upstreamIndexes elements to set
     * @return A modified copy or {@code this} object
     */
    public final ImmutableWorkflowTask withUpstreamIndexes(Iterable<Integer> elements) {
        // Only the identical list instance short-circuits; an equal but distinct iterable still
        // produces a new copy. ImmutableList.copyOf throws NullPointerException on null elements.
        if (this.upstreamIndexes == elements) return this;
        ImmutableList<Integer> newValue = ImmutableList.copyOf(elements);
        return validate(new ImmutableWorkflowTask(this.name, this.fullName, this.index, this.parentIndex, newValue, this.taskType, this.config));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link WorkflowTask#getTaskType() taskType} attribute.
     * A reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for taskType
     * @return A modified copy or the {@code this} object
     * @throws NullPointerException if {@code taskType} is null
     */
    public final ImmutableWorkflowTask withTaskType(TaskType value) {
        // Reference comparison only: an equal but distinct TaskType still yields a new instance. A
        // null value fails this test and is rejected by checkNotNull.
        if (this.taskType == value) return this;
        TaskType newValue = Preconditions.checkNotNull(value, "taskType");
        return validate(new ImmutableWorkflowTask(this.name, this.fullName, this.index, this.parentIndex, this.upstreamIndexes, newValue, this.config));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link WorkflowTask#getConfig() config} attribute.
     * A reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for config
     * @return A modified copy or the {@code this} object
     * @throws NullPointerException if {@code config} is null
     */
    public final ImmutableWorkflowTask withConfig(Config value) {
        // Same reference test as withTaskType; an equal Config held in another object is still
        // copied.
        if (this.config == value) return this;
        Config newValue = Preconditions.checkNotNull(value, "config");
        return validate(new ImmutableWorkflowTask(this.name, this.fullName, this.index, this.parentIndex, this.upstreamIndexes, this.taskType, newValue));
    }

    /**
     * This instance is equal to all instances of {@code ImmutableWorkflowTask} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableWorkflowTask
            && equalTo((ImmutableWorkflowTask) another);
    }

    private boolean equalTo(ImmutableWorkflowTask another) {
        // Compares every attribute by value, the Optional and the list included; index is compared
        // as a primitive.
        return name.equals(another.name)
            && fullName.equals(another.fullName)
            && index == another.index
            && parentIndex.equals(another.parentIndex)
            && upstreamIndexes.equals(another.upstreamIndexes)
            && taskType.equals(another.taskType)
            && config.equals(another.config);
    }

    /**
     * Computes a hash code from attributes: {@code name}, {@code fullName}, {@code index}, {@code parentIndex}, {@code upstreamIndexes}, {@code taskType}, {@code config}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Uses the same seven attributes as equalTo, so equal instances hash alike; an attribute
        // added to one must be added to the other. int overflow simply wraps.
        int h = 31;
        h = h * 17 + name.hashCode();
        h = h * 17 + fullName.hashCode();
        h = h * 17 + index;
        h = h * 17 + parentIndex.hashCode();
        h = h * 17 + upstreamIndexes.hashCode();
        h = h * 17 + taskType.hashCode();
        h = h * 17 + config.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code WorkflowTask} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // With omitNullValues, an absent parentIndex becomes null via orNull() and is left out of
        // the text entirely instead of being printed as absent.
        return MoreObjects.toStringHelper("WorkflowTask")
            .omitNullValues()
            .add("name", name)
            .add("fullName", fullName)
            .add("index", index)
            .add("parentIndex", parentIndex.orNull())
            .add("upstreamIndexes", upstreamIndexes)
            .add("taskType", taskType)
            .add("config", config)
            .toString();
    }

    // runs the value's own consistency check before handing the instance out
    private static ImmutableWorkflowTask validate(ImmutableWorkflowTask instance) {
        // The constructor is private, and every with* method, build(), and through it copyOf and
        // fromJson, route through here. So no instance reaches a caller without check() having
        // run.
        instance.check();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link WorkflowTask} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable WorkflowTask instance
     */
    public static ImmutableWorkflowTask copyOf(WorkflowTask instance) {
        // Already-immutable values are returned as they are. Anything else is rebuilt, so its
        // accessors must return non-null required values or the builder throws
        // NullPointerException.
        if (instance instanceof ImmutableWorkflowTask) {
            return (ImmutableWorkflowTask) instance;
        }
        return new WorkflowTask.Builder()
            .from(instance)
            .build();
    }

    /**
     * Builds instances of type {@link ImmutableWorkflowTask ImmutableWorkflowTask}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static class Builder {
        private static final long INIT_BIT_NAME = 0x1L;
        private static final long INIT_BIT_FULL_NAME = 0x2L;
        private static final long INIT_BIT_INDEX = 0x4L;
        private static final long INIT_BIT_TASK_TYPE = 0x8L;
        private static final long INIT_BIT_CONFIG = 0x10L;
        /**
         * One bit per required attribute (name, fullName, index, taskType, config), all five set
         * at start: 0x1 | 0x2 | 0x4 | 0x8 | 0x10 = 0x1f. Each setter clears its bit, so build()
         * can tell what is still missing. parentIndex and upstreamIndexes have no bit because they
         * default to absent and empty.
         */
        private long initBits = 0x1fL;

        @Nullable private String name;
        @Nullable private String fullName;
        private int index;
        private Optional<Integer> parentIndex = Optional.absent();
        private ImmutableList.Builder<Integer> upstreamIndexes = ImmutableList.builder();
        @Nullable private TaskType taskType;
        @Nullable private Config config;

        public Builder() {
            // Only the WorkflowTask.Builder subclass may be instantiated. Every setter below casts
            // this to WorkflowTask.Builder, and this check keeps those casts from failing.
            if (!(this instanceof WorkflowTask.Builder)) {
                throw new UnsupportedOperationException("Use: new WorkflowTask.Builder()");
            }
        }

        @CanIgnoreReturnValue 
        public final WorkflowTask.Builder from(WorkflowTask instance) {
            Preconditions.checkNotNull(instance, "instance");
            name(instance.getName());
            fullName(instance.getFullName());
            index(instance.getIndex());
            Optional<Integer> parentIndexOptional = instance.getParentIndex();
            // An absent parentIndex is not copied, so from() never clears a parentIndex already
            // set on this builder.
            if (parentIndexOptional.isPresent()) {
                parentIndex(parentIndexOptional);
            }
            // This appends rather than replaces, so indexes added before from(), or by an earlier
            // from(), stay in the list.
            addAllUpstreamIndexes(instance.getUpstreamIndexes());
            taskType(instance.getTaskType());
            config(instance.getConfig());
            return (WorkflowTask.Builder) this;
        }

        /**
         * Initializes the value for the {@link WorkflowTask#getName() name} attribute.
         * @param name The value for name 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("name")
        @CanIgnoreReturnValue 
        public final WorkflowTask.Builder name(String name) {
            this.name = Preconditions.checkNotNull(name, "name");
            // Setting the same attribute twice is allowed; the last value wins and the bit simply
            // stays cleared.
            initBits &= ~INIT_BIT_NAME;
            return (WorkflowTask.Builder) this;
        }

        /**
         * Initializes the value for the {@link WorkflowTask#getFullName() fullName} attribute.
         * @param fullName The value for fullName 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("fullName")
        @CanIgnoreReturnValue 
        public final WorkflowTask.Builder fullName(String fullName) {
            this.fullName = Preconditions.checkNotNull(fullName, "fullName");
            initBits &= ~INIT_BIT_FULL_NAME;
            return (WorkflowTask.Builder) this;
        }

        /**
         * Initializes the value for the {@link WorkflowTask#getIndex() index} attribute.
         * @param index The value for index 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("index")
        @CanIgnoreReturnValue 
        public final WorkflowTask.Builder index(int index) {
            // Any int, including 0 and negatives, clears the bit; there is no range check here.
            this.index = index;
            initBits &= ~INIT_BIT_INDEX;
            return (WorkflowTask.Builder) this;
        }

        /**
         * Initializes the optional value {@link WorkflowTask#getParentIndex() parentIndex} to parentIndex.
         * @param parentIndex The value for parentIndex
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final WorkflowTask.Builder parentIndex(int parentIndex) {
            this.parentIndex = Optional.of(parentIndex);
            return (WorkflowTask.Builder) this;
        }

        /**
         * Initializes the optional value {@link WorkflowTask#getParentIndex() parentIndex} to parentIndex.
         * @param parentIndex The value for parentIndex
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("parentIndex")
        @CanIgnoreReturnValue 
        public final WorkflowTask.Builder parentIndex(Optional<Integer> parentIndex) {
            this.parentIndex = Preconditions.checkNotNull(parentIndex, "parentIndex");
            return (WorkflowTask.Builder) this;
        }

        /**
         * Adds one element to {@link WorkflowTask#getUpstreamIndexes() upstreamIndexes} list.
         * @param element A upstreamIndexes element
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final WorkflowTask.Builder addUpstreamIndexes(int element) {
            upstreamIndexes.add(element);
            return (WorkflowTask.Builder) this;
        }

        /**
         * Adds elements to {@link WorkflowTask#getUpstreamIndexes() upstreamIndexes} list.
         * @param elements An array of upstreamIndexes elements
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final WorkflowTask.Builder addUpstreamIndexes(int... elements) {
            // Ints.asList wraps the array without copying; addAll copies the elements out, so
            // later changes to the array do not reach the builder.
            upstreamIndexes.addAll(Ints.asList(elements));
            return (WorkflowTask.Builder) this;
        }

        /**
         * Sets or replaces all elements for {@link WorkflowTask#getUpstreamIndexes() upstreamIndexes} list.
         * @param elements An iterable of upstreamIndexes elements
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("upstreamIndexes")
        @CanIgnoreReturnValue 
        public final WorkflowTask.Builder upstreamIndexes(Iterable<Integer> elements) {
            // Replaces rather than appends: a fresh builder discards any elements added earlier.
            this.upstreamIndexes = ImmutableList.builder();
            return addAllUpstreamIndexes(elements);
        }

        /**
         * Adds elements to {@link WorkflowTask#getUpstreamIndexes() upstreamIndexes} list.
         * @param elements An iterable of upstreamIndexes elements
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final WorkflowTask.Builder addAllUpstreamIndexes(Iterable<Integer> elements) {
            this.upstreamIndexes.addAll(elements);
            return (WorkflowTask.Builder) this;
        }

        /**
         * Initializes the value for the {@link WorkflowTask#getTaskType() taskType} attribute.
         * @param taskType The value for taskType 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("taskType")
        @CanIgnoreReturnValue 
        public final WorkflowTask.Builder taskType(TaskType taskType) {
            this.taskType = Preconditions.checkNotNull(taskType, "taskType");
            initBits &= ~INIT_BIT_TASK_TYPE;
            return (WorkflowTask.Builder) this;
        }

        /**
         * Initializes the value for the {@link WorkflowTask#getConfig() config} attribute.
         * @param config The value for config 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("config")
        @CanIgnoreReturnValue 
        public final WorkflowTask.Builder config(Config config) {
            this.config = Preconditions.checkNotNull(config, "config");
            initBits &= ~INIT_BIT_CONFIG;
            return (WorkflowTask.Builder) this;
        }

        /**
         * Builds a new {@link ImmutableWorkflowTask ImmutableWorkflowTask}.
         * @return An immutable instance of WorkflowTask
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutableWorkflowTask build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return ImmutableWorkflowTask.validate(new ImmutableWorkflowTask(
                name,
                fullName,
                index,
                parentIndex,
                upstreamIndexes.build(),
                taskType,
                config));
        }

        /**
         * Lists the still-set bits in a fixed order. Example: after only name and index, initBits
         * is 0x1f & ~0x1 & ~0x4 = 0x1a, and the message ends with [fullName, taskType, config].
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
            if ((initBits & INIT_BIT_FULL_NAME) != 0) attributes.add("fullName");
            if ((initBits & INIT_BIT_INDEX) != 0) attributes.add("index");
            if ((initBits & INIT_BIT_TASK_TYPE) != 0) attributes.add("taskType");
            if ((initBits & INIT_BIT_CONFIG) != 0) attributes.add("config");
            return "Cannot build WorkflowTask, some of required attributes are not set " + attributes;
        }
    }

    /**
     * JSON tool data binding class for creating instances of type {@code ImmutableWorkflowTask}.
     * @deprecated Do not use this type directly to create instances of ImmutableWorkflowTask. It is used by Jackson internally.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json extends WorkflowTask {
        /**
         * With fieldVisibility NONE, only the annotated setters below bind JSON keys; these fields
         * are written through them.
         */
        @Nullable String name;
        @Nullable String fullName;
        int index;
        /**
         * An int field cannot be null, so this flag is the only way fromJson can tell a missing
         * index from an explicit 0. Without it, a document lacking index would build with index 0
         * instead of failing.
         */
        boolean indexIsSet;
        Optional<Integer> parentIndex = Optional.absent();
        List<Integer> upstreamIndexes = ImmutableList.of();
        @Nullable TaskType taskType;
        @Nullable Config config;
        @JsonProperty("name")
        public void setName(String name) {
            this.name = name;
        }
        @JsonProperty("fullName")
        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
        @JsonProperty("index")
        public void setIndex(int index) {
            this.index = index;
            this.indexIsSet = true;
        }
        @JsonProperty("parentIndex")
        public void setParentIndex(Optional<Integer> parentIndex) {
            this.parentIndex = parentIndex;
        }
        @JsonProperty("upstreamIndexes")
        public void setUpstreamIndexes(List<Integer> upstreamIndexes) {
            this.upstreamIndexes = upstreamIndexes;
        }
        @JsonProperty("taskType")
        public void setTaskType(TaskType taskType) {
            this.taskType = taskType;
        }
        @JsonProperty("config")
        public void setConfig(Config config) {
            this.config = config;
        }
        /**
         * Json is only a holder for bound values. fromJson reads its fields directly, so these
         * accessors are never needed and fail if anything calls them.
         */
        @Override
        public String getName() { throw new UnsupportedOperationException(); }
        @Override
        public String getFullName() { throw new UnsupportedOperationException(); }
        @Override
        public int getIndex() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<Integer> getParentIndex() { throw new UnsupportedOperationException(); }
        @Override
        public List<Integer> getUpstreamIndexes() { throw new UnsupportedOperationException(); }
        @Override
        public TaskType getTaskType() { throw new UnsupportedOperationException(); }
        @Override
        public Config getConfig() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly to create instances of ImmutableWorkflowTask. It is used by Jackson internally.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableWorkflowTask fromJson(Json json) {
        // Delegating creator: Jackson first fills a Json holder, then this rebuilds through the
        // Builder. The same null checks, required-attribute check and check() therefore apply as
        // for values built in code.
        WorkflowTask.Builder builder = new WorkflowTask.Builder();
        // Each field is forwarded only when non-null. A key given as JSON null therefore leaves
        // the builder default: absent parentIndex, empty upstreamIndexes, or an unset required
        // attribute that build() then reports.
        if (json.name != null) {
            builder.name(json.name);
        }
        if (json.fullName != null) {
            builder.fullName(json.fullName);
        }
        if (json.indexIsSet) {
            builder.index(json.index);
        }
        if (json.parentIndex != null) {
            builder.parentIndex(json.parentIndex);
        }
        if (json.upstreamIndexes != null) {
            builder.addAllUpstreamIndexes(json.upstreamIndexes);
        }
        if (json.taskType != null) {
            builder.taskType(json.taskType);
        }
        if (json.config != null) {
            builder.config(json.config);
        }
        // Throws IllegalStateException naming every required attribute the JSON did not supply.
        return builder.build();
    }
}
