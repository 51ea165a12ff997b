/*
 * Serves only as a holder for the BigQuery DDL operator's dataset and table configs. Both are read
 * from JSON through their Immutable classes. Plain attributes use Jackson as usual. Attributes
 * marked GoogleJson hold Google API client model classes and go through that client's own JSON
 * handling. Time values use DurationParam and TimestampParam, so they appear as ISO-8601 text.
 */
package io.lorlavel.standards.operator.gcp;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.api.services.bigquery.model.Dataset.Access;
import com.google.api.services.bigquery.model.TableSchema;
import com.google.api.services.bigquery.model.TimePartitioning;
import com.google.api.services.bigquery.model.ViewDefinition;
import com.google.common.base.Optional;

import io.lorlavel.standards.operator.TimestampParam;
import io.lorlavel.util.DurationParam;

import java.util.List;
import java.util.Map;

/**
 * Holds the BigQuery DDL operator's dataset and table configuration types.
 */
public final class BqDdlOperatorFactory
{
    private BqDdlOperatorFactory()
    {
    }

    @JsonDeserialize(as = ImmutableDatasetConfig.class)
    interface DatasetConfig
    {
        /**
         * The only required dataset attribute; every other attribute is optional.
         */
        String id();

        Optional<String> project();

        Optional<String> friendly_name();

        /**
         * Written and read as ISO duration text through DurationParam.
         */
        Optional<DurationParam> default_table_expiration();

        Optional<String> location();

        /**
         * A list of Access models read element by element through GoogleJson's collection path.
         */
        @GoogleJson
        Optional<List<Access>> access();

        Optional<Map<String, String>> labels();
    }

    @JsonDeserialize(as = ImmutableTableConfig.class)
    interface TableConfig
    {
        /**
         * The only required table attribute; project and dataset are optional.
         */
        String id();

        Optional<String> project();

        Optional<String> dataset();

        Optional<String> friendly_name();

        Optional<String> description();

        /**
         * Written and read as ISO instant text through TimestampParam.
         */
        Optional<TimestampParam> expiration_time();

        /**
         * A single model value read through GoogleJson's non-collection path, so nested fields
         * come back as their model classes.
         */
        @GoogleJson
        Optional<TableSchema> schema();

        @GoogleJson
        Optional<TimePartitioning> time_partitioning();

        @GoogleJson
        Optional<ViewDefinition> view();

        @GoogleJson
        Optional<List<Access>> access();

        Optional<Map<String, String>> labels();
    }
}
