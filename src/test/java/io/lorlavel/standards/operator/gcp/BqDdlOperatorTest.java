/*
 * Tests the table and dataset configs of the BigQuery DDL operator when read from snake_case JSON.
 * Nested schema, partitioning and access entries become BigQuery API model objects. Expiry times
 * and durations become TimestampParam and DurationParam values written as ISO-8601 text. Each
 * config must round-trip to an equal value, and non-ISO text must fail to read.
 */
package io.lorlavel.standards.operator.gcp;

import com.google.api.services.bigquery.model.TableFieldSchema;
import io.lorlavel.standards.operator.TimestampParam;
import io.lorlavel.util.DurationParam;
import org.junit.jupiter.api.Test;

import java.io.UncheckedIOException;
import java.time.Duration;
import java.time.Instant;

import static io.lorlavel.JsonSupport.MAPPER;
import static io.lorlavel.JsonSupport.read;
import static io.lorlavel.JsonSupport.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BqDdlOperatorTest
{
    @Test
    void tableAndDatasetConfigsFromJson()
    {
        // expirationMs is given as the string "86400000", 24 × 60 × 60 × 1000, one day in
        // milliseconds.
        BqDdlOperatorFactory.TableConfig table = read("{\"id\":\"events\",\"expiration_time\":\"2030-01-01T00:00:00Z\","
                + "\"schema\":{\"fields\":[{\"name\":\"id\",\"type\":\"INTEGER\"},{\"name\":\"body\",\"type\":\"STRING\"}]},"
                + "\"time_partitioning\":{\"type\":\"DAY\",\"expirationMs\":\"86400000\"}}",
                BqDdlOperatorFactory.TableConfig.class);
        // The schema fields must come back as typed TableFieldSchema objects, not generic maps, so
        // getType() works.
        TableFieldSchema body = assertInstanceOf(TableFieldSchema.class, table.schema().get().getFields().get(1));
        assertEquals("STRING", body.getType());
        // The quoted millisecond string reads into a Long.
        assertEquals(86400000L, table.time_partitioning().get().getExpirationMs());
        assertEquals(new TimestampParam(Instant.parse("2030-01-01T00:00:00Z")), table.expiration_time().get());
        assertEquals(table, roundTrip(table, BqDdlOperatorFactory.TableConfig.class));

        // "P7D" is an ISO-8601 duration of seven days, and the view reference is nested inside the
        // access entry.
        BqDdlOperatorFactory.DatasetConfig dataset = read("{\"id\":\"logs\",\"default_table_expiration\":\"P7D\","
                + "\"access\":[{\"role\":\"READER\",\"view\":{\"projectId\":\"p\",\"datasetId\":\"d\",\"tableId\":\"v\"}}]}",
                BqDdlOperatorFactory.DatasetConfig.class);
        assertEquals("v", dataset.access().get().get(0).getView().getTableId());
        assertEquals(new DurationParam(Duration.ofDays(7)), dataset.default_table_expiration().get());
        assertEquals(dataset, roundTrip(dataset, BqDdlOperatorFactory.DatasetConfig.class));

        // A table config with only a dataset fails because id is required.
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableTableConfig.builder().dataset("logs").build());
        assertTrue(missing.getMessage().contains("id"), missing.getMessage());
    }

    @Test
    void paramsAreIsoTextInJson()
    {
        BqDdlOperatorFactory.DatasetConfig dataset = ImmutableDatasetConfig.builder()
                .id("logs").default_table_expiration(new DurationParam(Duration.ofHours(36))).build();
        // 36 hours is written as "PT36H", the ISO form Duration uses, not as a number.
        assertEquals("\"PT36H\"", MAPPER.valueToTree(dataset).get("default_table_expiration").toString());
        assertEquals(dataset, roundTrip(dataset, BqDdlOperatorFactory.DatasetConfig.class));

        // Free text such as "36 hours" is not ISO-8601 and fails to read.
        assertThrows(UncheckedIOException.class,
                () -> read("{\"id\":\"logs\",\"default_table_expiration\":\"36 hours\"}", BqDdlOperatorFactory.DatasetConfig.class));
        // A date with no time part is not accepted as an instant.
        assertThrows(UncheckedIOException.class,
                () -> read("{\"id\":\"t\",\"expiration_time\":\"2030-01-01\"}", BqDdlOperatorFactory.TableConfig.class));
    }
}
