/*
 * Starts nats-server, then a NATS Streaming server over it with cluster id test-cluster, then the
 * program with the nats-streaming sink. It then collects the messages of channel lines and checks
 * that the two lines arrive in order.
 */
package io.debezium.server.nats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.debezium.server.DebianHost;
import io.debezium.server.ServerProcess;
import io.debezium.stubs.nats.NatsStreamingServer;

/**
 * Lines appended to the source file arrive, in order, in the channel named by the topic, through the NATS Streaming
 * stand-in over a real nats-server.
 */
class NatsStreamingChangeConsumerTest {

    @TempDir
    Path dir;

    @Test
    void streamsChangesToNatsStreaming() throws Exception {
        // The sink's cluster.id must match the one the streaming server was given; the program
        // starts last and so is closed first.
        try (DebianHost nats = new DebianHost(dir.resolve("nats"), "nats-server", "-p", "%port");
                NatsStreamingServer stan = new NatsStreamingServer("nats://localhost:" + nats.port, "test-cluster");
                ServerProcess server = new ServerProcess(dir.resolve("server"), "lines", Map.of(
                        "debezium.sink.type", "nats-streaming",
                        "debezium.sink.nats-streaming.url", "nats://localhost:" + nats.port,
                        "debezium.sink.nats-streaming.cluster.id", "test-cluster",
                        "debezium.sink.nats-streaming.client.id", "debezium"))) {
            server.awaitLive();
            server.append("first line", "second line");

            // DebianHost.await gets the message query and the count 2, and the size assertion
            // below checks the count itself, showing what did arrive.
            List<String> values = DebianHost.await(() -> stan.messages("lines"), 2);
            assertEquals(2, values.size(), values.toString());
            assertTrue(values.get(0).contains("first line"), values.get(0));
            assertTrue(values.get(1).contains("second line"), values.get(1));
        }
    }
}
