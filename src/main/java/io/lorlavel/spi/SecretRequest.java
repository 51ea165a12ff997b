/*
 * Pairs a SecretAccessContext with the key of the secret being asked for. Values are built only
 * through builder, with the implementation class kept out of view.
 */
package io.lorlavel.spi;

/**
 * The information necessary to correlate and authorize access to secrets.
 */
public interface SecretRequest
{
    /**
     * The full context of who is asking; the same context may be shared across requests for
     * different keys.
     */
    SecretAccessContext context();

    String key();

    /**
     * The builder of the package-private immutable implementation.
     */
    static Builder builder()
    {
        return ImmutableSecretRequest.builder();
    }

    /**
     * Chained setters for the two attributes, then build.
     */
    interface Builder
    {
        Builder context(SecretAccessContext context);

        Builder key(String key);

        SecretRequest build();
    }
}
