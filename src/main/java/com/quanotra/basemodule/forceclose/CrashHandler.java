package com.quanotra.basemodule.forceclose;

import android.app.Activity;

import com.quanotra.basemodule.m.AppUtils;

/**
 * Default uncaught-exception handler: logs the crash into the log cache, then hands it on to the
 * handler that was there before the first CrashHandler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Activity activity) {
        this.activity = activity;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Each base activity installs a new handler: skip earlier ones so they do not chain.
        this.previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        AppUtils.logMessage(activity, true, "ForceClose",
                activity.getClass().getSimpleName() + ": " + ex);
        AppUtils.logException(activity, true, "ForceClose", ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
