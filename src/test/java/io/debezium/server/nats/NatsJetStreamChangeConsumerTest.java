/*
 * Starts nats-server with JetStream and a store folder, the program with the nats-jetstream sink,
 * and a client connection. The client then reads the stream's messages one at a time and checks
 * that each holds its line.
 */
package io.debezium.server.nats;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.debezium.server.DebianHost;
import io.debezium.server.ServerProcess;
import io.nats.client.Connection;
import io.nats.client.JetStreamSubscription;
import io.nats.client.Nats;

/**
 * Lines appended to the source file arrive, in order, in the JetStream stream the sink creates for the topic.
 */
class NatsJetStreamChangeConsumerTest {

    @TempDir
    Path dir;

    @Test
    void streamsChangesToJetStream() throws Exception {
        // The NATS store and the program's files sit in separate subfolders of dir; resources
        // close in reverse order, so the client connection closes first.
        try (DebianHost nats = new DebianHost(dir.resolve("nats"), "nats-server", "-js", "-p", "%port", "-sd", dir.resolve("nats").toString());
                ServerProcess server = new ServerProcess(dir.resolve("server"), "lines", Map.of(
                        "debezium.sink.type", "nats-jetstream",
                        "debezium.sink.nats-jetstream.url", "nats://localhost:" + nats.port,
                        "debezium.sink.nats-jetstream.create-stream", "true",
                        "debezium.sink.nats-jetstream.subjects", "lines"));
                Connection nc = Nats.connect("nats://localhost:" + nats.port)) {
            server.awaitLive();
            server.append("first line", "second line");

            // Subscribing only after the append still works because the stream the sink creates
            // keeps its messages.
            JetStreamSubscription subscription = nc.jetStream().subscribe("lines");
            for (String line : new String[]{ "first line", "second line" }) {
                // Waits up to 60 s per message; a missing one becomes "(none)" so the failing
                // assertion shows it.
                io.nats.client.Message message = subscription.nextMessage(Duration.ofSeconds(60));
                String value = (message == null) ? "(none)" : new String(message.getData(), StandardCharsets.UTF_8);
                assertTrue(value.contains(line), value);
            }
        }
    }
}
