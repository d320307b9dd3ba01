/*
 * Posts each non-null event value as a JSON body to one configured URL. connect reads the URL and
 * an optional timeout once and builds the client and a template request, which handleBatch copies
 * for each event. Sending is synchronous and in record order, and an I/O error or a status outside
 * 2xx aborts the batch.
 */
package io.debezium.server.http;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

/**
 * Implementation of the consumer that delivers the messages to an HTTP endpoint: each event's value is POSTed as JSON.
 */
@Named("http")
@Dependent
public class HttpChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(HttpChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.http.";
    /**
     * Suffixes appended to PROP_PREFIX, giving debezium.sink.http.url and
     * debezium.sink.http.timeout.ms.
     */
    private static final String PROP_WEBHOOK_URL = "url";
    private static final String PROP_CLIENT_TIMEOUT = "timeout.ms";

    private static final Long HTTP_TIMEOUT = Integer.toUnsignedLong(60000); // Default to 60s

    private HttpClient client;
    private HttpRequest.Builder requestBuilder;

    @PostConstruct
    void connect() {
        final Config config = ConfigProvider.getConfig();
        final String sink = config.getValue(PROP_PREFIX + PROP_WEBHOOK_URL, String.class);
        // The same timeout bounds both connecting and each whole request; e.g. timeout.ms=5000
        // allows five seconds for each.
        final long timeoutMs = config.getOptionalValue(PROP_PREFIX + PROP_CLIENT_TIMEOUT, Long.class).orElse(HTTP_TIMEOUT);
        final Duration timeout = Duration.ofMillis(timeoutMs);

        client = HttpClient.newBuilder().connectTimeout(timeout).build();
        requestBuilder = HttpRequest.newBuilder(URI.create(sink)).timeout(timeout).header("Content-Type", "application/json");
        LOGGER.infof("Using http sink at '%s' with a timeout of %d ms", sink, timeoutMs);
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            LOGGER.tracef("Received event '%s'", record);
            // Events without a value are not sent but are still marked processed.
            if (record.value() != null) {
                sendRecord(record);
            }
            // Each record is marked right after its own send, so a failure later in the list
            // leaves the earlier records marked.
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }

    private void sendRecord(ChangeEvent<Object, Object> record) throws InterruptedException {
        // copy() leaves the shared template without a method or body, so each request starts from
        // the same URL, timeout and header.
        final HttpRequest request = requestBuilder.copy().POST(HttpRequest.BodyPublishers.ofString(getString(record.value()))).build();
        final HttpResponse<String> response;
        try {
            response = client.send(request, HttpResponse.BodyHandlers.ofString());
        }
        catch (IOException e) {
            throw new IllegalStateException("Failed to send event to " + request.uri() + ": " + e, e);
        }
        // Only statuses 200 to 299 count as delivered: 204 passes, while 301 or 500 throw with the
        // response body in the message.
        if (response.statusCode() < 200 || response.statusCode() > 299) {
            throw new IllegalStateException("Unexpected response status " + response.statusCode() + " from " + request.uri() + ": " + response.body());
        }
    }
}
