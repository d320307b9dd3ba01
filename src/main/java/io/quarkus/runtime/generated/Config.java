/*
 * Builds the application's SmallRyeConfig once, in a static initializer, and fills one public
 * static instance per configuration root from it. The built config is installed through
 * QuarkusConfigFactory first. Then every property name beginning with "quarkus." is collected, and
 * fill hands each root object with its prefix to ConfigInstantiator's private handleObject method
 * by reflection. Beans such as the TLS synthetic bean read these static fields, so touching any of
 * them, or calling ensureInitialized, triggers the whole sequence. A reflective failure aborts
 * class initialization.
 */
package io.quarkus.runtime.generated;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.kubernetes.client.runtime.KubernetesClientBuildConfig;
import io.quarkus.logging.json.runtime.JsonLogConfig;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.ConfigurationRuntimeConfig;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

public class Config {

    public static BannerRuntimeConfig BannerRuntimeConfig;
    public static ConfigurationRuntimeConfig ConfigurationRuntimeConfig;
    public static ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static HttpConfiguration HttpConfiguration_2;
    public static JacksonBuildTimeConfig JacksonBuildTimeConfig;
    public static JsonLogConfig JsonLogConfig_2;
    public static KubernetesClientBuildConfig KubernetesClientBuildConfig;
    public static LiveReloadConfig LiveReloadConfig_2;
    public static LogBuildTimeConfig LogBuildTimeConfig;
    public static LogConfig LogConfig_2;
    public static ManagementInterfaceBuildTimeConfig ManagementInterfaceBuildTimeConfig;
    public static ManagementInterfaceConfiguration ManagementInterfaceConfiguration;
    public static ShutdownConfig ShutdownConfig;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static TlsConfig TlsConfig;
    public static VertxConfiguration VertxConfiguration;

    private static SmallRyeConfig config;
    /**
     * Holds every property name starting with "quarkus.", gathered once and passed unchanged to
     * each handleObject call.
     */
    private static List<String> quarkusNames;
    /**
     * Set in the static block before the first fill; fill depends on it being assigned first.
     */
    private static Method handleObject;

    static {
        // System properties, environment, application.properties (class path and ./config) and the build's defaults
        config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withDefaultValues(Map.of("quarkus.http.host", "0.0.0.0", "quarkus.jackson.timezone", "UTC"))
                .build();
        // The config is registered with the factory before the resolver is touched below.
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver configProviderResolver = ConfigProviderResolver.instance();
        // An IllegalStateException from getConfig or releaseConfig is swallowed, so initialization
        // continues.
        try {
            configProviderResolver.releaseConfig(configProviderResolver.getConfig());
        } catch (IllegalStateException ignored) {
        }
        quarkusNames = new ArrayList<>();
        for (String name : config.getPropertyNames()) {
            if (name.startsWith("quarkus.")) {
                quarkusNames.add(name);
            }
        }
        try {
            // ConfigInstantiator derives root names from class names: read every root under the name Quarkus documents
            handleObject = ConfigInstantiator.class.getDeclaredMethod("handleObject", String.class, Object.class, SmallRyeConfig.class, List.class);
            handleObject.setAccessible(true);
            BannerRuntimeConfig = fill("quarkus.banner", new BannerRuntimeConfig());
            ConfigurationRuntimeConfig = fill("quarkus.configuration", new ConfigurationRuntimeConfig());
            ConsoleRuntimeConfig = fill("quarkus.console", new ConsoleRuntimeConfig());
            // Several roots share a prefix: quarkus.http, quarkus.log and quarkus.management each
            // fill two or three separate objects from the same properties.
            HttpBuildTimeConfig = fill("quarkus.http", new HttpBuildTimeConfig());
            HttpConfiguration_2 = fill("quarkus.http", new HttpConfiguration());
            JacksonBuildTimeConfig = fill("quarkus.jackson", new JacksonBuildTimeConfig());
            JsonLogConfig_2 = fill("quarkus.log", new JsonLogConfig());
            KubernetesClientBuildConfig = fill("quarkus.kubernetes-client", new KubernetesClientBuildConfig());
            LiveReloadConfig_2 = fill("quarkus.live-reload", new LiveReloadConfig());
            LogBuildTimeConfig = fill("quarkus.log", new LogBuildTimeConfig());
            LogConfig_2 = fill("quarkus.log", new LogConfig());
            ManagementInterfaceBuildTimeConfig = fill("quarkus.management", new ManagementInterfaceBuildTimeConfig());
            ManagementInterfaceConfiguration = fill("quarkus.management", new ManagementInterfaceConfiguration());
            ShutdownConfig = fill("quarkus.shutdown", new ShutdownConfig());
            ThreadPoolConfig = fill("quarkus.thread-pool", new ThreadPoolConfig());
            TlsConfig = fill("quarkus.tls", new TlsConfig());
            VertxConfiguration = fill("quarkus.vertx", new VertxConfiguration());
            // The JSON groups are named "<handler>.json", the group itself being the "enable" item
            for (String handler : new String[] { "console", "file", "syslog" }) {
                // Reads the private group field, for example consoleJson, from the JsonLogConfig_2
                // instance filled above, so this loop must run after that fill.
                Field group = JsonLogConfig.class.getDeclaredField(handler + "Json");
                group.setAccessible(true);
                Object json = fill("quarkus.log." + handler + ".json", group.get(JsonLogConfig_2));
                Field enable = json.getClass().getDeclaredField("enable");
                enable.setAccessible(true);
                // The boolean stored at the group's own key wins and defaults to true when absent.
                // For example, quarkus.log.file.json=false leaves fileJson.enable false, and a
                // missing key leaves it true.
                enable.setBoolean(json, config.getOptionalValue("quarkus.log." + handler + ".json", Boolean.class).orElse(true));
            }
        } catch (ReflectiveOperationException e) {
            // Thrown from the static initializer, so the JVM reports it as an
            // ExceptionInInitializerError on first use of Config, and later uses fail with
            // NoClassDefFoundError.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Has no body; calling it only forces the JVM to run the static initializer above if it has
     * not run yet.
     */
    public static void ensureInitialized() {
    }

    private static <T> T fill(String prefix, T root) throws ReflectiveOperationException {
        try {
            // The null receiver invokes handleObject as a static method with the prefix, the
            // object to populate, the config and the name list.
            handleObject.invoke(null, prefix, root, config, quarkusNames);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the exception raised inside
            // handleObject itself.
            throw (RuntimeException) e.getCause();
        }
        // Returns the same object it was given, which lets each static field be assigned in one
        // expression.
        return root;
    }
}
