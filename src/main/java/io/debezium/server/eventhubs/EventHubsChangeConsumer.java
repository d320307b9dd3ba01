/*
 * Sends change event values to one Azure Event Hub. connect reads the settings once and builds the
 * producer client and the batch options that every batch reuses. handleBatch packs the engine's
 * records into Event Hubs batches, sending one whenever the next event does not fit, and marks the
 * records processed only after all sends. close shuts the producer when the bean is destroyed.
 */
package io.debezium.server.eventhubs;

import java.util.List;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import com.azure.messaging.eventhubs.EventData;
import com.azure.messaging.eventhubs.EventDataBatch;
import com.azure.messaging.eventhubs.EventHubClientBuilder;
import com.azure.messaging.eventhubs.EventHubProducerClient;
import com.azure.messaging.eventhubs.models.CreateBatchOptions;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

/**
 * Implementation of the consumer that delivers the messages into Azure Event Hubs: each batch of change events
 * goes out in as few Event Hubs batches as they fit in.
 */
@Named("eventhubs")
@Dependent
public class EventHubsChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(EventHubsChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.eventhubs.";
    private static final String PROP_CONNECTION_STRING_NAME = PROP_PREFIX + "connectionstring";
    private static final String PROP_EVENTHUB_NAME = PROP_PREFIX + "hubname";
    private static final String PROP_PARTITION_ID = PROP_PREFIX + "partitionid";
    private static final String PROP_PARTITION_KEY = PROP_PREFIX + "partitionkey";
    private static final String PROP_MAX_BATCH_SIZE = PROP_PREFIX + "maxbatchsize";

    /**
     * Appends the hub name as EntityPath to the configured connection string, e.g. a string S and
     * hub "orders" give "S;EntityPath=orders".
     */
    private static final String CONNECTION_STRING_FORMAT = "%s;EntityPath=%s";

    private EventHubProducerClient producer;
    private CreateBatchOptions batchOptions;

    @PostConstruct
    void connect() {
        final Config config = ConfigProvider.getConfig();
        final String connectionString = config.getValue(PROP_CONNECTION_STRING_NAME, String.class);
        final String eventHubName = config.getValue(PROP_EVENTHUB_NAME, String.class);

        batchOptions = new CreateBatchOptions();
        // Partition id, partition key and maximum batch size in bytes are set only when
        // configured; otherwise the client's own defaults apply.
        config.getOptionalValue(PROP_PARTITION_ID, String.class).ifPresent(batchOptions::setPartitionId);
        config.getOptionalValue(PROP_PARTITION_KEY, String.class).ifPresent(batchOptions::setPartitionKey);
        config.getOptionalValue(PROP_MAX_BATCH_SIZE, Integer.class).ifPresent(batchOptions::setMaximumSizeInBytes);

        producer = new EventHubClientBuilder()
                .connectionString(String.format(CONNECTION_STRING_FORMAT, connectionString, eventHubName))
                .buildProducerClient();
        LOGGER.infof("Using Event Hubs producer for hub '%s'", eventHubName);
    }

    @PreDestroy
    void close() {
        // A failure while closing is logged and not rethrown, so destroying the bean does not fail
        // on it.
        try {
            producer.close();
        }
        catch (Exception e) {
            LOGGER.warn("Exception while closing Event Hubs producer", e);
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        EventDataBatch batch = producer.createBatch(batchOptions);
        for (ChangeEvent<Object, Object> record : records) {
            LOGGER.tracef("Received event '%s'", record);
            final EventData eventData = new EventData(getBytes(record.value()));
            // When an event does not fit, the full batch is sent and the event is retried in a
            // fresh one; e.g. with room for two events, records A, B, C send [A, B] here and leave
            // [C] open.
            if (!batch.tryAdd(eventData)) {
                producer.send(batch);
                batch = producer.createBatch(batchOptions);
                // An event that does not fit even an empty batch can never be sent, so the call
                // fails; batches already sent stay sent and no record of this call is marked
                // processed.
                if (!batch.tryAdd(eventData)) {
                    throw new IllegalStateException("Event data is too large to fit into a batch: " + getString(record.value()));
                }
            }
        }
        // Skips sending an empty batch, which is what remains when records is empty;
        // markBatchFinished still runs.
        if (batch.getCount() > 0) {
            producer.send(batch);
        }
        // Records are marked only after every send has returned, so a failure above leaves the
        // whole list unmarked.
        for (ChangeEvent<Object, Object> record : records) {
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
