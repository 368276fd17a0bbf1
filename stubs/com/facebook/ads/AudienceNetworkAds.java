// Stand-in for the Audience Network SDK class AudienceNetworkAds, written for this project.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Initialisation always succeeds; it only records that it happened.
 */
public class AudienceNetworkAds {
    private static volatile boolean initialized;

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static class InitSettingsBuilder {
        private InitListener initListener;

        private InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        /**
         * Initialises, then answers the listener, if any, on the main looper.
         */
        public void initialize() {
            initialized = true;
            final InitListener listener = initListener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(new InitResult() {
                    @Override
                    public boolean isSuccess() {
                        return true;
                    }

                    @Override
                    public String getMessage() {
                        return "Audience Network stand-in initialised.";
                    }
                }));
            }
        }
    }

    /**
     * The context is ignored in this stub and the flag is set at once, unlike the Audience Network
     * SDK, which initialises itself with that context.
     */
    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }
}
