/*
 * Adds the project and the revision's name and default params to a stored definition; Jackson
 * reads it into ImmutableStoredWorkflowDefinitionWithProject.
 */
package io.lorlavel.core.repository;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.lorlavel.client.config.Config;

import org.immutables.value.Value;

import static com.google.common.base.Preconditions.checkState;

/**
 * A stored workflow definition with the project and the revision it belongs to.
 */
@JsonDeserialize(as = ImmutableStoredWorkflowDefinitionWithProject.class)
public abstract class StoredWorkflowDefinitionWithProject
        extends StoredWorkflowDefinition
{
    public abstract StoredProject getProject();

    public abstract Config getRevisionDefaultParams();

    public abstract String getRevisionName();

    /**
     * Rejects what StoredWorkflowDefinition rejects, and an empty revisionName.
     */
    @Value.Check
    @Override
    protected void check()
    {
        // Chains through the StoredWorkflowDefinition and WorkflowDefinition checks, so the name
        // and ids are checked before revisionName.
        super.check();
        checkState(!getRevisionName().isEmpty(), "revisionName of a stored workflow definition must not be empty");
    }
}
