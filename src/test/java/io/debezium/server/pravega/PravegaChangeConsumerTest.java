/*
 * Builds a class path for a standalone Pravega with Maven, runs it once for the whole class, and
 * creates scope debezium with a one-segment stream named lines. A reader group reads that stream
 * while the program writes to it. The program runs twice in the same folder, first without and
 * then with transactions. Each line must come once and in order across the restart.
 */
package io.debezium.server.pravega;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.debezium.server.ServerProcess;
import io.pravega.client.ClientConfig;
import io.pravega.client.EventStreamClientFactory;
import io.pravega.client.admin.ReaderGroupManager;
import io.pravega.client.admin.StreamManager;
import io.pravega.client.stream.EventStreamReader;
import io.pravega.client.stream.ReaderConfig;
import io.pravega.client.stream.ReaderGroupConfig;
import io.pravega.client.stream.ScalingPolicy;
import io.pravega.client.stream.Stream;
import io.pravega.client.stream.StreamConfiguration;
import io.pravega.client.stream.impl.ByteArraySerializer;

public class PravegaChangeConsumerTest {

    /**
     * The project only lists dependencies; Maven resolves them, and build-classpath writes the
     * joined jar list to cp.txt.
     */
    private static final String POM = "<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>"
            + "<groupId>local</groupId><artifactId>pravega-host</artifactId><version>1</version><dependencies>"
            + "<dependency><groupId>io.pravega</groupId><artifactId>pravega-standalone</artifactId><version>0.13.0</version></dependency>"
            // pravega's own build uses protobuf 3; Maven would otherwise pick hadoop's 2.5.0
            + "<dependency><groupId>com.google.protobuf</groupId><artifactId>protobuf-java</artifactId><version>3.20.1</version></dependency>"
            + "</dependencies></project>";

    @TempDir
    static Path host;

    @TempDir
    Path dir;

    /**
     * Shared by all tests, set once in startPravega and stopped in stopPravega.
     */
    private static Process pravega;
    private static URI controller;

    /**
     * Runs a real Pravega standalone (from Maven Central, in a JVM of its own) on free ports.
     */
    @BeforeAll
    public static void startPravega() throws Exception {
        Files.writeString(host.resolve("pom.xml"), POM);
        // An empty configuration file, because the settings that matter are passed as -D options
        // below.
        Files.writeString(host.resolve("standalone.properties"), "");
        // -q and -B keep Maven quiet and non-interactive; its output goes to mvn.log, which is
        // shown if the exit code is not 0.
        Process mvn = new ProcessBuilder("mvn", "-q", "-B", "org.apache.maven.plugins:maven-dependency-plugin:3.6.0:build-classpath",
                "-Dmdep.outputFile=cp.txt").directory(host.toFile()).redirectErrorStream(true).redirectOutput(host.resolve("mvn.log").toFile()).start();
        assertEquals(0, mvn.waitFor(), Files.readString(host.resolve("mvn.log")));
        int port = ServerProcess.freePort();
        controller = URI.create("tcp://localhost:" + port);
        // The controller RPC, the segment store and ZooKeeper each get a free port, REST and the
        // admin gateway are turned off, and java.io.tmpdir points into host so Pravega's temp
        // files land there.
        pravega = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", Files.readString(host.resolve("cp.txt")), "-Djava.io.tmpdir=" + host,
                "-Dsinglenode.configurationFile=" + host.resolve("standalone.properties"),
                "-Dsinglenode.controller.rpc.port=" + port, "-Dsinglenode.segmentStore.port=" + ServerProcess.freePort(),
                "-Dsinglenode.zk.port=" + ServerProcess.freePort(), "-Dsinglenode.controller.rest.enable=false",
                "-Dsinglenode.admin.gateway.enable=false", "io.pravega.local.LocalPravegaEmulator")
                .redirectErrorStream(true).redirectOutput(host.resolve("pravega.log").toFile()).start();
        // Polls the log every 100 ms, up to 1200 times (2 minutes), for the ready message, and
        // fails at once with the log if the process dies.
        for (int i = 0; i < 1200 && !Files.readString(host.resolve("pravega.log")).contains("Pravega Sandbox is running"); i++) {
            assertTrue(pravega.isAlive(), Files.readString(host.resolve("pravega.log")));
            Thread.sleep(100);
        }
        try (StreamManager streams = StreamManager.create(controller)) {
            streams.createScope("debezium");
            // A fixed single segment keeps all events in one ordered sequence for the reader.
            streams.createStream("debezium", "lines", StreamConfiguration.builder().scalingPolicy(ScalingPolicy.fixed(1)).build());
        }
    }

    @AfterAll
    public static void stopPravega() throws Exception {
        // Asks for a normal stop, then kills the process if it has not ended within 30 s.
        pravega.destroy();
        if (!pravega.waitFor(30, TimeUnit.SECONDS)) {
            pravega.destroyForcibly();
        }
    }

    private Map<String, String> settings(boolean transaction) {
        return Map.of("debezium.sink.type", "pravega", "debezium.sink.pravega.controller.uri", controller.toString(),
                "debezium.sink.pravega.scope", "debezium", "debezium.sink.pravega.transaction", String.valueOf(transaction));
    }

    @Test
    public void writesAppendedLinesInOrderWithAndWithoutTransactions() throws Exception {
        ClientConfig config = ClientConfig.builder().controllerURI(controller).build();
        try (ReaderGroupManager groups = ReaderGroupManager.withScope("debezium", config);
                EventStreamClientFactory clients = EventStreamClientFactory.withScope("debezium", config)) {
            // The reader group and reader are made before either run of the program and serve both
            // runs, so third must be the next event after second.
            groups.createReaderGroup("test", ReaderGroupConfig.builder().stream(Stream.of("debezium", "lines")).build());
            try (EventStreamReader<byte[]> reader = clients.createReader("reader", "test", new ByteArraySerializer(), ReaderConfig.builder().build())) {
                try (ServerProcess server = new ServerProcess(dir, "lines", settings(false))) {
                    server.awaitLive();
                    server.append("first", "second");
                    assertTrue(next(reader).contains("\"payload\":\"first\""));
                    assertTrue(next(reader).contains("\"payload\":\"second\""));
                }
                // Same dir, so offsets carry over; with transactions on, only third should be
                // written.
                try (ServerProcess server = new ServerProcess(dir, "lines", settings(true))) {
                    server.awaitLive();
                    server.append("third");
                    assertTrue(next(reader).contains("\"payload\":\"third\""));
                }
            }
        }
    }

    private String next(EventStreamReader<byte[]> reader) throws Exception {
        // Up to 30 reads of at most 1000 ms each; getEvent is null when a read times out, so about
        // 30 s pass in all before the test fails.
        for (int i = 0; i < 30; i++) {
            byte[] event = reader.readNextEvent(1000).getEvent();
            if (event != null) {
                return new String(event, StandardCharsets.UTF_8);
            }
        }
        throw new AssertionError("no event arrived");
    }
}
