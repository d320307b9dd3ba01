/*
 * Startup task that gathers the inputs for runtime logging and passes them to
 * LoggingSetupRecorder.initializeLogging, storing the result under proxykey72. It reads the JSON
 * formatter values under proxykey50, proxykey48 and proxykey45 and the banner under proxykey52, so
 * the tasks that put those keys must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.DiscoveredLogComponents;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1899082837 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        ConsoleRuntimeConfig consoleConfig = Config.ConsoleRuntimeConfig;
        RuntimeValue runtimeValue = new RuntimeValue(consoleConfig);
        LoggingSetupRecorder loggingSetupRecorder = new LoggingSetupRecorder(runtimeValue);
        LogConfig logConfig = Config.LogConfig_2;
        LogBuildTimeConfig logBuildTimeConfig = Config.LogBuildTimeConfig;
        DiscoveredLogComponents discoveredLogComponents = new DiscoveredLogComponents();
        // No filter classes are registered: the name-to-filter map is empty.
        discoveredLogComponents.setNameToFilterClass(Collections.emptyMap());
        // Empty collections: no per-category minimum levels and no extra or named handlers are
        // passed in.
        Map categoryDefaultMinLevels = new LinkedHashMap<>();
        List additionalHandlers = new ArrayList<>();
        List additionalNamedHandlers = new ArrayList<>();
        // Each formatter list holds exactly one element, the value put by the matching JSON
        // formatter task, hence the capacity of 1.
        List consoleFormatters = new ArrayList<>(1);
        consoleFormatters.add(context.getValue("proxykey50"));
        List fileFormatters = new ArrayList<>(1);
        fileFormatters.add(context.getValue("proxykey48"));
        List syslogFormatters = new ArrayList<>(1);
        syslogFormatters.add(context.getValue("proxykey45"));
        // Requires the value under proxykey52 to be a RuntimeValue, or this cast throws
        // ClassCastException.
        RuntimeValue banner = (RuntimeValue) context.getValue("proxykey52");
        // valueOf looks the constant up by name and would throw IllegalArgumentException for a
        // name that is not a LaunchMode constant.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        // Arguments are positional, and the two nulls and the false and true flags are literals,
        // so any change to the parameter order of initializeLogging must be mirrored here.
        context.putValue("proxykey72", loggingSetupRecorder.initializeLogging(logConfig, logBuildTimeConfig, discoveredLogComponents, categoryDefaultMinLevels, false, null, null, additionalHandlers, additionalNamedHandlers, consoleFormatters, fileFormatters, syslogFormatters, banner, launchMode, true));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
