/*
 * Checks the REST client model types. Each test builds values with their Immutable builders,
 * passes them through JsonSupport.roundTrip and requires the result to equal the original, then
 * leaves out one required attribute and expects an IllegalStateException whose message names it.
 * The shared constants T0, UTC_TIME, PROJECT and WORKFLOW give fixed inputs, and the helpers
 * config, assertMissing and attempt keep that setup short. The last three tests fix exact JSON
 * text forms and equality rules for Config, LocalTimeOrInstant and RestApiKey, which the larger
 * model values rely on when nested.
 */
package io.lorlavel.client;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import io.lorlavel.client.api.Id;
import io.lorlavel.client.api.IdAndName;
import io.lorlavel.client.api.ImmutableIdAndName;
import io.lorlavel.client.api.ImmutableNameOptionalId;
import io.lorlavel.client.api.ImmutableRestDirectDownloadHandle;
import io.lorlavel.client.api.ImmutableRestLogFileHandle;
import io.lorlavel.client.api.ImmutableRestLogFileHandleCollection;
import io.lorlavel.client.api.ImmutableRestLogFilePutResult;
import io.lorlavel.client.api.ImmutableRestProject;
import io.lorlavel.client.api.ImmutableRestProjectCollection;
import io.lorlavel.client.api.ImmutableRestRevision;
import io.lorlavel.client.api.ImmutableRestSchedule;
import io.lorlavel.client.api.ImmutableRestScheduleAttemptCollection;
import io.lorlavel.client.api.ImmutableRestScheduleBackfillRequest;
import io.lorlavel.client.api.ImmutableRestScheduleSkipRequest;
import io.lorlavel.client.api.ImmutableRestScheduleSummary;
import io.lorlavel.client.api.ImmutableRestSecret;
import io.lorlavel.client.api.ImmutableRestSession;
import io.lorlavel.client.api.ImmutableRestSessionAttemptCollection;
import io.lorlavel.client.api.ImmutableRestWorkflowDefinition;
import io.lorlavel.client.api.ImmutableRestWorkflowDefinitionCollection;
import io.lorlavel.client.api.ImmutableRestWorkflowSessionTime;
import io.lorlavel.client.api.LocalTimeOrInstant;
import io.lorlavel.client.api.RestApiKey;
import io.lorlavel.client.api.RestLogFileHandle;
import io.lorlavel.client.api.RestLogFileHandleCollection;
import io.lorlavel.client.api.RestLogFilePutResult;
import io.lorlavel.client.api.RestProject;
import io.lorlavel.client.api.RestProjectCollection;
import io.lorlavel.client.api.RestRevision;
import io.lorlavel.client.api.RestSchedule;
import io.lorlavel.client.api.RestScheduleAttemptCollection;
import io.lorlavel.client.api.RestScheduleBackfillRequest;
import io.lorlavel.client.api.RestScheduleSkipRequest;
import io.lorlavel.client.api.RestScheduleSummary;
import io.lorlavel.client.api.RestSecret;
import io.lorlavel.client.api.RestSecretList;
import io.lorlavel.client.api.RestSecretMetadata;
import io.lorlavel.client.api.RestSession;
import io.lorlavel.client.api.RestSessionAttemptCollection;
import io.lorlavel.client.api.RestWorkflowDefinition;
import io.lorlavel.client.api.RestWorkflowDefinitionCollection;
import io.lorlavel.client.api.RestWorkflowSessionTime;
import io.lorlavel.client.config.Config;
import org.junit.jupiter.api.Test;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.List;
import java.util.UUID;

