/*
 * Builds the list of shutdown listeners and hands it to a ShutdownRecorder that is built from the
 * shutdown settings in Config. The list holds a new readiness listener first, then the values
 * stored in the startup context under proxykey72 and proxykey110, in that order. The steps that
 * put those two keys must therefore run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;

public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        // The array from $quarkus$createArray is empty, and deploy_0 never reads its values
        // parameter.
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        ShutdownRecorder recorder = new ShutdownRecorder(Config.ShutdownConfig);
        // The capacity of 3 matches the three listeners added below.
        ArrayList listeners = new ArrayList(3);
        ShutdownReadinessListener readinessListener = new ShutdownReadinessListener();
        listeners.add(readinessListener);
        Object firstListener = context.getValue("proxykey72");
        listeners.add(firstListener);
        Object secondListener = context.getValue("proxykey110");
        listeners.add(secondListener);
        recorder.setListeners(listeners);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{
        };
    }
}
