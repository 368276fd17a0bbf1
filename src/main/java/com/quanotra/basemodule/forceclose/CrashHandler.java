/*
 * Puts crash logging in front of the previous default uncaught-exception handler, which is
 * captured once at construction, past any earlier CrashHandler. Logging runs first, through
 * AppUtils.logMessage and then AppUtils.logException, so the crash is logged before the previous
 * handler runs.
 */
package com.quanotra.basemodule.forceclose;

import android.app.Activity;
import android.content.Context;

import com.quanotra.basemodule.m.AppUtils;

/**
 * Default uncaught-exception handler: logs the crash into the log cache, then hands it on to the
 * handler that was there before the first CrashHandler. It keeps the activity's name and the
 * application context, not the activity, since it stays installed after the activity is gone.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final String screenName;
    private final Thread.UncaughtExceptionHandler previous;

    /**
     * The constructor only reads the current default handler; installing this one is left to the
     * caller.
     */
    public CrashHandler(Activity activity) {
        this.context = activity.getApplicationContext();
        this.screenName = activity.getClass().getSimpleName();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Each base activity installs a new handler: skip earlier ones so they do not chain.
        this.previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        AppUtils.logMessage(context, true, "ForceClose", screenName + ": " + ex);
        AppUtils.logException(context, true, "ForceClose", ex);
        // previous is null when no handler was set before. The crash then ends with the logging.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
