/*
 * A list of workflow definitions under the workflows field; Jackson reads it into
 * ImmutableRestWorkflowDefinitionCollection.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonDeserialize(as = ImmutableRestWorkflowDefinitionCollection.class)
public interface RestWorkflowDefinitionCollection
{
    List<RestWorkflowDefinition> getWorkflows();
}
