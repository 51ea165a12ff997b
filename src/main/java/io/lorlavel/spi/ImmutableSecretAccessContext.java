package io.lorlavel.spi;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * {@code ImmutableSecretAccessContext} contains information related to access to secrets, used to identify and/or scope access to secret values.
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableSecretAccessContext.builder()}.
 */
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Immutable
final class ImmutableSecretAccessContext implements SecretAccessContext {
  /**
   * All six fields are non-null in every instance. The constructor is private and is reached only
   * through build(), which requires every attribute to be set, and through the with-methods, which
   * reject null.
   */
  private final int siteId;
  private final int projectId;
  private final String revision;
  private final String workflowName;
  private final String taskName;
  private final String operatorType;

  /**
   * Stores the values without checks, so callers must have validated them already.
   */
  private ImmutableSecretAccessContext(
      int siteId,
      int projectId,
      String revision,
      String workflowName,
      String taskName,
      String operatorType) {
    this.siteId = siteId;
    this.projectId = projectId;
    this.revision = revision;
    this.workflowName = workflowName;
    this.taskName = taskName;
    this.operatorType = operatorType;
  }

  /**
   * The site ID where the workflow is executed.
   * @return The value of the {@code siteId} attribute
   */
  @JsonProperty("siteId")
  @Override
  public int siteId() {
    return siteId;
  }

  /**
   * The project ID of the workflow.
   * @return The value of the {@code projectId} attribute
   */
  @JsonProperty("projectId")
  @Override
  public int projectId() {
    return projectId;
  }

  /**
   * The revision of the workflow.
   * @return The value of the {@code revision} attribute
   */
  @JsonProperty("revision")
  @Override
  public String revision() {
    return revision;
  }

  /**
   * The name of the workflow being executed.
   * @return The value of the {@code workflowName} attribute
   */
  @JsonProperty("workflowName")
  @Override
  public String workflowName() {
    return workflowName;
  }

  /**
   * The name of the task being executed.
   * @return The value of the {@code taskName} attribute
   */
  @JsonProperty("taskName")
  @Override
  public String taskName() {
    return taskName;
  }

