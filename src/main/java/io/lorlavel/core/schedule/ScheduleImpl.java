/*
 * Abstract Schedule value for the Immutables processor; Jackson serializes instances using the
 * ImmutableSchedule type.
 */
package io.lorlavel.core.schedule;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.lorlavel.core.repository.ImmutableImplStyle;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableSchedule.class)
@Value.Immutable
@ImmutableImplStyle
public abstract class ScheduleImpl
    extends Schedule
{}
