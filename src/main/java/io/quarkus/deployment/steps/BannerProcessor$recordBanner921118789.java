/*
 * Startup task that wraps the banner runtime config in a RuntimeValue for a new BannerRecorder. It
 * asks the recorder for a banner supplier built from a fixed multi-line text and stores the result
 * under proxykey52. The logging setup task reads that key back as a RuntimeValue.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BannerRecorder;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class BannerProcessor$recordBanner921118789 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BannerProcessor.recordBanner");
        final Object[] params = $quarkus$createArray();
        deploy_0(context, params);
    }

    public void deploy_0(StartupContext context, Object[] params) {
        BannerRuntimeConfig bannerConfig = Config.BannerRuntimeConfig;
        RuntimeValue runtimeValue = new RuntimeValue(bannerConfig);
        BannerRecorder bannerRecorder = new BannerRecorder(runtimeValue);
        // The line breaks and escaped backslashes in this literal are part of the printed text, so
        // any edit must keep the escaping intact or the shape of the banner changes.
        context.putValue("proxykey52", bannerRecorder.provideBannerSupplier("       __       __                 _                 \n  ____/ /___   / /_   ___  ____   (_)__  __ ____ ___ \n / __  // _ \\ / __ \\ / _ \\/_  /  / // / / // __ `__ \\\n/ /_/ //  __// /_/ //  __/ / /_ / // /_/ // / / / / /\n\\__,_/ \\___//_.___/ \\___/ /___//_/ \\__,_//_/ /_/ /_/ \n                                                     \n\n\n                       Powered by Quarkus 3.2.3.Final\n"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

}
