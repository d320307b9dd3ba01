/*
 * Publishes Debezium change event batches to RabbitMQ over one connection and one channel, both
 * opened in connect with publisher confirms enabled. For each record, handleBatch picks a routing
 * key and can declare and bind a queue for that key once. It publishes the value bytes, then waits
 * for broker confirms of the whole batch before marking the records processed. close shuts the
 * channel and then the connection.
 */
package io.debezium.server.rabbitmq;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.ConnectionFactoryConfigurator;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

/**
 * Implementation of the consumer that delivers the messages to a RabbitMQ exchange, waiting for the publisher confirms of each batch.
 */
@Named("rabbitmq")
@Dependent
public class RabbitMqStreamChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(RabbitMqStreamChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.rabbitmq.";
    private static final String PROP_CONNECTION_PREFIX = PROP_PREFIX + "connection.";

    /**
     * Milliseconds passed to waitForConfirmsOrDie for each batch.
     */
    @ConfigProperty(name = PROP_PREFIX + "ackTimeout", defaultValue = "30000")
    Integer ackTimeout;

    @ConfigProperty(name = PROP_PREFIX + "autoCreateRoutingKey", defaultValue = "false")
    Boolean autoCreateRoutingKey;

    /**
     * AMQP delivery mode. The default, 2, marks messages as persistent.
     */
    @ConfigProperty(name = PROP_PREFIX + "deliveryMode", defaultValue = "2")
    Integer deliveryMode;

    @ConfigProperty(name = PROP_PREFIX + "exchange")
    Optional<String> exchange;

    @ConfigProperty(name = PROP_PREFIX + "null.value", defaultValue = "default")
    String nullValue;

    @ConfigProperty(name = PROP_PREFIX + "routingKey")
    Optional<String> routingKey;

    @ConfigProperty(name = PROP_PREFIX + "routingKeyDurable", defaultValue = "true")
    Boolean routingKeyDurable;

    @ConfigProperty(name = PROP_PREFIX + "routingKeyFromTopicName", defaultValue = "false")
    Boolean routingKeyFromTopicName;

    private Connection connection;
    private Channel channel;
    /**
     * Routing keys this instance has already declared, so each queue is declared and bound at most
     * once.
     */
    private final Set<String> declaredRoutingKeys = new HashSet<>();

    @PostConstruct
    void connect() throws IOException, TimeoutException {
        final Config config = ConfigProvider.getConfig();
        final Map<String, String> connectionSettings = new HashMap<>();
        // The connection values are turned into strings because ConnectionFactoryConfigurator.load
        // takes a string map. The empty prefix passed to load means keys are read without a
        // prefix.
        getConfigSubset(config, PROP_CONNECTION_PREFIX).forEach((name, value) -> connectionSettings.put(name, String.valueOf(value)));
        final ConnectionFactory factory = new ConnectionFactory();
        ConnectionFactoryConfigurator.load(factory, connectionSettings, "");
        LOGGER.infof("Using connection to %s:%d", factory.getHost(), factory.getPort());
        connection = factory.newConnection();
        channel = connection.createChannel();
        // Turns on publisher confirms for the channel; waitForConfirmsOrDie in handleBatch relies
        // on this.
        channel.confirmSelect();
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        // One properties object is shared by every message of the batch.
        final AMQP.BasicProperties properties = new AMQP.BasicProperties.Builder().deliveryMode(deliveryMode).build();
        try {
            for (ChangeEvent<Object, Object> record : records) {
                LOGGER.tracef("Received event '%s'", record);
                // For example, with routingKeyFromTopicName false and no routingKey set, every
                // record uses the empty key.
                final String key = routingKeyFromTopicName ? streamNameMapper.map(record.destination()) : routingKey.orElse("");
                // add returns false for a key already seen, so each key's queue is declared once
                // per instance. Nothing is declared when autoCreateRoutingKey is false.
                if (autoCreateRoutingKey && declaredRoutingKeys.add(key)) {
                    // The queue is named after the key, is durable as routingKeyDurable says, and
                    // is neither exclusive nor auto-deleted.
                    channel.queueDeclare(key, routingKeyDurable, false, false, null);
                    if (exchange.isPresent()) {
                        // Without an exchange, the queue is not bound, and the default exchange
                        // routes messages by queue name.
                        channel.queueBind(key, exchange.get(), key);
                    }
                }
                // A null value is sent as the bytes of nullValue, which is "default" unless
                // configured.
                final byte[] body = record.value() != null ? getBytes(record.value()) : getBytes(nullValue);
                channel.basicPublish(exchange.orElse(""), key, properties, body);
            }
            // Waits up to ackTimeout ms for confirms of every message published on the channel. A
            // nack or a timeout throws, and under its OrDie contract the channel is closed.
            channel.waitForConfirmsOrDie(ackTimeout);
        }
        catch (IOException | TimeoutException e) {
            // Raised before any marking, so no record of the failed batch is marked processed.
            throw new IllegalStateException("Failed to publish events to RabbitMQ: " + e, e);
        }
        for (ChangeEvent<Object, Object> record : records) {
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }

    @PreDestroy
    void close() {
        try {
            // The null and open checks cover a connect that failed part way. The channel is closed
            // before its connection.
            if (channel != null && channel.isOpen()) {
                channel.close();
            }
            if (connection != null && connection.isOpen()) {
                connection.close();
            }
        }
        catch (IOException | TimeoutException e) {
            // Close failures are only logged.
            LOGGER.warn("Failed to close the RabbitMQ connection", e);
        }
    }
}
