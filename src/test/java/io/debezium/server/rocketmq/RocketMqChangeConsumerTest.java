package io.debezium.server.rocketmq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.rocketmq.client.consumer.DefaultLitePullConsumer;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageQueue;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.debezium.server.JvmHost;
import io.debezium.server.ServerProcess;

/**
 * The rocketmq sink against a real RocketMQ name server and broker (rocketmq-namesrv and rocketmq-broker from Maven
 * Central, each in a JVM of its own from a class path Maven resolves), the broker creating topics as they are first used.
 */
class RocketMqChangeConsumerTest {

    @TempDir
    Path dir;

    @Test
    void streamsLinesToRocketMq() throws Exception {
        String nameServer = "127.0.0.1:" + ServerProcess.freePort();
        Files.writeString(dir.resolve("namesrv.conf"), "bindAddress=127.0.0.1\nlistenPort=" + nameServer.split(":")[1]);
        Files.writeString(dir.resolve("broker.conf"), String.join("\n", "brokerName=broker-a", "brokerIP1=127.0.0.1",
                "bindAddress=127.0.0.1", "listenPort=" + ServerProcess.freePort(), "haListenPort=" + ServerProcess.freePort(),
                "namesrvAddr=" + nameServer, "storePathRootDir=" + dir.resolve("store"), "autoCreateTopicEnable=true",
                "defaultTopicQueueNums=1"));
        // the broker's logging would take over the program's on the test class path: the hosts get a class path of their own
        String classPath = JvmHost.classPath(dir.resolve("host"), "org.apache.rocketmq:rocketmq-namesrv:5.1.4",
                "org.apache.rocketmq:rocketmq-broker:5.1.4");
        String home = "-Duser.home=" + dir;
        String rocketMqHome = "-Drocketmq.home.dir=" + dir;
        DefaultLitePullConsumer consumer = new DefaultLitePullConsumer("test");
        try (JvmHost names = new JvmHost(dir.resolve("namesrv.log"), classPath, home, rocketMqHome, "org.apache.rocketmq.namesrv.NamesrvStartup",
                "-c", dir.resolve("namesrv.conf").toString()).awaitLog("boot success");
                JvmHost broker = new JvmHost(dir.resolve("broker.log"), classPath, home, rocketMqHome, "org.apache.rocketmq.broker.BrokerStartup",
                        "-c", dir.resolve("broker.conf").toString()).awaitLog("boot success")) {
            consumer.setNamesrvAddr(nameServer);
            consumer.start();
            queues(consumer, "TBW102"); // the broker has told the name server of the topic new ones are made from
            try (ServerProcess server = new ServerProcess(dir.resolve("server"), "lines", Map.of("debezium.sink.type", "rocketmq",
                    "debezium.sink.rocketmq.producer.name.srv.addr", nameServer, "debezium.sink.rocketmq.producer.group", "debezium",
                    "debezium.source.converter.schemas.enable", "false"))) {
                server.awaitLive().append("first", "second");
                Collection<MessageQueue> queues = queues(consumer, "lines");
                consumer.assign(queues);
                for (MessageQueue queue : queues) {
                    consumer.seekToBegin(queue);
                }
                List<String> values = new ArrayList<>();
                for (int i = 0; i < 60 && values.size() < 2; i++) {
                    consumer.poll(1000).forEach(message -> values.add(new String(message.getBody(), StandardCharsets.UTF_8)));
                }
                assertEquals(List.of("\"first\"", "\"second\""), values, server.log());
            }
        }
        finally {
            consumer.shutdown();
        }
    }

    private static Collection<MessageQueue> queues(DefaultLitePullConsumer consumer, String topic) throws Exception {
        for (int i = 0; i < 300; i++) {
            try {
                return consumer.fetchMessageQueues(topic);
            }
            catch (MQClientException e) {
                Thread.sleep(200); // the name server does not know the topic yet
            }
        }
        throw new IllegalStateException("The name server does not know the topic " + topic);
    }

    @Test
    void missingNameServerAddressStopsTheServer() throws Exception {
        try (ServerProcess server = new ServerProcess(dir, "lines", Map.of("debezium.sink.type", "rocketmq",
                "debezium.sink.rocketmq.producer.group", "debezium"))) {
            assertNotEquals(0, server.awaitExit());
            assertTrue(server.log().contains("debezium.sink.rocketmq.producer.name.srv.addr"), server.log());
        }
    }
}
