/*
 * Startup task that configures context propagation during static init. deploy_0 builds two lists,
 * one of context providers for Arc and RESTEasy and one holding the Mutiny context manager
 * extension, and passes both to SmallRyeContextPropagationRecorder.configureStaticInit. deploy
 * records the step name before deploy_0 runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.resteasy.common.runtime.ResteasyContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.mutiny.context.MutinyContextManagerExtension;

import java.util.ArrayList;
import java.util.List;

public class SmallRyeContextPropagationProcessor$buildStatic1070924470 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        // Capacities match the elements added: two providers here and one extension below. The
        // providers go in with Arc first, then RESTEasy.
        List providers = new ArrayList(2);
        providers.add(new ArcContextProvider());
        providers.add(new ResteasyContextProvider());
        List extensions = new ArrayList(1);
        extensions.add(new MutinyContextManagerExtension());
        recorder.configureStaticInit(providers, extensions);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
