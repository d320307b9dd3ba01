/*
 * Builds the HTTP request body handler at startup and puts it in the shared StartupContext under
 * the key "proxykey65", where any task can read it by that key. deploy records the step name in
 * the context, then runs deploy_0 with an empty parameter array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1176441513 implements io.quarkus.runtime.StartupTask {

    public VertxHttpProcessor$bodyHandler1176441513() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] quarkus_parameters) {

        // A new recorder is made on each run. The two build-time configs are passed as they are,
        // and the two runtime configs are wrapped in RuntimeValue.
        VertxHttpRecorder recorder = new VertxHttpRecorder(
                io.quarkus.runtime.generated.Config.HttpBuildTimeConfig,
                io.quarkus.runtime.generated.Config.ManagementInterfaceBuildTimeConfig,
                new io.quarkus.runtime.RuntimeValue(io.quarkus.runtime.generated.Config.HttpConfiguration_2),
                new io.quarkus.runtime.RuntimeValue(io.quarkus.runtime.generated.Config.ManagementInterfaceConfiguration));
        startupContext.putValue("proxykey65",
                recorder
                        .createBodyHandler());

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
