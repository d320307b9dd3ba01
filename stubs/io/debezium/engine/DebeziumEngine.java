/*
 * Stand-in for Debezium's engine API (the maker's engine is not used here): just what Debezium Server
 * calls. build() gives an EmbeddedEngine, which runs a Kafka Connect source connector.
 */
package io.debezium.engine;

import java.io.Closeable;
import java.util.List;
import java.util.Properties;

public interface DebeziumEngine<R> extends Runnable, Closeable {

    /**
     * Takes the batches of change events that the engine polls from its source.
     */
    interface ChangeConsumer<R> {

        void handleBatch(List<R> records, RecordCommitter<R> committer) throws InterruptedException;
    }

    /**
     * Marks records, then their batch, as processed; the engine keeps their offsets from then on.
     */
    interface RecordCommitter<R> {

        void markProcessed(R record) throws InterruptedException;

        void markBatchFinished() throws InterruptedException;
    }

    /**
     * Told when the connector and its task start and stop.
     */
    interface ConnectorCallback {

        default void connectorStarted() {
        }

        default void connectorStopped() {
        }

        default void taskStarted() {
        }

        default void taskStopped() {
        }
    }

    /**
     * Told once when the engine ends, with the error that ended it, if any.
     */
    interface CompletionCallback {

        void handle(boolean success, String message, Throwable error);
    }

    interface Builder<R> {

        Builder<R> using(Properties config);

        Builder<R> using(ConnectorCallback callback);

        Builder<R> using(CompletionCallback callback);

        Builder<R> notifying(ChangeConsumer<R> consumer);

        DebeziumEngine<R> build();
    }

    static Builder<ChangeEvent<Object, Object>> create() {
        return new EmbeddedEngine.EngineBuilder();
    }
}