import static io.lorlavel.JsonSupport.MAPPER;
import static io.lorlavel.JsonSupport.read;
import static io.lorlavel.JsonSupport.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClientModelTest
{
    /**
     * Base instant for every timestamp here. Others are offsets from it, such as finishedAt at 60
     * seconds later or disabledAt at 5 seconds later, so no second literal is needed.
     */
    private static final Instant T0 = Instant.parse("2026-01-01T10:00:00Z");
    /**
     * Used wherever a field takes an OffsetDateTime rather than an Instant, such as
     * nextScheduleTime and sessionTime. The offset is zero, so the round trip must keep an
     * OffsetDateTime equal to this one.
     */
    private static final OffsetDateTime UTC_TIME = OffsetDateTime.of(2026, 1, 2, 0, 0, 0, 0, ZoneOffset.UTC);
    /**
     * Shared so that schedules, sessions and definitions all nest the same IdAndName value. A
     * round trip that changed the nested form would break each of those tests at once.
     */
    private static final IdAndName PROJECT = ImmutableIdAndName.builder().id(Id.of("1")).name("proj").build();
    private static final IdAndName WORKFLOW = ImmutableIdAndName.builder().id(Id.of("2")).name("wf").build();

    /**
     * Wraps a one-entry JSON object in Config. For example, config("p", "10") gives {"p":"10"}, so
     * attempts with different ids also carry different params.
     */
    private static Config config(String key, String value)
    {
        ObjectNode object = JsonNodeFactory.instance.objectNode();
        object.put(key, value);
        return new Config(object);
    }

    /**
     * Fails unless running build throws IllegalStateException whose message contains the attribute
     * name anywhere. The message is also the assertion text, so a wrong message shows up in the
     * test report.
     */
    private static void assertMissing(String attribute, Runnable build)
    {
        IllegalStateException ex = assertThrows(IllegalStateException.class, build::run);
        assertTrue(ex.getMessage().contains(attribute), ex.getMessage());
    }

    /**
     * Builds a finished attempt, with done true and cancelRequested false, created at T0 and
     * finished 60 seconds later. Its params repeat the id, for example {"p":"21"}, so two attempts
     * built from different ids never compare equal.
     */
    private static ImmutableRestSession.Attempt attempt(String id, boolean success)
    {
        return ImmutableRestSession.Attempt.builder()
                .id(Id.of(id))
                .done(true)
                .success(success)
                .cancelRequested(false)
                .params(config("p", id))
                .createdAt(T0)
                .finishedAt(T0.plusSeconds(60))
                .build();
    }

    @Test
    void projectsAndRevisions()
    {
        // Every attribute is set here, including archiveType, which the check below leaves out.
        RestProject project = ImmutableRestProject.builder()
                .id(Id.of("7"))
                .name("proj")
                .revision("r1")
                .createdAt(T0)
                .updatedAt(T0.plusSeconds(1))
                .archiveType("db")
                .build();
        // A collection holding one project, so the list wrapper and the nested project both have
        // to survive the round trip.
        RestProjectCollection projects = ImmutableRestProjectCollection.builder().addProjects(project).build();
        RestRevision revision = ImmutableRestRevision.builder()
                .revision("r1")
                .createdAt(T0)
                .archiveType("db")
                .userInfo(config("user", "alice"))
                .build();

        assertEquals(project, roundTrip(project, RestProject.class));
        assertEquals(projects, roundTrip(projects, RestProjectCollection.class));
        assertEquals(revision, roundTrip(revision, RestRevision.class));
        // All other attributes are set, so the expected failure can only come from the missing
        // archiveType.
        assertMissing("archiveType", () -> ImmutableRestProject.builder()
                .id(Id.of("7")).name("proj").revision("r1").createdAt(T0).updatedAt(T0).build());
    }

    @Test
    void schedules()
    {
        RestSchedule schedule = ImmutableRestSchedule.builder()
                .id(Id.of("3"))
                .project(PROJECT)
                .workflow(WORKFLOW)
                .nextRunTime(T0)
                .nextScheduleTime(UTC_TIME)
                .build();
        // Carries the schedule's fields plus createdAt, updatedAt and disabledAt, with disabledAt
        // 5 seconds after T0.
        RestScheduleSummary summary = ImmutableRestScheduleSummary.builder()
                .id(Id.of("3"))
                .project(PROJECT)
                .workflow(WORKFLOW)
                .nextRunTime(T0)
                .nextScheduleTime(UTC_TIME)
                .createdAt(T0)
                .updatedAt(T0)
                .disabledAt(T0.plusSeconds(5))
                .build();
        // One successful and one failed attempt, so both values of success pass through JSON
        // inside the collection.
        RestScheduleAttemptCollection attempts = ImmutableRestScheduleAttemptCollection.builder()
                .id(Id.of("3"))
                .project(PROJECT)
                .workflow(WORKFLOW)
                .addAttempts(attempt("10", true), attempt("11", false))
                .build();
        // Backfill request starting at T0, for 3 runs, with dryRun off.
        RestScheduleBackfillRequest backfill = ImmutableRestScheduleBackfillRequest.builder()
                .fromTime(T0)
                .dryRun(false)
                .attemptName("backfill-1")
                .count(3)
                .build();
        // Uses the local form of LocalTimeOrInstant, with a wall-clock time and no zone, so that
        // form is checked inside a request body.
        RestScheduleSkipRequest skip = ImmutableRestScheduleSkipRequest.builder()
                .nextTime(LocalTimeOrInstant.of(LocalDateTime.of(2026, 1, 3, 9, 0)))
                .dryRun(true)
                .build();

        assertEquals(schedule, roundTrip(schedule, RestSchedule.class));
        assertEquals(summary, roundTrip(summary, RestScheduleSummary.class));
        assertEquals(attempts, roundTrip(attempts, RestScheduleAttemptCollection.class));
        assertEquals(backfill, roundTrip(backfill, RestScheduleBackfillRequest.class));
        assertEquals(skip, roundTrip(skip, RestScheduleSkipRequest.class));
        // Setting count does not satisfy the builder; the check expects the failure to name
        // dryRun, which was never set.
        assertMissing("dryRun", () -> ImmutableRestScheduleSkipRequest.builder().count(1).build());
    }

    @Test
    void sessionsAndWorkflows()
    {
        RestSession session = ImmutableRestSession.builder()
                .id(Id.of("20"))
                .project(PROJECT)
                .workflow(ImmutableNameOptionalId.builder().name("wf").id(Id.of("2")).build())
                .sessionUuid(UUID.fromString("00000000-0000-0000-0000-000000000001"))
                .sessionTime(UTC_TIME)
                .lastAttempt(attempt("21", true))
                .build();
        RestSessionAttemptCollection attempts = ImmutableRestSessionAttemptCollection.builder()
                .addAttempts(attempt("21", true))
                .build();
        // A region zone, not an offset, so a round trip that reduced the zone to a fixed offset
        // would not compare equal.
        RestWorkflowDefinition definition = ImmutableRestWorkflowDefinition.builder()
                .id(Id.of("30"))
                .name("wf")
                .project(PROJECT)
                .revision("r1")
                .timeZone(ZoneId.of("Asia/Tokyo"))
                .config(config("step", "echo"))
                .build();
        RestWorkflowDefinitionCollection definitions = ImmutableRestWorkflowDefinitionCollection.builder()
                .addWorkflows(definition)
                .build();
        // ZoneId.of("UTC") is a region id, not ZoneOffset.UTC. Equality here needs the region id
        // back, not the "Z" offset.
        RestWorkflowSessionTime sessionTime = ImmutableRestWorkflowSessionTime.builder()
                .project(PROJECT)
                .revision("r1")
                .sessionTime(UTC_TIME)
                .timeZone(ZoneId.of("UTC"))
                .build();

        assertEquals(session, roundTrip(session, RestSession.class));
        assertEquals(attempts, roundTrip(attempts, RestSessionAttemptCollection.class));
        assertEquals(definition, roundTrip(definition, RestWorkflowDefinition.class));
        assertEquals(definitions, roundTrip(definitions, RestWorkflowDefinitionCollection.class));
        assertEquals(sessionTime, roundTrip(sessionTime, RestWorkflowSessionTime.class));
        // This builder leaves out params and finishedAt. The check only requires the message to
        // name params.
        assertMissing("params", () -> ImmutableRestSession.Attempt.builder()
                .id(Id.of("21")).done(true).success(true).cancelRequested(false).createdAt(T0).build());
    }

    @Test
    void logFiles()
    {
        RestLogFileHandle handle = ImmutableRestLogFileHandle.builder()
                .fileName("task.log.gz")
                .fileSize(0)
                .taskName("+wf+step")
                .fileTime(T0)
                .agentId("agent-1")
                .direct(ImmutableRestDirectDownloadHandle.builder().url("https://example.com/task.log.gz").build())
                .build();
        RestLogFileHandleCollection handles = ImmutableRestLogFileHandleCollection.builder().addFiles(handle).build();
        RestLogFilePutResult putResult = ImmutableRestLogFilePutResult.builder().fileName("task.log.gz").build();

        assertEquals(handle, roundTrip(handle, RestLogFileHandle.class));
        assertEquals(handles, roundTrip(handles, RestLogFileHandleCollection.class));
        assertEquals(putResult, roundTrip(putResult, RestLogFilePutResult.class));
        // Leaves out fileSize and direct. The failure must name fileSize.
        assertMissing("fileSize", () -> ImmutableRestLogFileHandle.builder()
                .fileName("task.log.gz").taskName("+wf+step").fileTime(T0).agentId("agent-1").build());
    }

    @Test
    void secrets()
    {
        // The builder is typed as RestSecret.Builder, so setting key and project works through the
        // interface's builder type.
        RestSecret.Builder secretBuilder = ImmutableRestSecret.builder();
        RestSecret secret = secretBuilder.key("db_password").project(PROJECT).build();
        RestSecretMetadata metadata = RestSecretMetadata.builder().key("db_password").build();
        // Metadata is wrapped in a list object, so the list round trip also checks the nested
        // metadata.
        RestSecretList list = RestSecretList.builder().secrets(List.of(metadata)).build();

        assertEquals(secret, roundTrip(secret, RestSecret.class));
        assertEquals(metadata, roundTrip(metadata, RestSecretMetadata.class));
        assertEquals(list, roundTrip(list, RestSecretList.class));
        // A builder with nothing set must fail and name key.
        assertMissing("key", () -> RestSecretMetadata.builder().build());
    }

    @Test
    void configIsDeepJsonObject()
    {
        String json = "{\"a\":{\"b\":[1,2]},\"c\":\"x\"}";
        // Nested object plus array, to check that equality looks deep into the tree and not only
        // at the top-level keys.
        Config config = read(json, Config.class);

        // The same keys in the other order must still compare equal, so key order does not count.
        assertEquals(config, read("{\"c\":\"x\",\"a\":{\"b\":[1,2]}}", Config.class));
        // The hash codes must match too, so Configs that are equal but were written in a different
        // order still behave as one key in a hash map.
        assertEquals(config.hashCode(), read("{\"c\":\"x\",\"a\":{\"b\":[1,2]}}", Config.class).hashCode());
        // Swapping the array's elements gives a different Config: array order counts, unlike key
        // order.
        assertNotEquals(config, read("{\"a\":{\"b\":[2,1]},\"c\":\"x\"}", Config.class));
        // Writing a Config must give the same tree as reading the text straight into ObjectNode,
        // so the JSON has no wrapper property.
        assertEquals(read(json, ObjectNode.class), MAPPER.valueToTree(config));
        assertEquals(config, roundTrip(config, Config.class));
    }

    @Test
    void localTimeOrInstantHasTwoForms()
            throws Exception
    {
        LocalTimeOrInstant local = LocalTimeOrInstant.of(LocalDateTime.of(2026, 1, 1, 10, 0));
        LocalTimeOrInstant instant = LocalTimeOrInstant.of(T0);

        // The local form is written with a space between date and time and no zone.
        assertEquals("\"2026-01-01 10:00:00\"", MAPPER.writeValueAsString(local));
        // The instant form is written in ISO format with a trailing Z.
        assertEquals("\"2026-01-01T10:00:00Z\"", MAPPER.writeValueAsString(instant));
        // Reading picks the form from the shape of the text: the space-separated text gives back
        // the local value.
        assertEquals(local, read("\"2026-01-01 10:00:00\"", LocalTimeOrInstant.class));
        assertEquals(instant, read("\"2026-01-01T10:00:00Z\"", LocalTimeOrInstant.class));
        // The same wall-clock reading in both forms still compares unequal, so the form is part of
        // equality.
        assertNotEquals(local, instant);
        // Text in neither form throws IllegalArgumentException here, unlike the
        // IllegalStateException the builders throw.
        assertThrows(IllegalArgumentException.class, () -> LocalTimeOrInstant.fromString("tomorrow"));
    }

    @Test
    void idAndApiKeyAreJsonStrings()
            throws Exception
    {
        assertEquals("\"42\"", MAPPER.writeValueAsString(Id.of("42")));
        assertEquals(Id.of("42"), read("\"42\"", Id.class));
        assertNotEquals(Id.of("42"), Id.of("43"));
        // The expected text includes the quotes, so the key must be written as a bare JSON string
        // with no object around it.
        assertEquals("\"key-1\"", MAPPER.writeValueAsString(RestApiKey.of("key-1")));
        assertEquals(RestApiKey.of("key-1"), read("\"key-1\"", RestApiKey.class));
    }
}
