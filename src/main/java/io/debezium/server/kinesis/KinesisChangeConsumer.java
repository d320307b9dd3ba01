/*
 * Forwards Debezium change events to Amazon Kinesis. After the container injects nullKey, it calls
 * connect, which builds one KinesisClient from the configured region, optional endpoint and
 * optional credentials profile. handleBatch sends every event through that shared client, and
 * close releases it. Events go out one putRecord call at a time, in batch order. Each is marked
 * processed only after its call returns, so an exception from the client leaves that record and
 * all later ones uncommitted.
 */
package io.debezium.server.kinesis;

import java.net.URI;
import java.util.List;
import java.util.Optional;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

import software.amazon.awssdk.auth.credentials.DefaultCredentialsProvider;
import software.amazon.awssdk.auth.credentials.ProfileCredentialsProvider;
import software.amazon.awssdk.core.SdkBytes;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.kinesis.KinesisClient;
import software.amazon.awssdk.services.kinesis.KinesisClientBuilder;
import software.amazon.awssdk.services.kinesis.model.PutRecordRequest;

/**
 * Implementation of the consumer that delivers the messages into Amazon Kinesis: each event's value is put to the
 * stream named by its destination, with the event key as partition key.
 */
@Named("kinesis")
@Dependent
public class KinesisChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(KinesisChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.kinesis.";
    private static final String PROP_REGION_NAME = PROP_PREFIX + "region";
    private static final String PROP_ENDPOINT_NAME = PROP_PREFIX + "endpoint";
    private static final String PROP_CREDENTIALS_PROFILE = PROP_PREFIX + "credentials.profile";

    private KinesisClient client;

    /**
     * Partition key for events whose key is null, "default" unless configured. Every keyless event
     * gets this same key, so they all map to one shard of the stream.
     */
    @ConfigProperty(name = PROP_PREFIX + "null.key", defaultValue = "default")
    String nullKey;

    @PostConstruct
    void connect() {
        final Config config = ConfigProvider.getConfig();
        // Region is required: getValue throws when it is unset, which aborts construction.
        // Endpoint and profile are read as Optional and may be absent.
        final String region = config.getValue(PROP_REGION_NAME, String.class);
        final Optional<String> endpoint = config.getOptionalValue(PROP_ENDPOINT_NAME, String.class);
        final Optional<String> profile = config.getOptionalValue(PROP_CREDENTIALS_PROFILE, String.class);

        // A named credentials profile takes precedence; with none configured, the SDK's default
        // provider chain resolves credentials.
        final KinesisClientBuilder builder = KinesisClient.builder()
                .region(Region.of(region))
                .credentialsProvider(profile.isPresent() ? ProfileCredentialsProvider.create(profile.get()) : DefaultCredentialsProvider.create());
        // Without an override, the SDK derives the endpoint from the region.
        endpoint.ifPresent(e -> builder.endpointOverride(URI.create(e)));
        client = builder.build();
        // The suffix is empty when no endpoint is set, so only the region is logged in that case.
        LOGGER.infof("Using Kinesis client in region '%s'%s", region, endpoint.map(e -> " at " + e).orElse(""));
    }

    @PreDestroy
    void close() {
        // client is still null when connect failed before build (for example, on a missing
        // region), so close has to tolerate that.
        if (client != null) {
            client.close();
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            LOGGER.tracef("Received event '%s'", record);
            // The destination, passed through streamNameMapper, names the stream. A non-null key
            // is turned into a string by getString, and a null key falls back to nullKey.
            client.putRecord(PutRecordRequest.builder()
                    .streamName(streamNameMapper.map(record.destination()))
                    .partitionKey(record.key() != null ? getString(record.key()) : nullKey)
                    .data(SdkBytes.fromByteArray(getBytes(record.value())))
                    .build());
            // Marked only after putRecord returned, so a record is never committed ahead of its
            // delivery.
            committer.markProcessed(record);
        }
        // Reached only when every record in the list was put without an exception.
        committer.markBatchFinished();
    }
}
