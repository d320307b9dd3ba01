/*
 * Completes the HTTP router at startup. It creates a graceful shutdown handler and stores it under
 * "proxykey110". It then hands the framework router and the "/q/" path to mountFrameworkRouter,
 * builds a list of two prioritized filters, and calls finalizeRouter with values that tasks have
 * put in the shared StartupContext. The routers under "proxykey66" and "proxykey67" are stored by
 * the preinitializeRouter task, and the one under "proxykey108" by the initializeRouter task, so
 * both of those tasks must run first. Each getValue result is cast to the type the recorder
 * expects.
 */
package io.quarkus.deployment.steps;

import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$finalizeRouter2040953008 implements io.quarkus.runtime.StartupTask {

    public VertxHttpProcessor$finalizeRouter2040953008() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] quarkus_parameters) {

        VertxHttpRecorder recorder = new VertxHttpRecorder(
                io.quarkus.runtime.generated.Config.HttpBuildTimeConfig,
                io.quarkus.runtime.generated.Config.ManagementInterfaceBuildTimeConfig,
                new io.quarkus.runtime.RuntimeValue(io.quarkus.runtime.generated.Config.HttpConfiguration_2),
                new io.quarkus.runtime.RuntimeValue(io.quarkus.runtime.generated.Config.ManagementInterfaceConfiguration));
        // This must stay ahead of finalizeRouter, because the same key is read back below and cast
        // to GracefulShutdownFilter for that call.
        startupContext.putValue("proxykey110",
                recorder
                        .createGracefulShutdownHandler());
        // Passes the router stored by preinitializeRouter ("proxykey66"), the router holding the
        // health routes ("proxykey108") and the "/q/" path.
        recorder
                .mountFrameworkRouter(
                        ((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey66")),
                        ((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey108")), "/q/");
        // A capacity of 2 fits the two filters added below. The recorder receives them in
        // insertion order, each carrying its own priority.
        java.util.List filters = new java.util.ArrayList(2);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter firstFilter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        firstFilter.setFailureHandler(false);
        firstFilter.setHandler((io.vertx.core.Handler) startupContext.getValue("proxykey17"));
        // Neither filter is a failure handler. Their handlers are the values stored under
        // "proxykey17" and "proxykey42", cast to Handler.
        firstFilter.setPriority(199);
        filters.add(firstFilter);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter secondFilter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        secondFilter.setFailureHandler(false);
        secondFilter.setHandler((io.vertx.core.Handler) startupContext.getValue("proxykey42"));
        secondFilter.setPriority(300);
        filters.add(secondFilter);
        // The literal arguments are the "/" and "/q/" path strings, the NORMAL launch mode, one
        // false flag, Optional.empty() and a fresh empty list. Two other arguments are null.
        recorder
                .finalizeRouter(
                        ((io.quarkus.arc.runtime.BeanContainer) startupContext.getValue("proxykey98")),
                        ((java.util.function.Consumer) startupContext.getValue("proxykey106")),
                        filters,
                        new java.util.ArrayList(),
                        ((java.util.function.Supplier) startupContext.getValue("proxykey57")),
                        io.quarkus.runtime.generated.Config.LiveReloadConfig_2,
                        java.util.Optional.empty(),
                        ((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey66")),
                        ((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey67")),
                        ((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey108")),
                        null, "/", "/q/",
                        io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), false,
                        null,
                        ((io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter) startupContext
                                .getValue("proxykey110")),
                        io.quarkus.runtime.generated.Config.ShutdownConfig,
                        ((java.util.concurrent.Executor) startupContext.getValue("proxykey54")));

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
