/*
 * Wraps one Jackson ObjectNode and copies it on the way in and on the way out, so no caller can
 * change a Config after it is made. getOptional looks up a top-level key and converts its value
 * with a plain mapper.
 */
package io.lorlavel.client.config;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.base.Optional;

/**
 * A JSON object of keys and values (params, config, meta, user info, system settings).
 * It is written and read by Jackson as that object, and two Configs are equal when their
 * objects are equal, compared deeply.
 */
public class Config
{
    /**
     * A plain ObjectMapper with no modules, used only to convert single values in getOptional, so
     * the requested type must be one it can bind.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final ObjectNode object;

    /**
     * Holds a copy of the given object, so later changes to it do not reach this Config.
     */
    @JsonCreator
    public Config(ObjectNode object)
    {
        // A null object throws NullPointerException here.
        this.object = object.deepCopy();
    }

    /**
     * Returns a copy of the JSON object this Config holds.
     */
    @JsonValue
    public ObjectNode getInternalObjectNode()
    {
        // Jackson also writes this value, so serializing a Config copies the object.
        return object.deepCopy();
    }

    /**
     * Returns the value of key converted to type, or absent if the key is missing or null.
     *
     * @throws IllegalArgumentException if the value cannot be converted to type
     */
    public <E> Optional<E> getOptional(String key, Class<E> type)
    {
        // The key is a literal field name, so a.b means a key containing a dot, not field b inside
        // a.
        JsonNode value = object.get(key);
        if (value == null || value.isNull()) {
            return Optional.absent();
        }
        try {
            // For example, a value of true with Boolean gives Optional.of(true), while an object
            // value with Boolean fails and is rethrown below with the key and value in the
            // message.
            return Optional.of(MAPPER.treeToValue(value, type));
        }
        catch (JsonProcessingException | IllegalArgumentException ex) {
            throw new IllegalArgumentException(
                    "Config value of '" + key + "' is not a " + type.getSimpleName() + ": " + value, ex);
        }
    }

    @Override
    public boolean equals(Object other)
    {
        // Uses deep ObjectNode equality, which matches the hashCode below.
        return this == other || other instanceof Config && object.equals(((Config) other).object);
    }

    @Override
    public int hashCode()
    {
        return object.hashCode();
    }

    @Override
    public String toString()
    {
        return object.toString();
    }
}
