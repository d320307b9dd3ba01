/*
 * Formats storage for a single-node Kafka broker, starts the broker from a written properties
 * file, runs the program with the kafka sink against it, and reads topic lines back with a plain
 * consumer. A second test leaves out bootstrap.servers and expects the program to exit with an
 * error that names that property.
 */
package io.debezium.server.kafka;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.Uuid;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.debezium.server.JvmHost;
import io.debezium.server.ServerProcess;

/**
 * The kafka sink against a real Kafka broker in KRaft mode (kafka_2.13 from Maven Central, in a JVM of its own).
 */
class KafkaChangeConsumerTest {

    /**
     * Used as both key and value serializer of the sink's producer.
     */
    private static final String SERIALIZER = StringSerializer.class.getName();
    private static final String CLASS_PATH = System.getProperty("java.class.path"); // the broker is a test dependency

    @TempDir
    Path dir;

    @Test
    void streamsLinesToKafka() throws Exception {
        // Two free ports: one for the PLAINTEXT client listener and one for the KRaft controller
        // listener.
        int port = ServerProcess.freePort();
        int controllerPort = ServerProcess.freePort();
        Path properties = dir.resolve("kafka.properties");
        // One node acts as both broker and controller and is the only quorum voter;
        // offsets.topic.replication.factor=1 lets the internal offsets topic exist on a single
        // broker.
        Files.writeString(properties, String.join("\n", "process.roles=broker,controller", "node.id=1",
                "controller.quorum.voters=1@127.0.0.1:" + controllerPort, "controller.listener.names=CONTROLLER",
                "listeners=PLAINTEXT://127.0.0.1:" + port + ",CONTROLLER://127.0.0.1:" + controllerPort,
                "log.dirs=" + dir.resolve("kafka-data"), "offsets.topic.replication.factor=1"));
        // The storage must be formatted with a cluster id before the broker can start; a random id
        // will do because only this node uses it, and a nonzero exit fails the test with the
        // tool's log.
        try (JvmHost format = new JvmHost(dir.resolve("format.log"), CLASS_PATH, "kafka.tools.StorageTool", "format",
                "-t", Uuid.randomUuid().toString(), "-c", properties.toString())) {
            assertEquals(0, format.awaitExit(), format.log());
        }
        // The program gets its own server subfolder, so its source, offsets and log stay apart
        // from the broker's files in dir.
        try (JvmHost kafka = new JvmHost(dir.resolve("kafka.log"), CLASS_PATH, "kafka.Kafka", properties.toString());
                ServerProcess server = new ServerProcess(dir.resolve("server"), "lines", Map.of("debezium.sink.type", "kafka",
                        "debezium.sink.kafka.producer.bootstrap.servers", "127.0.0.1:" + port,
                        "debezium.sink.kafka.producer.key.serializer", SERIALIZER,
                        "debezium.sink.kafka.producer.value.serializer", SERIALIZER,
                        "debezium.source.converter.schemas.enable", "false"));
                KafkaConsumer<String, String> consumer = new KafkaConsumer<>(Map.of("bootstrap.servers", "127.0.0.1:" + port),
                        new StringDeserializer(), new StringDeserializer())) {
            server.awaitLive().append("first", "second");
            TopicPartition partition = new TopicPartition("lines", 0);
            // assign plus seekToBeginning reads partition 0 without a consumer group, so records
            // written before the consumer attached are still seen.
            consumer.assign(List.of(partition));
            consumer.seekToBeginning(List.of(partition));
            List<String> values = new ArrayList<>();
            // Up to 120 polls of 500 ms each, about a minute, stopping once two values have
            // arrived.
            for (int i = 0; i < 120 && values.size() < 2; i++) {
                consumer.poll(Duration.ofMillis(500)).forEach(record -> values.add(record.value()));
            }
            assertEquals(List.of("\"first\"", "\"second\""), values, server.log());
        }
    }

    @Test
    void missingBootstrapServersStopsTheServer() throws Exception {
        // No broker runs in this test, and only the two serializers are given to the producer.
        try (ServerProcess server = new ServerProcess(dir, "lines", Map.of("debezium.sink.type", "kafka",
                "debezium.sink.kafka.producer.key.serializer", SERIALIZER, "debezium.sink.kafka.producer.value.serializer", SERIALIZER))) {
            // The program must end by itself with a nonzero code rather than become live.
            assertNotEquals(0, server.awaitExit());
            assertTrue(server.log().contains("bootstrap.servers"), server.log());
        }
    }
}
