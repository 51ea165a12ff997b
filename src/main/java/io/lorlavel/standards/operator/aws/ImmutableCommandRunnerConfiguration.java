package io.lorlavel.standards.operator.aws;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;
import java.util.Map;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Configuration value with ordered download and command lists and an env map from names to
 * parameters. All collections are Guava immutables, so they hold no nulls and cannot be changed
 * through the accessors. workingDirectory is the only required attribute.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
final class ImmutableCommandRunnerConfiguration implements EmrOperatorFactory.CommandRunnerConfiguration {
  private final ImmutableList<EmrOperatorFactory.DownloadConfig> download;
  private final String workingDirectory;
  private final ImmutableMap<String, EmrOperatorFactory.Parameter> env;
  private final ImmutableList<EmrOperatorFactory.Parameter> command;

  /**
   * Stores the given collections directly with no copy or check. Callers pass already-built
   * immutables and a non-null workingDirectory.
   */
  private ImmutableCommandRunnerConfiguration(
      ImmutableList<EmrOperatorFactory.DownloadConfig> download,
      String workingDirectory,
      ImmutableMap<String, EmrOperatorFactory.Parameter> env,
      ImmutableList<EmrOperatorFactory.Parameter> command) {
    this.download = download;
    this.workingDirectory = workingDirectory;
    this.env = env;
    this.command = command;
  }

  /**
   * @return The value of the {@code download} attribute
   */
  @JsonProperty("download")
  @Override
  public ImmutableList<EmrOperatorFactory.DownloadConfig> download() {
    return download;
  }

  /**
   * @return The value of the {@code workingDirectory} attribute
   */
  @JsonProperty("working_directory")
  @Override
  public String workingDirectory() {
    // The JSON name is working_directory here, in Json and in the builder. Change all three
    // together.
    return workingDirectory;
  }

  /**
   * @return The value of the {@code env} attribute
   */
  @JsonProperty("env")
  @Override
  public ImmutableMap<String, EmrOperatorFactory.Parameter> env() {
    return env;
  }

  /**
   * @return The value of the {@code command} attribute
   */
  @JsonProperty("command")
  @Override
  public ImmutableList<EmrOperatorFactory.Parameter> command() {
    return command;
  }

