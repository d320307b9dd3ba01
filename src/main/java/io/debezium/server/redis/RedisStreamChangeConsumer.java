/*
 * Appends change events to Redis streams over one Jedis connection that is opened when the bean is
 * constructed and closed when it is destroyed. connect reads the sink properties, builds the
 * client and pings it, so a bad address or bad credentials fail at startup. The null placeholders
 * read there are shared by every batch. handleBatch writes records in list order, marks each one
 * processed only after its XADD returns, and then ends the batch.
 */
package io.debezium.server.redis;

import java.util.List;
import java.util.Map;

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

import redis.clients.jedis.DefaultJedisClientConfig;
import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.StreamEntryID;

/**
 * Implementation of the consumer that delivers the messages into Redis streams: each event is appended (XADD) to the
 * stream named by its destination as one field-value pair, the event key and the event value.
 */
@Named("redis")
@Dependent
public class RedisStreamChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(RedisStreamChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.redis.";
    private static final String PROP_ADDRESS = PROP_PREFIX + "address";
    private static final String PROP_USER = PROP_PREFIX + "user";
    private static final String PROP_PASSWORD = PROP_PREFIX + "password";
    private static final String PROP_NULL_KEY = PROP_PREFIX + "null.key";
    private static final String PROP_NULL_VALUE = PROP_PREFIX + "null.value";

    private String nullKey;
    private String nullValue;
    /**
     * Single connection shared by all batches; it is assigned only in connect.
     */
    private Jedis client;

    @PostConstruct
    void connect() {
        final Config config = ConfigProvider.getConfig();
        final String address = config.getValue(PROP_ADDRESS, String.class);
        final String user = config.getOptionalValue(PROP_USER, String.class).orElse(null);
        final String password = config.getOptionalValue(PROP_PASSWORD, String.class).orElse(null);
        // When a record has a null key or value, the configured placeholder is stored instead, or
        // "default" when it is unset. For example, a record with key k and a null value becomes
        // the pair k = "default".
        nullKey = config.getOptionalValue(PROP_NULL_KEY, String.class).orElse("default");
        nullValue = config.getOptionalValue(PROP_NULL_VALUE, String.class).orElse("default");

        client = new Jedis(HostAndPort.from(address), DefaultJedisClientConfig.builder().user(user).password(password).build());
        // This round trip makes connection and authentication errors surface during bean
        // construction rather than on the first batch.
        client.ping();
        LOGGER.infof("Using Redis at '%s'", address);
    }

    @PreDestroy
    void close() {
        // client stays null if connect threw before assigning it.
        if (client != null) {
            client.close();
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            LOGGER.tracef("Received event '%s'", record);
            final String key = (record.key() != null) ? getString(record.key()) : nullKey;
            final String value = (record.value() != null) ? getString(record.value()) : nullValue;
            // NEW_ENTRY lets Redis assign the entry ID. If xadd throws, this record stays
            // unmarked, while earlier records in the batch remain marked processed.
            client.xadd(streamNameMapper.map(record.destination()), StreamEntryID.NEW_ENTRY, Map.of(key, value));
            committer.markProcessed(record);
        }
        // This is reached only if every record in the batch was written.
        committer.markBatchFinished();
    }
}
