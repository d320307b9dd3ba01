/*
 * Runs the server as a separate process in a temporary folder and checks its behaviour from
 * outside. The first test writes a settings file, then checks health, static content and log
 * lines. The second checks that an unusable sink type makes the process exit with a failure.
 */
package io.debezium.server;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DebeziumServerTest {

    @TempDir
    Path dir;

    @Test
    public void startsFromSettingsFileServesHealthAndStaticFiles() throws Exception {
        Files.createDirectories(dir.resolve("conf"));
        // The sink URL uses a port from ServerProcess.freePort, and console JSON logging is turned
        // off for this run.
        Files.writeString(dir.resolve("conf/application.properties"), "debezium.sink.type=http\n"
                + "debezium.sink.http.url=http://localhost:" + ServerProcess.freePort() + "/\n"
                + "quarkus.log.console.json=false\n"
                + "quarkus.jackson.fail-on-unknown-properties=true\n");
        try (ServerProcess server = new ServerProcess(dir, "start", Map.of())) {
            // Requests are made only after awaitLive returns, so the health checks see the server
            // running.
            server.awaitLive();
            String live = server.get("/q/health/live");
            // The live check must name debezium with status UP; the body is shown if the assertion
            // fails.
            assertTrue(live.contains("\"name\": \"debezium\"") && live.contains("\"status\": \"UP\""), live);
            assertTrue(server.get("/q/health/ready").startsWith("200"));
            assertTrue(server.get("/q/health/started").startsWith("200"));
            assertTrue(server.get("/q/health").startsWith("200"));
            assertTrue(server.get("/postgres.json").contains("io.debezium.connector.postgresql.PostgresConnector"));
            assertTrue(server.log().contains("Powered by Quarkus 3.2.3.Final"), server.log());
            assertTrue(server.log().contains("Build time property cannot be changed at runtime"), server.log());
        }
    }

    @Test
    public void unknownSinkTypeStopsWithError() throws Exception {
        // The sink type comes from the map rather than a settings file; no file is written in this
        // test.
        try (ServerProcess server = new ServerProcess(dir, "start", Map.of("debezium.sink.type", "nope"))) {
            // Any non-zero exit code passes; only a clean exit fails.
            assertNotEquals(0, server.awaitExit());
            assertTrue(server.log().contains("nope"), server.log());
            // With no settings file switching it off, the error is expected as a JSON log line.
            assertTrue(server.log().contains("\"level\":\"ERROR\""), "logs are JSON by default: " + server.log());
        }
    }
}
