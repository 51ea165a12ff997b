package io.lorlavel.core.repository;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Jackson serializes instances as ImmutableProject, the Immutables value class for this type.
 */
@JsonSerialize(as = ImmutableProject.class)
@Value.Immutable
@ImmutableImplStyle
public abstract class ProjectImpl
        extends Project
{
}
