/*
 * The links of one task: its optional parent id and the ids in its upstreams list. Jackson reads
 * it into ImmutableTaskRelation.
 */
package io.lorlavel.core.session;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;

import java.util.List;

@JsonDeserialize(as = ImmutableTaskRelation.class)
public abstract class TaskRelation
{
    public abstract long getId();

    public abstract Optional<Long> getParentId();

    /**
     * A list, so it may be empty and keeps the order it was given.
     */
    public abstract List<Long> getUpstreams();
}
