/*
 * Startup task that has VertxCoreRecorder create a thread factory for a launch mode and stores it
 * on the startup context under a fixed key. deploy records the step name before deploy_0 runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1361545796 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        // The mode is fixed to NORMAL by name; valueOf throws IllegalArgumentException if no
        // LaunchMode constant has that name.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        context.putValue("proxykey11", vertxCoreRecorder.createThreadFactory(launchMode));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
