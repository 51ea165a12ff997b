/*
 * A QueueSetting as stored, with its id, site and timestamps; Jackson reads it into
 * ImmutableStoredQueueSetting.
 */
package io.lorlavel.core.queue;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.Instant;

@JsonDeserialize(as = ImmutableStoredQueueSetting.class)
public abstract class StoredQueueSetting
        extends QueueSetting
{
    public abstract long getId();

    public abstract int getSiteId();

    public abstract Instant getCreatedAt();

    public abstract Instant getUpdatedAt();
}
