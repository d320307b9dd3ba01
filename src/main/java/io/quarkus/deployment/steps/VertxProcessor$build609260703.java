/*
 * Configures Vert.x at startup and then calls forceStart. configureVertx receives the Supplier
 * under "proxykey57", two new empty maps, the NORMAL launch mode and the ShutdownContext.
 * forceStart then receives the same Supplier, and its result is stored under "proxykey79".
 */
package io.quarkus.deployment.steps;

import io.quarkus.vertx.runtime.VertxRecorder;

public class VertxProcessor$build609260703 implements io.quarkus.runtime.StartupTask {

    public VertxProcessor$build609260703() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] quarkus_parameters) {

        VertxRecorder recorder = new VertxRecorder();
        // Unlike the HTTP recorders, this recorder takes no config in its constructor. Both maps
        // are fresh and empty on every run.
        recorder
                .configureVertx(((java.util.function.Supplier) startupContext.getValue("proxykey57")),
                        new java.util.HashMap(),
                        io.quarkus.runtime.LaunchMode.valueOf("NORMAL"),
                        ((io.quarkus.runtime.ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext")),
                        new java.util.HashMap());
        startupContext.putValue("proxykey79",
                recorder
                        .forceStart(((java.util.function.Supplier) startupContext.getValue("proxykey57"))));

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
