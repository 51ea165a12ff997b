/*
 * Client view of one revision: its name, creation time, archive type and digest, and optional user
 * info; Jackson reads it into ImmutableRestRevision.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import io.lorlavel.client.config.Config;

import java.time.Instant;

@JsonDeserialize(as = ImmutableRestRevision.class)
public interface RestRevision
{
    String getRevision();

    Instant getCreatedAt();

    String getArchiveType();

    /**
     * Compared by array identity in equality, so two revisions holding equal bytes in
     * different arrays are not equal.
     */
    Optional<byte[]> getArchiveMd5();

    /**
     * A Config, so it accepts any JSON object and is compared deeply.
     */
    Optional<Config> getUserInfo();
}
