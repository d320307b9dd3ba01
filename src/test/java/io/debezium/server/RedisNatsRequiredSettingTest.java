package io.debezium.server;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The redis and NATS sinks read their required settings when the server starts: one left out stops the server with
 * an error naming it and a non-zero exit.
 */
class RedisNatsRequiredSettingTest {

    @TempDir
    Path dir;

    @ParameterizedTest
    @CsvSource({ "redis, debezium.sink.redis.address", "nats-jetstream, debezium.sink.nats-jetstream.url",
            "nats-streaming, debezium.sink.nats-streaming.url" })
    void missingSettingStopsTheServer(String type, String setting) throws Exception {
        try (ServerProcess server = new ServerProcess(dir, "lines", Map.of("debezium.sink.type", type))) {
            assertNotEquals(0, server.awaitExit());
            assertTrue(server.log().contains(setting), server.log());
        }
    }
}
