/*
 * A pattern that limits which workflows and operators may reach a secret. Through check,
 * Immutables rejects an empty pattern when a value is built. Callers use builder, and Jackson
 * reads JSON into ImmutableSecretSelector, so both paths hit the check.
 */
package io.lorlavel.spi;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Preconditions;

import org.immutables.value.Value;

/**
 * A condition or set of conditions used to selectively restrict access to secrets to applicable
 * workflows and operators.
 */
@JsonDeserialize(as = ImmutableSecretSelector.class)
public interface SecretSelector
{
    /**
     * The string to be matched against secret access context.
     */
    String pattern();

    /**
     * Rejects an empty pattern, which cannot be matched against a secret access context.
     *
     * @throws IllegalStateException if the pattern is empty
     */
    @Value.Check
    default void check()
    {
        // Only the empty string fails; a pattern of one space passes this check.
        Preconditions.checkState(!pattern().isEmpty(), "pattern must not be empty");
    }

    /**
     * The builder of the package-private immutable implementation.
     */
    static Builder builder()
    {
        return ImmutableSecretSelector.builder();
    }

    interface Builder
    {
        Builder pattern(String pattern);

        SecretSelector build();
    }
}
