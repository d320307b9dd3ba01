/*
 * Publishes Debezium change events to Google Cloud Pub/Sub topics of the project given by
 * debezium.sink.pubsub.project.id. connect runs after injection and either takes a custom
 * PublisherBuilder offered under the CustomConsumerBuilder qualifier or builds a default one from
 * the batching, flow-control, retry and address settings. handleBatch creates one Publisher per
 * mapped topic on first use and caches it, publishes every record without waiting, then waits for
 * all deliveries together before marking the batch. close shuts down each cached publisher and
 * then the plaintext channels opened for an explicit address.
 */
package io.debezium.server.pubsub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;
import org.threeten.bp.Duration;

import com.google.api.core.ApiFuture;
import com.google.api.core.ApiFutures;
import com.google.api.gax.batching.BatchingSettings;
import com.google.api.gax.batching.FlowControlSettings;
import com.google.api.gax.batching.FlowController;
import com.google.api.gax.core.NoCredentialsProvider;
import com.google.api.gax.grpc.GrpcTransportChannel;
import com.google.api.gax.retrying.RetrySettings;
import com.google.api.gax.rpc.FixedTransportChannelProvider;
import com.google.cloud.pubsub.v1.Publisher;
import com.google.protobuf.ByteString;
import com.google.pubsub.v1.ProjectTopicName;
import com.google.pubsub.v1.PubsubMessage;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

/**
 * Implementation of the consumer that delivers the messages into Google Cloud Pub/Sub: each event's value is published
 * to the topic named by its destination, with the event key as ordering key when ordering is enabled.
 */
