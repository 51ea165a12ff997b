/*
 * Base of revision values: name, default params, archive location and digest, and user info. check
 * enforces the name and the digest size when Immutables builds an instance.
 */
package io.lorlavel.core.repository;

import com.google.common.base.Optional;

import io.lorlavel.client.config.Config;

import org.immutables.value.Value;

import static com.google.common.base.Preconditions.checkState;

public abstract class Revision
{
    /**
     * An MD5 digest is 128 bits, which is 16 bytes.
     */
    private static final int MD5_LENGTH = 16;

    public abstract String getName();

    public abstract Config getDefaultParams();

    public abstract ArchiveType getArchiveType();

    public abstract Optional<byte[]> getArchiveMd5();

    public abstract Optional<String> getArchivePath();

    public abstract Config getUserInfo();

    /**
     * Rejects an empty name and an archiveMd5 that is not a 16-byte MD5 digest.
     */
    @Value.Check
    protected void check()
    {
        checkState(!getName().isEmpty(), "name of a revision must not be empty");
        // Only a present digest is checked, so an absent one passes; a 32-byte array, such as hex
        // text turned into bytes, fails.
        if (getArchiveMd5().isPresent()) {
            int length = getArchiveMd5().get().length;
            checkState(length == MD5_LENGTH, "archiveMd5 of a revision must be a 16-byte MD5 digest, not %s bytes", length);
        }
    }
}
