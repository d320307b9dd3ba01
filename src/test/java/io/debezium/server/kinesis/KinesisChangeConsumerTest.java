/*
 * Runs the kinesis sink against a local Kinesis server in the test's JVM and checks that the
 * records put to the stream named by the topic carry the two appended lines, in order.
 */
package io.debezium.server.kinesis;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.debezium.server.ServerProcess;
import io.debezium.stubs.kinesis.KinesisServer;

public class KinesisChangeConsumerTest {

    @TempDir
    Path dir;

    @Test
    public void putsAppendedLinesInOrder() throws Exception {
        // The sink endpoint uses the port the Kinesis server reports, and the aws.* entries reach
        // the program as -D system properties, just like the sink settings.
        try (KinesisServer kinesis = new KinesisServer(0);
                ServerProcess server = new ServerProcess(dir, "lines", Map.of("debezium.sink.type", "kinesis",
                        "debezium.sink.kinesis.region", "us-east-1", "debezium.sink.kinesis.endpoint", "http://localhost:" + kinesis.port(),
                        "aws.cborEnabled", "false", "aws.accessKeyId", "test", "aws.secretAccessKey", "test"))) {
            server.awaitLive();
            server.append("first", "second");
            List<KinesisServer.Record> records = kinesis.records("lines");
            // Fetches the records again every 100 ms, up to 300 times (30 s), until two are there.
            for (int i = 0; i < 300 && records.size() < 2; i++, records = kinesis.records("lines")) {
                Thread.sleep(100);
            }
            // The regex keeps only the payload string, so a record ending in "payload":"first"}
            // becomes first.
            assertEquals(List.of("first", "second"), records.stream()
                    .map(r -> new String(r.data(), StandardCharsets.UTF_8).replaceAll(".*\"payload\":\"([^\"]*)\".*", "$1")).toList(), server.log());
        }
    }
}
