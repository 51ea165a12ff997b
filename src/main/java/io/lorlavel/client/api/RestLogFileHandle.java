/*
 * Describes one log file of a task: name, size, task, time, agent and an optional direct download
 * handle; Jackson reads it into ImmutableRestLogFileHandle.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import java.time.Instant;

@JsonDeserialize(as = ImmutableRestLogFileHandle.class)
public interface RestLogFileHandle
{
    String getFileName();

    long getFileSize();

    String getTaskName();

    Instant getFileTime();

    String getAgentId();

    /**
     * When present, it is read through RestDirectDownloadHandle.of.
     */
    Optional<RestDirectDownloadHandle> getDirect();
}
