/*
 * Follows the same pattern as the runtime synthetic bean step, but for static-init beans. The
 * values under proxykey70 and proxykey77 are each wrapped by ArcRecorder.createFunction and stored
 * as proxykey81 and proxykey82. They are then read back into a map keyed by bean identifier and
 * passed to initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        ArcRecorder recorder = new ArcRecorder();
        Object objectValue = context.getValue("proxykey70");
        // proxykey70 is held as a RuntimeValue while proxykey77 is a Supplier, so each call is
        // resolved against its own argument type. A value of the wrong type throws
        // ClassCastException at the cast.
        RuntimeValue objectRuntimeValue = (RuntimeValue) objectValue;
        Object objectFunction = recorder.createFunction(objectRuntimeValue);
        context.putValue("proxykey81", objectFunction);
        Object jacksonValue = context.getValue("proxykey77");
        Supplier jacksonSupplier = (Supplier) jacksonValue;
        Object jacksonFunction = recorder.createFunction(jacksonSupplier);
        context.putValue("proxykey82", jacksonFunction);
        // Keys identify the synthetic beans the created functions belong to
        HashMap beanFunctions = new HashMap();
        // The map is filled from the keys just written, pairing proxykey81 with the Object bean
        // and proxykey82 with the JacksonSupport bean.
        Object objectBean = context.getValue("proxykey81");
        beanFunctions.put("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024", objectBean);
        Object jacksonBean = context.getValue("proxykey82");
        beanFunctions.put("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da", jacksonBean);
        recorder.initStaticSupplierBeans(beanFunctions);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{
        };
    }
}
