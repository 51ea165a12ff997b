/*
 * One JWT user as read from JSON into ImmutableUserConfig: a site id, a RestApiKey and an admin
 * flag.
 */
package io.lorlavel.standards.auth.jwt;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.lorlavel.client.api.RestApiKey;

/**
 * A JWT user: a site id, an API key and an admin flag.
 */
@JsonDeserialize(as = ImmutableUserConfig.class)
public abstract class UserConfig
{
    public abstract int getSiteId();

    public abstract RestApiKey getApiKey();

    public abstract boolean isAdmin();
}
