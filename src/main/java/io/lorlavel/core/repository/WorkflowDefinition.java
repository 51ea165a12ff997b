/*
 * Base of workflow definition values: name, config and time zone, checked when Immutables builds
 * one.
 */
package io.lorlavel.core.repository;

import io.lorlavel.client.config.Config;

import java.time.ZoneId;

import org.immutables.value.Value;

import static com.google.common.base.Preconditions.checkState;

public abstract class WorkflowDefinition
{
    public abstract String getName();

    public abstract Config getConfig();

    public abstract ZoneId getTimeZone();

    /**
     * Rejects an empty name.
     */
    @Value.Check
    protected void check()
    {
        // An empty name fails with IllegalStateException; subclasses run this check first through
        // super.check.
        checkState(!getName().isEmpty(), "name of a workflow definition must not be empty");
    }
}
