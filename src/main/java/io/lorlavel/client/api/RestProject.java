/*
 * Client view of a project: id, name, revision, timestamps, archive type and digest; Jackson reads
 * it into ImmutableRestProject.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import java.time.Instant;

@JsonDeserialize(as = ImmutableRestProject.class)
public interface RestProject
{
    Id getId();

    String getName();

    String getRevision();

    Instant getCreatedAt();

    Instant getUpdatedAt();

    /**
     * Absent when not set; this Guava Optional needs GuavaModule on the mapper.
     */
    Optional<Instant> getDeletedAt();

    String getArchiveType();

    /**
     * Compared by array identity in equality, so two projects holding equal bytes in
     * different arrays are not equal.
     */
    Optional<byte[]> getArchiveMd5();
}
