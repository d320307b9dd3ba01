/*
 * Immutable record of how a connector run ended: a success flag, a message and an optional cause,
 * all fixed in the constructor.
 */
package io.debezium.server;

import java.util.Optional;

/**
 * Fired when the source connector has stopped, successfully or with an error.
 */
public class ConnectorCompletedEvent {

    private final boolean success;
    private final String message;
    private final Throwable error;

    public ConnectorCompletedEvent(boolean success, String message, Throwable error) {
        this.success = success;
        this.message = message;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A null error passed to the constructor gives an empty Optional, so callers need no null
     * check.
     */
    public Optional<Throwable> getError() {
        return Optional.ofNullable(error);
    }

    @Override
    public String toString() {
        return "ConnectorCompletedEvent [success=" + success + ", message=" + message + ", error=" + error + "]";
    }
}
