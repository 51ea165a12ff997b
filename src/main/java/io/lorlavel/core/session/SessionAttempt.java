/*
 * The base values of a session attempt: an optional retry name, an optional workflow definition
 * id, a time zone and the parameters as a Config. StoredSessionAttempt adds ids, state and times.
 */
package io.lorlavel.core.session;

import com.google.common.base.Optional;

import io.lorlavel.client.config.Config;

import java.time.ZoneId;

public abstract class SessionAttempt
{
    public abstract Optional<String> getRetryAttemptName();

    public abstract Optional<Long> getWorkflowDefinitionId();

    public abstract ZoneId getTimeZone();

    public abstract Config getParams();
}
