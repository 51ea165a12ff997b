/*
 * Abstract Session subtype marked for the Immutables annotation processor to generate a value
 * class.
 */
package io.lorlavel.core.session;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.lorlavel.core.repository.ImmutableImplStyle;

import org.immutables.value.Value;

/**
 * Jackson serializes values as ImmutableSession rather than this abstract type.
 */
@JsonSerialize(as = ImmutableSession.class)
@Value.Immutable
@ImmutableImplStyle
public abstract class SessionImpl
        extends Session
{
}
