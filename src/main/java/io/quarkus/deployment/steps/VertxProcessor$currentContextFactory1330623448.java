/*
 * Creates a current-context factory from a new VertxRecorder and stores it in the StartupContext
 * under "proxykey29", where tasks can read it by that key. deploy records the step name, then runs
 * deploy_0 with an empty array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.vertx.runtime.VertxRecorder;

public class VertxProcessor$currentContextFactory1330623448 implements io.quarkus.runtime.StartupTask {

    public VertxProcessor$currentContextFactory1330623448() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.currentContextFactory");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] quarkus_parameters) {

        startupContext.putValue("proxykey29",
                new VertxRecorder()
                        .currentContextFactory());

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
