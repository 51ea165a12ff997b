/*
 * Describes one stored log file: its name, size, task, first log time and agent. It may also carry
 * a direct-download handle. Jackson reads it into ImmutableLogFileHandle.
 */
package io.lorlavel.spi;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import java.time.Instant;

@JsonDeserialize(as = ImmutableLogFileHandle.class)
public interface LogFileHandle
{
    String getFileName();

    long getFileSize();

    String getTaskName();

    Instant getFirstLogTime();

    String getAgentId();

    /**
     * Optional: when present it reads and writes through DirectDownloadHandle's url form.
     */
    Optional<DirectDownloadHandle> getDirect();
}
