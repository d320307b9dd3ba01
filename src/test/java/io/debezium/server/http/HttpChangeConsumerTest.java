/*
 * Runs the http sink against a JDK HttpServer that queues the body of each JSON POST to /events
 * and answers with a status the test can set. One test checks order, and that a restart in the
 * same folder resumes from stored offsets. The other checks that a 500 reply makes the program
 * exit with a nonzero code.
 */
package io.debezium.server.http;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import io.debezium.server.ServerProcess;

public class HttpChangeConsumerTest {

    @TempDir
    Path dir;

    private final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
    /**
     * Volatile because the receiver's own thread reads it when answering, while a test thread sets
     * it.
     */
    private volatile int status = 200;
    private HttpServer receiver;

    @BeforeEach
    public void startReceiver() throws Exception {
        // Port 0 lets the system pick a free port, which settings() reads back through
        // getAddress().
        receiver = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        receiver.createContext("/events", exchange -> {
            if ("POST".equals(exchange.getRequestMethod()) && exchange.getRequestHeaders().getFirst("Content-Type").equals("application/json")) {
                received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            // A length of -1 sends the status with no body, and every request gets the current
            // status whether or not it was queued.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        receiver.start();
    }

    @AfterEach
    public void stopReceiver() {
        receiver.stop(0);
    }

    private Map<String, String> settings() {
        return Map.of("debezium.sink.type", "http", "debezium.sink.http.url", "http://localhost:" + receiver.getAddress().getPort() + "/events");
    }

    private String next() throws InterruptedException {
        // Waits up to 30 s for the next body; null means none came, which fails the test.
        String body = received.poll(30, TimeUnit.SECONDS);
        assertTrue(body != null, "no event arrived");
        return body;
    }

    @Test
    public void postsAppendedLinesInOrderAndResumesFromOffsets() throws Exception {
        try (ServerProcess server = new ServerProcess(dir, "lines", settings())) {
            server.awaitLive();
            server.append("first", "second");
            assertTrue(next().contains("\"payload\":\"first\""));
            assertTrue(next().contains("\"payload\":\"second\""));
        }
        // Uses the same dir as before, so the offsets file and the append-opened source file carry
        // over, and only third must be posted next, not first or second again.
        try (ServerProcess server = new ServerProcess(dir, "lines", settings())) {
            server.awaitLive();
            server.append("third");
            assertTrue(next().contains("\"payload\":\"third\""), "delivered lines were sent again after a restart");
        }
    }

    @Test
    public void failedDeliveryStopsServer() throws Exception {
        // Set before the server starts, so its first delivery is already rejected.
        status = 500;
        try (ServerProcess server = new ServerProcess(dir, "lines", settings())) {
            server.awaitLive();
            server.append("rejected");
            // awaitExit waits up to 90 s for the program to end by itself.
            assertNotEquals(0, server.awaitExit());
            assertTrue(server.log().contains("500"), server.log());
        }
    }
}
