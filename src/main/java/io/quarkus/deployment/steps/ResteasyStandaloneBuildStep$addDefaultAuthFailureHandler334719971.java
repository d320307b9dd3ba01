/*
 * Startup task that builds a ResteasyStandaloneRecorder around a RuntimeValue and stores its
 * default authentication failure handler under proxykey17.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyStandaloneBuildStep$addDefaultAuthFailureHandler334719971 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.addDefaultAuthFailureHandler");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        // The RuntimeValue is made with the no-argument constructor, so no configuration object is
        // wrapped and defaultAuthFailureHandler gets no runtime config through it.
        RuntimeValue runtimeValue = new RuntimeValue();
        ResteasyStandaloneRecorder resteasyStandaloneRecorder = new ResteasyStandaloneRecorder(runtimeValue);
        context.putValue("proxykey17", resteasyStandaloneRecorder.defaultAuthFailureHandler());
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
