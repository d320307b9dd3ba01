/*
 * Tracks whether the engine's task is running and reports that as the "debezium" liveness health
 * check. live becomes true when a task starts. It becomes false when the engine reports
 * completion, and at that point a ConnectorCompletedEvent carrying the outcome is fired through
 * the CDI bean manager. Connector start, connector stop and task stop only log.
 */
package io.debezium.server;

import jakarta.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Liveness;
import org.jboss.logging.Logger;

import io.debezium.engine.DebeziumEngine;
import io.quarkus.arc.Arc;

/**
 * Follows the connector through the engine's callbacks, reports it as a liveness health check and fires
 * {@link ConnectorCompletedEvent} when the engine ends.
 */
@Liveness
@ApplicationScoped
public class ConnectorLifecycle implements HealthCheck, DebeziumEngine.ConnectorCallback, DebeziumEngine.CompletionCallback {

    private static final Logger LOGGER = Logger.getLogger(ConnectorLifecycle.class);

    /**
     * Volatile because the engine callbacks write it while call() reads it, and these may run on
     * different threads.
     */
    private volatile boolean live = false;

    @Override
    public void connectorStarted() {
        LOGGER.debug("Connector started");
    }

    @Override
    public void connectorStopped() {
        LOGGER.debug("Connector stopped");
    }

    @Override
    public void taskStarted() {
        LOGGER.debug("Task started");
        live = true;
    }

    @Override
    public void taskStopped() {
        LOGGER.debug("Task stopped");
    }

    @Override
    public void handle(boolean success, String message, Throwable error) {
        LOGGER.infof("Connector completed: success = '%s', message = '%s', error = '%s'", success, message, error);
        live = false;
        // CDI delivers this event synchronously, so observers such as
        // DebeziumServer.connectorCompleted run before handle returns, after live has already been
        // cleared.
        Arc.container().beanManager().getEvent().select(ConnectorCompletedEvent.class).fire(new ConnectorCompletedEvent(success, message, error));
    }

    @Override
    public HealthCheckResponse call() {
        LOGGER.tracef("Healthcheck called - live = '%s'", live);
        // Reports DOWN both before any task has started and after the engine has completed.
        return HealthCheckResponse.named("debezium").status(live).build();
    }
}
