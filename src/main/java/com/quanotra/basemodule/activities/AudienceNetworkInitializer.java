package com.quanotra.basemodule.activities;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.quanotra.basemodule.m.AppUtils;

public class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {
    /**
     * Kept static so the callback, which is built without arguments, can still log. The last
     * context passed in wins; its application context is kept, so no activity outlives its screen.
     */
    private static Context appContext;

    /**
     * The @initialize initialization method gets the Audience Network SDK ready to serve ads.
     */
    static void initialize(Context context) {
        // Once the initialization has completed, the InitListener.onInitialized() callback is called.
        // The SDK is now ready to serve ads.
        appContext = context.getApplicationContext();
        // Initialization finishes asynchronously, and onInitialized may run after this method has
        // returned.
        AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener(new AudienceNetworkInitializer())
                .initialize();
    }

    /**
     * Indicates that the binary has completed initialization.
     *
     * @param initResult A data structure indicating Success or Fail. If there was an error
     *                   initializing the SDK, a descriptive error message will be sent in the
     *                   result.
     */
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        // The result message is logged on success and on failure alike. Nothing else here waits
        // for it.
        AppUtils.logMessage(appContext, false, "FBAudienceNetwork", initResult.getMessage());
    }
}
