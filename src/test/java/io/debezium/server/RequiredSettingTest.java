/*
 * Checks each sink type against one setting it requires. Only debezium.sink.type is given, so each
 * run lacks that setting. The server must exit with a non-zero code, and its log must name the
 * missing key.
 */
package io.debezium.server;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The sinks read their required settings when the server starts: one left out stops the server with an error naming it
 * and a non-zero exit.
 */
class RequiredSettingTest {

    @TempDir
    Path dir;

    /**
     * Each row pairs a sink type with the setting key that must appear in the log when that sink
     * starts without it.
     */
    @ParameterizedTest
    @CsvSource({ "http, debezium.sink.http.url", "redis, debezium.sink.redis.address", "nats-jetstream, debezium.sink.nats-jetstream.url",
            "nats-streaming, debezium.sink.nats-streaming.url", "pubsub, debezium.sink.pubsub.project.id",
            "pubsublite, debezium.sink.pubsublite.project.id", "kinesis, debezium.sink.kinesis.region", "pravega, debezium.sink.pravega.scope",
            "pulsar, debezium.sink.pulsar.client.serviceUrl", "eventhubs, debezium.sink.eventhubs.connectionstring" })
    void missingSettingStopsTheServer(String type, String setting) throws Exception {
        // Only the sink type is set, so every other sink setting, including the one under test, is
        // left out.
        try (ServerProcess server = new ServerProcess(dir, "lines", Map.of("debezium.sink.type", type))) {
            assertNotEquals(0, server.awaitExit());
            // Checks that the log names the setting, not just that the run failed.
            assertTrue(server.log().contains(setting), server.log());
        }
    }
}
