/*
 * A list of session attempts under the attempts field; Jackson reads it into
 * ImmutableRestSessionAttemptCollection.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonDeserialize(as = ImmutableRestSessionAttemptCollection.class)
public interface RestSessionAttemptCollection
{
    List<RestSessionAttempt> getAttempts();
}
