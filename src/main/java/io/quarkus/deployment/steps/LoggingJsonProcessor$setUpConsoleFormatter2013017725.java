/*
 * Startup task that creates a LoggingJsonRecorder and stores the console JSON formatter value it
 * builds from Config.JsonLogConfig_2 under proxykey50. The logging setup task reads this key into
 * its console formatter list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.logging.json.runtime.LoggingJsonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class LoggingJsonProcessor$setUpConsoleFormatter2013017725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingJsonProcessor.setUpConsoleFormatter");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        LoggingJsonRecorder loggingJsonRecorder = new LoggingJsonRecorder();
        // The file and syslog tasks use this same config object but write to their own keys.
        context.putValue("proxykey50", loggingJsonRecorder.initializeConsoleJsonLogging(Config.JsonLogConfig_2));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
