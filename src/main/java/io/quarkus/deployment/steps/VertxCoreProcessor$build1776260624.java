/*
 * Configures Vert.x from VertxConfiguration in NORMAL launch mode, tied to the shared
 * ShutdownContext and running on the executor stored under proxykey54. It stores the
 * configureVertx result under proxykey57, then the main and boss suppliers under proxykey60 and
 * proxykey61. The runtime synthetic bean step wraps all three of these values as beans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        VertxConfiguration vertxConfiguration = Config.VertxConfiguration;
        // The customizer list stays empty, so configureVertx receives no customizers.
        ArrayList customizers = new ArrayList();
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object shutdownValue = context.getValue("io.quarkus.runtime.ShutdownContext");
        ShutdownContext shutdownContext = (ShutdownContext) shutdownValue;
        Object executorValue = context.getValue("proxykey54");
        // A non-ExecutorService value under proxykey54 fails here with ClassCastException before
        // any Vert.x setup starts.
        ExecutorService executor = (ExecutorService) executorValue;
        Object vertx = recorder.configureVertx(vertxConfiguration, launchMode, shutdownContext, customizers, executor);
        context.putValue("proxykey57", vertx);
        // Both suppliers are requested from the same recorder instance only after configureVertx
        // has run on it.
        Object mainSupplier = recorder.mainSupplier();
        context.putValue("proxykey60", mainSupplier);
        Object bossSupplier = recorder.bossSupplier();
        context.putValue("proxykey61", bossSupplier);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{
        };
    }
}
