package io.debezium.server.rabbitmq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import io.debezium.server.ServerProcess;

public class RabbitMqStreamChangeConsumerTest {

    @TempDir
    Path dir;

    /**
     * Runs Debian's rabbitmq-server on free ports with its data, logs and epmd of its own, and stops all of them.
     */
    private Process startBroker(int port, int epmdPort) throws Exception {
        ProcessBuilder builder = new ProcessBuilder("/usr/lib/rabbitmq/bin/rabbitmq-server").redirectErrorStream(true)
                .redirectOutput(dir.resolve("broker.log").toFile());
        Map<String, String> env = builder.environment();
        env.put("RABBITMQ_NODENAME", "debezium" + port + "@localhost");
        env.put("RABBITMQ_NODE_IP_ADDRESS", "127.0.0.1");
        env.put("RABBITMQ_NODE_PORT", String.valueOf(port));
        env.put("RABBITMQ_DIST_PORT", String.valueOf(ServerProcess.freePort()));
        env.put("ERL_EPMD_PORT", String.valueOf(epmdPort));
        env.put("RABBITMQ_MNESIA_BASE", dir.resolve("mnesia").toString());
        env.put("RABBITMQ_LOG_BASE", dir.resolve("log").toString());
        Process broker = builder.start();
        for (int i = 0; i < 600 && !Files.readString(dir.resolve("broker.log")).contains("completed with"); i++) {
            assertTrue(broker.isAlive(), Files.readString(dir.resolve("broker.log")));
            Thread.sleep(100);
        }
        return broker;
    }

    private void stopBroker(Process broker, int epmdPort) throws Exception {
        broker.destroy();
        broker.waitFor();
        ProcessBuilder epmd = new ProcessBuilder("epmd", "-kill").redirectErrorStream(true).redirectOutput(dir.resolve("epmd.log").toFile());
        epmd.environment().put("ERL_EPMD_PORT", String.valueOf(epmdPort));
        epmd.start().waitFor();
    }

    @Test
    public void publishesAppendedLinesInOrder() throws Exception {
        int port = ServerProcess.freePort();
        int epmdPort = ServerProcess.freePort();
        Process broker = startBroker(port, epmdPort);
        Map<String, String> settings = Map.of("debezium.sink.type", "rabbitmq",
                "debezium.sink.rabbitmq.connection.host", "localhost",
                "debezium.sink.rabbitmq.connection.port", String.valueOf(port),
                "debezium.sink.rabbitmq.exchange", "amq.direct",
                "debezium.sink.rabbitmq.routingKeyFromTopicName", "true",
                "debezium.sink.rabbitmq.autoCreateRoutingKey", "true");
        ConnectionFactory factory = new ConnectionFactory();
        factory.setPort(port);
        try (ServerProcess server = new ServerProcess(dir.resolve("server"), "lines", settings);
                Connection connection = factory.newConnection();
                Channel channel = connection.createChannel()) {
            channel.queueDeclare("lines", true, false, false, null);
            server.awaitLive();
            server.append("first", "second");
            assertTrue(next(channel).contains("\"payload\":\"first\""));
            assertTrue(next(channel).contains("\"payload\":\"second\""));
        }
        finally {
            stopBroker(broker, epmdPort);
        }
    }

    /**
     * The next message of the queue named after the destination, which the sink binds to the exchange.
     */
    private String next(Channel channel) throws Exception {
        for (int i = 0; i < 300; i++) {
            GetResponse response = channel.basicGet("lines", true);
            if (response != null) {
                assertEquals(2, response.getProps().getDeliveryMode());
                return new String(response.getBody(), StandardCharsets.UTF_8);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message arrived");
    }

    @Test
    public void unreachableBrokerStopsWithError() throws Exception {
        int port = ServerProcess.freePort();
        try (ServerProcess server = new ServerProcess(dir, "lines",
                Map.of("debezium.sink.type", "rabbitmq", "debezium.sink.rabbitmq.connection.port", String.valueOf(port)))) {
            assertNotEquals(0, server.awaitExit());
            assertTrue(server.log().contains("Connection refused"), server.log());
        }
    }
}
