/*
 * Forwards process lifecycle events to AdmobAppOpenMgr for its annotation-based observer. Only
 * ON_START is dispatched, calling onStart. When a MethodCallsLogger is given, it must approve the
 * call so the method runs once per event.
 */
package com.quanotra.basemodule.admobads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AdmobAppOpenMgr_LifecycleAdapter implements GeneratedAdapter {
    final AdmobAppOpenMgr mgr;

    AdmobAppOpenMgr_LifecycleAdapter(AdmobAppOpenMgr receiver) {
        this.mgr = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The manager has no any-event handler, so that pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mgr.onStart();
            }
        }
    }
}
