package io.lorlavel.core.repository;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Jackson serializes instances as ImmutableStoredWorkflowDefinition, the Immutables value class for this type.
 */
@JsonSerialize(as = ImmutableStoredWorkflowDefinition.class)
@Value.Immutable
@ImmutableImplStyle
public abstract class StoredWorkflowDefinitionImpl
        extends StoredWorkflowDefinition
{
}
