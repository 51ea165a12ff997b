/*
 * One basic-auth user as read from JSON into ImmutableBasicAuthenticatorConfig: a username, a
 * password and an admin flag.
 */
package io.lorlavel.standards.auth.basic;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * A user of the basic authenticator: a username, a password and an admin flag.
 */
@JsonDeserialize(as = ImmutableBasicAuthenticatorConfig.class)
public abstract class BasicAuthenticatorConfig
{
    public abstract String getUsername();

    public abstract String getPassword();

    public abstract boolean isAdmin();
}
