/*
 * Tests that the workflow model types build correctly, reject invalid input and survive a JSON
 * round trip through the shared mapper. The task helper fills in every field a WorkflowTask needs,
 * so each test sets only the index links it is checking. The first test builds a valid three-task
 * workflow and a stored attempt request. The second test breaks one index rule or name rule at a
 * time and expects an IllegalStateException that names the field. The last test pins the exact
 * JSON shapes of TaskConfig and AgentId.
 */
package io.lorlavel.core.workflow;

import io.lorlavel.client.config.Config;
import io.lorlavel.core.agent.AgentId;
import io.lorlavel.core.session.TaskType;

import java.util.List;

import org.junit.jupiter.api.Test;

import static io.lorlavel.JsonSupport.MAPPER;
import static io.lorlavel.JsonSupport.read;
import static io.lorlavel.JsonSupport.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WorkflowModelTest
{
    /**
     * Returns an unbuilt builder so callers can still add parentIndex or upstream indexes;
     * fullName is "+wf" followed by name, so task("+first", 1) gets "+wf+first".
     */
    private static WorkflowTask.Builder task(String name, int index)
    {
        return new WorkflowTask.Builder()
                .name(name)
                .fullName("+wf" + name)
                .index(index)
                .taskType(new TaskType(0))
                .config(new Config(MAPPER.createObjectNode().put("echo>", name)));
    }

    // job 18
    @Test
    void workflowsAndStoredAttemptRequests()
    {
        // The root sits at index 0 with no parent, and each child points back to it through
        // parentIndex 0.
        WorkflowTask root = task("+wf", 0).build();
        WorkflowTask first = task("+first", 1).parentIndex(0).build();
        // The second task lists index 1 as upstream, so it depends on the earlier sibling
        // "+first".
        WorkflowTask second = task("+second", 2).parentIndex(0).addUpstreamIndexes(1).build();
        Workflow workflow = ImmutableWorkflow.builder()
                .name("wf")
                .meta(new Config(MAPPER.createObjectNode().put("owner", "ops")))
                .tasks(WorkflowTaskList.of(List.of(root, first, second)))
                .build();
        // The task list must serialize as a JSON array, not as an object keyed by name.
        assertTrue(MAPPER.valueToTree(workflow).get("tasks").isArray());
        assertEquals(workflow, roundTrip(workflow, Workflow.class));
        // A builder with no taskType fails at build(), and the message names the missing
        // attribute.
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> new WorkflowTask.Builder().name("+a").fullName("+wf+a").index(1).build());
        assertTrue(missing.getMessage().contains("taskType"), missing.getMessage());

        AttemptRequest.Stored stored = ImmutableStored.builder()
                .workflowDefinitionId(5)
                .projectId(2)
                .build();
        assertEquals(stored, roundTrip(stored, AttemptRequest.Stored.class));
    }

    @Test
    void workflowTaskAndWorkflowChecks()
    {
        // An index of -1 is rejected when the task is built.
        IllegalStateException negative = assertThrows(IllegalStateException.class,
                () -> task("+wf", -1).build());
        assertTrue(negative.getMessage().contains("index"), negative.getMessage());
        // A parentIndex equal to the task's own index, here 1, is rejected.
        IllegalStateException parent = assertThrows(IllegalStateException.class,
                () -> task("+a", 1).parentIndex(1).build());
        assertTrue(parent.getMessage().contains("parentIndex"), parent.getMessage());
        ImmutableWorkflowTask second = task("+b", 2).build();
        // The with-copy is validated like build(); the list (0, 3) includes 3, which lies past the
        // task's own index 2.
        IllegalStateException upstream = assertThrows(IllegalStateException.class,
                () -> second.withUpstreamIndexes(0, 3));
        assertTrue(upstream.getMessage().contains("upstreamIndexes"), upstream.getMessage());

        // Position 0 holds the task with index 1 and position 1 holds index 0, so the indexes do
        // not match the list positions.
        WorkflowTaskList outOfOrder = WorkflowTaskList.of(List.of(task("+a", 1).build(), task("+wf", 0).build()));
        ImmutableWorkflow.Builder workflow = ImmutableWorkflow.builder()
                .meta(new Config(MAPPER.createObjectNode()));
        // The builder is reused in the next check; each call sets name and tasks again before
        // building.
        IllegalStateException position = assertThrows(IllegalStateException.class,
                () -> workflow.name("wf").tasks(outOfOrder).build());
        assertTrue(position.getMessage().contains("tasks"), position.getMessage());
        // An empty name fails, and the error names "name" even though the task list is also empty.
        IllegalStateException emptyName = assertThrows(IllegalStateException.class,
                () -> workflow.name("").tasks(WorkflowTaskList.of(List.of())).build());
        assertTrue(emptyName.getMessage().contains("name"), emptyName.getMessage());
    }

    @Test
    void taskConfigAndAgentIdJsonForms()
            throws Exception
    {
        TaskConfig config = new TaskConfig(MAPPER.createObjectNode().put("sh>", "echo hi"));
        // TaskConfig is written as the bare JSON object, with no wrapper field.
        assertEquals("{\"sh>\":\"echo hi\"}", MAPPER.writeValueAsString(config));
        assertEquals(config, read("{\"sh>\":\"echo hi\"}", TaskConfig.class));
        // A TaskConfig and a plain Config that hold the same object compare equal.
        assertEquals(new Config(MAPPER.createObjectNode().put("sh>", "echo hi")), config);

        // AgentId is written as a plain JSON string, not as an object.
        assertEquals("\"agent-1\"", MAPPER.writeValueAsString(new AgentId("agent-1")));
        assertEquals(new AgentId("agent-1"), read("\"agent-1\"", AgentId.class));
    }
}
