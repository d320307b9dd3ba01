/*
 * Publishes change events to Kafka, using the mapped destination as topic and the event's key and
 * value as they are. The producer is built once from the debezium.sink.kafka.producer.* settings.
 * handleBatch sends the whole list asynchronously, waits for every acknowledgement and only then
 * marks records processed.
 */
package io.debezium.server.kafka;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

/**
 * An implementation of the {@link DebeziumEngine.ChangeConsumer} interface that publishes change event messages to Kafka:
 * each event goes to the topic named by its destination, with its key and value.
 */
@Named("kafka")
@Dependent
public class KafkaChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(KafkaChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.kafka.";
    private static final String PROP_PREFIX_PRODUCER = PROP_PREFIX + "producer.";

    private KafkaProducer<Object, Object> producer;

    @PostConstruct
    void connect() {
        producer = new KafkaProducer<>(getConfigSubset(ConfigProvider.getConfig(), PROP_PREFIX_PRODUCER));
        LOGGER.info("Kafka producer started");
    }

    @PreDestroy
    void close() {
        if (producer != null) {
            // Waits at most five seconds for buffered records to be sent before closing.
            producer.close(Duration.ofSeconds(5));
            LOGGER.info("Kafka producer closed");
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        final List<Future<RecordMetadata>> sends = new ArrayList<>();
        for (ChangeEvent<Object, Object> record : records) {
            LOGGER.tracef("Received event '%s'", record);
            // Sends are queued without waiting, so the producer can batch them; the futures are
            // kept in record order.
            sends.add(producer.send(new ProducerRecord<>(streamNameMapper.map(record.destination()), record.key(), record.value())));
        }
        for (Future<RecordMetadata> send : sends) {
            try {
                // Waits on the futures in order; the first failed send throws with its cause, so
                // no record of this batch is marked processed, even those already delivered.
                send.get();
            }
            catch (ExecutionException e) {
                throw new IllegalStateException("Failed to send a record to Kafka: " + e.getCause(), e.getCause());
            }
        }
        // An empty list reaches this point at once, and only markBatchFinished then has an effect.
        for (ChangeEvent<Object, Object> record : records) {
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
