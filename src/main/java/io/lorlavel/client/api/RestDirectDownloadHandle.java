/*
 * Client form of a direct download handle, with a JSON creator so Jackson can read it from an
 * object that has a url field.
 */
package io.lorlavel.client.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.lorlavel.spi.DirectDownloadHandle;

public interface RestDirectDownloadHandle
        extends DirectDownloadHandle
{
    /**
     * Jackson does not inherit static creators, so the one of {@link DirectDownloadHandle}
     * is declared again here for reading {@code "direct"} of a {@link RestLogFileHandle}.
     */
    @JsonCreator
    static RestDirectDownloadHandle of(@JsonProperty("url") String url)
    {
        // Builds the Immutables implementation; url is the only property set here.
        return ImmutableRestDirectDownloadHandle.builder().url(url).build();
    }
}
