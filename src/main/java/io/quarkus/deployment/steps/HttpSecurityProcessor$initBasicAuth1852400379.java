/*
 * Startup task that builds an HttpSecurityRecorder from the runtime HTTP configuration, wrapped in
 * a RuntimeValue, and the build-time HTTP config. It then stores the result of setupBasicAuth
 * under proxykey46.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$initBasicAuth1852400379 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        RuntimeValue runtimeConfiguration = new RuntimeValue(httpConfiguration);
        HttpSecurityRecorder httpSecurityRecorder = new HttpSecurityRecorder(runtimeConfiguration, httpBuildTimeConfig);
        // setupBasicAuth receives Config.HttpBuildTimeConfig again, the same static value the
        // constructor got through httpBuildTimeConfig.
        context.putValue("proxykey46", httpSecurityRecorder.setupBasicAuth(Config.HttpBuildTimeConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
