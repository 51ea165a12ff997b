/*
 * A list of projects under the projects field; Jackson reads it into
 * ImmutableRestProjectCollection.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonDeserialize(as = ImmutableRestProjectCollection.class)
public interface RestProjectCollection
{
    List<RestProject> getProjects();
}
