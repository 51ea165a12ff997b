/*
 * Hands out a queue setting store per site id and resolves a queue's id from its site and name.
 */
package io.lorlavel.core.queue;

import io.lorlavel.core.repository.ResourceNotFoundException;

public interface QueueSettingStoreManager
{
    QueueSettingStore getQueueSettingStore(int siteId);

    int getQueueIdByName(int siteId, String queueName) throws ResourceNotFoundException;
}
