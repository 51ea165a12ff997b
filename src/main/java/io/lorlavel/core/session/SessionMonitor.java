/*
 * The base values of a monitor: a type string, its Config and the next time it runs.
 * StoredSessionMonitor adds the store's ids and times.
 */
package io.lorlavel.core.session;

import io.lorlavel.client.config.Config;

import java.time.Instant;

public abstract class SessionMonitor
{
    public abstract String getType();

    public abstract Config getConfig();

    public abstract Instant getNextRunTime();
}
