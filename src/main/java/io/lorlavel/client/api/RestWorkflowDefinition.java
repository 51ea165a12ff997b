/*
 * Client view of a workflow definition with its project, revision, time zone and config; Jackson
 * reads it into ImmutableRestWorkflowDefinition.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.lorlavel.client.config.Config;

import java.time.ZoneId;

@JsonDeserialize(as = ImmutableRestWorkflowDefinition.class)
public interface RestWorkflowDefinition
{
    Id getId();

    String getName();

    IdAndName getProject();

    String getRevision();

    ZoneId getTimeZone();

    Config getConfig();
}
