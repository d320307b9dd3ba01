/*
 * Publishes Debezium change event batches to Google Cloud Pub/Sub Lite. connect reads the project
 * and region once, at startup. For each batch, handleBatch creates and starts one Publisher per
 * mapped destination on first use and caches it in publishers. It then publishes every record
 * asynchronously and blocks until all deliveries finish before it marks the records processed.
 * close stops every cached publisher when the bean is destroyed.
 */
package io.debezium.server.pubsub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;

import com.google.api.core.ApiFuture;
import com.google.api.core.ApiFutures;
import com.google.cloud.pubsublite.TopicPath;
import com.google.cloud.pubsublite.cloudpubsub.Publisher;
import com.google.cloud.pubsublite.cloudpubsub.PublisherSettings;
import com.google.protobuf.ByteString;
import com.google.pubsub.v1.PubsubMessage;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

/**
 * Implementation of the consumer that delivers the messages into Google Cloud Pub/Sub Lite: each event's value is
 * published to the topic named by its destination, with the event key as ordering key when ordering is enabled.
 */
@Named("pubsublite")
@Dependent
public class PubSubLiteChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(PubSubLiteChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.pubsublite.";
    private static final String PROP_PROJECT_ID = PROP_PREFIX + "project.id";
    private static final String PROP_REGION = PROP_PREFIX + "region";

    /**
     * Keyed by the destination name after streamNameMapper. Each entry is started when it is
     * created and is stopped only in close.
     */
    private final Map<String, Publisher> publishers = new HashMap<>();
    private String projectId;
    private String region;

    @ConfigProperty(name = PROP_PREFIX + "null.key", defaultValue = "default")
    String nullKey;

    @ConfigProperty(name = PROP_PREFIX + "ordering.enabled", defaultValue = "true")
    Boolean orderingEnabled;

    @ConfigProperty(name = PROP_PREFIX + "wait.message.delivery.timeout.ms", defaultValue = "30000")
    Integer waitMessageDeliveryTimeout;

    @PostConstruct
    void connect() {
        final Config config = ConfigProvider.getConfig();
        // getValue throws when the property is absent, so startup fails without a project id or a
        // region.
        projectId = config.getValue(PROP_PROJECT_ID, String.class);
        region = config.getValue(PROP_REGION, String.class);
        LOGGER.infof("Using Pub/Sub Lite project '%s' in region '%s'", projectId, region);
    }

    @PreDestroy
    void close() {
        publishers.values().forEach(publisher -> publisher.stopAsync().awaitTerminated());
    }

    private Publisher publisher(String topic) {
        // For example, project p, region r and destination t give projects/p/locations/r/topics/t.
        final TopicPath path = TopicPath.parse("projects/" + projectId + "/locations/" + region + "/topics/" + topic);
        final Publisher publisher = Publisher.create(PublisherSettings.newBuilder().setTopicPath(path).build());
        // Blocks until the publisher is running, so the first record for a new topic waits for
        // this before it is published.
        publisher.startAsync().awaitRunning();
        return publisher;
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        final List<ApiFuture<String>> deliveries = new ArrayList<>();
        for (ChangeEvent<Object, Object> record : records) {
            LOGGER.tracef("Received event '%s'", record);
            final Publisher publisher = publishers.computeIfAbsent(streamNameMapper.map(record.destination()), this::publisher);
            final PubsubMessage.Builder message = PubsubMessage.newBuilder();
            if (orderingEnabled) {
                // A null key falls back to nullKey ("default" unless configured), so all keyless
                // events share one ordering key.
                message.setOrderingKey(record.key() != null ? getString(record.key()) : nullKey);
            }
            // No data is set for a null value, so that record is published as a message with empty
            // data.
            if (record.value() != null) {
                message.setData(ByteString.copyFrom(getBytes(record.value())));
            }
            deliveries.add(publisher.publish(message.build()));
        }
        try {
            // One wait covers the whole batch. allAsList fails if any publish fails, and the 30000
            // ms default bounds the total wait, not each message.
            ApiFutures.allAsList(deliveries).get(waitMessageDeliveryTimeout, TimeUnit.MILLISECONDS);
        }
        catch (ExecutionException | TimeoutException e) {
            // Throwing here skips the marking loop below, so no record of a failed or timed-out
            // batch is marked processed. InterruptedException from the wait leaves the method
            // unchanged.
            throw new IllegalStateException("Failed to publish the batch to Pub/Sub Lite: " + e, e);
        }
        for (ChangeEvent<Object, Object> record : records) {
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
