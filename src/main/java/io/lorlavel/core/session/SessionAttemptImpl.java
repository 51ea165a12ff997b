/*
 * Abstract SessionAttempt subtype marked for the Immutables annotation processor to generate a
 * value class.
 */
package io.lorlavel.core.session;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.lorlavel.core.repository.ImmutableImplStyle;

import org.immutables.value.Value;

/**
 * Jackson serializes values as ImmutableSessionAttempt rather than this abstract type.
 */
@JsonSerialize(as = ImmutableSessionAttempt.class)
@Value.Immutable
@ImmutableImplStyle
public abstract class SessionAttemptImpl
        extends SessionAttempt
{
}
