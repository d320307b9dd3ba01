/*
 * Starts static resource serving from the runtime and build-time HTTP configuration, passing in
 * the set of resource paths known to exist. The recorder returns a handler, which is stored under
 * proxykey106 for later steps to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;

public class StaticResourcesProcessor$runtimeInit1742689569 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        // The runtime configuration is wrapped in a RuntimeValue because the recorder's
        // constructor takes it in that form, while the build-time configuration is passed
        // directly.
        RuntimeValue configurationValue = new RuntimeValue(httpConfiguration);
        StaticResourcesRecorder recorder = new StaticResourcesRecorder(configurationValue, buildTimeConfig);
        // The HashSet drops duplicates. The five JSON paths added here are all distinct, so the
        // set ends up with five entries.
        HashSet knownPaths = new HashSet();
        knownPaths.add("/mongodb.json");
        knownPaths.add("/oracle.json");
        knownPaths.add("/mysql.json");
        knownPaths.add("/postgres.json");
        knownPaths.add("/sqlserver.json");
        // The handler is returned as an untyped Object and stored as-is, so the step that reads
        // proxykey106 must cast it.
        Object staticResourcesHandler = recorder.start(knownPaths);
        context.putValue("proxykey106", staticResourcesHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{
        };
    }
}
