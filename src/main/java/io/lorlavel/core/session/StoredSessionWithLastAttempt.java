/*
 * Joins a stored session with its site id and its latest attempt, so both arrive in one value.
 * Jackson reads it into ImmutableStoredSessionWithLastAttempt.
 */
package io.lorlavel.core.session;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Reading this type needs an ObjectMapper that maps the abstract StoredSessionAttempt of
 * lastAttempt to ImmutableStoredSessionAttempt; writing needs nothing more.
 */
@JsonDeserialize(as = ImmutableStoredSessionWithLastAttempt.class)
public abstract class StoredSessionWithLastAttempt
        extends StoredSession
{
    public abstract int getSiteId();

    public abstract StoredSessionAttempt getLastAttempt();
}
