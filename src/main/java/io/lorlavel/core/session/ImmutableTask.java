package io.lorlavel.core.session;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.lorlavel.core.workflow.TaskConfig;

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
public final class ImmutableTask extends TaskImpl {
  private final Optional<Long> parentId;
  private final String fullName;
  private final TaskConfig config;
  private final TaskType taskType;
  private final TaskStateCode state;
  private final TaskStateFlags stateFlags;

  /**
   * No null checks here. The builder and the with-methods guarantee every argument is non-null,
   * which lets equalTo, hashCode and toString dereference all fields directly.
   */
  private ImmutableTask(
      Optional<Long> parentId,
      String fullName,
      TaskConfig config,
      TaskType taskType,
      TaskStateCode state,
      TaskStateFlags stateFlags) {
    this.parentId = parentId;
    this.fullName = fullName;
    this.config = config;
    this.taskType = taskType;
    this.state = state;
    this.stateFlags = stateFlags;
  }

  @JsonProperty("parentId")
  @Override
  public Optional<Long> getParentId() {
    return parentId;
  }

  @JsonProperty("fullName")
  @Override
  public String getFullName() {
    return fullName;
  }

  @JsonProperty("config")
  @Override
  public TaskConfig getConfig() {
    return config;
  }

  @JsonProperty("taskType")
  @Override
  public TaskType getTaskType() {
    return taskType;
  }

  @JsonProperty("state")
  @Override
  public TaskStateCode getState() {
    return state;
  }

  @JsonProperty("stateFlags")
  @Override
  public TaskStateFlags getStateFlags() {
    return stateFlags;
  }

  /**
   * Copy the current immutable object with a value for {@link TaskImpl#getParentId() parentId}.
   * An equality check is used on attribute value to determine whether to return the same instance or a new instance.
   * @param value A new value for parentId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTask withParentId(long value) {
    Optional<Long> newValue = Optional.of(value);
    // Optional equality compares the boxed Long, so passing the current parent id returns this
    // instance rather than a copy.
    if (this.parentId.equals(newValue)) return this;
    return new ImmutableTask(newValue, this.fullName, this.config, this.taskType, this.state, this.stateFlags);
  }

  /**
   * Copy the current immutable object with a value for {@link TaskImpl#getParentId() parentId}.
   * An equality check is used on attribute value to determine whether to return the same instance or a new instance.
   * @param optional A value for parentId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTask withParentId(Optional<Long> optional) {
    // A null Optional is rejected; Optional.absent() is the way to clear the parent.
    Optional<Long> value = Preconditions.checkNotNull(optional, "parentId");
    if (this.parentId.equals(value)) return this;
    return new ImmutableTask(value, this.fullName, this.config, this.taskType, this.state, this.stateFlags);
  }

  /**
   * Copy the current immutable object with a value for {@link TaskImpl#getFullName() fullName}.
   * A value strict equality check is used to determine whether to return the same instance or a new instance.
   * @param value A new value for fullName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTask withFullName(String value) {
    // Calling equals before the null check works because fullName is never null. A null value
    // compares unequal and then fails the check.
    if (this.fullName.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "fullName");
    return new ImmutableTask(this.parentId, newValue, this.config, this.taskType, this.state, this.stateFlags);
  }

  /**
   * Copy the current immutable object with a value for {@link TaskImpl#getConfig() config}.
   * A shallow reference equality check is used to determine whether to return the same instance or a new instance.
   * @param value A new value for config
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTask withConfig(TaskConfig value) {
    // This compares references, so an equal but distinct config still produces a new instance. A
    // null value is never identical to the non-null current one, so it reaches the null check and
    // throws NullPointerException.
    if (this.config == value) return this;
    TaskConfig newValue = Preconditions.checkNotNull(value, "config");
    return new ImmutableTask(this.parentId, this.fullName, newValue, this.taskType, this.state, this.stateFlags);
  }

  /**
   * Copy the current immutable object with a value for {@link TaskImpl#getTaskType() taskType}.
   * A shallow reference equality check is used to determine whether to return the same instance or a new instance.
   * @param value A new value for taskType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTask withTaskType(TaskType value) {
    // Same identity rule as withConfig: only the identical object returns this, and null throws
    // NullPointerException.
    if (this.taskType == value) return this;
    TaskType newValue = Preconditions.checkNotNull(value, "taskType");
    return new ImmutableTask(this.parentId, this.fullName, this.config, newValue, this.state, this.stateFlags);
  }

  /**
   * Copy the current immutable object with a value for {@link TaskImpl#getState() state}.
   * A shallow reference equality check is used to determine whether to return the same instance or a new instance.
   * @param value A new value for state
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTask withState(TaskStateCode value) {
    if (this.state == value) return this;
    TaskStateCode newValue = Preconditions.checkNotNull(value, "state");
    return new ImmutableTask(this.parentId, this.fullName, this.config, this.taskType, newValue, this.stateFlags);
  }

  /**
   * Copy the current immutable object with a value for {@link TaskImpl#getStateFlags() stateFlags}.
   * A shallow reference equality check is used to determine whether to return the same instance or a new instance.
   * @param value A new value for stateFlags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTask withStateFlags(TaskStateFlags value) {
    if (this.stateFlags == value) return this;
    TaskStateFlags newValue = Preconditions.checkNotNull(value, "stateFlags");
    return new ImmutableTask(this.parentId, this.fullName, this.config, this.taskType, this.state, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only another ImmutableTask can be equal. Other TaskImpl implementations compare unequal even
    // with the same values.
    return another instanceof ImmutableTask
        && equalTo((ImmutableTask) another);
  }

  private boolean equalTo(ImmutableTask another) {
    return parentId.equals(another.parentId)
        && fullName.equals(another.fullName)
        && config.equals(another.config)
        && taskType.equals(another.taskType)
        && state.equals(another.state)
        && stateFlags.equals(another.stateFlags);
  }

  @Override
  public int hashCode() {
    // Seeded with 31, then h * 17 plus each field hash in declaration order, with int overflow
    // wrapping silently. Every field takes part, so the hash stays consistent with equalTo.
    int h = 31;
    h = h * 17 + parentId.hashCode();
    h = h * 17 + fullName.hashCode();
    h = h * 17 + config.hashCode();
    h = h * 17 + taskType.hashCode();
    h = h * 17 + state.hashCode();
    h = h * 17 + stateFlags.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // parentId.orNull() together with omitNullValues drops parentId from the text when it is
    // absent. The other fields are never null.
    return MoreObjects.toStringHelper("Task")
        .omitNullValues()
        .add("parentId", parentId.orNull())
        .add("fullName", fullName)
        .add("config", config)
        .add("taskType", taskType)
        .add("state", state)
        .add("stateFlags", stateFlags)
        .toString();
  }

  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends TaskImpl {
    /**
     * Starts absent so a document without parentId yields a task with no parent. fromJson still
     * guards against a null here.
     */
    Optional<Long> parentId = Optional.absent();
    @Nullable String fullName;
    @Nullable TaskConfig config;
    @Nullable TaskType taskType;
    @Nullable TaskStateCode state;
    @Nullable TaskStateFlags stateFlags;

