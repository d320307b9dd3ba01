/*
 * Sets up context propagation at runtime from the executor under proxykey54 and the shared
 * ShutdownContext. It then publishes a managed executor under proxykey59, which the runtime
 * synthetic bean step wraps as a bean. The thread pool step, which stores proxykey54, must run
 * first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        Object executor = context.getValue("proxykey54");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        // Both casts fail with ClassCastException if a stored value has another type. A missing
        // key yields null, which the cast passes on unchanged.
        recorder.configureRuntime((ExecutorService) executor, (ShutdownContext) shutdownContext);
        // The same key is read again here instead of reusing executor, and the result is cast
        // again for initializeManagedExecutor.
        Object managedExecutorSource = context.getValue("proxykey54");
        Object managedExecutor = recorder.initializeManagedExecutor((ExecutorService) managedExecutorSource);
        context.putValue("proxykey59", managedExecutor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{
        };
    }
}
