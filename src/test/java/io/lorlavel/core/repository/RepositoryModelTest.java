/*
 * Checks the repository value types: builders, copyOf and with-methods, JSON round trips, and the
 * checks each type runs on its attributes. The helpers storedProject, revision and
 * workflowWithProject build values that later tests reuse, or copy into other types with
 * from(...). Two failure helpers separate the cases: assertFailsNaming covers required attributes
 * left unset, and assertRejects covers values that a check refuses, whose messages start with the
 * attribute name and " of ". The tests cover DatabaseConfig, projects, revisions, workflow
 * definitions and queue settings, plus the JSON text of time zones, archive types and digests.
 */
package io.lorlavel.core.repository;

import static io.lorlavel.JsonSupport.roundTrip;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;

import io.lorlavel.JsonSupport;
import io.lorlavel.client.config.Config;
import io.lorlavel.core.database.DatabaseConfig;
import io.lorlavel.core.database.ImmutableDatabaseConfig;
import io.lorlavel.core.database.ImmutableRemoteDatabaseConfig;
import io.lorlavel.core.queue.ImmutableQueueSetting;
import io.lorlavel.core.queue.ImmutableStoredQueueSetting;
import io.lorlavel.core.queue.QueueSetting;
import io.lorlavel.core.queue.StoredQueueSetting;

