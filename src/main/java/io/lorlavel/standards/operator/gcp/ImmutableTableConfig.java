package io.lorlavel.standards.operator.gcp;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.api.services.bigquery.model.Dataset.Access;
import com.google.api.services.bigquery.model.TableSchema;
import com.google.api.services.bigquery.model.TimePartitioning;
import com.google.api.services.bigquery.model.ViewDefinition;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.lorlavel.standards.operator.TimestampParam;
import io.lorlavel.standards.operator.gcp.BqDdlOperatorFactory.TableConfig;

import java.util.List;
import java.util.Map;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Value type for one table's settings. Only id is required; every other attribute is an Optional
 * that is absent when unset. Instances come from builder(), copyOf, or Jackson via fromJson. The
 * with* methods return either a modified copy or this when nothing changed.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
final class ImmutableTableConfig implements TableConfig {
    /**
     * id is never null, and the other fields are never null Optionals; an absent Optional marks an
     * unset attribute.
     */
    private final String id;
    private final Optional<String> project;
    private final Optional<String> dataset;
    private final Optional<String> friendly_name;
    private final Optional<String> description;
    private final Optional<TimestampParam> expiration_time;
    private final Optional<TableSchema> schema;
    private final Optional<TimePartitioning> time_partitioning;
    private final Optional<ViewDefinition> view;
    private final Optional<List<Access>> access;
    private final Optional<Map<String, String>> labels;

    /**
     * No null checks here. Every caller passes a non-null id and non-null Optionals, which the
     * builder and the with* methods guarantee. Values are stored as given, so access lists and
     * label maps stay shared with whoever supplied them.
     */
    private ImmutableTableConfig(
            String id,
            Optional<String> project,
            Optional<String> dataset,
            Optional<String> friendly_name,
            Optional<String> description,
            Optional<TimestampParam> expiration_time,
            Optional<TableSchema> schema,
            Optional<TimePartitioning> time_partitioning,
            Optional<ViewDefinition> view,
            Optional<List<Access>> access,
            Optional<Map<String, String>> labels) {
        this.id = id;
        this.project = project;
        this.dataset = dataset;
        this.friendly_name = friendly_name;
        this.description = description;
        this.expiration_time = expiration_time;
        this.schema = schema;
        this.time_partitioning = time_partitioning;
        this.view = view;
        this.access = access;
        this.labels = labels;
    }

    /**
     * The property names here match the Json setters, so a serialized instance reads back through
     * fromJson with the same keys.
     */
    @JsonProperty("id")
    @Override
    public String id() {
        return id;
    }

    @JsonProperty("project")
    @Override
    public Optional<String> project() {
        return project;
    }

    @JsonProperty("dataset")
    @Override
    public Optional<String> dataset() {
        return dataset;
    }

    @JsonProperty("friendly_name")
    @Override
    public Optional<String> friendly_name() {
        return friendly_name;
    }

    @JsonProperty("description")
    @Override
    public Optional<String> description() {
        return description;
    }

    @JsonProperty("expiration_time")
    @Override
    public Optional<TimestampParam> expiration_time() {
        return expiration_time;
    }

    @JsonProperty("schema")
    @Override
    public Optional<TableSchema> schema() {
        return schema;
    }

    @JsonProperty("time_partitioning")
    @Override
    public Optional<TimePartitioning> time_partitioning() {
        return time_partitioning;
    }

    @JsonProperty("view")
    @Override
    public Optional<ViewDefinition> view() {
        return view;
    }

    @JsonProperty("access")
    @Override
    public Optional<List<Access>> access() {
        return access;
    }

    @JsonProperty("labels")
    @Override
    public Optional<Map<String, String>> labels() {
        return labels;
    }

