/*
 * A url from which a file can be downloaded directly. Every instance built through of is the REST
 * client's ImmutableRestDirectDownloadHandle. Jackson uses that same factory on read.
 */
package io.lorlavel.spi;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.lorlavel.client.api.ImmutableRestDirectDownloadHandle;

/**
 * A url from which a file can be downloaded directly. Written and read by Jackson as
 * {@code {"url": "..."}}.
 */
public interface DirectDownloadHandle
{
    String getUrl();

    @JsonCreator
    static DirectDownloadHandle of(@JsonProperty("url") String url)
    {
        // The url passes into the builder as given; the builder does whatever checking it applies.
        return ImmutableRestDirectDownloadHandle.builder().url(url).build();
    }
}
