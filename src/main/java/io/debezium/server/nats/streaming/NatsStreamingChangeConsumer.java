/*
 * Publishes change events to a NATS Streaming cluster. connect opens a plain NATS Connection to
 * url that never reconnects, then layers a StreamingConnection for the configured cluster and
 * client ids on top of it. handleBatch publishes through the streaming connection. close shuts the
 * streaming connection first and the NATS connection after it. Each event goes to the channel
 * obtained from its destination through streamNameMapper and is marked processed only after
 * publish returns.
 */
package io.debezium.server.nats.streaming;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;
import io.nats.client.Connection;
import io.nats.client.Nats;
import io.nats.streaming.NatsStreaming;
import io.nats.streaming.Options;
import io.nats.streaming.StreamingConnection;

/**
 * Implementation of the consumer that delivers the messages into NATS Streaming: each event's value is published to
 * the channel named by its destination, waiting for the server's acknowledgement.
 */
@Named("nats-streaming")
@Dependent
public class NatsStreamingChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(NatsStreamingChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.nats-streaming.";
    private static final String PROP_URL = PROP_PREFIX + "url";
    private static final String PROP_CLUSTER_ID = PROP_PREFIX + "cluster.id";
    private static final String PROP_CLIENT_ID = PROP_PREFIX + "client.id";

    private Connection nc;
    private StreamingConnection sc;

    @PostConstruct
    void connect() throws IOException, InterruptedException {
        final Config config = ConfigProvider.getConfig();
        // All three settings are required; getValue throws when any is missing, and construction
        // fails.
        final String url = config.getValue(PROP_URL, String.class);
        final String clusterId = config.getValue(PROP_CLUSTER_ID, String.class);
        final String clientId = config.getValue(PROP_CLIENT_ID, String.class);

        // noReconnect keeps the client library from re-establishing the connection after it drops.
        nc = Nats.connect(new io.nats.client.Options.Builder().server(url).noReconnect().build());
        try {
            // natsConn makes the streaming connection reuse nc instead of opening its own, so nc
            // has to be closed separately.
            sc = NatsStreaming.connect(clusterId, clientId, new Options.Builder().natsConn(nc).build());
        }
        catch (IOException | InterruptedException e) {
            // Closing nc here means a failed streaming handshake leaves no open connection behind.
            nc.close();
            throw e;
        }
        LOGGER.infof("Using NATS Streaming cluster '%s' at '%s' as client '%s'", clusterId, url, clientId);
    }

    @PreDestroy
    void close() {
        try {
            try {
                if (sc != null) {
                    // sc is closed first because it runs over nc.
                    sc.close();
                }
            }
            finally {
                // The finally block closes nc even when sc.close throws. Either field is null if
                // connect did not get that far.
                if (nc != null) {
                    nc.close();
                }
            }
        }
        catch (IOException | TimeoutException e) {
            // Close failures are logged, not thrown, so destroying the bean still completes.
            LOGGER.warn("Failed to close the NATS Streaming connection", e);
        }
        catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared.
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
                // publish waits for the server's acknowledgement; a null value is sent as a null
                // body.
                sc.publish(subject, (record.value() != null) ? getBytes(record.value()) : null);
            }
            catch (IOException | TimeoutException e) {
                // Wrapped as unchecked since handleBatch declares only InterruptedException; the
                // record stays unmarked.
                throw new IllegalStateException("Failed to publish event to channel '" + subject + "': " + e, e);
            }
            committer.markProcessed(record);
        }
        // Reached only when every record was published.
        committer.markBatchFinished();
    }
}