    /**
     * Copy the current immutable object with a new value for the {@link #id() id} attribute.
     * An equality check used to prevent copying of the same value.
     * @param value A new value for id
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withId(String value) {
        // An equal id returns this. A null value makes equals return false and then fails on the
        // next line with a NullPointerException naming "id".
        if (this.id.equals(value)) {
            return this;
        }
        String newValue = Preconditions.checkNotNull(value, "id");
        return new ImmutableTableConfig(
                newValue,
                project,
                dataset,
                friendly_name,
                description,
                expiration_time,
                schema,
                time_partitioning,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #project() project} attribute.
     * An equality check used to prevent copying of similar value.
     * @param value A new value for project
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withProject(String value) {
        // Optional.of throws NullPointerException on null, so this overload cannot clear project.
        // To clear it, pass Optional.absent() to the Optional overload instead.
        Optional<String> newValue = Optional.of(value);
        // Optional equality compares the contained strings, so an equal string returns this
        // unchanged.
        if (this.project.equals(newValue)) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                newValue,
                dataset,
                friendly_name,
                description,
                expiration_time,
                schema,
                time_partitioning,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #project() project} attribute.
     * An equality check used to prevent copying of similar value.
     * @param optional A new value for project
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withProject(Optional<String> optional) {
        // A null Optional is rejected; Optional.absent() clears project.
        Optional<String> value = Preconditions.checkNotNull(optional, "project");
        if (this.project.equals(value)) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                value,
                dataset,
                friendly_name,
                description,
                expiration_time,
                schema,
                time_partitioning,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #dataset() dataset} attribute.
     * An equality check used to prevent copying of similar value.
     * @param value A new value for dataset
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withDataset(String value) {
        // Null throws in Optional.of; an equal string returns this.
        Optional<String> newValue = Optional.of(value);
        if (this.dataset.equals(newValue)) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                project,
                newValue,
                friendly_name,
                description,
                expiration_time,
                schema,
                time_partitioning,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #dataset() dataset} attribute.
     * An equality check used to prevent copying of similar value.
     * @param optional A new value for dataset
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withDataset(Optional<String> optional) {
        // A null Optional is rejected; Optional.absent() clears dataset.
        Optional<String> value = Preconditions.checkNotNull(optional, "dataset");
        if (this.dataset.equals(value)) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                project,
                value,
                friendly_name,
                description,
                expiration_time,
                schema,
                time_partitioning,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #friendly_name() friendly_name} attribute.
     * An equality check used to prevent copying of similar value.
     * @param value A new value for friendly_name
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withFriendly_name(String value) {
        // Null throws in Optional.of; an equal string returns this.
        Optional<String> newValue = Optional.of(value);
        if (this.friendly_name.equals(newValue)) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                newValue,
                description,
                expiration_time,
                schema,
                time_partitioning,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #friendly_name() friendly_name} attribute.
     * An equality check used to prevent copying of similar value.
     * @param optional A new value for friendly_name
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withFriendly_name(Optional<String> optional) {
        // A null Optional is rejected; Optional.absent() clears friendly_name.
        Optional<String> value = Preconditions.checkNotNull(optional, "friendly_name");
        if (this.friendly_name.equals(value)) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                value,
                description,
                expiration_time,
                schema,
                time_partitioning,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #description() description} attribute.
     * An equality check used to prevent copying of similar value.
     * @param value A new value for description
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withDescription(String value) {
        // Null throws in Optional.of; an equal string returns this.
        Optional<String> newValue = Optional.of(value);
        if (this.description.equals(newValue)) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                newValue,
                expiration_time,
                schema,
                time_partitioning,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #description() description} attribute.
     * An equality check used to prevent copying of similar value.
     * @param optional A new value for description
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withDescription(Optional<String> optional) {
        // A null Optional is rejected; Optional.absent() clears description.
        Optional<String> value = Preconditions.checkNotNull(optional, "description");
        if (this.description.equals(value)) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                value,
                expiration_time,
                schema,
                time_partitioning,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #expiration_time() expiration_time} attribute.
     * A shallow reference equality check is used on unboxed value of attribute
     * value to prevent copy of same object.
     * @param value A new value for expiration_time
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withExpiration_time(TimestampParam value) {
        Optional<TimestampParam> newValue = Optional.of(value);
        // The match is by reference, not equals. An equal but distinct TimestampParam yields a new
        // instance that still equals this one. A null value never gets here, because Optional.of
        // on the line above throws NullPointerException first.
        if (this.expiration_time.isPresent() && this.expiration_time.get() == value) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                description,
                newValue,
                schema,
                time_partitioning,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #expiration_time() expiration_time} attribute.
     * Use strict bits equality to identify the same value of an attribute.
     * @param optional A new value for expiration_time
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withExpiration_time(Optional<TimestampParam> optional) {
        Optional<TimestampParam> value = Preconditions.checkNotNull(optional, "expiration_time");
        // Both absent counts as unchanged and returns this. One present and one absent always
        // yields a copy.
        if (!this.expiration_time.isPresent() && !value.isPresent()) {
            return this;
        }
        // When both are present, only the same reference counts as unchanged. An equal but
        // distinct object produces a new instance that is equal to this one.
        if (this.expiration_time.isPresent() && value.isPresent()) {
            if (this.expiration_time.get() == value.get()) {
                return this;
            }
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                description,
                value,
                schema,
                time_partitioning,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #schema() schema} attribute.
     * A shallow reference equality check is used on unboxed value of attribute
     * value to prevent copy of same object.
     * @param value A new value for schema
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withSchema(TableSchema value) {
        Optional<TableSchema> newValue = Optional.of(value);
        // Reference match only; an equal but distinct schema still produces a new instance.
        if (this.schema.isPresent() && this.schema.get() == value) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                description,
                expiration_time,
                newValue,
                time_partitioning,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #schema() schema} attribute.
     * Use strict bits equality to identify the same value of an attribute.
     * @param optional A new value for schema
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withSchema(Optional<TableSchema> optional) {
        Optional<TableSchema> value = Preconditions.checkNotNull(optional, "schema");
        // Both absent returns this; a change between absent and present always copies.
        if (!this.schema.isPresent() && !value.isPresent()) {
            return this;
        }
        // Only the identical schema object counts as unchanged.
        if (this.schema.isPresent() && value.isPresent()) {
            if (this.schema.get() == value.get()) {
                return this;
            }
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                description,
                expiration_time,
                value,
                time_partitioning,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #time_partitioning() time_partitioning} attribute.
     * A shallow reference equality check is used on unboxed value of attribute
     * value to prevent copy of same object.
     * @param value A new value for time_partitioning
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withTime_partitioning(TimePartitioning value) {
        Optional<TimePartitioning> newValue = Optional.of(value);
        // Reference match only; an equal but distinct TimePartitioning still produces a new
        // instance.
        if (this.time_partitioning.isPresent() && this.time_partitioning.get() == value) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                description,
                expiration_time,
                schema,
                newValue,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #time_partitioning() time_partitioning} attribute.
     * Use strict bits equality to identify the same value of an attribute.
     * @param optional A new value for time_partitioning
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withTime_partitioning(Optional<TimePartitioning> optional) {
        Optional<TimePartitioning> value = Preconditions.checkNotNull(optional, "time_partitioning");
        // Both absent returns this; a change between absent and present always copies.
        if (!this.time_partitioning.isPresent() && !value.isPresent()) {
            return this;
        }
        // Only the identical object counts as unchanged.
        if (this.time_partitioning.isPresent() && value.isPresent()) {
            if (this.time_partitioning.get() == value.get()) {
                return this;
            }
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                description,
                expiration_time,
                schema,
                value,
                view,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #view() view} attribute.
     * A shallow reference equality check is used on unboxed value of attribute
     * value to prevent copy of same object.
     * @param value A new value for view
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withView(ViewDefinition value) {
        Optional<ViewDefinition> newValue = Optional.of(value);
        // Reference match only; an equal but distinct ViewDefinition still produces a new
        // instance.
        if (this.view.isPresent() && this.view.get() == value) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                description,
                expiration_time,
                schema,
                time_partitioning,
                newValue,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #view() view} attribute.
     * Use strict bits equality to identify the same value of an attribute.
     * @param optional A new value for view
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withView(Optional<ViewDefinition> optional) {
        Optional<ViewDefinition> value = Preconditions.checkNotNull(optional, "view");
        // Both absent returns this; a change between absent and present always copies.
        if (!this.view.isPresent() && !value.isPresent()) {
            return this;
        }
        // Only the identical object counts as unchanged.
        if (this.view.isPresent() && value.isPresent()) {
            if (this.view.get() == value.get()) {
                return this;
            }
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                description,
                expiration_time,
                schema,
                time_partitioning,
                value,
                access,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #access() access} attribute.
     * A shallow reference equality check is used on unboxed value of attribute
     * value to prevent copy of same object.
     * @param value A new value for access
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withAccess(List<Access> value) {
        Optional<List<Access>> newValue = Optional.of(value);
        // Reference match only, so a list with the same elements but a different identity produces
        // a copy. The list is kept by reference, not copied.
        if (this.access.isPresent() && this.access.get() == value) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                description,
                expiration_time,
                schema,
                time_partitioning,
                view,
                newValue,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #access() access} attribute.
     * Use strict bits equality to identify the same value of an attribute.
     * @param optional A new value for access
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withAccess(Optional<List<Access>> optional) {
        Optional<List<Access>> value = Preconditions.checkNotNull(optional, "access");
        // Both absent returns this; a change between absent and present always copies.
        if (!this.access.isPresent() && !value.isPresent()) {
            return this;
        }
        // Only the identical list object counts as unchanged.
        if (this.access.isPresent() && value.isPresent()) {
            if (this.access.get() == value.get()) {
                return this;
            }
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                description,
                expiration_time,
                schema,
                time_partitioning,
                view,
                value,
                labels);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #labels() labels} attribute.
     * A shallow reference equality check is used on unboxed value of attribute
     * value to prevent copy of same object.
     * @param value A new value for labels
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withLabels(Map<String, String> value) {
        Optional<Map<String, String>> newValue = Optional.of(value);
        // Reference match only, so a map with the same entries but a different identity produces a
        // copy. The map is kept by reference, not copied.
        if (this.labels.isPresent() && this.labels.get() == value) {
            return this;
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                description,
                expiration_time,
                schema,
                time_partitioning,
                view,
                access,
                newValue);
    }

    /**
     * Copy the current immutable object with a new value for the {@link #labels() labels} attribute.
     * Use strict bits equality to identify the same value of an attribute.
     * @param optional A new value for labels
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableTableConfig withLabels(Optional<Map<String, String>> optional) {
        Optional<Map<String, String>> value = Preconditions.checkNotNull(optional, "labels");
        // Both absent returns this; a change between absent and present always copies.
        if (!this.labels.isPresent() && !value.isPresent()) {
            return this;
        }
        // Only the identical map object counts as unchanged.
        if (this.labels.isPresent() && value.isPresent()) {
            if (this.labels.get() == value.get()) {
                return this;
            }
        }
        return new ImmutableTableConfig(
                id,
                project,
                dataset,
                friendly_name,
                description,
                expiration_time,
                schema,
                time_partitioning,
                view,
                access,
                value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableTableConfig} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        // Only ImmutableTableConfig instances can be equal. Another TableConfig implementation
        // holding the same values is not.
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableTableConfig
                && equalTo((ImmutableTableConfig) another);
    }

    private boolean equalTo(ImmutableTableConfig another) {
        // Every attribute is compared with equals, and Optionals compare their contents. This is
        // looser than the reference checks in the with* methods, so a copy made there can still be
        // equal to the original.
        return id.equals(another.id)
                && project.equals(another.project)
                && dataset.equals(another.dataset)
                && friendly_name.equals(another.friendly_name)
                && description.equals(another.description)
                && expiration_time.equals(another.expiration_time)
                && schema.equals(another.schema)
                && time_partitioning.equals(another.time_partitioning)
                && view.equals(another.view)
                && access.equals(another.access)
                && labels.equals(another.labels);
    }

    /**
     * Computes a hash code from attributes: {@code id}, {@code project}, {@code dataset}, {@code friendly_name}, {@code description}, {@code expiration_time}, {@code schema}, {@code time_partitioning}, {@code view}, {@code access}, {@code labels}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Starts at 31 and folds in each attribute in a fixed order with multiplier 17; int
        // overflow wraps silently. Example: with id "a" (hashCode 97), the first step gives 31 *
        // 17 + 97 = 624. It covers the same eleven attributes as equalTo, so equal instances get
        // equal hash codes.
        int h = 31;
        h = h * 17 + id.hashCode();
        h = h * 17 + project.hashCode();
        h = h * 17 + dataset.hashCode();
        h = h * 17 + friendly_name.hashCode();
        h = h * 17 + description.hashCode();
        h = h * 17 + expiration_time.hashCode();
        h = h * 17 + schema.hashCode();
        h = h * 17 + time_partitioning.hashCode();
        h = h * 17 + view.hashCode();
        h = h * 17 + access.hashCode();
        h = h * 17 + labels.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code TableConfig} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // orNull combined with omitNullValues leaves absent attributes out of the text. id is
        // always printed because it is never null. The printed type name is "TableConfig".
        return MoreObjects.toStringHelper("TableConfig")
                .omitNullValues()
                .add("id", id)
                .add("project", project.orNull())
                .add("dataset", dataset.orNull())
                .add("friendly_name", friendly_name.orNull())
                .add("description", description.orNull())
                .add("expiration_time", expiration_time.orNull())
                .add("schema", schema.orNull())
                .add("time_partitioning", time_partitioning.orNull())
                .add("view", view.orNull())
                .add("access", access.orNull())
                .add("labels", labels.orNull())
                .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = Visibility.NONE)
    static final class Json implements TableConfig {
        /**
         * Jackson fills this mutable holder only through the annotated setters, since field
         * detection is off. fromJson then turns it into an immutable instance. id stays null when
         * the JSON has no "id" key.
         */
        @Nullable String id;
        /**
         * Defaults to absent, so an omitted key leaves the attribute absent rather than null.
         */
        Optional<String> project = Optional.absent();
        Optional<String> dataset = Optional.absent();
        Optional<String> friendly_name = Optional.absent();
        Optional<String> description = Optional.absent();
        Optional<TimestampParam> expiration_time = Optional.absent();
        Optional<TableSchema> schema = Optional.absent();
        Optional<TimePartitioning> time_partitioning = Optional.absent();
        Optional<ViewDefinition> view = Optional.absent();
        Optional<List<Access>> access = Optional.absent();
        Optional<Map<String, String>> labels = Optional.absent();
        @JsonProperty("id")
        public void setId(String id) {
            this.id = id;
        }
        @JsonProperty("project")
        public void setProject(Optional<String> project) {
            this.project = project;
        }
        @JsonProperty("dataset")
        public void setDataset(Optional<String> dataset) {
            this.dataset = dataset;
        }
        @JsonProperty("friendly_name")
        public void setFriendly_name(Optional<String> friendly_name) {
            this.friendly_name = friendly_name;
        }
        @JsonProperty("description")
        public void setDescription(Optional<String> description) {
            this.description = description;
        }
        @JsonProperty("expiration_time")
        public void setExpiration_time(Optional<TimestampParam> expiration_time) {
            this.expiration_time = expiration_time;
        }
        @JsonProperty("schema")
        public void setSchema(Optional<TableSchema> schema) {
            this.schema = schema;
        }
        @JsonProperty("time_partitioning")
        public void setTime_partitioning(Optional<TimePartitioning> time_partitioning) {
            this.time_partitioning = time_partitioning;
        }
        @JsonProperty("view")
        public void setView(Optional<ViewDefinition> view) {
            this.view = view;
        }
        @JsonProperty("access")
        public void setAccess(Optional<List<Access>> access) {
            this.access = access;
        }
        @JsonProperty("labels")
        public void setLabels(Optional<Map<String, String>> labels) {
            this.labels = labels;
        }
        /**
         * These accessors always throw UnsupportedOperationException. fromJson reads the fields
         * directly, so passing this holder to copyOf or Builder.from fails on its first accessor
         * call.
         */
        @Override
        public String id() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<String> project() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<String> dataset() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<String> friendly_name() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<String> description() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<TimestampParam> expiration_time() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<TableSchema> schema() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<TimePartitioning> time_partitioning() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<ViewDefinition> view() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<List<Access>> access() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<Map<String, String>> labels() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableTableConfig fromJson(Json json) {
        // Attributes that a setter left null are skipped, so the builder keeps its absent default.
        // A missing id leaves the required bit set, and build() then throws IllegalStateException
        // listing "id".
        ImmutableTableConfig.Builder builder = ImmutableTableConfig.builder();
        if (json.id != null) {
            builder.id(json.id);
        }
        if (json.project != null) {
            builder.project(json.project);
        }
        if (json.dataset != null) {
            builder.dataset(json.dataset);
        }
        if (json.friendly_name != null) {
            builder.friendly_name(json.friendly_name);
        }
        if (json.description != null) {
            builder.description(json.description);
        }
        if (json.expiration_time != null) {
            builder.expiration_time(json.expiration_time);
        }
        if (json.schema != null) {
            builder.schema(json.schema);
        }
        if (json.time_partitioning != null) {
            builder.time_partitioning(json.time_partitioning);
        }
        if (json.view != null) {
            builder.view(json.view);
        }
        if (json.access != null) {
            builder.access(json.access);
        }
        if (json.labels != null) {
            builder.labels(json.labels);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link TableConfig} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable TableConfig instance
     */
    public static ImmutableTableConfig copyOf(TableConfig instance) {
        // An existing ImmutableTableConfig is returned as is, not copied. Any other implementation
        // goes through Builder.from, which throws NullPointerException if its id() returns null.
        if (instance instanceof ImmutableTableConfig) {
            return (ImmutableTableConfig) instance;
        }
        return ImmutableTableConfig.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableTableConfig ImmutableTableConfig}.
     * <pre>
     * ImmutableTableConfig.builder()
     *    .id(String) // required {@link TableConfig#id() id}
     *    .project(Optional&lt;String&gt;) // optional {@link TableConfig#project() project}
     *    .dataset(Optional&lt;String&gt;) // optional {@link TableConfig#dataset() dataset}
     *    .friendly_name(Optional&lt;String&gt;) // optional {@link TableConfig#friendly_name() friendly_name}
     *    .description(Optional&lt;String&gt;) // optional {@link TableConfig#description() description}
     *    .expiration_time(Optional&lt;TimestampParam&gt;) // optional {@link TableConfig#expiration_time() expiration_time}
     *    .schema(Optional&lt;TableSchema&gt;) // optional {@link TableConfig#schema() schema}
     *    .time_partitioning(Optional&lt;TimePartitioning&gt;) // optional {@link TableConfig#time_partitioning() time_partitioning}
     *    .view(Optional&lt;ViewDefinition&gt;) // optional {@link TableConfig#view() view}
     *    .access(Optional&lt;List&lt;Access&gt;&gt;) // optional {@link TableConfig#access() access}
     *    .labels(Optional&lt;Map&lt;String, String&gt;&gt;) // optional {@link TableConfig#labels() labels}
     *    .build();
     * </pre>
     * @return A new ImmutableTableConfig builder
     */
    public static ImmutableTableConfig.Builder builder() {
        return new ImmutableTableConfig.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableTableConfig ImmutableTableConfig}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    static final class Builder {
        /**
         * Each required attribute owns one bit of initBits. Only id is required, so initBits
         * starts at 0x1 and build() succeeds only once it reaches 0.
         */
        private static final long INIT_BIT_ID = 0x1L;
        private long initBits = 0x1L;

        private @Nullable String id;
        private Optional<String> project = Optional.absent();
        private Optional<String> dataset = Optional.absent();
        private Optional<String> friendly_name = Optional.absent();
        private Optional<String> description = Optional.absent();
        private Optional<TimestampParam> expiration_time = Optional.absent();
        private Optional<TableSchema> schema = Optional.absent();
        private Optional<TimePartitioning> time_partitioning = Optional.absent();
        private Optional<ViewDefinition> view = Optional.absent();
        private Optional<List<Access>> access = Optional.absent();
        private Optional<Map<String, String>> labels = Optional.absent();

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code TableConfig} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(TableConfig instance) {
            // id is always copied and overwrites any earlier value. Present optionals overwrite
            // too, but absent ones are skipped, so values already set in this builder survive
            // them.
            Preconditions.checkNotNull(instance, "instance");
            id(instance.id());
            Optional<String> projectOptional = instance.project();
            if (projectOptional.isPresent()) {
                project(projectOptional);
            }
            Optional<String> datasetOptional = instance.dataset();
            if (datasetOptional.isPresent()) {
                dataset(datasetOptional);
            }
            Optional<String> friendly_nameOptional = instance.friendly_name();
            if (friendly_nameOptional.isPresent()) {
                friendly_name(friendly_nameOptional);
            }
            Optional<String> descriptionOptional = instance.description();
            if (descriptionOptional.isPresent()) {
                description(descriptionOptional);
            }
            Optional<TimestampParam> expiration_timeOptional = instance.expiration_time();
            if (expiration_timeOptional.isPresent()) {
                expiration_time(expiration_timeOptional);
            }
            Optional<TableSchema> schemaOptional = instance.schema();
            if (schemaOptional.isPresent()) {
                schema(schemaOptional);
            }
            Optional<TimePartitioning> time_partitioningOptional = instance.time_partitioning();
            if (time_partitioningOptional.isPresent()) {
                time_partitioning(time_partitioningOptional);
            }
            Optional<ViewDefinition> viewOptional = instance.view();
            if (viewOptional.isPresent()) {
                view(viewOptional);
            }
            Optional<List<Access>> accessOptional = instance.access();
            if (accessOptional.isPresent()) {
                access(accessOptional);
            }
            Optional<Map<String, String>> labelsOptional = instance.labels();
            if (labelsOptional.isPresent()) {
                labels(labelsOptional);
            }
            return this;
        }

        /**
         * Initializes the value for the {@link TableConfig#id() id} attribute.
         * @param id The value for id
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("id")
        @CanIgnoreReturnValue
        public final Builder id(String id) {
            // Null is rejected here, so once the bit is cleared, build() never sees a null id.
            this.id = Preconditions.checkNotNull(id, "id");
            // Clearing an already-cleared bit is harmless; calling id again just replaces the
            // value.
            initBits &= ~INIT_BIT_ID;
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#project() project} to project.
         * @param project The value for project
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder project(String project) {
            // Optional.of throws NullPointerException on null. To leave project absent, skip this
            // call or pass Optional.absent() to the other overload.
            this.project = Optional.of(project);
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#project() project} to project.
         * @param project The value for project
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("project")
        @CanIgnoreReturnValue
        public final Builder project(Optional<String> project) {
            // A null Optional is rejected; Optional.absent() resets a value set earlier.
            this.project = Preconditions.checkNotNull(project, "project");
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#dataset() dataset} to dataset.
         * @param dataset The value for dataset
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder dataset(String dataset) {
            // Null throws in Optional.of; use the Optional overload to reset.
            this.dataset = Optional.of(dataset);
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#dataset() dataset} to dataset.
         * @param dataset The value for dataset
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("dataset")
        @CanIgnoreReturnValue
        public final Builder dataset(Optional<String> dataset) {
            // A null Optional is rejected; Optional.absent() resets a value set earlier.
            this.dataset = Preconditions.checkNotNull(dataset, "dataset");
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#friendly_name() friendly_name} to friendly_name.
         * @param friendly_name The value for friendly_name
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder friendly_name(String friendly_name) {
            // Null throws in Optional.of; use the Optional overload to reset.
            this.friendly_name = Optional.of(friendly_name);
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#friendly_name() friendly_name} to friendly_name.
         * @param friendly_name The value for friendly_name
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("friendly_name")
        @CanIgnoreReturnValue
        public final Builder friendly_name(Optional<String> friendly_name) {
            // A null Optional is rejected; Optional.absent() resets a value set earlier.
            this.friendly_name = Preconditions.checkNotNull(friendly_name, "friendly_name");
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#description() description} to description.
         * @param description The value for description
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder description(String description) {
            // Null throws in Optional.of; use the Optional overload to reset.
            this.description = Optional.of(description);
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#description() description} to description.
         * @param description The value for description
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("description")
        @CanIgnoreReturnValue
        public final Builder description(Optional<String> description) {
            // A null Optional is rejected; Optional.absent() resets a value set earlier.
            this.description = Preconditions.checkNotNull(description, "description");
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#expiration_time() expiration_time} to expiration_time.
         * @param expiration_time The value for expiration_time
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder expiration_time(TimestampParam expiration_time) {
            // Null throws in Optional.of. The object is held by reference.
            this.expiration_time = Optional.of(expiration_time);
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#expiration_time() expiration_time} to expiration_time.
         * @param expiration_time The value for expiration_time
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("expiration_time")
        @CanIgnoreReturnValue
        public final Builder expiration_time(Optional<TimestampParam> expiration_time) {
            // A null Optional is rejected; Optional.absent() resets a value set earlier.
            this.expiration_time = Preconditions.checkNotNull(expiration_time, "expiration_time");
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#schema() schema} to schema.
         * @param schema The value for schema
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder schema(TableSchema schema) {
            // Null throws in Optional.of. The schema object is held by reference.
            this.schema = Optional.of(schema);
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#schema() schema} to schema.
         * @param schema The value for schema
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("schema")
        @CanIgnoreReturnValue
        public final Builder schema(Optional<TableSchema> schema) {
            // A null Optional is rejected; Optional.absent() resets a value set earlier.
            this.schema = Preconditions.checkNotNull(schema, "schema");
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#time_partitioning() time_partitioning} to time_partitioning.
         * @param time_partitioning The value for time_partitioning
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder time_partitioning(TimePartitioning time_partitioning) {
            // Null throws in Optional.of. The object is held by reference.
            this.time_partitioning = Optional.of(time_partitioning);
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#time_partitioning() time_partitioning} to time_partitioning.
         * @param time_partitioning The value for time_partitioning
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("time_partitioning")
        @CanIgnoreReturnValue
        public final Builder time_partitioning(Optional<TimePartitioning> time_partitioning) {
            // A null Optional is rejected; Optional.absent() resets a value set earlier.
            this.time_partitioning = Preconditions.checkNotNull(time_partitioning, "time_partitioning");
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#view() view} to view.
         * @param view The value for view
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder view(ViewDefinition view) {
            // Null throws in Optional.of. The object is held by reference.
            this.view = Optional.of(view);
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#view() view} to view.
         * @param view The value for view
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("view")
        @CanIgnoreReturnValue
        public final Builder view(Optional<ViewDefinition> view) {
            // A null Optional is rejected; Optional.absent() resets a value set earlier.
            this.view = Preconditions.checkNotNull(view, "view");
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#access() access} to access.
         * @param access The value for access
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder access(List<Access> access) {
            // The list is held by reference, not copied. Later changes by the caller show up in
            // the built instance and in its equals and hashCode.
            this.access = Optional.of(access);
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#access() access} to access.
         * @param access The value for access
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("access")
        @CanIgnoreReturnValue
        public final Builder access(Optional<List<Access>> access) {
            // A null Optional is rejected; a present list is still shared, not copied.
            this.access = Preconditions.checkNotNull(access, "access");
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#labels() labels} to labels.
         * @param labels The value for labels
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder labels(Map<String, String> labels) {
            // The map is held by reference, not copied. Later changes by the caller show up in the
            // built instance and in its equals and hashCode.
            this.labels = Optional.of(labels);
            return this;
        }

        /**
         * Initializes the optional value {@link TableConfig#labels() labels} to labels.
         * @param labels The value for labels
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("labels")
        @CanIgnoreReturnValue
        public final Builder labels(Optional<Map<String, String>> labels) {
            // A null Optional is rejected; a present map is still shared, not copied.
            this.labels = Preconditions.checkNotNull(labels, "labels");
            return this;
        }

        /**
         * Builds a new {@link ImmutableTableConfig ImmutableTableConfig}.
         * @return An immutable instance of TableConfig
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutableTableConfig build() {
            // Any bit still set means a required attribute was never given; only id can cause
            // this.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // The Optionals are passed as they are, so one builder can build several instances
            // that share the same values.
            return new ImmutableTableConfig(
                    id,
                    project,
                    dataset,
                    friendly_name,
                    description,
                    expiration_time,
                    schema,
                    time_partitioning,
                    view,
                    access,
                    labels);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            // Collects the names of the missing required attributes; with id unset the message
            // ends in "[id]".
            if ((initBits & INIT_BIT_ID) != 0) {
                attributes.add("id");
            }
            return "Cannot build TableConfig, some of required attributes are not set " + attributes;
        }
    }
}
