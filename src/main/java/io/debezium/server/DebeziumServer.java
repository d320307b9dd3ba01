/*
 * At startup, reads the sink type from configuration and looks up the CDI bean with that name as
 * the change consumer. It copies the debezium.source.* settings that have a value, with the prefix
 * removed, into the engine properties. It then runs the engine on one background thread, with
 * ConnectorLifecycle as both connector and completion callback. On shutdown the engine is closed,
 * the executor is shut down and the consumer bean is destroyed. When the engine completes, the
 * process exits with 0 on success or 1 on failure. start must run before stop, because stop uses
 * the fields that start sets.
 */
package io.debezium.server;

import java.io.IOException;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.event.Observes;
import jakarta.enterprise.inject.spi.Bean;
import jakarta.enterprise.inject.spi.BeanManager;
import jakarta.inject.Inject;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.quarkus.arc.Arc;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.ShutdownEvent;
import io.quarkus.runtime.Startup;

/**
 * Runs the source connector through the engine and hands its change events to the sink named by
 * {@code debezium.sink.type}.
 */
@ApplicationScoped
@Startup
public class DebeziumServer {

    private static final Logger LOGGER = Logger.getLogger(DebeziumServer.class);

    private static final String PROP_PREFIX = "debezium.";
    private static final String PROP_SOURCE_PREFIX = PROP_PREFIX + "source.";
    private static final String PROP_SINK_TYPE = PROP_PREFIX + "sink.type";

    /**
     * One thread is enough, because engine.run blocks for the engine's whole lifetime; start
     * returns while that thread keeps running.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Inject
    ConnectorLifecycle connectorLifecycle;

    private DebeziumEngine<ChangeEvent<Object, Object>> engine;
    private Bean<Object> consumerBean;
    private CreationalContext<Object> consumerContext;
    private Object consumer;

    @SuppressWarnings("unchecked")
    @PostConstruct
    public void start() {
        final Config config = ConfigProvider.getConfig();
        final String name = config.getOptionalValue(PROP_SINK_TYPE, String.class)
                .orElseThrow(() -> new IllegalStateException("The setting '" + PROP_SINK_TYPE + "' is required"));

        final BeanManager beanManager = Arc.container().beanManager();
        // Lookup is by bean name, so the sink type must equal the consumer bean's name. When
        // several beans match, the first one returned by the set's iterator is used.
        final Set<Bean<?>> beans = beanManager.getBeans(name);
        if (beans.isEmpty()) {
            throw new IllegalStateException("No Debezium consumer named '" + name + "' is available");
        }
        consumerBean = (Bean<Object>) beans.iterator().next();
        consumerContext = beanManager.createCreationalContext(consumerBean);
        // The reference is later cast to DebeziumEngine.ChangeConsumer, so the named bean must
        // implement that interface or start fails with ClassCastException.
        consumer = beanManager.getReference(consumerBean, consumerBean.getBeanClass(), consumerContext);
        LOGGER.infof("Consumer '%s' instantiated", consumer.getClass().getName());

        final Properties props = new Properties();
        for (String propName : config.getPropertyNames()) {
            if (propName.startsWith(PROP_SOURCE_PREFIX)) {
                config.getOptionalValue(propName, String.class)
                        .ifPresent(value -> props.setProperty(propName.substring(PROP_SOURCE_PREFIX.length()), value));
            }
        }

        engine = DebeziumEngine.create()
                .using(props)
                .using((DebeziumEngine.ConnectorCallback) connectorLifecycle)
                .using((DebeziumEngine.CompletionCallback) connectorLifecycle)
                .notifying((DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>>) consumer)
                .build();
        executor.execute(() -> engine.run());
        LOGGER.info("Engine executor started");
    }

    public void stop(@Observes ShutdownEvent event) {
        try {
            LOGGER.info("Received request to stop the engine");
            // Closing the engine lets the run on the executor thread finish. The consumer is
            // destroyed only after both steps, and an IOException from close skips the executor
            // shutdown and the destroy.
            engine.close();
            executor.shutdown();
            consumerBean.destroy(consumer, consumerContext);
        }
        catch (IOException e) {
            LOGGER.warn("Exception while shutting down the engine", e);
        }
    }

    public void connectorCompleted(@Observes ConnectorCompletedEvent event) {
        if (!event.isSuccess()) {
            LOGGER.errorf("Connector failed: %s", event.getMessage());
            // asyncExit requests application shutdown without blocking the completion callback
            // that fired the event; that shutdown then leads to stop.
            Quarkus.asyncExit(1);
        }
        else {
            Quarkus.asyncExit(0);
        }
    }
}