import java.time.Instant;
import java.time.ZoneId;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class RepositoryModelTest
{
    /**
     * Base instant. deletedAt is 60 seconds later and updatedAt 5 seconds later.
     */
    private static final Instant CREATED = Instant.parse("2024-05-01T10:00:00Z");
    /**
     * Sixteen bytes, a length that withArchiveMd5 accepts. The three-byte array in the last test
     * is refused.
     */
    private static final byte[] MD5 = new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    /**
     * Parses JSON text into a Config, so fixtures can be written as literal objects.
     */
    private static Config config(String json)
    {
        return JsonSupport.read(json, Config.class);
    }

    /**
     * Takes an Executable, so a method reference like builder::build fits. Callers pass the name
     * in brackets, such as "[type]", so the message must contain that bracketed text.
     */
    private static void assertFailsNaming(String attribute, Executable build)
    {
        IllegalStateException ex = assertThrows(IllegalStateException.class, build);
        assertTrue(ex.getMessage().contains(attribute), ex.getMessage());
    }

    /**
     * The message must start with the attribute and " of ". For example, a message starting
     * "revisionId of" does not pass for "id", so a check on the wrong field is caught.
     */
    private static void assertRejects(String attribute, Executable change)
    {
        IllegalStateException ex = assertThrows(IllegalStateException.class, change);
        assertTrue(ex.getMessage().startsWith(attribute + " of "), ex.getMessage());
    }

    /**
     * Copies name from a Project and adds stored fields: id 3, siteId 0, and deletedAt 60 seconds
     * after createdAt. It returns the Immutable type so callers can use withId and withSiteId.
     */
    private static ImmutableStoredProject storedProject()
    {
        return ImmutableStoredProject.builder()
                .from(ImmutableProject.builder().name("proj").build())
                .id(3)
                .siteId(0)
                .createdAt(CREATED)
                .deletedAt(CREATED.plusSeconds(60))
                .build();
    }

    /**
     * archiveType is DB and archiveMd5 is left unset, so callers add a digest only where they need
     * one.
     */
    private static ImmutableRevision revision()
    {
        return ImmutableRevision.builder()
                .name("r1")
                .defaultParams(config("{\"env\":\"prod\"}"))
                .archiveType(ArchiveType.DB)
                .archivePath("archives/r1.tar.gz")
                .userInfo(config("{\"user\":\"alice\"}"))
                .build();
    }

    /**
     * Copies name, config and timeZone from a WorkflowDefinition, then adds id 7, revisionId 5 and
     * the stored project. revisionName and revisionDefaultParams match revision(), so the fixtures
     * agree with each other.
     */
    private static ImmutableStoredWorkflowDefinitionWithProject workflowWithProject()
    {
        return ImmutableStoredWorkflowDefinitionWithProject.builder()
                .from(ImmutableWorkflowDefinition.builder()
                        .name("wf")
                        .config(config("{\"+task\":{\"sh>\":\"echo\"}}"))
                        .timeZone(ZoneId.of("Asia/Tokyo"))
                        .build())
                .id(7L)
                .revisionId(5)
                .project(storedProject())
                .revisionName("r1")
                .revisionDefaultParams(config("{\"env\":\"prod\"}"))
                .build();
    }

    @Test
    void databaseConfigWithRemoteDatabaseAndOptions()
    {
        ImmutableDatabaseConfig.Builder builder = ImmutableDatabaseConfig.builder()
                .putOptions("ApplicationName", "lorlavel")
                .remoteDatabaseConfig(ImmutableRemoteDatabaseConfig.builder()
                        .user("app")
                        .password("secret")
                        .host("db.example.com")
                        .port(5432)
                        .loginTimeout(30)
                        .socketTimeout(1800)
                        .ssl(true)
                        .sslfactory("org.postgresql.ssl.DefaultJavaSSLFactory")
                        .database("lorlavel")
                        .build())
                .expireLockInterval(10)
                .autoMigrate(true)
                .connectionTimeout(30)
                .idleTimeout(600)
                .keepaliveTime(0)
                .maximumPoolSize(32)
                .minimumPoolSize(4)
                .validationTimeout(5)
                .enableJMX(false)
                .leakDetectionThreshold(0L);
        // Every attribute but type is set, so the failure must name type. The same builder is used
        // again just below once type is added.
        assertFailsNaming("[type]", builder::build);

        DatabaseConfig config = builder.type("postgresql").build();
        // copyOf and withMaximumPoolSize give a new value with one field changed. The checks that
        // follow show the options map and the remote port are carried over.
        DatabaseConfig resized = ImmutableDatabaseConfig.copyOf(config).withMaximumPoolSize(64);
        assertEquals(64, resized.getMaximumPoolSize());
        assertEquals(ImmutableMap.of("ApplicationName", "lorlavel"), resized.getOptions());
        assertEquals(Optional.of(5432), resized.getRemoteDatabaseConfig().get().getPort());
        // Setting the size back to 32 gives a value equal to the original, so the with-method
        // changes only that field.
        assertEquals(config, ImmutableDatabaseConfig.copyOf(resized).withMaximumPoolSize(32));
        // The remote password set above must not appear in toString.
        assertFalse(config.toString().contains("secret"), config.toString());
    }

    @Test
    void repositoryValuesAndTheirStoredFormsRoundTrip()
    {
        ImmutableProject project = ImmutableProject.builder().name("proj").build();
        assertEquals(project, roundTrip(project, ImmutableProject.class));
        ImmutableRevision revision = revision();
        assertEquals(revision, roundTrip(revision, ImmutableRevision.class));
        // The richer workflowWithProject value is the source for from(), and a plain definition is
        // built from it.
        ImmutableWorkflowDefinition workflow = ImmutableWorkflowDefinition.builder()
                .from(workflowWithProject())
                .build();
        assertEquals(workflow, roundTrip(workflow, ImmutableWorkflowDefinition.class));

        StoredProject storedProject = storedProject();
        assertEquals(storedProject, roundTrip(storedProject, StoredProject.class));
        StoredWorkflowDefinitionWithProject withProject = workflowWithProject();
        assertEquals(withProject, roundTrip(withProject, StoredWorkflowDefinitionWithProject.class));

        // archiveMd5 compares by array identity, so the digest is compared apart.
        ImmutableStoredRevision storedRevision = ImmutableStoredRevision.builder()
                .from(revision)
                .archiveMd5(MD5)
                .id(5)
                .projectId(3)
                .createdAt(CREATED)
                .build();
        // Read back through the StoredRevision interface.
        StoredRevision read = roundTrip(storedRevision, StoredRevision.class);
        assertArrayEquals(MD5, read.getArchiveMd5().get());
        // With the digest cleared on both sides, the remaining attributes can be compared with
        // equals. copyOf turns the value that was read back into the Immutable type so
        // withArchiveMd5 is available.
        assertEquals(storedRevision.withArchiveMd5(Optional.absent()),
                ImmutableStoredRevision.copyOf(read).withArchiveMd5(Optional.absent()));

        // defaultParams and userInfo are set to empty Configs, so archiveType is the attribute the
        // failure must name.
        assertFailsNaming("[archiveType]", () -> ImmutableRevision.builder()
                .name("r1")
                .defaultParams(config("{}"))
                .userInfo(config("{}"))
                .build());
    }

    @Test
    void queueSettingsThroughTheGeneratedClass()
    {
        QueueSetting setting = ImmutableQueueSetting.builder()
                .name("default")
                .config(config("{\"max_concurrency\":4}"))
                .build();
        // Read back into ImmutableQueueSetting, while the stored form below is read through its
        // StoredQueueSetting interface, so both target types are covered.
        assertEquals(setting, roundTrip(setting, ImmutableQueueSetting.class));

        // from(setting) brings over name and config. id 11, siteId 0 and two timestamps are added.
        StoredQueueSetting stored = ImmutableStoredQueueSetting.builder()
                .from(setting)
                .id(11L)
                .siteId(0)
                .createdAt(CREATED)
                .updatedAt(CREATED.plusSeconds(5))
                .build();
        assertEquals(stored, roundTrip(stored, StoredQueueSetting.class));

        // Only config is set, so the failure must name name.
        assertFailsNaming("[name]", () -> ImmutableQueueSetting.builder().config(setting.getConfig()).build());
    }

    @Test
    void jsonFormsOfWorkflowTimeZoneArchiveTypeAndDigest()
    {
        // valueToTree gives the written JSON as a tree, so single fields can be looked at without
        // reading the whole value back.
        JsonNode workflow = JsonSupport.MAPPER.valueToTree(workflowWithProject());
        // The zone is written as its region id text.
        assertEquals("Asia/Tokyo", workflow.get("timeZone").asText());
        // The stored project is nested as an object with its own name field.
        assertEquals("proj", workflow.get("project").get("name").asText());

        JsonNode revision = JsonSupport.MAPPER.valueToTree(revision().withArchiveMd5(MD5));
        // The enum is written as its constant name.
        assertEquals("DB", revision.get("archiveType").asText());
        // The digest is written as fixed text. Any change to how byte arrays are written breaks
        // this comparison.
        assertEquals("AQIDBAUGBwgJCgsMDQ4PEA==", revision.get("archiveMd5").asText());
    }

    @Test
    void checksRejectEmptyNamesNegativeIdsAndBadDigests()
    {
        ImmutableProject project = ImmutableProject.builder().name("proj").build();
        // An empty name is refused both at build time and through withName, so the check runs on
        // every new value.
        assertRejects("name", () -> ImmutableProject.builder().name("").build());
        assertRejects("name", () -> project.withName(""));
        // Negative ids are refused. siteId 0 passes, because storedProject() uses it, but -1 does
        // not.
        assertRejects("id", () -> storedProject().withId(-1));
        assertRejects("siteId", () -> storedProject().withSiteId(-1));

        assertRejects("name", () -> revision().withName(""));
        // A three-byte digest is refused, while the sixteen-byte MD5 is accepted elsewhere.
        assertRejects("archiveMd5", () -> revision().withArchiveMd5(new byte[] {1, 2, 3}));
        ImmutableStoredRevision storedRevision = ImmutableStoredRevision.builder()
                .from(revision())
                .id(5)
                .projectId(3)
                .createdAt(CREATED)
                .build();
        // The stored revision runs the same name check as the plain revision, plus its own id
        // checks.
        assertRejects("name", () -> storedRevision.withName(""));
        assertRejects("id", () -> storedRevision.withId(-5));
        assertRejects("projectId", () -> storedRevision.withProjectId(-3));

        ImmutableStoredWorkflowDefinitionWithProject withProject = workflowWithProject();
        // A plain definition built from the richer value still runs the name check.
        assertRejects("name", () -> ImmutableWorkflowDefinition.builder().from(withProject).build().withName(""));
        ImmutableStoredWorkflowDefinition stored = ImmutableStoredWorkflowDefinition.builder().from(withProject).build();
        assertRejects("name", () -> stored.withName(""));
        assertRejects("id", () -> stored.withId(-7L));
        assertRejects("revisionId", () -> stored.withRevisionId(-5));
        // Each level of the definition types checks name, and the withProject form also checks
        // revisionName.
        assertRejects("name", () -> withProject.withName(""));
        assertRejects("revisionId", () -> withProject.withRevisionId(-5));
        assertRejects("revisionName", () -> withProject.withRevisionName(""));
    }
}
