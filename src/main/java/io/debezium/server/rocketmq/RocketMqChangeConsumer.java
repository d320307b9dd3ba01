/*
 * Publishes change events to RocketMQ through one DefaultMQProducer that lives as long as the
 * bean. connect either starts a producer supplied by a @CustomConsumerBuilder bean or builds one
 * from the sink properties, with optional ACL credentials. close shuts that producer down.
 * handleBatch sends records one at a time and marks each processed after its send returns. A
 * failed send stops the batch at that record, and the failure is raised to the engine.
 */
package io.debezium.server.rocketmq;

import java.util.List;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import org.apache.rocketmq.acl.common.AclClientRPCHook;
import org.apache.rocketmq.acl.common.SessionCredentials;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.common.message.Message;
import org.apache.rocketmq.remoting.RPCHook;
import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;

/**
 * An implementation of the {@link DebeziumEngine.ChangeConsumer} interface that publishes change event messages to
 * Apache RocketMQ: each event goes to the topic named by its destination, its key as the message key.
 */
@Named("rocketmq")
@Dependent
public class RocketMqChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(RocketMqChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.rocketmq.";
    private static final String PROP_PRODUCER_PREFIX = PROP_PREFIX + "producer.";
    private static final String PROP_PRODUCER_NAME_SRV_ADDR = PROP_PRODUCER_PREFIX + "name.srv.addr";
    private static final String PROP_PRODUCER_GROUP = PROP_PRODUCER_PREFIX + "group";
    private static final String PROP_PRODUCER_MAX_MESSAGE_SIZE = PROP_PRODUCER_PREFIX + "max.message.size";
    private static final String PROP_PRODUCER_SEND_MSG_TIMEOUT = PROP_PRODUCER_PREFIX + "send.msg.timeout";
    private static final String PROP_PRODUCER_ACL_ENABLE = PROP_PRODUCER_PREFIX + "acl.enabled";
    private static final String PROP_PRODUCER_ACCESS_KEY = PROP_PRODUCER_PREFIX + "access.key";
    private static final String PROP_PRODUCER_SECRET_KEY = PROP_PRODUCER_PREFIX + "secret.key";

    /**
     * Set only in connect and used by both handleBatch and close; it stays null if connect fails
     * before assigning it.
     */
    private DefaultMQProducer mqProducer;

    /**
     * If a producer bean with this qualifier resolves, it replaces all property-based
     * configuration, but this class still starts it and shuts it down.
     */
    @Inject
    @CustomConsumerBuilder
    Instance<DefaultMQProducer> customRocketMqProducer;

    @PostConstruct
    void connect() throws MQClientException {
        if (customRocketMqProducer.isResolvable()) {
            mqProducer = customRocketMqProducer.get();
            mqProducer.start();
            LOGGER.infof("Obtained custom configured RocketMQ producer '%s'", mqProducer);
            return;
        }

        final Config config = ConfigProvider.getConfig();
        // getValue throws when a property is absent, so the name server address and the group are
        // both required.
        final String nameServerAddress = config.getValue(PROP_PRODUCER_NAME_SRV_ADDR, String.class);
        final String group = config.getValue(PROP_PRODUCER_GROUP, String.class);
        RPCHook rpcHook = null;
        // ACL is off by default, and rpcHook then stays null. When it is on, both the access key
        // and the secret key become required.
        if (config.getOptionalValue(PROP_PRODUCER_ACL_ENABLE, Boolean.class).orElse(false)) {
            rpcHook = new AclClientRPCHook(new SessionCredentials(
                    config.getValue(PROP_PRODUCER_ACCESS_KEY, String.class),
                    config.getValue(PROP_PRODUCER_SECRET_KEY, String.class)));
        }
        mqProducer = new DefaultMQProducer(group, rpcHook);
        mqProducer.setNamesrvAddr(nameServerAddress);
        // The maximum message size and the send timeout change the producer only when they are
        // set; otherwise the client defaults apply.
        config.getOptionalValue(PROP_PRODUCER_MAX_MESSAGE_SIZE, Integer.class).ifPresent(mqProducer::setMaxMessageSize);
        config.getOptionalValue(PROP_PRODUCER_SEND_MSG_TIMEOUT, Integer.class).ifPresent(mqProducer::setSendMsgTimeout);
        mqProducer.start();
        LOGGER.infof("RocketMQ producer of group '%s' started on name server '%s'", group, nameServerAddress);
    }

    @PreDestroy
    void close() {
        if (mqProducer != null) {
            mqProducer.shutdown();
            LOGGER.info("RocketMQ producer shut down");
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            LOGGER.tracef("Received event '%s'", record);
            // A null record key is passed on as a null message key, and the message tags are
            // always null.
            final String key = (record.key() != null) ? getString(record.key()) : null;
            final Message message = new Message(streamNameMapper.map(record.destination()), null, key, getBytes(record.value()));
            try {
                // send(Message) blocks until the broker answers or the call fails; the returned
                // SendResult is ignored.
                mqProducer.send(message);
            }
            catch (InterruptedException e) {
                throw e;
            }
            catch (Exception e) {
                // Any other failure ends the batch here with the topic in the message. This record
                // is not marked, while earlier records remain marked processed.
                throw new IllegalStateException("Failed to send a message to RocketMQ topic '" + message.getTopic() + "': " + e, e);
            }
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
