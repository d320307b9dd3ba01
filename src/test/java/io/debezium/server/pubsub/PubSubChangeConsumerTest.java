/*
 * Runs the pubsub sink against a local Pub/Sub server in the test's JVM and checks that the
 * messages published to the topic's full name carry the two lines, in order.
 */
package io.debezium.server.pubsub;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.pubsub.v1.PubsubMessage;

import io.debezium.server.ServerProcess;
import io.debezium.stubs.pubsub.PubSubServer;

public class PubSubChangeConsumerTest {

    @TempDir
    Path dir;

    @Test
    public void publishesAppendedLinesInOrder() throws Exception {
        try (PubSubServer pubsub = new PubSubServer(0);
                ServerProcess server = new ServerProcess(dir, "lines", Map.of("debezium.sink.type", "pubsub",
                        "debezium.sink.pubsub.project.id", "test", "debezium.sink.pubsub.address", "localhost:" + pubsub.port()))) {
            server.awaitLive();
            server.append("first", "second");
            // The topic name is built from project.id test and the topic lines; the list is
            // fetched again every 100 ms, for up to 30 s.
            List<PubsubMessage> messages = pubsub.messages("projects/test/topics/lines");
            for (int i = 0; i < 300 && messages.size() < 2; i++, messages = pubsub.messages("projects/test/topics/lines")) {
                Thread.sleep(100);
            }
            assertEquals(List.of("first", "second"), messages.stream().map(m -> payload(m.getData().toStringUtf8())).toList(), server.log());
        }
    }

    /**
     * Keeps only the payload string of a JSON event, so text ending in "payload":"first"} gives
     * first; PubSubLiteChangeConsumerTest uses it too.
     */
    static String payload(String json) {
        return json.replaceAll(".*\"payload\":\"([^\"]*)\".*", "$1");
    }
}
