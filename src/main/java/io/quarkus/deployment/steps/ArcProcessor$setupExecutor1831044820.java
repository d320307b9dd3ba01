/*
 * Startup task that hands the ExecutorService stored under proxykey54 to ArcRecorder.initExecutor;
 * the value must be put before this task runs, and the cast fails if something else sits under
 * that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

public class ArcProcessor$setupExecutor1831044820 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.setupExecutor");
        final Object[] params = $quarkus$createArray();
        // deploy_0 receives the empty params array but never reads it.
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        ArcRecorder arcRecorder = new ArcRecorder();
        arcRecorder.initExecutor((ExecutorService) context.getValue("proxykey54"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
