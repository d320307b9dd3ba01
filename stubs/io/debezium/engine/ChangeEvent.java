/*
 * Stand-in for Debezium's engine API (the maker's engine is not used here): a change event as the
 * server hands it to a sink, with its key and value as JSON text and the destination it is meant for.
 */
package io.debezium.engine;

public interface ChangeEvent<K, V> {

    K key();

    V value();

    String destination();
}
