/*
 * Declares read access to stored queue settings: a list call taking a size and an optional last
 * id, plus single lookups by id or by name.
 */
package io.lorlavel.core.queue;

import com.google.common.base.Optional;

import io.lorlavel.core.repository.ResourceNotFoundException;

import java.util.List;

public interface QueueSettingStore
{
    List<StoredQueueSetting> getQueueSettings(int size, Optional<Long> lastId);

    /**
     * Both single lookups declare the checked ResourceNotFoundException.
     */
    StoredQueueSetting getQueueSettingById(long id) throws ResourceNotFoundException;

    StoredQueueSetting getQueueSettingByName(String name) throws ResourceNotFoundException;
}
