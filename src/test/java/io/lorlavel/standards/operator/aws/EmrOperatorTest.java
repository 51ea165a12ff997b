/*
 * Tests the value types behind the EMR operator: cluster and step descriptions, the command-runner
 * settings, configuration JSON, staged remote files and file references. The first test
 * round-trips the JSON-facing types and checks the PascalCase keys of the configuration JSON. The
 * second covers values built only in code, including an AmazonS3URI field. The last test checks
 * the rule that a reference of type REFERENCE has a reference and no contents, and a reference of
 * type CONTENTS has contents and no reference.
 */
package io.lorlavel.standards.operator.aws;

import com.amazonaws.services.s3.AmazonS3URI;
import io.lorlavel.standards.operator.aws.EmrOperatorFactory.FileReference.Type;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static io.lorlavel.JsonSupport.read;
import static io.lorlavel.JsonSupport.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EmrOperatorTest
{
    /**
     * Shared REFERENCE-type file, reused as a valid base for the remote file and for the with-copy
     * check.
     */
    private static final ImmutableFileReference SCRIPT = ImmutableFileReference.builder()
            .type(Type.REFERENCE).reference("scripts/run.sh").filename("run.sh").build();

    @Test
    void emrConfigsThroughJson()
    {
        EmrOperatorFactory.NewCluster cluster = ImmutableNewCluster.builder().id("j-1").steps(2).build();
        assertEquals(cluster, roundTrip(cluster, EmrOperatorFactory.NewCluster.class));

        EmrOperatorFactory.Parameter arg = ImmutableParameter.builder().type("string").value("--verbose").build();
        EmrOperatorFactory.CommandRunnerConfiguration runner = new EmrOperatorFactory.CommandRunnerConfiguration.Builder()
                .addDownload(ImmutableDownloadConfig.builder().src("s3://bucket/run.sh").dst("run.sh").mode(0755).build())
                .workingDirectory("/tmp/work")
                .putEnv("MODE", ImmutableParameter.builder().type("string").value("batch").build())
                .addCommand(arg)
                .build();
        assertEquals(runner, roundTrip(runner, EmrOperatorFactory.CommandRunnerConfiguration.class));

        // The input uses PascalCase keys, and nested Configurations entries read into the same
        // type, so the test can reach the second level.
        EmrOperatorFactory.ConfigurationJson configuration = read("{\"Classification\":\"hadoop-env\","
                + "\"Configurations\":[{\"Classification\":\"export\",\"Properties\":{\"JAVA_HOME\":\"/opt/java\"}}]}",
                EmrOperatorFactory.ConfigurationJson.class);
        assertEquals("/opt/java", configuration.configurations().get(0).properties().get("JAVA_HOME"));
        assertEquals(configuration, roundTrip(configuration, EmrOperatorFactory.ConfigurationJson.class));

        // A runner without workingDirectory fails at build().
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> new EmrOperatorFactory.CommandRunnerConfiguration.Builder().addCommand(arg).build());
        assertTrue(missing.getMessage().contains("workingDirectory"), missing.getMessage());
    }

    @Test
    void emrValuesWithoutJson()
    {
        // The S3 URI is passed in already parsed; the bucket comes from the URI's host part.
        ImmutableRemoteFile remote = ImmutableRemoteFile.builder()
                .reference(SCRIPT).s3Uri(new AmazonS3URI("s3://bucket/staging/run.sh")).localPath("/tmp/run.sh").build();
        assertEquals("bucket", remote.s3Uri().getBucket());
        // A separately parsed but identical URI gives an equal value.
        assertEquals(remote, remote.withS3Uri(new AmazonS3URI("s3://bucket/staging/run.sh")));
        EmrOperatorFactory.StagingFile staging = ImmutableStagingFile.builder().template(true).file(remote).build();
        assertEquals(remote, staging.file());

        EmrOperatorFactory.SubmissionResult result = ImmutableSubmissionResult.builder()
                .newCluster(true).clusterId("j-1").addStepIds("s-1", "s-2").build();
        // Step ids keep the order they were added in.
        assertEquals(List.of("s-1", "s-2"), result.stepIds());

        // template has no default, so leaving it unset fails.
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableStagingFile.builder().file(remote).build());
        assertTrue(missing.getMessage().contains("template"), missing.getMessage());
    }

    @Test
    void fileReferenceFitsItsType()
    {
        // A CONTENTS reference carries the bytes inline and still has a filename.
        ImmutableFileReference inline = ImmutableFileReference.builder()
                .type(Type.CONTENTS).contents("echo hi".getBytes(StandardCharsets.UTF_8)).filename("hi.sh").build();
        assertEquals("hi.sh", inline.filename());

        // A REFERENCE type with no reference string is rejected.
        IllegalStateException noReference = assertThrows(IllegalStateException.class,
                () -> ImmutableFileReference.builder().type(Type.REFERENCE).filename("run.sh").build());
        assertTrue(noReference.getMessage().contains("reference"), noReference.getMessage());
        // Adding contents to the REFERENCE-type SCRIPT is rejected on the with-copy.
        IllegalStateException alsoContents = assertThrows(IllegalStateException.class,
                () -> SCRIPT.withContents(new byte[] {1}));
        assertTrue(alsoContents.getMessage().contains("contents"), alsoContents.getMessage());
        // Adding a reference to a CONTENTS-type value is rejected in the same way.
        IllegalStateException alsoReference = assertThrows(IllegalStateException.class,
                () -> inline.withReference("scripts/hi.sh"));
        assertTrue(alsoReference.getMessage().contains("reference"), alsoReference.getMessage());
        // A CONTENTS type with no bytes is rejected.
        IllegalStateException noContents = assertThrows(IllegalStateException.class,
                () -> ImmutableFileReference.builder().type(Type.CONTENTS).filename("hi.sh").build());
        assertTrue(noContents.getMessage().contains("contents"), noContents.getMessage());
    }
}
