/*
 * Checks the session value types: sessions, attempts, task records, monitors and the integer code
 * and flag wrappers. Plain values are built, copied into their stored forms with from(...), and
 * must come back equal from JSON. Reading back one type with a nested abstract attempt needs its
 * own mapper setup. Other checks cover missing required attributes and the limits the stored
 * attempt enforces on index, ids and finishedAt. The last test fixes that codes and flags are
 * written as bare JSON numbers and compare by value and type.
 */
package io.lorlavel.core.session;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import io.lorlavel.client.config.Config;
import io.lorlavel.core.workflow.TaskConfig;

import java.time.Instant;
import java.time.ZoneId;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static io.lorlavel.JsonSupport.MAPPER;
import static io.lorlavel.JsonSupport.read;
import static io.lorlavel.JsonSupport.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SessionModelTest
{
    private static final Instant T0 = Instant.parse("2024-05-01T00:00:00Z");
    /**
     * Ten minutes after T0. Used as finishedAt, which must not come before createdAt.
     */
    private static final Instant T1 = Instant.parse("2024-05-01T00:10:00Z");

    /**
     * Returns the builder unbuilt, so a test can change one field, such as index -1, before build,
     * or chain from(...). Params are {"k":1}.
     */
    private static ImmutableStoredSessionAttempt.Builder storedAttempt()
    {
        return ImmutableStoredSessionAttempt.builder()
                .id(10)
                .stateFlags(new AttemptStateFlags(0))
                .sessionId(5)
                .index(1)
                .createdAt(T0)
                .timeZone(ZoneId.of("Asia/Tokyo"))
                .params(new Config(MAPPER.createObjectNode().put("k", 1)));
    }

    // job 16
    @Test
    void sessionsAttemptsAndMonitors()
            throws Exception
    {
        ImmutableSession session = ImmutableSession.builder()
                .projectId(1)
                .workflowName("wf")
                .sessionTime(T0)
                .build();
        assertEquals(session, roundTrip(session, ImmutableSession.class));
        // projectId and sessionTime are set but workflowName is not, so the failure must name it.
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableSession.builder().projectId(1).sessionTime(T0).build());
        assertTrue(missing.getMessage().contains("workflowName"), missing.getMessage());

        // An attempt with only session-free fields, ready to be copied into the stored form.
        ImmutableSessionAttempt attempt = ImmutableSessionAttempt.builder()
                .retryAttemptName("retry1")
                .timeZone(ZoneId.of("Asia/Tokyo"))
                .params(new Config(MAPPER.createObjectNode().put("k", 1)))
                .build();
        assertEquals(attempt, roundTrip(attempt, ImmutableSessionAttempt.class));

        // The attempt's timeZone and params equal the builder's defaults, so from() does not
        // change them. finishedAt T1 is after createdAt T0, which the check allows.
        ImmutableStoredSessionAttempt lastAttempt = storedAttempt().from(attempt).finishedAt(T1).build();
        assertEquals(lastAttempt, roundTrip(lastAttempt, ImmutableStoredSessionAttempt.class));

        ImmutableStoredSessionWithLastAttempt withLastAttempt = ImmutableStoredSessionWithLastAttempt.builder()
                .from(session)
                .siteId(0)
                .id(5)
                .uuid(UUID.fromString("123e4567-e89b-12d3-a456-426614174000"))
                .lastAttemptId(10)
                .lastAttempt(lastAttempt)
                .build();
        // The nested lastAttempt is written as an object, so its fields can be read from the tree.
        JsonNode json = MAPPER.valueToTree(withLastAttempt);
        assertEquals("wf", json.get("workflowName").asText());
        assertEquals("retry1", json.get("lastAttempt").get("retryAttemptName").asText());
        // Reading it back needs the abstract lastAttempt mapped to its immutable class.
        ObjectMapper mapper = MAPPER.copy().registerModule(new SimpleModule()
                .addAbstractTypeMapping(StoredSessionAttempt.class, ImmutableStoredSessionAttempt.class));
        assertEquals(withLastAttempt,
                mapper.readValue(mapper.writeValueAsString(withLastAttempt), StoredSessionWithLastAttempt.class));

        SessionAttemptSummary summary = ImmutableSessionAttemptSummary.builder()
                .id(10)
                .sessionId(5)
                .index(1)
                .stateFlags(new AttemptStateFlags(2))
                .build();
        assertEquals(summary, roundTrip(summary, SessionAttemptSummary.class));

        // The config holds a text value, so a string inside Config is also checked.
        ImmutableSessionMonitor monitor = ImmutableSessionMonitor.builder()
                .type("sla")
                .config(new Config(MAPPER.createObjectNode().put("time", "02:00")))
                .nextRunTime(T1)
                .build();
        assertEquals(monitor, roundTrip(monitor, ImmutableSessionMonitor.class));
        StoredSessionMonitor storedMonitor = ImmutableStoredSessionMonitor.builder()
                .from(monitor)
                .id(3)
                .attemptId(10)
                .createdAt(T0)
                .updatedAt(T1)
                .build();
        assertEquals(storedMonitor, roundTrip(storedMonitor, StoredSessionMonitor.class));
    }

    @Test
    void storedSessionAttemptCheck()
    {
        IllegalStateException negativeIndex = assertThrows(IllegalStateException.class,
                () -> storedAttempt().index(-1).build());
        assertTrue(negativeIndex.getMessage().contains("index"), negativeIndex.getMessage());
        ImmutableStoredSessionAttempt attempt = storedAttempt().build();
        IllegalStateException negativeId = assertThrows(IllegalStateException.class, () -> attempt.withId(-1));
        // The check looks for "id must" and not just "id", since "id" also appears in "sessionId".
        assertTrue(negativeId.getMessage().contains("id must"), negativeId.getMessage());
        IllegalStateException negativeSession = assertThrows(IllegalStateException.class,
                () -> attempt.withSessionId(-5));
        assertTrue(negativeSession.getMessage().contains("sessionId"), negativeSession.getMessage());
        IllegalStateException early = assertThrows(IllegalStateException.class,
                () -> attempt.withFinishedAt(T0.minusSeconds(1)));
        assertTrue(early.getMessage().contains("finishedAt"), early.getMessage());
    }

    // job 17
    @Test
    void tasksAndSummaries()
    {
        ImmutableTask task = ImmutableTask.builder()
                .parentId(1)
                .fullName("+wf+task")
                .config(new TaskConfig(MAPPER.createObjectNode().put("sh>", "echo hi")))
                .taskType(new TaskType(0))
                .state(new TaskStateCode(1))
                .stateFlags(new TaskStateFlags(0))
                .build();
        assertEquals(task, roundTrip(task, ImmutableTask.class));
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableTask.builder().fullName("+wf+task").build());
        assertTrue(missing.getMessage().contains("stateFlags"), missing.getMessage());

        TaskRelation relation = ImmutableTaskRelation.builder()
                .id(4)
                .parentId(1)
                .addUpstreams(2L, 3L)
                .build();
        assertEquals(relation, roundTrip(relation, TaskRelation.class));

        TaskStateSummary stateSummary = ImmutableTaskStateSummary.builder()
                .id(4)
                .state(new TaskStateCode(2))
                .updatedAt(T1)
                .build();
        assertEquals(stateSummary, roundTrip(stateSummary, TaskStateSummary.class));

        TaskAttemptSummary attemptSummary = ImmutableTaskAttemptSummary.builder()
                .id(4)
                .attemptId(10)
                .state(new TaskStateCode(2))
                .build();
        assertEquals(attemptSummary, roundTrip(attemptSummary, TaskAttemptSummary.class));
    }

    @Test
    void codesAndFlagsAreJsonNumbersComparedByValue()
            throws Exception
    {
        // Each code is written as a bare number, with no object around it.
        assertEquals("7", MAPPER.writeValueAsString(new TaskStateCode(7)));
        assertEquals(new TaskStateCode(7), read("7", TaskStateCode.class));
        assertEquals(new TaskType(3), read("3", TaskType.class));
        assertEquals("5", MAPPER.writeValueAsString(new AttemptStateFlags(5)));
        assertEquals(new AttemptStateFlags(5), read("5", AttemptStateFlags.class));
        assertEquals(new TaskStateFlags(6), read("6", TaskStateFlags.class));
        assertNotEquals(new TaskStateCode(1), new TaskStateCode(2));
        // The same number in two wrapper types is unequal, so equality checks the type as well as
        // the value.
        assertNotEquals(new TaskStateCode(1), new TaskType(1));
    }
}
