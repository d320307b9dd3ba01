/*
 * Startup task that has KubernetesSerializationRecorder initialize Kubernetes resources and stores
 * the result on the startup context under a fixed key. deploy records the step name before
 * deploy_0 runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.kubernetes.client.runtime.KubernetesSerializationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class KubernetesResourceBuildStep$kubernetesResourceClasses1452624471 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("KubernetesResourceBuildStep.kubernetesResourceClasses");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        KubernetesSerializationRecorder kubernetesSerializationRecorder = new KubernetesSerializationRecorder();
        // Zero-length array, so the recorder is given no resource class names; its result is
        // stored all the same.
        String[] resourceClasses = new String[0];
        context.putValue("proxykey70", kubernetesSerializationRecorder.initKubernetesResources(resourceClasses));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
