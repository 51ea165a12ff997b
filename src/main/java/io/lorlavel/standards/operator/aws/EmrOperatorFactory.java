/*
 * Serves only as a holder for the EMR operator's config and result types.
 * CommandRunnerConfiguration, ConfigurationJson, DownloadConfig, NewCluster and Parameter are read
 * from JSON through their Immutable classes. FileReference checks that its type matches which of
 * reference or contents is set. RemoteFile and StagingFile wrap a FileReference with an S3
 * location and a local path.
 */
package io.lorlavel.standards.operator.aws;

import com.amazonaws.services.s3.AmazonS3URI;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import org.immutables.value.Value;

import java.util.List;
import java.util.Map;

/**
 * Holds the EMR operator's configuration and result types.
 */
public final class EmrOperatorFactory
{
    private EmrOperatorFactory()
    {
    }

    /**
     * What to download, where to run, which environment and which command. Each env value and each
     * command element is a typed Parameter.
     */
    @JsonDeserialize(as = ImmutableCommandRunnerConfiguration.class)
    interface CommandRunnerConfiguration
    {
        List<DownloadConfig> download();

        String workingDirectory();

        Map<String, Parameter> env();

        List<Parameter> command();

        /**
         * A named subclass of the Immutables builder, so callers can write new
         * CommandRunnerConfiguration.Builder().
         */
        class Builder
                extends ImmutableCommandRunnerConfiguration.Builder
        {
        }
    }

    /**
     * Recursive: each configuration may hold nested configurations, and the nesting ends at an
     * empty list.
     */
    @JsonDeserialize(as = ImmutableConfigurationJson.class)
    interface ConfigurationJson
    {
        Optional<String> classification();

        List<ConfigurationJson> configurations();

        Map<String, String> properties();
    }

    /**
     * One download from src to dst; mode is optional.
     */
    @JsonDeserialize(as = ImmutableDownloadConfig.class)
    interface DownloadConfig
    {
        String src();

        String dst();

        Optional<Integer> mode();
    }

    /**
     * A file given either by name or by inline bytes. The enum says which, and validate makes the
     * two optional fields agree with it.
     */
    interface FileReference
    {
        enum Type
        {
            /** The file is named by {@link FileReference#reference()}. */
            REFERENCE,
            /** The file's bytes are held inline in {@link FileReference#contents()}. */
            CONTENTS,
        }

        Type type();

        Optional<String> reference();

        /**
         * Holds raw bytes, so the generated value's handling of the array decides whether it is
         * copied.
         */
        Optional<byte[]> contents();

        String filename();

        /**
         * Rejects a reference whose attributes don't fit its type: REFERENCE needs a reference and
         * no contents, CONTENTS needs contents and no reference.
         */
        @Value.Check
        default void validate()
        {
            // Both checks hinge on this one flag: REFERENCE gives true, and CONTENTS gives false.
            boolean byReference = type() == Type.REFERENCE;
            // With REFERENCE and a reference set, true == true passes; with CONTENTS and a
            // reference set, true == false fails with "reference must be absent for type
            // CONTENTS".
            Preconditions.checkState(reference().isPresent() == byReference,
                    "reference must be %s for type %s", byReference ? "set" : "absent", type());
            // With REFERENCE and no contents, false != true passes; with CONTENTS and no contents,
            // false != false fails with "contents must be set for type CONTENTS".
            Preconditions.checkState(contents().isPresent() != byReference,
                    "contents must be %s for type %s", byReference ? "absent" : "set", type());
        }
    }

    /**
     * The id of a new cluster and its number of steps.
     */
    @JsonDeserialize(as = ImmutableNewCluster.class)
    interface NewCluster
    {
        String id();

        int steps();
    }

    /**
     * One value with a type string that says how to treat it.
     */
    @JsonDeserialize(as = ImmutableParameter.class)
    interface Parameter
    {
        String type();

        String value();
    }

    /**
     * Joins a FileReference to its S3 URI and to the path it takes on the local side.
     */
    interface RemoteFile
    {
        FileReference reference();

        AmazonS3URI s3Uri();

        String localPath();
    }

    /**
     * Marks whether a remote file is a template.
     */
    interface StagingFile
    {
        boolean template();

        RemoteFile file();
    }

    /**
     * Reports whether a new cluster was made, its id and the ids of the submitted steps.
     */
    interface SubmissionResult
    {
        boolean newCluster();

        String clusterId();

        List<String> stepIds();
    }
}
