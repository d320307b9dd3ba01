/*
 * Startup task that asks JacksonSupportRecorder for a supplier built from an empty Optional and
 * stores it on the startup context under a fixed key, where later tasks can read it. deploy
 * records the step name before running deploy_0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonSupportRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Optional;

public class JacksonProcessor$jacksonSupport1384315146 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        JacksonSupportRecorder jacksonSupportRecorder = new JacksonSupportRecorder();
        context.putValue("proxykey77", jacksonSupportRecorder.supplier(Optional.empty()));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
