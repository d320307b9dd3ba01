/*
 * Creates a router and a Mutiny router built from it, at startup. initializeRouter receives the
 * Supplier under "proxykey57" and its result goes to "proxykey66". createMutinyRouter then reads
 * that value back, so the two puts must stay in this order. The finalizeRouter task later reads
 * both keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements io.quarkus.runtime.StartupTask {

    public VertxHttpProcessor$preinitializeRouter1141331088() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] quarkus_parameters) {

        VertxHttpRecorder recorder = new VertxHttpRecorder(
                io.quarkus.runtime.generated.Config.HttpBuildTimeConfig,
                io.quarkus.runtime.generated.Config.ManagementInterfaceBuildTimeConfig,
                new io.quarkus.runtime.RuntimeValue(io.quarkus.runtime.generated.Config.HttpConfiguration_2),
                new io.quarkus.runtime.RuntimeValue(io.quarkus.runtime.generated.Config.ManagementInterfaceConfiguration));
        // This is the same initializeRouter call that the initializeRouter task makes, but that
        // task stores its own separate router under "proxykey108".
        startupContext.putValue("proxykey66",
                recorder
                        .initializeRouter(((java.util.function.Supplier) startupContext.getValue("proxykey57"))));
        startupContext.putValue("proxykey67",
                recorder
                        .createMutinyRouter(
                                ((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey66"))));

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
