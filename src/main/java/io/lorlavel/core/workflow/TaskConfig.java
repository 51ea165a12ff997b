/*
 * Gives a task's config its own Config type that Jackson builds straight from a JSON object.
 */
package io.lorlavel.core.workflow;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.lorlavel.client.config.Config;

/**
 * The Config of a task. It is equal to any Config holding an equal JSON object.
 */
public final class TaskConfig
        extends Config
{
    /**
     * Delegating mode passes the whole JSON object to this constructor, not a single property of
     * it.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public TaskConfig(ObjectNode object)
    {
        super(object);
    }
}
