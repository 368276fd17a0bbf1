/*
 * Routes process lifecycle events to the activity: ON_START calls onMoveToForeground and ON_STOP
 * calls onMoveToBackground. Other events do nothing.
 */
package com.quanotra.basemodule.activities;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class StartAppAdsActivity_LifecycleAdapter implements GeneratedAdapter {
    final StartAppAdsActivity activity;

    StartAppAdsActivity_LifecycleAdapter(StartAppAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Neither observer method handles ON_ANY, so the onAny pass has nothing to call.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // With a logger, the method runs only when approveCall allows it, which keeps it from
            // running twice for the same event.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                activity.onMoveToForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                activity.onMoveToBackground();
            }
            return;
        }
    }
}
