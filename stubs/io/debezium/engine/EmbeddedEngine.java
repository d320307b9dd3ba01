/*
 * Stand-in for Debezium's embedded engine (the maker's engine is not used here). It hands on to Kafka
 * Connect: it runs the SourceConnector named by connector.class, polls its task, turns each record's key
 * and value into JSON with Kafka's JsonConverter (settings under converter.*), hands the batches to the
 * consumer, and keeps the offsets of processed records in offset.storage.file.filename.
 */
package io.debezium.engine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import org.apache.kafka.connect.json.JsonConverter;
import org.apache.kafka.connect.source.SourceConnector;
import org.apache.kafka.connect.source.SourceConnectorContext;
import org.apache.kafka.connect.source.SourceRecord;
import org.apache.kafka.connect.source.SourceTask;
import org.apache.kafka.connect.source.SourceTaskContext;
import org.apache.kafka.connect.storage.OffsetStorageReader;

public class EmbeddedEngine implements DebeziumEngine<ChangeEvent<Object, Object>> {

    private final Properties config;
    private final ConnectorCallback connectorCallback;
    private final CompletionCallback completionCallback;
    private final ChangeConsumer<ChangeEvent<Object, Object>> consumer;
    private final Map<Map<String, ?>, Map<String, ?>> offsets = new HashMap<>();
    private final CountDownLatch stopped = new CountDownLatch(1);
    private volatile boolean running = true;
    private File offsetFile;

    private EmbeddedEngine(EngineBuilder builder) {
        this.config = builder.config;
        this.connectorCallback = builder.connectorCallback != null ? builder.connectorCallback : new ConnectorCallback() {
        };
        this.completionCallback = builder.completionCallback;
        this.consumer = builder.consumer;
    }

