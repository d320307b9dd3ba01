/*
 * Startup task that configures Mutiny with the scheduler under proxykey54, the shared
 * ShutdownContext and the ContextHandler under proxykey15. The Arc executor task reads proxykey54
 * as an ExecutorService, while here it is cast to ScheduledExecutorService, so the value stored
 * there must implement both.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mutiny.runtime.MutinyInfrastructure;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ScheduledExecutorService;

import org.jboss.threads.ContextHandler;

public class MutinyProcessor$runtimeInit866247078 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        // All three values are read and cast in one call, so a wrong type under any key fails the
        // whole step.
        new MutinyInfrastructure().configureMutinyInfrastructure((ScheduledExecutorService) context.getValue("proxykey54"), (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), (ContextHandler) context.getValue("proxykey15"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
