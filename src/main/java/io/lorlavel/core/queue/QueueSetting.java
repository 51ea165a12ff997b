/*
 * A named queue with its config, serving as the abstract base of stored settings.
 */
package io.lorlavel.core.queue;

import io.lorlavel.client.config.Config;

public abstract class QueueSetting
{
    public abstract String getName();

    public abstract Config getConfig();
}
