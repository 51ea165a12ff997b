/*
 * The context of one secret access: site, project, revision, workflow, task and operator type. A
 * SecretRequest carries it together with a key. Callers get values only through builder, since the
 * implementation class is not part of this interface. Jackson reads JSON into
 * ImmutableSecretAccessContext.
 */
package io.lorlavel.spi;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Information related to access to secrets, used to identify and/or scope access to secret values.
 */
@JsonDeserialize(as = ImmutableSecretAccessContext.class)
public interface SecretAccessContext
{
    /**
     * The site ID where the workflow is executed.
     */
    int siteId();

    /**
     * The project ID of the workflow.
     */
    int projectId();

    /**
     * The revision of the workflow.
     */
    String revision();

    /**
     * The name of the workflow being executed.
     */
    String workflowName();

    /**
     * The name of the task being executed.
     */
    String taskName();

    /**
     * The type of operator being executed.
     */
    String operatorType();

    /**
     * The builder of the package-private immutable implementation.
     */
    static Builder builder()
    {
        // The return type is this interface's Builder, so callers depend only on the setters and
        // build declared below.
        return ImmutableSecretAccessContext.builder();
    }

    /**
     * Every setter returns the builder so that calls chain, ending with build.
     */
    interface Builder
    {
        Builder siteId(int siteId);

        Builder projectId(int projectId);

        Builder revision(String revision);

        Builder workflowName(String workflowName);

        Builder taskName(String taskName);

        Builder operatorType(String operatorType);

        /**
         * Returns the finished context; the implementation decides what happens when an attribute
         * is unset.
         */
        SecretAccessContext build();
    }
}