    @Override
    public void run() {
        Throwable error = null;
        SourceConnector connector = null;
        SourceTask task = null;
        try {
            Map<String, String> props = new HashMap<>();
            config.stringPropertyNames().forEach(name -> props.put(name, config.getProperty(name)));
            String connectorClass = props.get("connector.class");
            if (connectorClass == null) {
                throw new IllegalArgumentException("The setting 'connector.class' is required");
            }
            String offsetFileName = props.get("offset.storage.file.filename");
            if (offsetFileName != null) {
                offsetFile = new File(offsetFileName);
                loadOffsets();
            }
            JsonConverter keyConverter = converter(props, true);
            JsonConverter valueConverter = converter(props, false);

            connector = (SourceConnector) Class.forName(connectorClass).getDeclaredConstructor().newInstance();
            connector.initialize(new SourceConnectorContext() {
                public void requestTaskReconfiguration() {
                }

                public void raiseError(Exception e) {
                    throw new IllegalStateException(e);
                }

                public OffsetStorageReader offsetStorageReader() {
                    return reader();
                }
            });
            connector.start(props);
            connectorCallback.connectorStarted();
            List<Map<String, String>> taskConfigs = connector.taskConfigs(1);
            task = (SourceTask) connector.taskClass().getDeclaredConstructor().newInstance();
            task.initialize(new SourceTaskContext() {
                public Map<String, String> configs() {
                    return taskConfigs.get(0);
                }

                public OffsetStorageReader offsetStorageReader() {
                    return reader();
                }
            });
            task.start(taskConfigs.isEmpty() ? props : taskConfigs.get(0));
            connectorCallback.taskStarted();

            while (running) {
                List<SourceRecord> records = task.poll();
                if (records == null || records.isEmpty()) {
                    continue;
                }
                List<ChangeEvent<Object, Object>> events = new ArrayList<>();
                Map<ChangeEvent<Object, Object>, SourceRecord> sources = new IdentityHashMap<>();
                for (SourceRecord record : records) {
                    ChangeEvent<Object, Object> event = new Event(
                            json(keyConverter, record.topic(), record.keySchema(), record.key()),
                            json(valueConverter, record.topic(), record.valueSchema(), record.value()),
                            record.topic());
                    events.add(event);
                    sources.put(event, record);
                }
                SourceTask committingTask = task;
                consumer.handleBatch(events, new RecordCommitter<>() {
                    public void markProcessed(ChangeEvent<Object, Object> event) throws InterruptedException {
                        SourceRecord record = sources.get(event);
                        if (record != null && record.sourcePartition() != null) {
                            offsets.put(record.sourcePartition(), record.sourceOffset());
                        }
                    }

                    public void markBatchFinished() throws InterruptedException {
                        // Offsets are written to the file at the end of every batch. Debezium's
                        // own engine instead flushes them on the schedule set by
                        // offset.flush.interval.ms.
                        saveOffsets();
                        committingTask.commit();
                    }
                });
            }
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        catch (Throwable t) {
            error = t;
        }
        finally {
            if (task != null) {
                stopQuietly(task::stop);
                connectorCallback.taskStopped();
            }
            if (connector != null) {
                stopQuietly(connector::stop);
                connectorCallback.connectorStopped();
            }
            stopped.countDown();
            if (completionCallback != null) {
                completionCallback.handle(error == null, error == null ? "Connector stopped" : "Connector failed: " + error.getMessage(), error);
            }
        }
    }

    @Override
    public void close() throws IOException {
        running = false;
        try {
            stopped.await();
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static JsonConverter converter(Map<String, String> props, boolean isKey) {
        Map<String, String> settings = new HashMap<>();
        props.forEach((name, value) -> {
            if (name.startsWith("converter.")) {
                settings.put(name.substring("converter.".length()), value);
            }
        });
        JsonConverter converter = new JsonConverter();
        converter.configure(settings, isKey);
        return converter;
    }

    private static String json(JsonConverter converter, String topic, org.apache.kafka.connect.data.Schema schema, Object value) {
        if (schema == null && value == null) {
            return null;
        }
        byte[] bytes = converter.fromConnectData(topic, schema, value);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private OffsetStorageReader reader() {
        return new OffsetStorageReader() {
            @SuppressWarnings("unchecked")
            public <T> Map<String, Object> offset(Map<String, T> partition) {
                return (Map<String, Object>) offsets.get(partition);
            }

            public <T> Map<Map<String, T>, Map<String, Object>> offsets(Collection<Map<String, T>> partitions) {
                Map<Map<String, T>, Map<String, Object>> result = new HashMap<>();
                partitions.forEach(partition -> result.put(partition, offset(partition)));
                return result;
            }
        };
    }

    @SuppressWarnings("unchecked")
    private void loadOffsets() throws IOException, ClassNotFoundException {
        if (offsetFile.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(offsetFile))) {
                offsets.putAll((Map<Map<String, ?>, Map<String, ?>>) in.readObject());
            }
        }
    }

    private void saveOffsets() {
        if (offsetFile == null) {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(offsetFile))) {
            out.writeObject(new HashMap<>(offsets));
        }
        catch (IOException e) {
            throw new IllegalStateException("Cannot write offsets to " + offsetFile, e);
        }
    }

    private static void stopQuietly(Runnable stop) {
        try {
            stop.run();
        }
        catch (RuntimeException e) {
            // the engine ends anyway
        }
    }

    private record Event(Object key, Object value, String destination) implements ChangeEvent<Object, Object> {
    }

    static class EngineBuilder implements Builder<ChangeEvent<Object, Object>> {

        private Properties config = new Properties();
        private ConnectorCallback connectorCallback;
        private CompletionCallback completionCallback;
        private ChangeConsumer<ChangeEvent<Object, Object>> consumer;

        public Builder<ChangeEvent<Object, Object>> using(Properties config) {
            this.config = config;
            return this;
        }

        public Builder<ChangeEvent<Object, Object>> using(ConnectorCallback callback) {
            this.connectorCallback = callback;
            return this;
        }

        public Builder<ChangeEvent<Object, Object>> using(CompletionCallback callback) {
            this.completionCallback = callback;
            return this;
        }

        public Builder<ChangeEvent<Object, Object>> notifying(ChangeConsumer<ChangeEvent<Object, Object>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public DebeziumEngine<ChangeEvent<Object, Object>> build() {
            return new EmbeddedEngine(this);
        }
    }
}
