/*
 * Publishes Debezium change events to NATS JetStream. connect opens one Connection to the
 * configured url and, when createStream is true, creates a stream named DebeziumStream over the
 * configured subjects and storage. It then takes the JetStream context that handleBatch publishes
 * through; close closes the connection. Events are published one at a time in batch order, each to
 * the subject obtained by passing its destination through streamNameMapper. Each is marked
 * processed only after publish returns the stream's acknowledgement.
 */
package io.debezium.server.nats.jetstream;

import java.io.IOException;
import java.util.List;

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
import io.nats.client.Connection;
import io.nats.client.JetStream;
import io.nats.client.JetStreamApiException;
import io.nats.client.Nats;
import io.nats.client.api.StorageType;
import io.nats.client.api.StreamConfiguration;

/**
 * Implementation of the consumer that delivers the messages into NATS JetStream: each event's value is published to
 * the subject named by its destination, waiting for the stream's acknowledgement.
 */
@Named("nats-jetstream")
@Dependent
public class NatsJetStreamChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(NatsJetStreamChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.nats-jetstream.";
    private static final String PROP_URL = PROP_PREFIX + "url";
    private static final String PROP_CREATE_STREAM = PROP_PREFIX + "create-stream";
    private static final String PROP_SUBJECTS = PROP_PREFIX + "subjects";
    private static final String PROP_STORAGE = PROP_PREFIX + "storage";
    /**
     * Name of the stream that connect creates; unused when createStream is false.
     */
    private static final String STREAM_NAME = "DebeziumStream";

    /**
     * Injected before connect runs, which reads it. With false, no stream is created and
     * publishing relies on one that already covers the subjects.
     */
    @ConfigProperty(name = PROP_CREATE_STREAM, defaultValue = "false")
    boolean createStream;

    /**
     * nc is opened and owned by this consumer; js is derived from it and is usable only while nc
     * is open.
     */
    private Connection nc;
    private JetStream js;

    @PostConstruct
    void connect() throws IOException, InterruptedException, JetStreamApiException {
        final Config config = ConfigProvider.getConfig();
        // url is required: getValue throws when it is unset, and construction fails.
        final String url = config.getValue(PROP_URL, String.class);

        nc = Nats.connect(url);
        if (createStream) {
            // The value is split on commas without trimming, so "a.*,b.*" yields two subjects.
            // Each "*" matches exactly one token, so the default "*.*.*" accepts three-token
            // subjects such as "a.b.c" but not "a.b".
            final String subjects = config.getOptionalValue(PROP_SUBJECTS, String.class).orElse("*.*.*");
            // Only "file", in any letter case, selects file storage: "FILE" gives File, while
            // "memory" or any other value such as "disk" gives Memory.
            final String storage = config.getOptionalValue(PROP_STORAGE, String.class).orElse("memory");
            try {
                nc.jetStreamManagement().addStream(StreamConfiguration.builder()
                        .name(STREAM_NAME)
                        .subjects(subjects.split(","))
                        .storageType("file".equalsIgnoreCase(storage) ? StorageType.File : StorageType.Memory)
                        .build());
            }
            catch (IOException | JetStreamApiException e) {
                // The connection is closed before rethrowing, so a failed stream creation leaves
                // nothing open.
                nc.close();
                throw e;
            }
            LOGGER.infof("Created stream '%s' for subjects '%s' with %s storage", STREAM_NAME, subjects, storage);
        }
        // Taken after any stream creation, on the same connection.
        js = nc.jetStream();
        LOGGER.infof("Using NATS JetStream at '%s'", url);
    }

    @PreDestroy
    void close() {
        try {
            // nc is null when Nats.connect itself failed.
            if (nc != null) {
                nc.close();
            }
        }
        catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException cleared, so the
            // calling thread still sees the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            LOGGER.tracef("Received event '%s'", record);
            final String subject = streamNameMapper.map(record.destination());
            try {
                // A null value is published as a null body rather than passed to getBytes.
                js.publish(subject, (record.value() != null) ? getBytes(record.value()) : null);
            }
            catch (IOException | JetStreamApiException e) {
                // Checked publish failures become unchecked because handleBatch may throw only
                // InterruptedException; the record stays unmarked.
                throw new IllegalStateException("Failed to publish event to subject '" + subject + "': " + e, e);
            }
            committer.markProcessed(record);
        }
        // Reached only when every record was published.
        committer.markBatchFinished();
    }
}
