package io.debezium.server.redis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.debezium.server.DebianHost;
import io.debezium.server.ServerProcess;

import redis.clients.jedis.Jedis;

/**
 * Lines appended to the source file arrive, in order, in the Redis stream named by the topic.
 */
class RedisStreamChangeConsumerTest {

    @TempDir
    Path dir;

    @Test
    void streamsChangesToRedis() throws Exception {
        try (DebianHost redis = new DebianHost(dir.resolve("redis"), "redis-server", "--port", "%port", "--save", "", "--appendonly", "no");
                ServerProcess server = new ServerProcess(dir.resolve("server"), "lines",
                        Map.of("debezium.sink.type", "redis", "debezium.sink.redis.address", "localhost:" + redis.port));
                Jedis jedis = new Jedis("localhost", redis.port)) {
            server.awaitLive();
            server.append("first line", "second line");

            List<String> values = DebianHost.await(() -> jedis.xrange("lines", "-", "+").stream()
                    .map(entry -> entry.getFields().get("default")).toList(), 2);
            assertEquals(2, values.size(), values.toString());
            assertTrue(values.get(0).contains("first line"), values.get(0));
            assertTrue(values.get(1).contains("second line"), values.get(1));
        }
    }
}
