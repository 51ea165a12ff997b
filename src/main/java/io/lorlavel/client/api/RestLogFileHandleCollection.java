/*
 * Wraps a list of log file handles as the files field; Jackson reads it into
 * ImmutableRestLogFileHandleCollection.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonDeserialize(as = ImmutableRestLogFileHandleCollection.class)
public interface RestLogFileHandleCollection
{
    List<RestLogFileHandle> getFiles();
}
