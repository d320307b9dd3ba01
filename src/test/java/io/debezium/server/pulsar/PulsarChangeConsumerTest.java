package io.debezium.server.pulsar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.debezium.server.ServerProcess;
import io.debezium.stubs.pulsar.PulsarBroker;

class PulsarChangeConsumerTest {

    @TempDir
    Path dir;

    @Test
    void sendsLinesToTopicInOrder() throws Exception {
        try (PulsarBroker broker = new PulsarBroker(0);
                ServerProcess server = new ServerProcess(dir, "lines",
                        Map.of("debezium.sink.type", "pulsar", "debezium.sink.pulsar.client.serviceUrl", broker.serviceUrl()))) {
            server.awaitLive().append("first", "second");
            List<PulsarBroker.Message> messages = broker.messages("persistent://public/default/lines");
            for (int i = 0; i < 300 && messages.size() < 2; i++) {
                Thread.sleep(200);
            }
            assertEquals(2, messages.size(), server.log());
            assertTrue(messages.get(0).value().contains("first") && messages.get(1).value().contains("second"), messages.toString());
            assertEquals("default", messages.get(0).key());
        }
    }
}
