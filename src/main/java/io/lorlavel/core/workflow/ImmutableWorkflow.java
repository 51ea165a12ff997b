package io.lorlavel.core.workflow;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.lorlavel.client.config.Config;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableWorkflow extends Workflow {
    private final String name;
    private final Config meta;
    private final WorkflowTaskList tasks;

    private ImmutableWorkflow(
            String name,
            Config meta,
            WorkflowTaskList tasks) {
        this.name = name;
        this.meta = meta;
        this.tasks = tasks;
    }

    /**
     * @return the value of the {@code name} attribute
     */
    @Override
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     * @return the value of the {@code meta} attribute
     */
    @Override
    @JsonProperty("meta")
    public Config getMeta() {
        return meta;
    }

    /**
     * @return the value of the {@code tasks} attribute
     */
    @Override
    @JsonProperty("tasks")
    public WorkflowTaskList getTasks() {
        return tasks;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Workflow#getName() name} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for name
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableWorkflow withName(String value) {
        // name.equals runs before the null check. A null value is not equal to the current name,
        // so it reaches checkNotNull and fails with NullPointerException.
        if (this.name.equals(value)) {
            return this;
        }
        String newValue = Preconditions.checkNotNull(value, "name");
        return validate(new ImmutableWorkflow(newValue, this.meta, this.tasks));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Workflow#getMeta() meta} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for meta
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableWorkflow withMeta(Config value) {
        // Only reference identity short-circuits here. An equal but distinct Config still creates
        // a copy and runs check() again.
        if (this.meta == value) {
            return this;
        }
        Config newValue = Preconditions.checkNotNull(value, "meta");
        return validate(new ImmutableWorkflow(this.name, newValue, this.tasks));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Workflow#getTasks() tasks} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for tasks
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableWorkflow withTasks(WorkflowTaskList value) {
        // Same as withMeta: only the identical reference returns this. Any other list, null
        // excepted, creates a copy and is validated.
        if (this.tasks == value) {
            return this;
        }
        WorkflowTaskList newValue = Preconditions.checkNotNull(value, "tasks");
        return validate(new ImmutableWorkflow(this.name, this.meta, newValue));
    }

    /**
     * This instance is equal to all instances of {@code ImmutableWorkflow} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableWorkflow
                && equalTo((ImmutableWorkflow) another);
    }

    private boolean equalTo(ImmutableWorkflow another) {
        // Equality is deep and delegates to Config and WorkflowTaskList. hashCode below stays
        // consistent with equals only if those types keep their own hashCode in line with equals.
        return name.equals(another.name)
            && meta.equals(another.meta)
            && tasks.equals(another.tasks);
    }

    /**
     * Computes a hash code from attributes: {@code name}, {@code meta}, {@code tasks}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Fields are mixed in a fixed order: name, then meta, then tasks. The same values always
        // give the same hash.
        int h = 31;
        h = h * 17 + name.hashCode();
        h = h * 17 + meta.hashCode();
        h = h * 17 + tasks.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code Workflow} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("Workflow")
            .omitNullValues()
            .add("name", name)
            .add("meta", meta)
            .add("tasks", tasks)
            .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
    static final class Json extends Workflow {
        /**
         * null stands for "not provided". A missing property and an explicit JSON null are treated
         * alike: fromJson skips them, and build() then throws IllegalStateException naming the
         * attribute.
         */
        @Nullable String name;
        @Nullable Config meta;
        @Nullable WorkflowTaskList tasks;

        @JsonProperty("name")
        public void setName(String name) {
            this.name = name;
        }

        @JsonProperty("meta")
        public void setMeta(Config meta) {
            this.meta = meta;
        }

        @JsonProperty("tasks")
        public void setTasks(WorkflowTaskList tasks) {
            this.tasks = tasks;
        }

        @Override public String getName() { throw new UnsupportedOperationException(); }

        @Override public Config getMeta() { throw new UnsupportedOperationException(); }

        @Override public WorkflowTaskList getTasks() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableWorkflow fromJson(Json json) {
        // Each attribute is set only when present, so any omission surfaces as one
        // IllegalStateException listing all missing names.
        Builder builder = ImmutableWorkflow.builder();
        if (json.name != null) {
            builder.name(json.name);
        }
        if (json.meta != null) {
            builder.meta(json.meta);
        }
        if (json.tasks != null) {
            builder.tasks(json.tasks);
        }
        return builder.build();
    }

    /**
     * Every instance made by build() or a with* method passes through Workflow.check() before it
     * is returned. If check() throws, no instance escapes.
     */
    private static ImmutableWorkflow validate(ImmutableWorkflow instance) {
        instance.check();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link Workflow} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Workflow instance
     */
    public static ImmutableWorkflow copyOf(Workflow instance) {
        // An existing ImmutableWorkflow is returned as the same reference without re-running
        // check(). It already passed when it was built.
        if (instance instanceof ImmutableWorkflow) {
            return (ImmutableWorkflow) instance;
        }
        return ImmutableWorkflow.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableWorkflow ImmutableWorkflow}.
     * <pre>
     * ImmutableWorkflow.builder()
     *    .name(String) // required {@link Workflow#getName() name}
     *    .meta(io.lorlavel.client.config.Config) // required {@link Workflow#getMeta() meta}
     *    .tasks(io.lorlavel.core.workflow.WorkflowTaskList) // required {@link Workflow#getTasks() tasks}
     *    .build();
     * </pre>
     * @return A new ImmutableWorkflow builder
     */
    public static ImmutableWorkflow.Builder builder() {
        return new ImmutableWorkflow.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableWorkflow ImmutableWorkflow}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_NAME = 0x1L;
        private static final long INIT_BIT_META = 0x2L;
        private static final long INIT_BIT_TASKS = 0x4L;
        /**
         * Three required bits (0x1 | 0x2 | 0x4). Each setter clears one bit, and build() requires
         * all three to be cleared.
         */
        private long initBits = 0x7L;

        private @Nullable String name;
        private @Nullable Config meta;
        private @Nullable WorkflowTaskList tasks;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code Workflow} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(Workflow instance) {
            Preconditions.checkNotNull(instance, "instance");
            // Values are read through the getters. A Json holder throws
            // UnsupportedOperationException here.
            name(instance.getName());
            meta(instance.getMeta());
            tasks(instance.getTasks());
            return this;
        }

        /**
         * Initializes the value for the {@link Workflow#getName() name} attribute.
         * @param name The value for name 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("name")
        @CanIgnoreReturnValue
        public final Builder name(String name) {
            // Setters reject null at once with NullPointerException. Because of that, a cleared
            // bit guarantees a non-null field at build time.
            this.name = Preconditions.checkNotNull(name, "name");
            initBits &= ~INIT_BIT_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link Workflow#getMeta() meta} attribute.
         * @param meta The value for meta 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("meta")
        @CanIgnoreReturnValue
        public final Builder meta(Config meta) {
            this.meta = Preconditions.checkNotNull(meta, "meta");
            initBits &= ~INIT_BIT_META;
            return this;
        }

        /**
         * Initializes the value for the {@link Workflow#getTasks() tasks} attribute.
         * @param tasks The value for tasks 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("tasks")
        @CanIgnoreReturnValue
        public final Builder tasks(WorkflowTaskList tasks) {
            this.tasks = Preconditions.checkNotNull(tasks, "tasks");
            initBits &= ~INIT_BIT_TASKS;
            return this;
        }

        /**
         * Builds a new {@link ImmutableWorkflow ImmutableWorkflow}.
         * @return An immutable instance of Workflow
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableWorkflow build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // The missing-attribute check comes first, so check() never sees a Workflow with null
            // parts.
            return ImmutableWorkflow.validate(new ImmutableWorkflow(name, meta, tasks));
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_NAME) != 0) {
                attributes.add("name");
            }
            if ((initBits & INIT_BIT_META) != 0) {
                attributes.add("meta");
            }
            if ((initBits & INIT_BIT_TASKS) != 0) {
                attributes.add("tasks");
            }
            return "Cannot build Workflow, some of required attributes are not set " + attributes;
        }
    }
}
