/*
 * Writes change events into an Infinispan remote cache as string keys and string values. connect
 * either takes a cache from a bean qualified with CustomConsumerBuilder or builds a
 * RemoteCacheManager from the debezium.sink.infinispan.* settings; close stops a manager only in
 * the second case. handleBatch puts events one at a time and marks each one processed right after
 * it.
 */
package io.debezium.server.infinispan;

import java.util.List;
import java.util.Optional;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.infinispan.client.hotrod.RemoteCache;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.infinispan.client.hotrod.configuration.ConfigurationBuilder;
import org.infinispan.client.hotrod.impl.ConfigurationProperties;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;

/**
 * An implementation of the {@link DebeziumEngine.ChangeConsumer} interface that puts the change events into an
 * Infinispan cache over Hot Rod: each event is stored under its key, with its value.
 */
@Named("infinispan")
@Dependent
public class InfinispanSinkConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(InfinispanSinkConsumer.class);

    private static final String CONF_PREFIX = "debezium.sink.infinispan.";
    private static final String SERVER_HOST = CONF_PREFIX + "server.host";
    private static final String SERVER_PORT = CONF_PREFIX + "server.port";
    private static final String CACHE_NAME = CONF_PREFIX + "cache";
    private static final String USER_NAME = CONF_PREFIX + "user";
    private static final String PASSWORD = CONF_PREFIX + "password";

    private RemoteCacheManager remoteCacheManager;
    /**
     * Set by connect on both paths; remoteCacheManager stays null when a custom cache is used.
     */
    private RemoteCache<String, String> cache;

    /**
     * Resolved lazily: connect checks that exactly one matching bean exists before asking for it.
     */
    @Inject
    @CustomConsumerBuilder
    Instance<RemoteCache<String, String>> customCache;

    @PostConstruct
    void connect() {
        // A custom cache bypasses the host, port, cache name and credential settings, so none of
        // them is required in that case.
        if (customCache.isResolvable()) {
            cache = customCache.get();
            LOGGER.infof("Obtained custom cache '%s'", cache.getName());
            return;
        }

        final Config config = ConfigProvider.getConfig();
        final String serverHost = config.getValue(SERVER_HOST, String.class);
        final String cacheName = config.getValue(CACHE_NAME, String.class);
        // Port falls back to the Hot Rod default when not configured; host and cache name have no
        // default, so a missing one makes getValue throw.
        final int serverPort = config.getOptionalValue(SERVER_PORT, Integer.class).orElse(ConfigurationProperties.DEFAULT_HOTROD_PORT);
        final Optional<String> user = config.getOptionalValue(USER_NAME, String.class);
        final Optional<String> password = config.getOptionalValue(PASSWORD, String.class);

        final ConfigurationBuilder builder = new ConfigurationBuilder();
        builder.addServer().host(serverHost).port(serverPort);
        // Credentials are applied only when both user and password are set; a user alone connects
        // without authentication.
        if (user.isPresent() && password.isPresent()) {
            builder.security().authentication().username(user.get()).password(password.get());
        }
        remoteCacheManager = new RemoteCacheManager(builder.build());
        cache = remoteCacheManager.getCache(cacheName);
        LOGGER.infof("Connected to cache '%s' of the Infinispan server %s:%d", cacheName, serverHost, serverPort);
    }

    @PreDestroy
    void close() {
        // Null on the custom cache path, where this consumer does not stop anything.
        if (remoteCacheManager != null) {
            remoteCacheManager.stop();
            LOGGER.info("Connection to the Infinispan server closed");
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            // Events with a null value are not written and no entry is removed for them; they are
            // still marked processed.
            if (record.value() != null) {
                LOGGER.tracef("Received event %s = '%s'", record.key(), record.value());
                // Key and value both go through getString, so the cache holds strings, as
                // RemoteCache<String, String> expects.
                cache.put(getString(record.key()), getString(record.value()));
            }
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
