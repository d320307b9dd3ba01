/*
 * Startup task that builds the Arc container and then the bean container, passing values through
 * StartupContext keys. It reads the ShutdownContext and the RuntimeValue under proxykey29, stores
 * the container under proxykey96, then reads it back to build the bean container stored under
 * proxykey98. The value under proxykey29 must be set before this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class ArcProcessor$generateResources844392269 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        final Object[] params = $quarkus$createArray();
        try {
            deploy_0(context, params);
        } catch (Exception e) {
            // deploy_0 declares Exception, so checked failures surface here wrapped in a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public void deploy_0(StartupContext context, Object[] params) throws Exception {
        ArcRecorder recorder = new ArcRecorder();
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        RuntimeValue runtimeValue = (RuntimeValue) context.getValue("proxykey29");
        context.putValue("proxykey96", recorder.initContainer(shutdownContext, runtimeValue, false));
        ArrayList listeners = new ArrayList();
        // Reads the container back from proxykey96, so this depends on the putValue just above;
        // the listener list passed in is empty.
        context.putValue("proxykey98", recorder.initBeanContainer((ArcContainer) context.getValue("proxykey96"), listeners));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
