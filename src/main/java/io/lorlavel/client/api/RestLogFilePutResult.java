/*
 * A result that carries a single file name; Jackson reads it into ImmutableRestLogFilePutResult.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(as = ImmutableRestLogFilePutResult.class)
public interface RestLogFilePutResult
{
    String getFileName();
}