  /**
   * Copy the current immutable object by setting one or more elements as the {@link EmrOperatorFactory.CommandRunnerConfiguration#download() download} list.
   * @param elements One or more elements to be set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommandRunnerConfiguration withDownload(EmrOperatorFactory.DownloadConfig... elements) {
    // The varargs form always copies and never returns this. ImmutableList.copyOf throws
    // NullPointerException on a null element.
    ImmutableList<EmrOperatorFactory.DownloadConfig> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommandRunnerConfiguration(newValue, this.workingDirectory, this.env, this.command);
  }

  /**
   * Copy the current immutable object by setting a <i>download</i> for the {@link EmrOperatorFactory.CommandRunnerConfiguration#download() download} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of download elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommandRunnerConfiguration withDownload(Iterable<? extends EmrOperatorFactory.DownloadConfig> elements) {
    // Only the very same list object returns this. An equal but distinct iterable is still copied
    // into a new instance.
    if (this.download == elements) return this;
    ImmutableList<EmrOperatorFactory.DownloadConfig> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommandRunnerConfiguration(newValue, this.workingDirectory, this.env, this.command);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmrOperatorFactory.CommandRunnerConfiguration#workingDirectory() workingDirectory} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for workingDirectory
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommandRunnerConfiguration withWorkingDirectory(String value) {
    // The comparison runs before the null check. A null value fails equals, so checkNotNull still
    // throws NullPointerException.
    if (this.workingDirectory.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "workingDirectory");
    return new ImmutableCommandRunnerConfiguration(this.download, newValue, this.env, this.command);
  }

  /**
   * Copy the current immutable object by replacing the {@link EmrOperatorFactory.CommandRunnerConfiguration#env() env} map with the specified map.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * Nulls are not permitted as keys or values.
   * @param entries The entries to be added to the env map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommandRunnerConfiguration withEnv(Map<String, ? extends EmrOperatorFactory.Parameter> entries) {
    if (this.env == entries) return this;
    // ImmutableMap.copyOf rejects null keys and values and keeps the iteration order of the given
    // map.
    ImmutableMap<String, EmrOperatorFactory.Parameter> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableCommandRunnerConfiguration(this.download, this.workingDirectory, newValue, this.command);
  }

  /**
   * Copy the current immutable object by setting one or more elements as the {@link EmrOperatorFactory.CommandRunnerConfiguration#command() command} list.
   * @param elements One or more elements to be set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommandRunnerConfiguration withCommand(EmrOperatorFactory.Parameter... elements) {
    ImmutableList<EmrOperatorFactory.Parameter> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommandRunnerConfiguration(this.download, this.workingDirectory, this.env, newValue);
  }

  /**
   * Copy the current immutable object by setting a <i>command</i> for the {@link EmrOperatorFactory.CommandRunnerConfiguration#command() command} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of command elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommandRunnerConfiguration withCommand(Iterable<? extends EmrOperatorFactory.Parameter> elements) {
    if (this.command == elements) return this;
    ImmutableList<EmrOperatorFactory.Parameter> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommandRunnerConfiguration(this.download, this.workingDirectory, this.env, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCommandRunnerConfiguration} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCommandRunnerConfiguration
        && equalTo((ImmutableCommandRunnerConfiguration) another);
  }

  private boolean equalTo(ImmutableCommandRunnerConfiguration another) {
    // The list comparisons are order-sensitive. The env comparison follows the Map contract and
    // ignores entry order, which matches env.hashCode() below.
    return download.equals(another.download)
        && workingDirectory.equals(another.workingDirectory)
        && env.equals(another.env)
        && command.equals(another.command);
  }

  /**
   * Computes a hash code from attributes: {@code download}, {@code workingDirectory}, {@code env}, {@code command}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 and multiplier 17 in attribute order, wrapping on overflow. With empty download, env
    // and command (hashes 1, 0 and 1) and w = workingDirectory.hashCode(), the result is 2594065 +
    // 289 * w.
    int h = 31;
    h = h * 17 + download.hashCode();
    h = h * 17 + workingDirectory.hashCode();
    h = h * 17 + env.hashCode();
    h = h * 17 + command.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CommandRunnerConfiguration} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CommandRunnerConfiguration")
        .omitNullValues()
        .add("download", download)
        .add("workingDirectory", workingDirectory)
        .add("env", env)
        .add("command", command)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements EmrOperatorFactory.CommandRunnerConfiguration {
    /**
     * Mutable holder that Jackson fills through the annotated setters only. Field auto-detection
     * is off, so unannotated fields are ignored. The lists default to empty so an omitted key
     * yields an empty collection, but an explicit JSON null replaces them with null, which
     * fromJson checks for.
     */
    List<EmrOperatorFactory.DownloadConfig> download = ImmutableList.of();
    @Nullable String workingDirectory;
    @Nullable Map<String, EmrOperatorFactory.Parameter> env;
    List<EmrOperatorFactory.Parameter> command = ImmutableList.of();
    @JsonProperty("download")
    public void setDownload(List<EmrOperatorFactory.DownloadConfig> download) {
      this.download = download;
    }
    @JsonProperty("working_directory")
    public void setWorkingDirectory(String workingDirectory) {
      this.workingDirectory = workingDirectory;
    }
    @JsonProperty("env")
    public void setEnv(Map<String, EmrOperatorFactory.Parameter> env) {
      this.env = env;
    }
    @JsonProperty("command")
    public void setCommand(List<EmrOperatorFactory.Parameter> command) {
      this.command = command;
    }
    /**
     * fromJson reads the fields directly, so none of these accessors is used during binding, and
     * each throws if called.
     */
    @Override
    public List<EmrOperatorFactory.DownloadConfig> download() { throw new UnsupportedOperationException(); }
    @Override
    public String workingDirectory() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, EmrOperatorFactory.Parameter> env() { throw new UnsupportedOperationException(); }
    @Override
    public List<EmrOperatorFactory.Parameter> command() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCommandRunnerConfiguration fromJson(Json json) {
    // Jackson binds Json first and then delegates here, so input goes through the same builder
    // checks. A missing working_directory makes build() throw IllegalStateException, and a null
    // list element or map key or value throws NullPointerException in the Guava builders.
    EmrOperatorFactory.CommandRunnerConfiguration.Builder builder = new EmrOperatorFactory.CommandRunnerConfiguration.Builder();
    // Each attribute is applied only when non-null. An explicit JSON null or an omitted key
    // therefore leaves the builder default: empty collections, or an unset workingDirectory.
    if (json.download != null) {
      builder.addAllDownload(json.download);
    }
    if (json.workingDirectory != null) {
      builder.workingDirectory(json.workingDirectory);
    }
    if (json.env != null) {
      builder.putAllEnv(json.env);
    }
    if (json.command != null) {
      builder.addAllCommand(json.command);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link EmrOperatorFactory.CommandRunnerConfiguration} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CommandRunnerConfiguration instance
   */
  public static ImmutableCommandRunnerConfiguration copyOf(EmrOperatorFactory.CommandRunnerConfiguration instance) {
    // Other implementations are read through accessors, so a null workingDirectory from the source
    // fails with NullPointerException in the builder.
    if (instance instanceof ImmutableCommandRunnerConfiguration) {
      return (ImmutableCommandRunnerConfiguration) instance;
    }
    return new EmrOperatorFactory.CommandRunnerConfiguration.Builder()
        .from(instance)
        .build();
  }

  /**
   * Builds instances of type {@link ImmutableCommandRunnerConfiguration ImmutableCommandRunnerConfiguration}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static class Builder {
    /**
     * workingDirectory is the only required attribute. initBits starts with its bit set, and
     * workingDirectory() clears it.
     */
    private static final long INIT_BIT_WORKING_DIRECTORY = 0x1L;
    private long initBits = 0x1;

    /**
     * Collections accumulate in Guava builders. The add* and put* methods append, while
     * download(), env() and command() start a fresh builder and so replace the contents.
     */
    private ImmutableList.Builder<EmrOperatorFactory.DownloadConfig> download = ImmutableList.builder();
    private @Nullable String workingDirectory;
    private ImmutableMap.Builder<String, EmrOperatorFactory.Parameter> env = ImmutableMap.builder();
    private ImmutableList.Builder<EmrOperatorFactory.Parameter> command = ImmutableList.builder();

    /**
     * Creates a builder for {@link ImmutableCommandRunnerConfiguration ImmutableCommandRunnerConfiguration} instances.
     * <pre>
     * new EmrOperatorFactory.CommandRunnerConfiguration.Builder()
     *    .addAllDownload(List&lt;EmrOperatorFactory.DownloadConfig&gt;) // {@link EmrOperatorFactory.CommandRunnerConfiguration#download() download} elements
     *    .workingDirectory(String) // required {@link EmrOperatorFactory.CommandRunnerConfiguration#workingDirectory() workingDirectory}
     *    .putEnv|putAllEnv(String =&gt; io.lorlavel.standards.operator.aws.EmrOperatorFactory.Parameter) // {@link EmrOperatorFactory.CommandRunnerConfiguration#env() env} mappings
     *    .addAllCommand(List&lt;EmrOperatorFactory.Parameter&gt;) // {@link EmrOperatorFactory.CommandRunnerConfiguration#command() command} elements
     *    .build();
     * </pre>
     */
    Builder() {
      // Only EmrOperatorFactory.CommandRunnerConfiguration.Builder may be instantiated. Every
      // chained method casts this to that type, and this check is what keeps those casts from
      // failing.
      if (!(this instanceof EmrOperatorFactory.CommandRunnerConfiguration.Builder)) throw new UnsupportedOperationException("Use: new EmrOperatorFactory.CommandRunnerConfiguration.Builder()");
    }

    /**
     * Fill a builder with attribute values from the provided {@code CommandRunnerConfiguration} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder from(EmrOperatorFactory.CommandRunnerConfiguration instance) {
      // Collections are appended rather than replaced. Calling from() on a non-empty builder, or
      // calling it twice, duplicates list elements, and a repeated env key makes build() throw
      // IllegalArgumentException.
      Preconditions.checkNotNull(instance, "instance");
      addAllDownload(instance.download());
      workingDirectory(instance.workingDirectory());
      putAllEnv(instance.env());
      addAllCommand(instance.command());
      return (EmrOperatorFactory.CommandRunnerConfiguration.Builder) this;
    }

    /**
     * Adds one element to {@link EmrOperatorFactory.CommandRunnerConfiguration#download() download} list.
     * @param element A download element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder addDownload(EmrOperatorFactory.DownloadConfig element) {
      download.add(element);
      return (EmrOperatorFactory.CommandRunnerConfiguration.Builder) this;
    }

    /**
     * Adds elements to {@link EmrOperatorFactory.CommandRunnerConfiguration#download() download} list.
     * @param elements An array of download elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder addDownload(EmrOperatorFactory.DownloadConfig... elements) {
      download.add(elements);
      return (EmrOperatorFactory.CommandRunnerConfiguration.Builder) this;
    }

    /**
     * Sets or replaces all elements for {@link EmrOperatorFactory.CommandRunnerConfiguration#download() download} list.
     * @param elements An iterable of download elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("download")
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder download(Iterable<? extends EmrOperatorFactory.DownloadConfig> elements) {
      // A fresh builder discards every element added before, which turns this into a replace
      // rather than an append.
      this.download = ImmutableList.builder();
      return addAllDownload(elements);
    }

    /**
     * Adds elements to {@link EmrOperatorFactory.CommandRunnerConfiguration#download() download} list.
     * @param elements An iterable of download elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder addAllDownload(Iterable<? extends EmrOperatorFactory.DownloadConfig> elements) {
      this.download.addAll(elements);
      return (EmrOperatorFactory.CommandRunnerConfiguration.Builder) this;
    }

    /**
     * Initializes the value for the {@link EmrOperatorFactory.CommandRunnerConfiguration#workingDirectory() workingDirectory} attribute.
     * @param workingDirectory The value for workingDirectory 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("working_directory")
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder workingDirectory(String workingDirectory) {
      // Null is rejected before the bit is cleared, so a failed call leaves workingDirectory still
      // marked as missing.
      this.workingDirectory = Preconditions.checkNotNull(workingDirectory, "workingDirectory");
      initBits &= ~INIT_BIT_WORKING_DIRECTORY;
      return (EmrOperatorFactory.CommandRunnerConfiguration.Builder) this;
    }

    /**
     * Put one entry to the {@link EmrOperatorFactory.CommandRunnerConfiguration#env() env} map.
     * @param key The key in the env map
     * @param value The associated value in the env map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder putEnv(String key, EmrOperatorFactory.Parameter value) {
      // A duplicate key is accepted here but makes build() throw IllegalArgumentException. A null
      // key or value throws NullPointerException immediately.
      this.env.put(key, value);
      return (EmrOperatorFactory.CommandRunnerConfiguration.Builder) this;
    }

    /**
     * Put one entry to the {@link EmrOperatorFactory.CommandRunnerConfiguration#env() env} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder putEnv(Map.Entry<String, ? extends EmrOperatorFactory.Parameter> entry) {
      this.env.put(entry);
      return (EmrOperatorFactory.CommandRunnerConfiguration.Builder) this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link EmrOperatorFactory.CommandRunnerConfiguration#env() env} map. Nulls are not permitted
     * @param env The entries that will be added to the env map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("env")
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder env(Map<String, ? extends EmrOperatorFactory.Parameter> env) {
      // A fresh builder drops earlier entries, so keys put before this call no longer count toward
      // duplicate-key failures.
      this.env = ImmutableMap.builder();
      return putAllEnv(env);
    }

    /**
     * Put all mappings from the specified map as entries to {@link EmrOperatorFactory.CommandRunnerConfiguration#env() env} map. Nulls are not permitted
     * @param env The entries that will be added to the env map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder putAllEnv(Map<String, ? extends EmrOperatorFactory.Parameter> env) {
      this.env.putAll(env);
      return (EmrOperatorFactory.CommandRunnerConfiguration.Builder) this;
    }

    /**
     * Adds one element to {@link EmrOperatorFactory.CommandRunnerConfiguration#command() command} list.
     * @param element A command element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder addCommand(EmrOperatorFactory.Parameter element) {
      this.command.add(element);
      return (EmrOperatorFactory.CommandRunnerConfiguration.Builder) this;
    }

    /**
     * Adds elements to {@link EmrOperatorFactory.CommandRunnerConfiguration#command() command} list.
     * @param elements An array of command elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder addCommand(EmrOperatorFactory.Parameter... elements) {
      this.command.add(elements);
      return (EmrOperatorFactory.CommandRunnerConfiguration.Builder) this;
    }

    /**
     * Sets or replaces all elements for {@link EmrOperatorFactory.CommandRunnerConfiguration#command() command} list.
     * @param elements An iterable of command elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("command")
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder command(Iterable<? extends EmrOperatorFactory.Parameter> elements) {
      // A fresh builder discards earlier command elements before the new ones are appended.
      this.command = ImmutableList.builder();
      return addAllCommand(elements);
    }

    /**
     * Adds elements to {@link EmrOperatorFactory.CommandRunnerConfiguration#command() command} list.
     * @param elements An iterable of command elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final EmrOperatorFactory.CommandRunnerConfiguration.Builder addAllCommand(Iterable<? extends EmrOperatorFactory.Parameter> elements) {
      this.command.addAll(elements);
      return (EmrOperatorFactory.CommandRunnerConfiguration.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableCommandRunnerConfiguration ImmutableCommandRunnerConfiguration}.
     * @return An immutable instance of CommandRunnerConfiguration
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCommandRunnerConfiguration build() {
      // Fails only when workingDirectory() was never called. Empty download, env and command are
      // allowed.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Each collection builder is built here, and duplicate env keys surface at this point as
      // IllegalArgumentException.
      return new ImmutableCommandRunnerConfiguration(download.build(), workingDirectory, env.build(), command.build());
    }
    /**
     * Lists the one possible missing name for the exception message.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_WORKING_DIRECTORY) != 0) attributes.add("workingDirectory");
      return "Cannot build CommandRunnerConfiguration, some of required attributes are not set " + attributes;
    }
  }
}
