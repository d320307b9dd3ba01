/*
 * Starts a Hot Rod server, the program and a Hot Rod client in that order, then appends two lines.
 * It polls the remote cache until it holds two entries or a minute passes, then checks the values
 * under keys 1 and 2.
 */
package io.debezium.server.infinispan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.infinispan.client.hotrod.RemoteCache;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.infinispan.client.hotrod.configuration.ConfigurationBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.debezium.server.ServerProcess;

/**
 * The infinispan sink against a real Hot Rod server ({@link HotRodHost}, in the test's JVM), fed by
 * {@link KeyedFileSource}: line n is stored under key n.
 */
class InfinispanSinkConsumerTest {

    @TempDir
    Path dir;

    @Test
    void streamsLinesToInfinispan() throws Exception {
        int port = ServerProcess.freePort();
        // The connector.class entry replaces ServerProcess's default file connector because the
        // settings are put after its defaults; the resources close in reverse order, so the client
        // closes first and the Hot Rod server last.
        try (HotRodHost host = new HotRodHost(port, "debezium");
                ServerProcess server = new ServerProcess(dir, "lines", Map.of("debezium.sink.type", "infinispan",
                        "debezium.sink.infinispan.server.host", "127.0.0.1", "debezium.sink.infinispan.server.port", String.valueOf(port),
                        "debezium.sink.infinispan.cache", "debezium", "debezium.source.connector.class", KeyedFileSource.class.getName(),
                        "debezium.source.converter.schemas.enable", "false"));
                RemoteCacheManager client = new RemoteCacheManager(new ConfigurationBuilder().addServer().host("127.0.0.1").port(port).build())) {
            server.awaitLive().append("first", "second");
            RemoteCache<String, String> cache = client.getCache("debezium");
            for (int i = 0; i < 300 && cache.size() < 2; i++) {
                Thread.sleep(200);
            }
            // The expected values are JSON string literals with their quotes, since converter
            // schemas are off and no envelope wraps them.
            assertEquals(List.of("\"first\"", "\"second\""), Arrays.asList(cache.get("1"), cache.get("2")), server.log());
        }
    }
}
