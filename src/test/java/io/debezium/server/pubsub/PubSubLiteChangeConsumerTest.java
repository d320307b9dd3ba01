/*
 * Runs the pubsublite sink against a local Pub/Sub Lite server and checks that the messages on the
 * topic path for project test, region us-central1 and topic lines hold the two lines, in order.
 */
package io.debezium.server.pubsub;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.cloud.pubsublite.proto.PubSubMessage;

import io.debezium.server.ServerProcess;
import io.debezium.stubs.pubsublite.PubSubLiteServer;

public class PubSubLiteChangeConsumerTest {

    @TempDir
    Path dir;

    @Test
    public void publishesAppendedLinesInOrder() throws Exception {
        try (PubSubLiteServer lite = new PubSubLiteServer(dir, 0)) {
            // Copies the server's client properties into a mutable map so the sink keys can be
            // added; a sink key that is also present there replaces it.
            Map<String, String> settings = new HashMap<>(lite.clientProperties());
            settings.putAll(Map.of("debezium.sink.type", "pubsublite", "debezium.sink.pubsublite.project.id", "test",
                    "debezium.sink.pubsublite.region", "us-central1"));
            try (ServerProcess server = new ServerProcess(dir, "lines", settings)) {
                server.awaitLive();
                server.append("first", "second");
                String topic = "projects/test/locations/us-central1/topics/lines";
                List<PubSubMessage> messages = lite.messages(topic);
                // Fetches the messages again every 100 ms, at most 300 times (30 s), until two are
                // there.
                for (int i = 0; i < 300 && messages.size() < 2; i++, messages = lite.messages(topic)) {
                    Thread.sleep(100);
                }
                // Decoded with the same payload regex as the Pub/Sub test, with the program's log
                // as the failure message.
                assertEquals(List.of("first", "second"),
                        messages.stream().map(m -> PubSubChangeConsumerTest.payload(m.getData().toStringUtf8())).toList(), server.log());
            }
        }
    }
}
