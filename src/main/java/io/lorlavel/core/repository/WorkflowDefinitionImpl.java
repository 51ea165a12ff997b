package io.lorlavel.core.repository;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Jackson serializes instances as ImmutableWorkflowDefinition, the Immutables value class for this type.
 */
@JsonSerialize(as = ImmutableWorkflowDefinition.class)
@Value.Immutable
@ImmutableImplStyle
public abstract class WorkflowDefinitionImpl
        extends WorkflowDefinition
{
}
