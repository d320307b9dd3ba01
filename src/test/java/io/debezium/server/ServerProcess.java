package io.debezium.server;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs the real program, {@link Main}, in a JVM of its own with the given settings, the way a user starts it,
 * with the file source of the engine stand-in reading {@link #sourceFile()}; {@code conf/} in its folder is on the class path.
 */
public class ServerProcess implements AutoCloseable {

    private final Process process;
    private final Path dir;
    private final Path log;
    private final int port;

    public ServerProcess(Path dir, String topic, Map<String, String> settings) throws IOException {
        this.dir = dir;
        this.log = dir.resolve("server.log");
        // The server's HTTP port; the liveness check in awaitLive() and every get() call go to
        // this port.
        this.port = freePort();
        Files.createDirectories(dir);
        // Appending zero bytes creates the file if it is missing and leaves it untouched
        // otherwise, so a second server on the same folder still sees the lines read before.
        Files.write(sourceFile(), new byte[0], StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        Map<String, String> all = new HashMap<>();
        all.put("quarkus.http.port", String.valueOf(port));
        all.put("debezium.source.connector.class", "org.apache.kafka.connect.file.FileStreamSourceConnector");
        all.put("debezium.source.file", sourceFile().toString());
        all.put("debezium.source.topic", topic);
        all.put("debezium.source.offset.storage.file.filename", dir.resolve("offsets.dat").toString());
        // Caller settings are added last, so they override these defaults, such as the connector
        // class.
        all.putAll(settings);
        List<String> command = new ArrayList<>();
        command.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
        command.add("-cp");
        // conf/ comes first, so files in it take precedence over same-named resources on the test
        // class path.
        command.add(dir.resolve("conf") + File.pathSeparator + System.getProperty("java.class.path"));
        // Each setting reaches the child as a system property; ProcessBuilder passes every element
        // as one argument, so values with spaces need no quoting.
        all.forEach((name, value) -> command.add("-D" + name + "=" + value));
        command.add(Main.class.getName());
        // Standard error is merged into server.log, so log() holds all of the child's output.
        process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    }

    public static int freePort() throws IOException {
        // Port 0 lets the OS choose a port; the socket is closed before returning, so the child
        // can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public Path sourceFile() {
        return dir.resolve("source.txt");
    }

    /**
     * Every line, the last one included, ends in a newline.
     */
    public void append(String... lines) throws IOException {
        Files.writeString(sourceFile(), String.join("\n", lines) + "\n", StandardOpenOption.APPEND);
    }

    /**
     * Answers a GET on the server's HTTP port: the status, a space, and the body.
     */
    public String get(String path) throws IOException, InterruptedException {
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).build(), HttpResponse.BodyHandlers.ofString());
        return response.statusCode() + " " + response.body();
    }

    /**
     * Waits until the connector is reported UP by the liveness check.
     */
    public ServerProcess awaitLive() throws Exception {
        // System.nanoTime() is monotonic, so clock changes do not stretch or cut the 90-second
        // limit.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(90);
        while (System.nanoTime() < end) {
            // A child that has already exited ends the wait at once, with its log as the message.
            if (!process.isAlive()) {
                throw new IllegalStateException("The server stopped: " + log());
            }
            try {
                // Only a 200 counts as up; any other status keeps the loop waiting.
                if (get("/q/health/live").startsWith("200")) {
                    return this;
                }
            }
            catch (IOException e) {
                // not listening yet
            }
            Thread.sleep(200);
        }
        throw new IllegalStateException("The server did not come up: " + log());
    }

    /**
     * Waits for the server to end by itself and gives its exit code.
     */
    public int awaitExit() throws InterruptedException {
        // exitValue() is read only after waitFor has confirmed the process ended.
        if (!process.waitFor(90, TimeUnit.SECONDS)) {
            throw new IllegalStateException("The server did not stop");
        }
        return process.exitValue();
    }

    public String log() throws IOException {
        return Files.readString(log, StandardCharsets.UTF_8);
    }

    /**
     * Stops the server as SIGTERM does and gives its exit code.
     */
    @Override
    public void close() throws Exception {
        // destroy() asks for a normal shutdown, so the server can stop in order; it is killed only
        // if it is still running after 60 seconds.
        process.destroy();
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
    }
}
