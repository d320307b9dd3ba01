/*
 * Gives sink consumers shared helpers: a stream name mapper that starts as the identity and is
 * replaced by an injected StreamNameMapper bean when exactly one resolves, a way to pull the
 * settings under a prefix out of the MicroProfile configuration, and conversions of event payloads
 * between String and byte[] in UTF-8. Subclasses call init before mapping names. Both conversions
 * throw IllegalArgumentException for any other type, including null.
 */
package io.debezium.server;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

/**
 * Basic services the sinks share: the stream name mapper, the sink's settings and the event data as text or bytes.
 */
public class BaseChangeConsumer {

    private static final Logger LOGGER = Logger.getLogger(BaseChangeConsumer.class);

    /**
     * Identity mapping by default, so names pass through unchanged until init finds a custom
     * mapper.
     */
    protected StreamNameMapper streamNameMapper = (x) -> x;

    @Inject
    Instance<StreamNameMapper> customStreamNameMapper;

    void init() {
        // isResolvable is false when there is no bean or more than one, and then the identity
        // mapping stays in place.
        if (customStreamNameMapper.isResolvable()) {
            streamNameMapper = customStreamNameMapper.get();
            LOGGER.infof("Using '%s' stream name mapper", streamNameMapper);
        }
    }

    /**
     * The settings under a prefix, with the prefix removed from their names.
     */
    protected Map<String, Object> getConfigSubset(Config config, String prefix) {
        final Map<String, Object> ret = new HashMap<>();
        for (String propName : config.getPropertyNames()) {
            if (propName.startsWith(prefix)) {
                // Example: with prefix "debezium.sink.x." the property "debezium.sink.x.url" is
                // stored under the key "url". A prefix without its trailing dot would leave a
                // leading dot on every key.
                ret.put(propName.substring(prefix.length()), config.getConfigValue(propName).getValue());
            }
        }
        return ret;
    }

    protected Config config() {
        return ConfigProvider.getConfig();
    }

    protected byte[] getBytes(Object object) {
        if (object instanceof byte[]) {
            return (byte[]) object;
        }
        else if (object instanceof String) {
            return ((String) object).getBytes(StandardCharsets.UTF_8);
        }
        // A null object also ends up here, because instanceof is false for null, and the message
        // then names the type "null".
        throw new IllegalArgumentException(unsupportedTypeMessage(object));
    }

    protected String getString(Object object) {
        if (object instanceof String) {
            return (String) object;
        }
        else if (object instanceof byte[]) {
            return new String((byte[]) object, StandardCharsets.UTF_8);
        }
        throw new IllegalArgumentException(unsupportedTypeMessage(object));
    }

    protected String unsupportedTypeMessage(Object object) {
        final String type = (object == null) ? "null" : object.getClass().getName();
        return "Unexpected data type '" + type + "'";
    }
}
