package io.lorlavel.core.workflow;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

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
public final class ImmutableStored extends AttemptRequest.Stored {
    private final long workflowDefinitionId;
    private final int projectId;

    private ImmutableStored(
            long workflowDefinitionId,
            int projectId) {
        this.workflowDefinitionId = workflowDefinitionId;
        this.projectId = projectId;
    }

    /**
     * @return the value of the {@code workflowDefinitionId} attribute
     */
    @Override
    @JsonProperty("workflowDefinitionId")
    public long getWorkflowDefinitionId() {
        return workflowDefinitionId;
    }

    /**
     * @return the value of the {@code projectId} attribute
     */
    @Override
    @JsonProperty("projectId")
    public int getProjectId() {
        return projectId;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AttemptRequest.Stored#getWorkflowDefinitionId() workflowDefinitionId} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for workflowDefinitionId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStored withWorkflowDefinitionId(long value) {
        // This is a plain primitive comparison. An unchanged value returns the same instance, so
        // callers must not rely on getting a new object.
        if (this.workflowDefinitionId == value) {
            return this;
        }
        return new ImmutableStored(value, this.projectId);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AttemptRequest.Stored#getProjectId() projectId} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for projectId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStored withProjectId(int value) {
        if (this.projectId == value) {
            return this;
        }
        return new ImmutableStored(this.workflowDefinitionId, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableStored} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableStored
                && equalTo((ImmutableStored) another);
    }

    /**
     * Only the two ids take part. equals also requires the exact ImmutableStored type, so another
     * Stored holding the same ids is not equal.
     */
    private boolean equalTo(ImmutableStored another) {
        return workflowDefinitionId == another.workflowDefinitionId
            && projectId == another.projectId;
    }

    /**
     * Computes a hash code from attributes: {@code workflowDefinitionId}, {@code projectId}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 31;
        // Longs.hashCode folds the high and low 32 bits of the long. The int arithmetic may
        // overflow and wrap, which is harmless for a hash. For example, with id 5 and project 2:
        // (527 + 5) * 17 + 2 = 9046.
        h = h * 17 + Longs.hashCode(workflowDefinitionId);
        h = h * 17 + projectId;
        return h;
    }

    /**
     * Prints the immutable value {@code Stored} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("Stored")
            .omitNullValues()
            .add("workflowDefinitionId", workflowDefinitionId)
            .add("projectId", projectId)
            .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
    static final class Json extends AttemptRequest.Stored {
        long workflowDefinitionId;
        /**
         * Primitives default to 0, so a separate flag is the only way to tell a missing property
         * from an explicit 0. fromJson relies on it.
         */
        boolean workflowDefinitionIdIsSet;
        int projectId;
        boolean projectIdIsSet;

        @JsonProperty("workflowDefinitionId")
        public void setWorkflowDefinitionId(long workflowDefinitionId) {
            this.workflowDefinitionId = workflowDefinitionId;
            this.workflowDefinitionIdIsSet = true;
        }

        @JsonProperty("projectId")
        public void setProjectId(int projectId) {
            this.projectId = projectId;
            this.projectIdIsSet = true;
        }

        /**
         * Json only holds values during binding and is never exposed as a Stored. Its getters
         * throw, so passing one to copyOf or Builder.from fails with
         * UnsupportedOperationException.
         */
        @Override
        public long getWorkflowDefinitionId() { throw new UnsupportedOperationException(); }

        @Override
        public int getProjectId() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableStored fromJson(Json json) {
        Builder builder = ImmutableStored.builder();
        // An absent property leaves its builder bit set, so build() throws IllegalStateException
        // instead of defaulting the id to 0.
        if (json.workflowDefinitionIdIsSet) {
            builder.workflowDefinitionId(json.workflowDefinitionId);
        }
        if (json.projectIdIsSet) {
            builder.projectId(json.projectId);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link AttemptRequest.Stored} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Stored instance
     */
    public static ImmutableStored copyOf(AttemptRequest.Stored instance) {
        // An existing ImmutableStored is returned as the same reference, not copied.
        if (instance instanceof ImmutableStored) {
            return (ImmutableStored) instance;
        }
        return ImmutableStored.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableStored ImmutableStored}.
     * <pre>
     * ImmutableStored.builder()
     *    .workflowDefinitionId(long) // required {@link AttemptRequest.Stored#getWorkflowDefinitionId() workflowDefinitionId}
     *    .projectId(int) // required {@link AttemptRequest.Stored#getProjectId() projectId}
     *    .build();
     * </pre>
     * @return A new ImmutableStored builder
     */
    public static ImmutableStored.Builder builder() {
        return new ImmutableStored.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableStored ImmutableStored}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_WORKFLOW_DEFINITION_ID = 0x1L;
        private static final long INIT_BIT_PROJECT_ID = 0x2L;
        /**
         * All required bits start set (0x3 = 0x1 | 0x2), and each setter clears its own bit.
         * build() accepts only 0. For example, after setting only workflowDefinitionId, initBits
         * is 0x2 and the error names projectId.
         */
        private long initBits = 0x3L;

        private long workflowDefinitionId;
        private int projectId;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code AttemptRequest.Stored} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(AttemptRequest.Stored instance) {
            // A null source fails here before any builder field changes.
            Preconditions.checkNotNull(instance, "instance");
            workflowDefinitionId(instance.getWorkflowDefinitionId());
            projectId(instance.getProjectId());
            return this;
        }

        /**
         * Initializes the value for the {@link AttemptRequest.Stored#getWorkflowDefinitionId() workflowDefinitionId} attribute.
         * @param workflowDefinitionId The value for workflowDefinitionId 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("workflowDefinitionId")
        @CanIgnoreReturnValue
        public final Builder workflowDefinitionId(long workflowDefinitionId) {
            this.workflowDefinitionId = workflowDefinitionId;
            initBits &= ~INIT_BIT_WORKFLOW_DEFINITION_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link AttemptRequest.Stored#getProjectId() projectId} attribute.
         * @param projectId The value for projectId 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("projectId")
        @CanIgnoreReturnValue
        public final Builder projectId(int projectId) {
            this.projectId = projectId;
            initBits &= ~INIT_BIT_PROJECT_ID;
            return this;
        }

        /**
         * Builds a new {@link ImmutableStored ImmutableStored}.
         * @return An immutable instance of Stored
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableStored build() {
            // This throws IllegalStateException naming every attribute still unset, not just the
            // first one.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableStored(workflowDefinitionId, projectId);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_WORKFLOW_DEFINITION_ID) != 0) {
                attributes.add("workflowDefinitionId");
            }
            if ((initBits & INIT_BIT_PROJECT_ID) != 0) {
                attributes.add("projectId");
            }
            return "Cannot build Stored, some of required attributes are not set " + attributes;
        }
    }
}