    @JsonProperty("parentId")
    public void setParentId(Optional<Long> parentId) {
      this.parentId = parentId;
    }

    @JsonProperty("fullName")
    public void setFullName(String fullName) {
      this.fullName = fullName;
    }

    @JsonProperty("config")
    public void setConfig(TaskConfig config) {
      this.config = config;
    }

    @JsonProperty("taskType")
    public void setTaskType(TaskType taskType) {
      this.taskType = taskType;
    }

    @JsonProperty("state")
    public void setState(TaskStateCode state) {
      this.state = state;
    }

    @JsonProperty("stateFlags")
    public void setStateFlags(TaskStateFlags stateFlags) {
      this.stateFlags = stateFlags;
    }

    /**
     * These getters throw, so this holder is only written through its setters and read through its
     * fields in fromJson. Passing it to copyOf or Builder.from fails with
     * UnsupportedOperationException.
     */
    @Override
    public Optional<Long> getParentId() { throw new UnsupportedOperationException(); }

    @Override
    public String getFullName() { throw new UnsupportedOperationException(); }

    @Override
    public TaskConfig getConfig() { throw new UnsupportedOperationException(); }

    @Override
    public TaskType getTaskType() { throw new UnsupportedOperationException(); }

    @Override
    public TaskStateCode getState() { throw new UnsupportedOperationException(); }

    @Override
    public TaskStateFlags getStateFlags() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON object to deserialize.
   * @return A new immutable object deserialized from JSON object.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTask fromJson(Json json) {
    Builder builder = builder();
    // Each attribute is forwarded only when present. A missing required one makes build() throw
    // IllegalStateException naming it.
    if (json.parentId != null) {
      builder.parentId(json.parentId);
    }
    if (json.fullName != null) {
      builder.fullName(json.fullName);
    }
    if (json.config != null) {
      builder.config(json.config);
    }
    if (json.taskType != null) {
      builder.taskType(json.taskType);
    }
    if (json.state != null) {
      builder.state(json.state);
    }
    if (json.stateFlags != null) {
      builder.stateFlags(json.stateFlags);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Task} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Task instance
   */
  public static ImmutableTask copyOf(TaskImpl instance) {
    // Already immutable, so the same instance is returned instead of a copy.
    if (instance instanceof ImmutableTask) {
      return (ImmutableTask) instance;
    }
    return builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTask ImmutableTask}.
   * @return A new ImmutableTask builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTask ImmutableTask}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_FULL_NAME = 0x1L;
    private static final long INIT_BIT_CONFIG = 0x2L;
    private static final long INIT_BIT_TASK_TYPE = 0x4L;
    private static final long INIT_BIT_STATE = 0x8L;
    private static final long INIT_BIT_STATE_FLAGS = 0x10L;
    /**
     * Each of the five required attributes owns one bit, so 0x1f means none has been set yet. Each
     * setter clears its bit, and build accepts only 0. parentId has no bit because it is optional
     * and defaults to absent.
     */
    private long initBits = 0x1fL;

