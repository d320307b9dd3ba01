/*
 * Creates the main executor from the thread pool configuration and publishes it under proxykey54,
 * where the context propagation, Vert.x core and runtime synthetic bean steps read it. Before this
 * step runs, the startup context must already hold the shared ShutdownContext, a ThreadFactory
 * under proxykey11 and a ContextHandler under proxykey15.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
        // The recorder keeps the ThreadPoolConfig taken from the static Config field.
        ExecutorRecorder recorder = new ExecutorRecorder(threadPoolConfig);
        Object shutdownValue = context.getValue("io.quarkus.runtime.ShutdownContext");
        ShutdownContext shutdownContext = (ShutdownContext) shutdownValue;
        // The launch mode is fixed to NORMAL by name. Enum valueOf would throw
        // IllegalArgumentException for a name that LaunchMode lacks.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object threadFactoryValue = context.getValue("proxykey11");
        ThreadFactory threadFactory = (ThreadFactory) threadFactoryValue;
        Object contextHandlerValue = context.getValue("proxykey15");
        ContextHandler contextHandler = (ContextHandler) contextHandlerValue;
        // The executor is returned as an untyped Object. Readers of proxykey54 cast it to
        // ExecutorService, so setupRunTime's result must be of that type for them to work.
        Object executor = recorder.setupRunTime(shutdownContext, launchMode, threadFactory, contextHandler);
        context.putValue("proxykey54", executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{
        };
    }
}
