/*
 * Key-only description of a secret, made through the static builder or read by Jackson into
 * ImmutableRestSecretMetadata.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(as = ImmutableRestSecretMetadata.class)
public interface RestSecretMetadata
{
    /**
     * The key of this secret.
     */
    String key();

    /**
     * The builder of the package-private immutable implementation.
     */
    static Builder builder()
    {
        return ImmutableRestSecretMetadata.builder();
    }

    interface Builder
    {
        /**
         * build needs key to be set, because Immutables builders reject a missing mandatory
         * attribute.
         */
        Builder key(String key);

        RestSecretMetadata build();
    }
}
