/*
 * Writes Debezium change events into Pravega streams in the scope named by
 * debezium.sink.pravega.scope, naming each stream by passing the event destination through
 * streamNameMapper. connect runs after injection and builds the single client factory that every
 * writer comes from. Writers are created on first use and cached per stream name for the life of
 * the bean; close shuts all of them and then the factory. In plain mode each event is written and
 * awaited before it is marked processed; in transaction mode nothing is marked until every
 * transaction of the batch has committed.
 */
package io.debezium.server.pravega;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;
import io.pravega.client.ClientConfig;
import io.pravega.client.EventStreamClientFactory;
import io.pravega.client.stream.EventStreamWriter;
import io.pravega.client.stream.EventWriterConfig;
import io.pravega.client.stream.Transaction;
import io.pravega.client.stream.TransactionalEventStreamWriter;
import io.pravega.client.stream.TxnFailedException;
import io.pravega.client.stream.impl.ByteArraySerializer;

/**
 * Implementation of the consumer that delivers the messages to Pravega streams of one scope, one stream per destination,
 * with plain writers or, when {@code transaction} is set, one transaction per stream and batch.
 */
@Named("pravega")
@Dependent
public class PravegaChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(PravegaChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.pravega.";

    @ConfigProperty(name = PROP_PREFIX + "controller.uri", defaultValue = "tcp://localhost:9090")
    URI controllerUri;

    /**
     * Read on every batch to choose the path, so only the writer map of the chosen mode fills
     * while this value stays unchanged.
     */
    @ConfigProperty(name = PROP_PREFIX + "transaction", defaultValue = "false")
    Boolean txn;

    /**
     * Created in connect and shared by every writer; close checks for null because connect may not
     * have got as far as assigning it.
     */
    private EventStreamClientFactory factory;
    /**
     * Plain writers keyed by mapped stream name, reused across batches until close.
     */
    private final Map<String, EventStreamWriter<byte[]>> writers = new HashMap<>();
    /**
     * Transactional writers keyed the same way; one writer begins a new transaction for each batch
     * that reaches its stream.
     */
    private final Map<String, TransactionalEventStreamWriter<byte[]>> txnWriters = new HashMap<>();

    @PostConstruct
    void connect() {
        // The scope has no default, and getValue throws when the key is absent, so the bean fails
        // to start instead of writing to an unnamed scope.
        final String scope = ConfigProvider.getConfig().getValue(PROP_PREFIX + "scope", String.class);
        factory = EventStreamClientFactory.withScope(scope, ClientConfig.builder().controllerURI(controllerUri).build());
        LOGGER.infof("Using Pravega controller at '%s', scope '%s', transactions %s", controllerUri, scope, txn);
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        // The whole batch takes one path; the transactional path does its own marking and
        // finishing.
        if (txn) {
            handleBatchInTransactions(records, committer);
            return;
        }
        for (ChangeEvent<Object, Object> record : records) {
            final String stream = streamNameMapper.map(record.destination());
            // The writer is built only on the first record for a stream name and reused for every
            // later one.
            final EventStreamWriter<byte[]> writer = writers.computeIfAbsent(stream,
                    s -> factory.createEventWriter(s, new ByteArraySerializer(), EventWriterConfig.builder().build()));
            // The value is written with the key string as routing key when the record has one,
            // else without a key; join blocks until the write completes and throws an unchecked
            // exception on failure, which stops the batch before the record is marked.
            final byte[] value = getBytes(record.value());
            (record.key() != null ? writer.writeEvent(getString(record.key()), value) : writer.writeEvent(value)).join();
            // Marked one at a time, so records written before a failure stay reported as
            // processed.
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }

    private void handleBatchInTransactions(List<ChangeEvent<Object, Object>> records,
                                           DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        // Local to the batch, so at most one transaction per stream is open, begun on that
        // stream's first record in this batch.
        final Map<String, Transaction<byte[]>> transactions = new HashMap<>();
        try {
            for (ChangeEvent<Object, Object> record : records) {
                // Writers persist across batches but transactions do not; for records bound for
                // streams a, b, a, two transactions are begun and the third record joins the one
                // for a.
                final Transaction<byte[]> transaction = transactions.computeIfAbsent(streamNameMapper.map(record.destination()),
                        s -> txnWriters.computeIfAbsent(s, t -> factory.createTransactionalEventWriter(t, new ByteArraySerializer(),
                                EventWriterConfig.builder().build())).beginTxn());
                final byte[] value = getBytes(record.value());
                // A keyed record is routed by its key string; a record with a null key is written
                // without one.
                if (record.key() != null) {
                    transaction.writeEvent(getString(record.key()), value);
                }
                else {
                    transaction.writeEvent(value);
                }
            }
            // Commits start only once every record is written, so a failure during writing leaves
            // no commit made for this batch.
            for (Transaction<byte[]> transaction : transactions.values()) {
                transaction.commit();
            }
        }
        catch (TxnFailedException | RuntimeException e) {
            // Any failure, in a write or a commit, aborts every transaction opened for the batch
            // and is rethrown unchecked with its cause, so no record of the batch is marked
            // processed.
            transactions.values().forEach(Transaction::abort);
            throw new IllegalStateException("Pravega transaction failed: " + e, e);
        }
        // Reached only after all commits succeed, so the whole batch is marked at once.
        for (ChangeEvent<Object, Object> record : records) {
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }

    @PreDestroy
    void close() {
        // Both maps are closed whatever the mode, the unused one being empty; the factory goes
        // last, after the writers made from it.
        writers.values().forEach(EventStreamWriter::close);
        txnWriters.values().forEach(TransactionalEventStreamWriter::close);
        if (factory != null) {
            factory.close();
        }
    }
}
