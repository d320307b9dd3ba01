/*
 * Startup task that asks VertxCoreRecorder for the event-loop thread count derived from the
 * configuration held in Config.VertxConfiguration. It stores the result on the startup context
 * under a fixed key, and deploy records the step name before deploy_0 runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$eventLoopCount1059452473 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        context.putValue("proxykey35", vertxCoreRecorder.calculateEventLoopThreads(Config.VertxConfiguration));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
