package io.debezium.server.infinispan;

import java.util.List;

import org.apache.kafka.connect.connector.Task;
import org.apache.kafka.connect.data.Schema;
import org.apache.kafka.connect.file.FileStreamSourceConnector;
import org.apache.kafka.connect.file.FileStreamSourceTask;
import org.apache.kafka.connect.source.SourceRecord;

/**
 * Kafka's file source with each line keyed by its number (the file source itself gives no keys, and a cache stores by key).
 */
public class KeyedFileSource extends FileStreamSourceConnector {

    @Override
    public Class<? extends Task> taskClass() {
        return KeyedTask.class;
    }

    public static class KeyedTask extends FileStreamSourceTask {

        /**
         * The count starts at 0 for each task instance and is never stored, so every new task keys
         * its first line as 1.
         */
        private int line;

        @Override
        public List<SourceRecord> poll() throws InterruptedException {
            List<SourceRecord> records = super.poll();
            // A null poll, meaning no new lines, is passed on as null. Each record keeps its
            // topic, value and value schema and gets the INT32 line number as its key.
            return records == null ? null
                    : records.stream().map(r -> r.newRecord(r.topic(), null, Schema.INT32_SCHEMA, ++line, r.valueSchema(), r.value(), null)).toList();
        }
    }
}
