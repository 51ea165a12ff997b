/*
 * A schedule's id, project and workflow with a list of session attempts; Jackson reads it into
 * ImmutableRestScheduleAttemptCollection.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonDeserialize(as = ImmutableRestScheduleAttemptCollection.class)
public interface RestScheduleAttemptCollection
{
    Id getId();

    IdAndName getProject();

    IdAndName getWorkflow();

    List<RestSessionAttempt> getAttempts();
}
