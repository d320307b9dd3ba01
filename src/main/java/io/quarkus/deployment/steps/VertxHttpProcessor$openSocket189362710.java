/*
 * Starts the HTTP server at startup. startServer gets the Supplier under "proxykey57", the
 * ShutdownContext and the Supplier under "proxykey35", all read from the StartupContext. It also
 * gets the NORMAL launch mode, an empty list and four boolean flags.
 */
package io.quarkus.deployment.steps;

import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$openSocket189362710 implements io.quarkus.runtime.StartupTask {

    public VertxHttpProcessor$openSocket189362710() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        // deploy_0 declares IOException but StartupTask.deploy does not. Any IOException is
        // therefore rethrown as an UncheckedIOException, with the original exception as its cause.
        try {
            deploy_0(startupContext, $quarkus$createArray());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] quarkus_parameters) throws java.io.IOException {

        VertxHttpRecorder recorder = new VertxHttpRecorder(
                io.quarkus.runtime.generated.Config.HttpBuildTimeConfig,
                io.quarkus.runtime.generated.Config.ManagementInterfaceBuildTimeConfig,
                new io.quarkus.runtime.RuntimeValue(io.quarkus.runtime.generated.Config.HttpConfiguration_2),
                new io.quarkus.runtime.RuntimeValue(io.quarkus.runtime.generated.Config.ManagementInterfaceConfiguration));
        recorder
                .startServer(
                        ((java.util.function.Supplier) startupContext.getValue("proxykey57")),
                        ((io.quarkus.runtime.ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext")),
                        io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), false,
                        true,
                        ((java.util.function.Supplier) startupContext.getValue("proxykey35")),
                        new java.util.ArrayList(), false, true);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
