/*
 * Sends Debezium change event batches to Apache Pulsar as string messages. connect builds one
 * PulsarClient from the client properties and keeps the producer properties for later. handleBatch
 * creates one producer per mapped destination on first use and sends all records asynchronously.
 * It waits for every send to finish before marking the records processed and the batch finished.
 * close shuts each producer and then the client.
 */
package io.debezium.server.pulsar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import org.apache.pulsar.client.api.Producer;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.PulsarClientException;
import org.apache.pulsar.client.api.Schema;
import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

/**
 * Implementation of the consumer that delivers the messages into Apache Pulsar: one producer per destination topic,
 * {@code persistent://<tenant>/<namespace>/<destination>}, each event keyed by its key.
 */
@Named("pulsar")
@Dependent
public class PulsarChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(PulsarChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.pulsar.";
    private static final String PROP_CLIENT_PREFIX = PROP_PREFIX + "client.";
    private static final String PROP_PRODUCER_PREFIX = PROP_PREFIX + "producer.";

    /**
     * Keyed by the destination name after streamNameMapper. Entries are filled on first use and
     * closed only in close.
     */
    private final Map<String, Producer<String>> producers = new HashMap<>();
    private PulsarClient pulsarClient;
    private Map<String, Object> producerConfig;

    @Inject
    @ConfigProperty(name = PROP_PREFIX + "null.key", defaultValue = "default")
    String nullKey;

    @Inject
    @ConfigProperty(name = PROP_PREFIX + "tenant", defaultValue = "public")
    String pulsarTenant;

    @Inject
    @ConfigProperty(name = PROP_PREFIX + "namespace", defaultValue = "default")
    String pulsarNamespace;

    /**
     * Milliseconds to wait for a batch. The default, 0, means there is no limit.
     */
    @Inject
    @ConfigProperty(name = PROP_PREFIX + "timeout", defaultValue = "0")
    Integer timeout;

    @PostConstruct
    void connect() {
        final Config config = ConfigProvider.getConfig();
        // getValue throws if serviceUrl is unset, so a missing URL fails before the client is
        // built.
        LOGGER.infof("Using Pulsar at '%s'", config.getValue(PROP_CLIENT_PREFIX + "serviceUrl", String.class));
        try {
            // The client properties are passed to loadConf. A PulsarClientException is rethrown
            // unchecked, so bean creation fails.
            pulsarClient = PulsarClient.builder().loadConf(getConfigSubset(config, PROP_CLIENT_PREFIX)).build();
        }
        catch (PulsarClientException e) {
            throw new IllegalStateException(e);
        }
        // Kept so that each producer created later in createProducer is configured with the same
        // properties.
        producerConfig = getConfigSubset(config, PROP_PRODUCER_PREFIX);
    }

    @PreDestroy
    void close() {
        // Each producer is closed inside its own try, so one failure does not stop the rest from
        // closing. The client is closed only after all producers.
        producers.values().forEach(producer -> {
            try {
                producer.close();
            }
            catch (Exception e) {
                LOGGER.warn("Exception while closing producer", e);
            }
        });
        try {
            pulsarClient.close();
        }
        catch (Exception e) {
            LOGGER.warn("Exception while closing client", e);
        }
    }

    private Producer<String> createProducer(String topicName) {
        final String topicFullName = "persistent://" + pulsarTenant + "/" + pulsarNamespace + "/" + topicName;
        try {
            // With the STRING schema, keys and values travel as strings, which is why handleBatch
            // converts both with getString.
            return pulsarClient.newProducer(Schema.STRING).loadConf(producerConfig).topic(topicFullName).create();
        }
        catch (PulsarClientException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        final List<CompletableFuture<?>> sends = new ArrayList<>();
        for (ChangeEvent<Object, Object> record : records) {
            LOGGER.tracef("Received event '%s'", record);
            final Producer<String> producer = producers.computeIfAbsent(streamNameMapper.map(record.destination()), this::createProducer);
            // A null key becomes nullKey, which is "default" unless configured. A null value is
            // sent as a null string value.
            final String key = (record.key() == null) ? nullKey : getString(record.key());
            final String value = (record.value() == null) ? null : getString(record.value());
            sends.add(producer.newMessage().key(key).value(value).sendAsync());
        }
        // allOf completes when every send does and fails if any send fails. For an empty batch it
        // completes at once.
        final CompletableFuture<Void> all = CompletableFuture.allOf(sends.toArray(new CompletableFuture[0]));
        try {
            // A timeout of 0 or below waits without any limit.
            if (timeout > 0) {
                all.get(timeout, TimeUnit.MILLISECONDS);
            }
            else {
                all.get();
            }
        }
        catch (ExecutionException | TimeoutException e) {
            // Thrown before any marking, so no record of a failed or timed-out batch is marked
            // processed. InterruptedException passes out unchanged.
            throw new IllegalStateException("Failed to send the batch to Pulsar", e);
        }
        for (ChangeEvent<Object, Object> record : records) {
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
