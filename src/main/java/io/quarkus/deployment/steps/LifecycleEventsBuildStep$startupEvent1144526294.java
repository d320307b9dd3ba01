/*
 * Startup task that records its step name, then calls ArcRecorder.handleLifecycleEvents through a
 * new recorder. It passes the ShutdownContext stored under its class-name key, the NORMAL launch
 * mode and false. The params array is empty and deploy_0 does not read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class LifecycleEventsBuildStep$startupEvent1144526294 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LifecycleEventsBuildStep.startupEvent");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        ArcRecorder arcRecorder = new ArcRecorder();
        // The shutdown context is read from the value store under the fully qualified interface
        // name as its key.
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        arcRecorder.handleLifecycleEvents(shutdownContext, launchMode, false);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
