package io.debezium.server.infinispan;

import org.infinispan.commons.dataconversion.MediaType;
import org.infinispan.configuration.cache.ConfigurationBuilder;
import org.infinispan.manager.DefaultCacheManager;
import org.infinispan.notifications.Listener;
import org.infinispan.notifications.cachelistener.annotation.CacheEntryCreated;
import org.infinispan.notifications.cachelistener.event.CacheEntryCreatedEvent;
import org.infinispan.server.hotrod.HotRodServer;
import org.infinispan.server.hotrod.configuration.HotRodServerConfigurationBuilder;

/**
 * A real Hot Rod server (infinispan-server-hotrod) on 127.0.0.1 with an embedded cache manager holding one cache,
 * whose entries are kept as Java objects. {@link #main} starts one by hand and prints the entries put into the cache.
 */
@Listener
public class HotRodHost implements AutoCloseable {

    private final DefaultCacheManager cacheManager = new DefaultCacheManager();
    private final HotRodServer server = new HotRodServer();

    public HotRodHost(int port, String cache) {
        // Entries are stored as Java objects, so the listener prints readable keys and values.
        cacheManager.defineConfiguration(cache, new ConfigurationBuilder().encoding().mediaType(MediaType.APPLICATION_OBJECT_TYPE).build());
        // The server binds to the loopback address only.
        server.start(new HotRodServerConfigurationBuilder().host("127.0.0.1").port(port).build(), cacheManager);
    }

    @CacheEntryCreated
    public void created(CacheEntryCreatedEvent<Object, Object> event) {
        // The listener is called both before and after an entry is created; only the later call is
        // printed, so each entry shows once.
        if (!event.isPre()) {
            System.out.println(event.getKey() + " = " + event.getValue());
        }
    }

    @Override
    public void close() {
        // The Hot Rod server stops before the cache manager it serves from.
        server.stop();
        cacheManager.stop();
    }

    /**
     * Arguments: the port (11222 by default) and the cache name ("debezium" by default).
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 11222;
        String cache = args.length > 1 ? args[1] : "debezium";
        HotRodHost host = new HotRodHost(port, cache);
        // Only a host started by hand prints entries; tests never register the listener.
        host.cacheManager.getCache(cache).addListener(host);
        System.out.println("Hot Rod server on 127.0.0.1:" + port + " with the cache '" + cache + "'");
    }
}
