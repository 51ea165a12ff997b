package io.lorlavel.core.repository;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Jackson serializes instances as ImmutableRevision, the Immutables value class for this type.
 */
@JsonSerialize(as = ImmutableRevision.class)
@Value.Immutable
@ImmutableImplStyle
public abstract class RevisionImpl
        extends Revision
{
}
