/*
 * Creates a router at startup and registers seven SmallRye health endpoints on it. The router
 * returned by initializeRouter is stored under "proxykey108" first. Each addRoute call then reads
 * it back from the StartupContext, so that put must stay ahead of every route. Each route gets a
 * fresh BasicRoute with a single path, a new handler instance and the BLOCKING handler type. The
 * finalizeRouter task later reads "proxykey108" and passes it to mountFrameworkRouter with the
 * "/q/" path.
 */
package io.quarkus.deployment.steps;

import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$initializeRouter938601780 implements io.quarkus.runtime.StartupTask {

    public VertxHttpProcessor$initializeRouter938601780() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] quarkus_parameters) {

        // These are the same four config values that the recorder in each of the other
        // VertxHttpProcessor tasks receives.
        VertxHttpRecorder recorder = new VertxHttpRecorder(
                io.quarkus.runtime.generated.Config.HttpBuildTimeConfig,
                io.quarkus.runtime.generated.Config.ManagementInterfaceBuildTimeConfig,
                new io.quarkus.runtime.RuntimeValue(io.quarkus.runtime.generated.Config.HttpConfiguration_2),
                new io.quarkus.runtime.RuntimeValue(io.quarkus.runtime.generated.Config.ManagementInterfaceConfiguration));
        // preinitializeRouter makes the same initializeRouter call with the same Supplier under
        // "proxykey57", but stores its result under "proxykey66". This router is a separate one
        // kept under "proxykey108".
        startupContext.putValue("proxykey108",
                recorder
                        .initializeRouter(((java.util.function.Supplier) startupContext.getValue("proxykey57"))));
        BasicRoute healthRoute = new BasicRoute();
        healthRoute.setPath("/health");
        SmallRyeHealthHandler healthHandler = new SmallRyeHealthHandler();
        // HandlerType.valueOf looks up the enum constant by name and throws
        // IllegalArgumentException for a name that does not exist. BLOCKING is used for all seven
        // health routes.
        recorder
                .addRoute(((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey108")), healthRoute,
                        healthHandler,
                        io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        // Each path is a fixed string registered by its own addRoute call, so the seven routes are
        // independent entries on the same router.
        BasicRoute livenessRoute = new BasicRoute();
        livenessRoute.setPath("/health/live");
        SmallRyeLivenessHandler livenessHandler = new SmallRyeLivenessHandler();
        recorder
                .addRoute(((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey108")), livenessRoute,
                        livenessHandler,
                        io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        BasicRoute readinessRoute = new BasicRoute();
        readinessRoute.setPath("/health/ready");
        SmallRyeReadinessHandler readinessHandler = new SmallRyeReadinessHandler();
        recorder
                .addRoute(((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey108")), readinessRoute,
                        readinessHandler,
                        io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        BasicRoute groupRoute = new BasicRoute();
        groupRoute.setPath("/health/group");
        SmallRyeHealthGroupHandler groupHandler = new SmallRyeHealthGroupHandler();
        recorder
                .addRoute(((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey108")), groupRoute,
                        groupHandler,
                        io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        BasicRoute individualGroupRoute = new BasicRoute();
        individualGroupRoute.setPath("/health/group/*");
        SmallRyeIndividualHealthGroupHandler individualGroupHandler = new SmallRyeIndividualHealthGroupHandler();
        recorder
                .addRoute(((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey108")), individualGroupRoute,
                        individualGroupHandler,
                        io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        BasicRoute wellnessRoute = new BasicRoute();
        wellnessRoute.setPath("/health/well");
        SmallRyeWellnessHandler wellnessHandler = new SmallRyeWellnessHandler();
        recorder
                .addRoute(((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey108")), wellnessRoute,
                        wellnessHandler,
                        io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        BasicRoute startupRoute = new BasicRoute();
        startupRoute.setPath("/health/started");
        SmallRyeStartupHandler startupHandler = new SmallRyeStartupHandler();
        recorder
                .addRoute(((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey108")), startupRoute,
                        startupHandler,
                        io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));

    }

    /**
     * Returns a new empty array on each call, and deploy passes it to deploy_0 as
     * quarkus_parameters.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
