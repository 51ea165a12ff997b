/*
 * Marks QueueSetting for Immutables value generation; Jackson serializes instances through the
 * generated ImmutableQueueSetting type.
 */
package io.lorlavel.core.queue;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.lorlavel.core.repository.ImmutableImplStyle;

import org.immutables.value.Value;

@SuppressWarnings("unused") /* for Immutables */
@JsonSerialize(as = ImmutableQueueSetting.class)
@Value.Immutable
@ImmutableImplStyle
public abstract class QueueSettingImpl
        extends QueueSetting
{
}
