package io.debezium.server;

/**
 * Maps the destination of a change event to the name of the stream (topic, queue, key...) a sink writes it to.
 * A bean of this type, when the application has one, replaces the default mapping that keeps the name as it is.
 */
public interface StreamNameMapper {

    String map(String topic);
}
