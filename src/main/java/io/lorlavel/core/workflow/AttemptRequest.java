/*
 * Groups the stored form of an attempt request: the workflow definition id and project id. Jackson
 * reads it into ImmutableStored.
 */
package io.lorlavel.core.workflow;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

public interface AttemptRequest
{
    @JsonDeserialize(as = ImmutableStored.class)
    abstract class Stored
    {
        public abstract long getWorkflowDefinitionId();

        public abstract int getProjectId();
    }
}