@Named("pubsub")
@Dependent
public class PubSubChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(PubSubChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.pubsub.";
    /**
     * Required key with no default; getValue in connect throws when it is missing, so the bean
     * fails to start.
     */
    private static final String PROP_PROJECT_ID = PROP_PREFIX + "project.id";

    /**
     * Builds the publisher of a topic, in place of the one the sink builds from its settings.
     */
    public interface PublisherBuilder {
        /**
         * Called once per topic, the first time a batch holds a record for it; the result is
         * cached and shut down in close.
         */
        Publisher get(ProjectTopicName topicName);
    }

    /**
     * Publishers keyed by mapped topic name, kept for the life of the bean.
     */
    private final Map<String, Publisher> publishers = new HashMap<>();
    /**
     * Filled only by the default builder when address is set, one channel per publisher created,
     * so close can shut them.
     */
    private final List<ManagedChannel> channels = new ArrayList<>();
    private String projectId;
    private PublisherBuilder publisherBuilder;

    @ConfigProperty(name = PROP_PREFIX + "ordering.enabled", defaultValue = "true")
    boolean orderingEnabled;

    /**
     * Ordering key given to records whose key is null while ordering is enabled, so all keyless
     * records share a single ordering key.
     */
    @ConfigProperty(name = PROP_PREFIX + "null.key", defaultValue = "default")
    String nullKey;

    @ConfigProperty(name = PROP_PREFIX + "batch.delay.threshold.ms", defaultValue = "100")
    Integer maxDelayThresholdMs;

    @ConfigProperty(name = PROP_PREFIX + "batch.element.count.threshold", defaultValue = "100")
    Long maxBufferSize;

    @ConfigProperty(name = PROP_PREFIX + "batch.request.byte.threshold", defaultValue = "10000000")
    Long maxBufferBytes;

    @ConfigProperty(name = PROP_PREFIX + "flowcontrol.enabled", defaultValue = "false")
    boolean flowControlEnabled;

    /**
     * The Long.MAX_VALUE defaults of this and the next limit set no practical bound when flow
     * control is on and they are left unset.
     */
    @ConfigProperty(name = PROP_PREFIX + "flowcontrol.max.outstanding.messages", defaultValue = "9223372036854775807")
    Long maxOutstandingMessages;

    @ConfigProperty(name = PROP_PREFIX + "flowcontrol.max.outstanding.bytes", defaultValue = "9223372036854775807")
    Long maxOutstandingRequestBytes;

    @ConfigProperty(name = PROP_PREFIX + "retry.total.timeout.ms", defaultValue = "60000")
    Integer maxTotalTimeoutMs;

    @ConfigProperty(name = PROP_PREFIX + "retry.max.rpc.timeout.ms", defaultValue = "10000")
    Integer maxRequestTimeoutMs;

    /**
     * With the defaults, retry delays run 5, 10, 20, 40 ms and so on, doubling each time and
     * capped only by retry.max.delay.ms, whose default of Long.MAX_VALUE sets no practical cap,
     * while the total timeout stops all attempts after 60000 ms.
     */
    @ConfigProperty(name = PROP_PREFIX + "retry.initial.delay.ms", defaultValue = "5")
    Integer initialRetryDelay;

    @ConfigProperty(name = PROP_PREFIX + "retry.delay.multiplier", defaultValue = "2.0")
    Double retryDelayMultiplier;

    @ConfigProperty(name = PROP_PREFIX + "retry.max.delay.ms", defaultValue = "9223372036854775807")
    Long maxRetryDelay;

    @ConfigProperty(name = PROP_PREFIX + "retry.initial.rpc.timeout.ms", defaultValue = "10000")
    Integer initialRpcTimeout;

    @ConfigProperty(name = PROP_PREFIX + "retry.rpc.timeout.multiplier", defaultValue = "2.0")
    Double rpcTimeoutMultiplier;

    /**
     * When present, every default publisher connects to this gRPC target over plaintext with no
     * credentials.
     */
    @ConfigProperty(name = PROP_PREFIX + "address")
    Optional<String> address;

    /**
     * Bounds the wait for a whole batch's deliveries and, separately, the shutdown of each
     * publisher in close.
     */
    @ConfigProperty(name = PROP_PREFIX + "wait.message.delivery.timeout.ms", defaultValue = "30000")
    Integer waitMessageDeliveryTimeout;

    @Inject
    @CustomConsumerBuilder
    Instance<PublisherBuilder> customPublisherBuilder;

    @PostConstruct
    void connect() {
        projectId = ConfigProvider.getConfig().getValue(PROP_PROJECT_ID, String.class);
        // A resolvable custom builder replaces all the settings below; none of them are applied,
        // and channels stays empty.
        if (customPublisherBuilder.isResolvable()) {
            publisherBuilder = customPublisherBuilder.get();
            LOGGER.infof("Obtained custom configured PublisherBuilder '%s'", publisherBuilder);
            return;
        }
        // Kept as an unbuilt builder so flow control can be added conditionally; each publisher
        // builds its own BatchingSettings from it.
        final BatchingSettings.Builder batching = BatchingSettings.newBuilder()
                .setDelayThreshold(Duration.ofMillis(maxDelayThresholdMs))
                .setElementCountThreshold(maxBufferSize)
                .setRequestByteThreshold(maxBufferBytes);
        if (flowControlEnabled) {
            // With Block, publish waits for room once either outstanding limit is reached instead
            // of failing.
            batching.setFlowControlSettings(FlowControlSettings.newBuilder()
                    .setMaxOutstandingElementCount(maxOutstandingMessages)
                    .setMaxOutstandingRequestBytes(maxOutstandingRequestBytes)
                    .setLimitExceededBehavior(FlowController.LimitExceededBehavior.Block)
                    .build());
        }
        final RetrySettings retry = RetrySettings.newBuilder()
                .setTotalTimeout(Duration.ofMillis(maxTotalTimeoutMs))
                .setMaxRpcTimeout(Duration.ofMillis(maxRequestTimeoutMs))
                .setInitialRetryDelay(Duration.ofMillis(initialRetryDelay))
                .setRetryDelayMultiplier(retryDelayMultiplier)
                .setMaxRetryDelay(Duration.ofMillis(maxRetryDelay))
                .setInitialRpcTimeout(Duration.ofMillis(initialRpcTimeout))
                .setRpcTimeoutMultiplier(rpcTimeoutMultiplier)
                .build();
        // Runs per topic on the first publish to it, not here, reading the fields as they are at
        // that time.
        publisherBuilder = (topicName) -> {
            final Publisher.Builder builder = Publisher.newBuilder(topicName)
                    .setEnableMessageOrdering(orderingEnabled)
                    .setBatchingSettings(batching.build())
                    .setRetrySettings(retry);
            if (address.isPresent()) {
                // A new channel for each publisher, recorded so close can shut it.
                final ManagedChannel channel = ManagedChannelBuilder.forTarget(address.get()).usePlaintext().build();
                channels.add(channel);
                builder.setChannelProvider(FixedTransportChannelProvider.create(GrpcTransportChannel.create(channel)))
                        .setCredentialsProvider(NoCredentialsProvider.create());
            }
            try {
                return builder.build();
            }
            catch (IOException e) {
                // PublisherBuilder.get declares no checked exception, so the IOException is
                // wrapped; it leaves computeIfAbsent in handleBatch, which then caches nothing for
                // that topic.
                throw new IllegalStateException("Cannot create the publisher of " + topicName, e);
            }
        };
        LOGGER.infof("Using default PublisherBuilder for project '%s'%s", projectId, address.map(a -> " at " + a).orElse(""));
    }

    @PreDestroy
    void close() {
        publishers.values().forEach(publisher -> {
            try {
                // shutdown begins the stop and awaitTermination waits up to the delivery timeout
                // for each publisher in turn, so with three publishers and the 30000 ms default
                // close can take up to 90 s.
                publisher.shutdown();
                publisher.awaitTermination(waitMessageDeliveryTimeout, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException e) {
                // Restores the interrupt flag for the caller; the loop still goes on to shut down
                // the remaining publishers.
                Thread.currentThread().interrupt();
            }
        });
        // Channels are shut only after every publisher has been shut down.
        channels.forEach(ManagedChannel::shutdown);
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        final List<ApiFuture<String>> deliveries = new ArrayList<>();
        for (ChangeEvent<Object, Object> record : records) {
            LOGGER.tracef("Received event '%s'", record);
            final String topic = streamNameMapper.map(record.destination());
            // The first record for a topic builds its publisher; each later record, in this batch
            // or another, reuses it.
            final Publisher publisher = publishers.computeIfAbsent(topic, t -> publisherBuilder.get(ProjectTopicName.of(projectId, t)));
            final PubsubMessage.Builder message = PubsubMessage.newBuilder();
            if (orderingEnabled) {
                // With ordering on, every message carries an ordering key: the record key as a
                // string, or nullKey when the key is null.
                message.setOrderingKey(record.key() != null ? getString(record.key()) : nullKey);
            }
            // A record with a null value is still published, with no data set.
            if (record.value() != null) {
                message.setData(ByteString.copyFrom(getBytes(record.value())));
            }
            // publish returns a future at once, so every record of the batch is handed over before
            // any wait.
            deliveries.add(publisher.publish(message.build()));
        }
        try {
            // allAsList fails as soon as any delivery fails, and the timeout covers the whole
            // batch, not each message: 100 records under the 30000 ms default share one 30 s wait.
            ApiFutures.allAsList(deliveries).get(waitMessageDeliveryTimeout, TimeUnit.MILLISECONDS);
        }
        catch (ExecutionException | TimeoutException e) {
            // A failure or timeout is thrown before any record is marked, so the batch is reported
            // unprocessed as a whole, even for messages that did reach Pub/Sub.
            throw new IllegalStateException("Failed to publish the batch to Pub/Sub: " + e, e);
        }
        // Reached only after every delivery of the batch has completed.
        for (ChangeEvent<Object, Object> record : records) {
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
