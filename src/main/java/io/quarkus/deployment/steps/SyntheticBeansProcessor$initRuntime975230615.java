/*
 * Turns runtime objects left in the startup context by earlier steps into functions through
 * ArcRecorder.createFunction and stores each function under a new proxykey. It then reads the nine
 * functions back into a map keyed by synthetic bean identifier and passes that map to
 * initRuntimeSupplierBeans. The inputs are the raw command-line args key and proxykeys 46, 54, 57,
 * 59, 60, 61, 66 and 67. The thread pool, Vert.x core and context propagation steps, which store
 * 54, 57, 59, 60 and 61, must therefore run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        ArcRecorder recorder = new ArcRecorder();
        // The raw command-line arguments sit under a fixed name rather than a proxykey. The value
        // is cast to Supplier before wrapping, so a value of any other type fails here with
        // ClassCastException.
        Object commandLineArgsValue = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        Supplier commandLineArgsSupplier = (Supplier) commandLineArgsValue;
        Object commandLineArgsFunction = recorder.createFunction(commandLineArgsSupplier);
        context.putValue("proxykey84", commandLineArgsFunction);
        Object basicAuthValue = context.getValue("proxykey46");
        Supplier basicAuthSupplier = (Supplier) basicAuthValue;
        Object basicAuthFunction = recorder.createFunction(basicAuthSupplier);
        context.putValue("proxykey85", basicAuthFunction);
        Object executorValue = context.getValue("proxykey54");
        // Unlike the other inputs, the executor is passed without a cast. The call therefore
        // compiles against whichever createFunction parameter type accepts a plain Object.
        Object executorFunction = recorder.createFunction(executorValue);
        context.putValue("proxykey86", executorFunction);
        // proxykey57 holds the result of configureVertx in the Vert.x core step.
        Object vertxValue = context.getValue("proxykey57");
        Supplier vertxSupplier = (Supplier) vertxValue;
        Object vertxFunction = recorder.createFunction(vertxSupplier);
        context.putValue("proxykey87", vertxFunction);
        Object managedExecutorValue = context.getValue("proxykey59");
        Supplier managedExecutorSupplier = (Supplier) managedExecutorValue;
        Object managedExecutorFunction = recorder.createFunction(managedExecutorSupplier);
        context.putValue("proxykey88", managedExecutorFunction);
        // Boss and main group come from the bossSupplier and mainSupplier values that the Vert.x
        // core step stored under 61 and 60.
        Object bossGroupValue = context.getValue("proxykey61");
        Supplier bossGroupSupplier = (Supplier) bossGroupValue;
        Object bossGroupFunction = recorder.createFunction(bossGroupSupplier);
        context.putValue("proxykey89", bossGroupFunction);
        Object mainGroupValue = context.getValue("proxykey60");
        Supplier mainGroupSupplier = (Supplier) mainGroupValue;
        Object mainGroupFunction = recorder.createFunction(mainGroupSupplier);
        context.putValue("proxykey90", mainGroupFunction);
        Object routerValue = context.getValue("proxykey66");
        // The two routers are held as RuntimeValue rather than Supplier, so these calls are
        // resolved against the RuntimeValue type.
        RuntimeValue routerRuntimeValue = (RuntimeValue) routerValue;
        Object routerFunction = recorder.createFunction(routerRuntimeValue);
        context.putValue("proxykey91", routerFunction);
        Object mutinyRouterValue = context.getValue("proxykey67");
        RuntimeValue mutinyRouterRuntimeValue = (RuntimeValue) mutinyRouterValue;
        Object mutinyRouterFunction = recorder.createFunction(mutinyRouterRuntimeValue);
        context.putValue("proxykey92", mutinyRouterFunction);
        // Keys identify the synthetic beans the created functions belong to
        HashMap beanFunctions = new HashMap();
        // Each function is read back from the key it was just stored under, not taken from its
        // local variable. The pairing runs through that key: for example, proxykey85 holds the
        // function built from proxykey46, and it lands under the basic authentication bean key.
        Object basicAuthBean = context.getValue("proxykey85");
        beanFunctions.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_5d8cd432eb19b071245394468a24fceab684333e", basicAuthBean);
        Object managedExecutorBean = context.getValue("proxykey88");
        beanFunctions.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", managedExecutorBean);
        Object bossGroupBean = context.getValue("proxykey89");
        beanFunctions.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", bossGroupBean);
        Object mainGroupBean = context.getValue("proxykey90");
        beanFunctions.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", mainGroupBean);
        Object commandLineArgsBean = context.getValue("proxykey84");
        // The command-line args function from proxykey84 is registered under a java_lang_Object
        // bean key.
        beanFunctions.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", commandLineArgsBean);
        Object executorBean = context.getValue("proxykey86");
        beanFunctions.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51", executorBean);
        Object routerBean = context.getValue("proxykey91");
        beanFunctions.put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", routerBean);
        Object mutinyRouterBean = context.getValue("proxykey92");
        beanFunctions.put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790", mutinyRouterBean);
        Object vertxBean = context.getValue("proxykey87");
        beanFunctions.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", vertxBean);
        // The beans are registered once, after all nine entries are in the map. Because a HashMap
        // has no defined iteration order, entries can only be matched by key, not by insertion
        // order.
        recorder.initRuntimeSupplierBeans(beanFunctions);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{
        };
    }
}
