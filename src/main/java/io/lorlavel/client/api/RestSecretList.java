/*
 * A list of secret metadata with a static builder, so callers can build one without naming the
 * Immutables class; Jackson reads it into ImmutableRestSecretList.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonDeserialize(as = ImmutableRestSecretList.class)
public interface RestSecretList
{
    /**
     * List of secrets (only key names and no value itself).
     */
    List<RestSecretMetadata> secrets();

    /**
     * The builder of the package-private immutable implementation.
     */
    static Builder builder()
    {
        return ImmutableRestSecretList.builder();
    }

    interface Builder
    {
        /**
         * Takes any iterable of metadata, including subtypes of RestSecretMetadata.
         */
        Builder secrets(Iterable<? extends RestSecretMetadata> elements);

        RestSecretList build();
    }
}
