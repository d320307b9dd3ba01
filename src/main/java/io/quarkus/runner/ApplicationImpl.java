/*
 * Starts and stops the application in two phases that share one StartupContext. The static
 * initializer selects the JBoss log manager, initializes configuration and runs the static-init
 * steps once per class load. doStart reuses the same context, stores the command-line arguments
 * and runs the runtime steps in a fixed order, ending with the openSocket step and the
 * startup-time message. Either phase closes the context and throws a RuntimeException on any
 * failure. doStop closes the same context.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.ArcProcessor$generateResources844392269;
import io.quarkus.deployment.steps.ArcProcessor$setupExecutor1831044820;
import io.quarkus.deployment.steps.BannerProcessor$recordBanner921118789;
import io.quarkus.deployment.steps.BlockingOperationControlBuildStep$blockingOP558072755;
import io.quarkus.deployment.steps.ConfigGenerationBuildStep$checkForBuildTimeConfigChange1532146938;
import io.quarkus.deployment.steps.HttpSecurityProcessor$initBasicAuth1852400379;
import io.quarkus.deployment.steps.JacksonProcessor$jacksonSupport1384315146;
import io.quarkus.deployment.steps.KubernetesResourceBuildStep$kubernetesResourceClasses1452624471;
import io.quarkus.deployment.steps.LifecycleEventsBuildStep$startupEvent1144526294;
import io.quarkus.deployment.steps.LoggingJsonProcessor$setUpConsoleFormatter2013017725;
import io.quarkus.deployment.steps.LoggingJsonProcessor$setUpFileFormatter1833737659;
import io.quarkus.deployment.steps.LoggingJsonProcessor$setUpSyslogFormatter1968956443;
import io.quarkus.deployment.steps.LoggingResourceProcessor$setupLoggingRuntimeInit1899082837;
import io.quarkus.deployment.steps.MutinyProcessor$runtimeInit866247078;
import io.quarkus.deployment.steps.ResteasyStandaloneBuildStep$addDefaultAuthFailureHandler334719971;
import io.quarkus.deployment.steps.ShutdownListenerBuildStep$setupShutdown1209845420;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build1300494616;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$buildStatic1070924470;
import io.quarkus.deployment.steps.StaticResourcesProcessor$runtimeInit1742689569;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor2117483448;
import io.quarkus.deployment.steps.VertxCoreProcessor$build1776260624;
import io.quarkus.deployment.steps.VertxCoreProcessor$createVertxContextHandlers1813924513;
import io.quarkus.deployment.steps.VertxCoreProcessor$createVertxThreadFactory1361545796;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoopCount1059452473;
import io.quarkus.deployment.steps.VertxHttpProcessor$bodyHandler1176441513;
import io.quarkus.deployment.steps.VertxHttpProcessor$cors1052233047;
import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter2040953008;
import io.quarkus.deployment.steps.VertxHttpProcessor$initializeRouter938601780;
import io.quarkus.deployment.steps.VertxHttpProcessor$openSocket189362710;
import io.quarkus.deployment.steps.VertxHttpProcessor$preinitializeRouter1141331088;
import io.quarkus.deployment.steps.VertxProcessor$build609260703;
import io.quarkus.deployment.steps.VertxProcessor$currentContextFactory1330623448;
import io.quarkus.dev.appstate.ApplicationStateNotification;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.generated.Config;

import java.util.List;
import java.util.logging.Handler;

import org.jboss.logging.Logger;
import org.jboss.logmanager.handlers.ConsoleHandler;

public class ApplicationImpl extends Application {

    /**
     * Assigned in the static initializer only after the log manager property is set, so no logger
     * is obtained before the JBoss log manager is chosen.
     */
    static Logger LOG;
    /**
     * Public and static so that the one context created during class initialization reaches
     * doStart and doStop.
     */
    public static StartupContext STARTUP_CONTEXT;

    static {
        // Must run before anything touches java.util.logging, because the JDK LogManager reads
        // this property once, when it is first initialized. Setting it later has no effect.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Timing.staticInitStarted(false);
        // Configuration is initialized before the logger lookup and before every static-init step.
        Config.ensureInitialized();
        LOG = Logger.getLogger("io.quarkus.application");
        StartupContext context = new StartupContext();
        STARTUP_CONTEXT = context;
        // Steps run in the listed order, each receiving the same context. Nothing else orders
        // them, so moving one can change what later steps find in the context.
        try {
            new VertxProcessor$currentContextFactory1330623448().deploy(context);
            new KubernetesResourceBuildStep$kubernetesResourceClasses1452624471().deploy(context);
            new JacksonProcessor$jacksonSupport1384315146().deploy(context);
            new SyntheticBeansProcessor$initStatic1190120725().deploy(context);
            new SmallRyeContextPropagationProcessor$buildStatic1070924470().deploy(context);
            new BlockingOperationControlBuildStep$blockingOP558072755().deploy(context);
            new ArcProcessor$generateResources844392269().deploy(context);
            new ResteasyStandaloneBuildStep$addDefaultAuthFailureHandler334719971().deploy(context);
        } catch (Throwable t) {
            // On failure the startup failure is reported, the partly filled context is closed, and
            // a RuntimeException is thrown. Leaving a static initializer that way makes the JVM
            // raise ExceptionInInitializerError, and the class cannot be used afterwards.
            ApplicationStateNotification.notifyStartupFailed(t);
            context.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected final void doStart(String[] args) {
        Timing.mainStarted();
        StartupContext context = STARTUP_CONTEXT;
        // Arguments are stored before any runtime step runs, so steps that read them from the
        // context see them.
        context.setCommandLineArguments(args);
        // Profiles are read before the steps so they can be reported in the startup-time message.
        List<String> profiles = ConfigUtils.getProfiles();
        // Runtime steps run in the listed order on the shared context: the startup event step
        // comes just before openSocket, which is last. The startup time is printed only if every
        // step returns normally.
        try {
            new ConfigGenerationBuildStep$checkForBuildTimeConfigChange1532146938().deploy(context);
            new VertxCoreProcessor$createVertxThreadFactory1361545796().deploy(context);
            new VertxCoreProcessor$createVertxContextHandlers1813924513().deploy(context);
            new ThreadPoolSetup$createExecutor2117483448().deploy(context);
            new ArcProcessor$setupExecutor1831044820().deploy(context);
            new BannerProcessor$recordBanner921118789().deploy(context);
            new LoggingJsonProcessor$setUpConsoleFormatter2013017725().deploy(context);
            new LoggingJsonProcessor$setUpFileFormatter1833737659().deploy(context);
            new LoggingJsonProcessor$setUpSyslogFormatter1968956443().deploy(context);
            new LoggingResourceProcessor$setupLoggingRuntimeInit1899082837().deploy(context);
            new MutinyProcessor$runtimeInit866247078().deploy(context);
            new SmallRyeContextPropagationProcessor$build1300494616().deploy(context);
            new VertxCoreProcessor$build1776260624().deploy(context);
            new HttpSecurityProcessor$initBasicAuth1852400379().deploy(context);
            new VertxProcessor$build609260703().deploy(context);
            new VertxCoreProcessor$eventLoopCount1059452473().deploy(context);
            new VertxHttpProcessor$cors1052233047().deploy(context);
            new VertxHttpProcessor$bodyHandler1176441513().deploy(context);
            new VertxHttpProcessor$preinitializeRouter1141331088().deploy(context);
            new SyntheticBeansProcessor$initRuntime975230615().deploy(context);
            new StaticResourcesProcessor$runtimeInit1742689569().deploy(context);
            new VertxHttpProcessor$initializeRouter938601780().deploy(context);
            new VertxHttpProcessor$finalizeRouter2040953008().deploy(context);
            new ShutdownListenerBuildStep$setupShutdown1209845420().deploy(context);
            new LifecycleEventsBuildStep$startupEvent1144526294().deploy(context);
            new VertxHttpProcessor$openSocket189362710().deploy(context);
            Timing.printStartupTime("debezium-server-dist", "2.4.0.Final", "3.2.3.Final",
                    "cdi, kubernetes-client, resteasy, resteasy-jackson, smallrye-context-propagation, smallrye-health, vertx",
                    profiles, false, false);
        } catch (Throwable t) {
            // a failure before logging was set up: show what was logged so far on the console
            if (!InitialConfigurator.DELAYED_HANDLER.isActivated()) {
                InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { new ConsoleHandler() });
            }
            // The context is closed before rethrowing, as in the static-init failure path. The
            // original Throwable stays attached as the cause.
            context.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    @Override
    protected final void doStop() {
        // Closes the context created in the static initializer. doStart never replaces it, so this
        // is the same object the steps used.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // The same name that doStart passes to the startup-time message.
        return "debezium-server-dist";
    }
}