    private Optional<Long> parentId = Optional.absent();
    private @Nullable String fullName;
    private @Nullable TaskConfig config;
    private @Nullable TaskType taskType;
    private @Nullable TaskStateCode state;
    private @Nullable TaskStateFlags stateFlags;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Task} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Task instance) {
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Copies only when the object is a Task; any other object leaves the builder unchanged. Every
     * required setter rejects null, so a source getter returning null fails here with
     * NullPointerException.
     */
    private void from(Object object) {
      if (object instanceof Task) {
        Task instance = (Task) object;
        fullName(instance.getFullName());
        taskType(instance.getTaskType());
        state(instance.getState());
        config(instance.getConfig());
        stateFlags(instance.getStateFlags());
        Optional<Long> parentIdOptional = instance.getParentId();
        // An absent parentId on the source is not copied, so a parentId already set on this
        // builder survives. A present one overwrites it.
        if (parentIdOptional.isPresent()) {
          parentId(parentIdOptional);
        }
      }
    }

    /**
     * Fill a builder with attribute values from the provided {@code TaskImpl} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TaskImpl instance) {
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Initializes the value for the {@link TaskImpl#getParentId() parentId} attribute.
     * @param parentId The value for parentId
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder parentId(long parentId) {
      this.parentId = Optional.of(parentId);
      return this;
    }

    /**
     * Initializes the optional value {@link TaskImpl#getParentId() parentId} to parentId.
     * @param parentId The value for parentId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("parentId")
    @CanIgnoreReturnValue 
    public final Builder parentId(Optional<Long> parentId) {
      this.parentId = Preconditions.checkNotNull(parentId, "parentId");
      return this;
    }

    /**
     * Initializes the value for the {@link TaskImpl#getFullName() fullName} attribute.
     * @param fullName The value for fullName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("fullName")
    @CanIgnoreReturnValue 
    public final Builder fullName(String fullName) {
      // Calling a setter twice keeps the last value; clearing a bit that is already clear changes
      // nothing.
      this.fullName = Preconditions.checkNotNull(fullName, "fullName");
      initBits &= ~INIT_BIT_FULL_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link TaskImpl#getConfig() config} attribute.
     * @param config The value for config 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("config")
    @CanIgnoreReturnValue 
    public final Builder config(TaskConfig config) {
      this.config = Preconditions.checkNotNull(config, "config");
      initBits &= ~INIT_BIT_CONFIG;
      return this;
    }

    /**
     * Initializes the value for the {@link TaskImpl#getTaskType() taskType} attribute.
     * @param taskType The value for taskType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("taskType")
    @CanIgnoreReturnValue 
    public final Builder taskType(TaskType taskType) {
      this.taskType = Preconditions.checkNotNull(taskType, "taskType");
      initBits &= ~INIT_BIT_TASK_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link TaskImpl#getState() state} attribute.
     * @param state The value for state 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("state")
    @CanIgnoreReturnValue 
    public final Builder state(TaskStateCode state) {
      this.state = Preconditions.checkNotNull(state, "state");
      initBits &= ~INIT_BIT_STATE;
      return this;
    }

    /**
     * Initializes the value for the {@link TaskImpl#getStateFlags() stateFlags} attribute.
     * @param stateFlags The value for stateFlags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("stateFlags")
    @CanIgnoreReturnValue 
    public final Builder stateFlags(TaskStateFlags stateFlags) {
      this.stateFlags = Preconditions.checkNotNull(stateFlags, "stateFlags");
      initBits &= ~INIT_BIT_STATE_FLAGS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTask ImmutableTask}.
     * @return An immutable instance of Task
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTask build() {
      // A remaining bit means a required attribute was never set. For example, setting only
      // fullName and config leaves 0x1f & ~0x1 & ~0x2 = 0x1c, and the message then lists taskType,
      // state and stateFlags.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTask(parentId, fullName, config, taskType, state, stateFlags);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_FULL_NAME) != 0) attributes.add("fullName");
      if ((initBits & INIT_BIT_CONFIG) != 0) attributes.add("config");
      if ((initBits & INIT_BIT_TASK_TYPE) != 0) attributes.add("taskType");
      if ((initBits & INIT_BIT_STATE) != 0) attributes.add("state");
      if ((initBits & INIT_BIT_STATE_FLAGS) != 0) attributes.add("stateFlags");
      return "Cannot build Task, some of required attributes are not set " + attributes;
    }
  }
}
