package io.debezium.server;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * A host server from a Debian package (redis-server, nats-server) that a test starts on a free port, with its data in
 * the test's folder, and stops after it.
 */
public class DebianHost implements AutoCloseable {

    public final int port;
    private final Process process;
    private final Path log;

    /**
     * Starts the command ({@code %port} in an argument becomes the port) and waits until the port takes connections.
     */
    public DebianHost(Path dir, String... command) throws Exception {
        port = ServerProcess.freePort();
        // The log is named after the command's file name: for example /usr/bin/redis-server gives
        // redis-server.log in dir.
        log = dir.resolve(Path.of(command[0]).getFileName() + ".log");
        Files.createDirectories(dir);
        for (int i = 0; i < command.length; i++) {
            // This changes the caller's array in place.
            command[i] = command[i].replace("%port", String.valueOf(port));
        }
        process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        // Polls every 100 ms for up to 30 s. A successful connection means the host is ready, and
        // that connection is closed at once.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (true) {
            try (Socket socket = new Socket("localhost", port)) {
                return;
            }
            catch (IOException e) {
                // Fails early if the process has exited, putting its log in the message.
                if (!process.isAlive() || System.nanoTime() > end) {
                    throw new IllegalStateException(command[0] + " did not start: " + Files.readString(log));
                }
                Thread.sleep(100);
            }
        }
    }

    /**
     * Polls until the list has at least {@code count} items (60 s at most) and gives the last one read.
     */
    public static <T> List<T> await(Callable<List<T>> poll, int count) throws Exception {
        // After 60 s this returns the last list even if it is still short, so callers must check
        // its size.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        List<T> items = poll.call();
        while (items.size() < count && System.nanoTime() < end) {
            Thread.sleep(200);
            items = poll.call();
        }
        return items;
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        // Gives the host 30 s to stop after destroy before killing it forcibly.
        if (!process.waitFor(30, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
    }
}
