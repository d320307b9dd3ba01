/*
 * Startup task that turns on blocking-operation control with one detector taken from a
 * VertxCoreRecorder. deploy first records the step name on the startup context, then builds an
 * empty parameter array and hands both to deploy_0, which does the work.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.ArrayList;
import java.util.List;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        // Capacity 1 matches the single detector added next.
        List detectors = new ArrayList(1);
        detectors.add(vertxCoreRecorder.detector());
        new BlockingOperationRecorder().control(detectors);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