  /**
   * The type of operator being executed.
   * @return The value of the {@code operatorType} attribute
   */
  @JsonProperty("operatorType")
  @Override
  public String operatorType() {
    return operatorType;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SecretAccessContext#siteId() siteId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for siteId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSecretAccessContext withSiteId(int value) {
    // This is a primitive comparison, so an unchanged id returns this and no copy is allocated.
    if (this.siteId == value) return this;
    return new ImmutableSecretAccessContext(value, this.projectId, this.revision, this.workflowName, this.taskName, this.operatorType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SecretAccessContext#projectId() projectId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for projectId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSecretAccessContext withProjectId(int value) {
    if (this.projectId == value) return this;
    return new ImmutableSecretAccessContext(this.siteId, value, this.revision, this.workflowName, this.taskName, this.operatorType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SecretAccessContext#revision() revision} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for revision
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSecretAccessContext withRevision(String value) {
    // revision is never null, so equals is safe to call first. A null argument fails that test and
    // is then rejected by checkNotNull with a NullPointerException naming revision.
    if (this.revision.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "revision");
    return new ImmutableSecretAccessContext(this.siteId, this.projectId, newValue, this.workflowName, this.taskName, this.operatorType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SecretAccessContext#workflowName() workflowName} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for workflowName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSecretAccessContext withWorkflowName(String value) {
    // Same ordering as withRevision: an equal value returns this, and a null one throws
    // NullPointerException.
    if (this.workflowName.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "workflowName");
    return new ImmutableSecretAccessContext(this.siteId, this.projectId, this.revision, newValue, this.taskName, this.operatorType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SecretAccessContext#taskName() taskName} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for taskName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSecretAccessContext withTaskName(String value) {
    if (this.taskName.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "taskName");
    return new ImmutableSecretAccessContext(this.siteId, this.projectId, this.revision, this.workflowName, newValue, this.operatorType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SecretAccessContext#operatorType() operatorType} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for operatorType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSecretAccessContext withOperatorType(String value) {
    if (this.operatorType.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "operatorType");
    return new ImmutableSecretAccessContext(this.siteId, this.projectId, this.revision, this.workflowName, this.taskName, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSecretAccessContext} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only instances of this class can compare equal. Another SecretAccessContext implementation
    // with the same values gives false, and so does null.
    if (this == another) return true;
    return another instanceof ImmutableSecretAccessContext
        && equalTo((ImmutableSecretAccessContext) another);
  }

  private boolean equalTo(ImmutableSecretAccessContext another) {
    return siteId == another.siteId
        && projectId == another.projectId
        && revision.equals(another.revision)
        && workflowName.equals(another.workflowName)
        && taskName.equals(another.taskName)
        && operatorType.equals(another.operatorType);
  }

  /**
   * Computes a hash code from attributes: {@code siteId}, {@code projectId}, {@code revision}, {@code workflowName}, {@code taskName}, {@code operatorType}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Uses seed 31 and multiplier 17, folding fields in declaration order, and int overflow wraps
    // silently. With siteId 1 and projectId 2, the first steps give 31*17+1 = 528, then 528*17+2 =
    // 8978, before the string hashes are folded in. Changing the order or constants changes every
    // hash but not equality.
    int h = 31;
    h = h * 17 + siteId;
    h = h * 17 + projectId;
    h = h * 17 + revision.hashCode();
    h = h * 17 + workflowName.hashCode();
    h = h * 17 + taskName.hashCode();
    h = h * 17 + operatorType.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SecretAccessContext} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops nothing here, as no field is null.
    return MoreObjects.toStringHelper("SecretAccessContext")
        .omitNullValues()
        .add("siteId", siteId)
        .add("projectId", projectId)
        .add("revision", revision)
        .add("workflowName", workflowName)
        .add("taskName", taskName)
        .add("operatorType", operatorType)
        .toString();
  }

  /** @deprecated Do not use this constructor, for Jackson and Immutables only. */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements SecretAccessContext {
    /**
     * Jackson fills this mutable holder through the setters. fromJson then reads its fields
     * directly, not through the accessors.
     */
    int siteId;
    /**
     * The int fields default to 0, so a separate flag records whether the JSON supplied the
     * property. An explicit 0 and an absent property differ only by this flag.
     */
    boolean siteIdIsSet;
    int projectId;
    boolean projectIdIsSet;
    /**
     * For strings, null stands for absent, so a JSON null and a missing property are treated
     * alike.
     */
    @Nullable String revision;
    @Nullable String workflowName;
    @Nullable String taskName;
    @Nullable String operatorType;

    @JsonProperty("siteId")
    public void setSiteId(int siteId) {
      this.siteId = siteId;
      this.siteIdIsSet = true;
    }

    @JsonProperty("projectId")
    public void setProjectId(int projectId) {
      this.projectId = projectId;
      this.projectIdIsSet = true;
    }

    @JsonProperty("revision")
    public void setRevision(String revision) {
      this.revision = revision;
    }

    @JsonProperty("workflowName")
    public void setWorkflowName(String workflowName) {
      this.workflowName = workflowName;
    }

    @JsonProperty("taskName")
    public void setTaskName(String taskName) {
      this.taskName = taskName;
    }

    @JsonProperty("operatorType")
    public void setOperatorType(String operatorType) {
      this.operatorType = operatorType;
    }

    /**
     * The accessors are not meant to be called on this holder. This also makes Builder.from fail
     * with UnsupportedOperationException if given a Json instance.
     */
    @Override
    public int siteId() { throw new UnsupportedOperationException(); }

    @Override
    public int projectId() { throw new UnsupportedOperationException(); }

    @Override
    public String revision() { throw new UnsupportedOperationException(); }

    @Override
    public String workflowName() { throw new UnsupportedOperationException(); }

    @Override
    public String taskName() { throw new UnsupportedOperationException(); }

    @Override
    public String operatorType() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bind instance
   * @return A new immutable instance
   * @deprecated Do not use this method, for Jackson only.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSecretAccessContext fromJson(Json json) {
    // Only supplied properties are passed to the builder. Any absent ones keep their init bits
    // set, so build() throws IllegalStateException naming them rather than producing an instance
    // with 0 or null.
    ImmutableSecretAccessContext.Builder builder = ImmutableSecretAccessContext.builder();
    if (json.siteIdIsSet) {
      builder.siteId(json.siteId);
    }
    if (json.projectIdIsSet) {
      builder.projectId(json.projectId);
    }
    if (json.revision != null) {
      builder.revision(json.revision);
    }
    if (json.workflowName != null) {
      builder.workflowName(json.workflowName);
    }
    if (json.taskName != null) {
      builder.taskName(json.taskName);
    }
    if (json.operatorType != null) {
      builder.operatorType(json.operatorType);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link SecretAccessContext} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SecretAccessContext instance
   */
  public static ImmutableSecretAccessContext copyOf(SecretAccessContext instance) {
    // An instance of this class is already immutable, so sharing the same instance is enough. Any
    // other implementation is copied through its accessors, and null throws NullPointerException
    // in Builder.from.
    if (instance instanceof ImmutableSecretAccessContext) {
      return (ImmutableSecretAccessContext) instance;
    }
    return ImmutableSecretAccessContext.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSecretAccessContext ImmutableSecretAccessContext}.
   * @return A new ImmutableSecretAccessContext builder
   */
  public static ImmutableSecretAccessContext.Builder builder() {
    return new ImmutableSecretAccessContext.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSecretAccessContext ImmutableSecretAccessContext}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder implements SecretAccessContext.Builder {
    /**
     * There is one bit per required attribute, and the starting mask 0x3f has all six bits set. A
     * new attribute needs its own bit, an updated starting mask and a line in
     * formatRequiredAttributesMessage.
     */
    private static final long INIT_BIT_SITE_ID = 0x1L;
    private static final long INIT_BIT_PROJECT_ID = 0x2L;
    private static final long INIT_BIT_REVISION = 0x4L;
    private static final long INIT_BIT_WORKFLOW_NAME = 0x8L;
    private static final long INIT_BIT_TASK_NAME = 0x10L;
    private static final long INIT_BIT_OPERATOR_TYPE = 0x20L;
    private long initBits = 0x3fL;

    private int siteId;
    private int projectId;
    private @Nullable String revision;
    private @Nullable String workflowName;
    private @Nullable String taskName;
    private @Nullable String operatorType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SecretAccessContext} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSecretAccessContext.Builder from(SecretAccessContext instance) {
      // Every attribute is overwritten, so values set on the builder before this call are
      // replaced.
      Preconditions.checkNotNull(instance, "instance");
      siteId(instance.siteId());
      projectId(instance.projectId());
      revision(instance.revision());
      workflowName(instance.workflowName());
      taskName(instance.taskName());
      operatorType(instance.operatorType());
      return this;
    }

    /**
     * Initializes the value for the {@link SecretAccessContext#siteId() siteId} attribute.
     * @param siteId The value for siteId 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("siteId")
    public final ImmutableSecretAccessContext.Builder siteId(int siteId) {
      this.siteId = siteId;
      // Clearing the bit marks the attribute as set. Calling the setter again keeps the last value
      // and leaves the bit cleared.
      initBits &= ~INIT_BIT_SITE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link SecretAccessContext#projectId() projectId} attribute.
     * @param projectId The value for projectId 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("projectId")
    public final ImmutableSecretAccessContext.Builder projectId(int projectId) {
      this.projectId = projectId;
      initBits &= ~INIT_BIT_PROJECT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link SecretAccessContext#revision() revision} attribute.
     * @param revision The value for revision 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("revision")
    public final ImmutableSecretAccessContext.Builder revision(String revision) {
      // Null is rejected here, before the bit is cleared, so a failed call leaves the attribute
      // counted as missing.
      this.revision = Preconditions.checkNotNull(revision, "revision");
      initBits &= ~INIT_BIT_REVISION;
      return this;
    }

    /**
     * Initializes the value for the {@link SecretAccessContext#workflowName() workflowName} attribute.
     * @param workflowName The value for workflowName 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("workflowName")
    public final ImmutableSecretAccessContext.Builder workflowName(String workflowName) {
      this.workflowName = Preconditions.checkNotNull(workflowName, "workflowName");
      initBits &= ~INIT_BIT_WORKFLOW_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link SecretAccessContext#taskName() taskName} attribute.
     * @param taskName The value for taskName 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("taskName")
    public final ImmutableSecretAccessContext.Builder taskName(String taskName) {
      this.taskName = Preconditions.checkNotNull(taskName, "taskName");
      initBits &= ~INIT_BIT_TASK_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link SecretAccessContext#operatorType() operatorType} attribute.
     * @param operatorType The value for operatorType 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("operatorType")
    public final ImmutableSecretAccessContext.Builder operatorType(String operatorType) {
      this.operatorType = Preconditions.checkNotNull(operatorType, "operatorType");
      initBits &= ~INIT_BIT_OPERATOR_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSecretAccessContext ImmutableSecretAccessContext}.
     * @return An immutable instance of SecretAccessContext
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public ImmutableSecretAccessContext build() {
      // Any remaining bit means a required attribute was never set. For example, setting only
      // siteId and revision leaves 0x3f & ~0x1 & ~0x4 = 0x3a, and the message lists projectId,
      // workflowName, taskName and operatorType.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSecretAccessContext(siteId, projectId, revision, workflowName, taskName, operatorType);
    }

    private String formatRequiredAttributesMessage() {
      // Names are listed in the same order as the bits.
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_SITE_ID) != 0) attributes.add("siteId");
      if ((initBits & INIT_BIT_PROJECT_ID) != 0) attributes.add("projectId");
      if ((initBits & INIT_BIT_REVISION) != 0) attributes.add("revision");
      if ((initBits & INIT_BIT_WORKFLOW_NAME) != 0) attributes.add("workflowName");
      if ((initBits & INIT_BIT_TASK_NAME) != 0) attributes.add("taskName");
      if ((initBits & INIT_BIT_OPERATOR_TYPE) != 0) attributes.add("operatorType");
      return "Cannot build SecretAccessContext, some of required attributes are not set " + attributes;
    }
  }
}
