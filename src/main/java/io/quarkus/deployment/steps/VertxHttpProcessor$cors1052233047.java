/*
 * Startup task that builds a CORS handler from the HTTP configuration in
 * Config.HttpConfiguration_2 and stores it on the startup context under a fixed key for later
 * tasks. deploy records the step name before deploy_0 runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors1052233047 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        CORSRecorder corsRecorder = new CORSRecorder(Config.HttpConfiguration_2);
        context.putValue("proxykey42", corsRecorder.corsHandler());
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
