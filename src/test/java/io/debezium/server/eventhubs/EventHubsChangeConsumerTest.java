/*
 * Checks that the eventhubs sink sends appended lines, in file order, as events of the named hub
 * on a local Event Hubs server in the test's JVM. It waits up to a minute for two events, then
 * checks their order.
 */
package io.debezium.server.eventhubs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.debezium.server.ServerProcess;
import io.debezium.stubs.eventhubs.EventHubsServer;

class EventHubsChangeConsumerTest {

    @TempDir
    Path dir;

    @Test
    void sendsLinesToHubInOrder() throws Exception {
        // The port is picked before the hub server binds it, so the connection string can name it.
        int port = ServerProcess.freePort();
        EventHubsServer hubs = new EventHubsServer(port);
        String connectionString = "Endpoint=sb://localhost:" + port + ";SharedAccessKeyName=key;SharedAccessKey=secret;UseDevelopmentEmulator=true";
        try (ServerProcess server = new ServerProcess(dir, "lines", Map.of("debezium.sink.type", "eventhubs",
                "debezium.sink.eventhubs.connectionstring", connectionString, "debezium.sink.eventhubs.hubname", "hub"))) {
            server.awaitLive().append("first", "second");
            List<String> events = hubs.events("hub");
            // Re-checks the single list got from events("hub") every 200 ms, at most 300 times (60
            // s), so it ends early only if that list grows to two.
            for (int i = 0; i < 300 && events.size() < 2; i++) {
                Thread.sleep(200);
            }
            assertEquals(2, events.size(), server.log());
            assertTrue(events.get(0).contains("first") && events.get(1).contains("second"), events.toString());
        }
    }
}
