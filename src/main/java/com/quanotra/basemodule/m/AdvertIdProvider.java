/*
 * Looks up the device's advertising id on a background AsyncTask and caches it in a singleton.
 * getInstance creates the singleton and starts the first lookup. getAdvertId returns whatever has
 * arrived so far, and it starts a fresh lookup when nothing is cached and no task is running. The
 * static advertIds list holds the test-device ids that AppUtils checks against.
 */
package com.quanotra.basemodule.m;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.List;

public class AdvertIdProvider
{
    public static final List<String> advertIds = new ArrayList<>();

    private Context context;
    private String advertId;

    private AsyncTask<Void, Void, String> advertIdTask = new AdvertIdTask();

    /**
     * A task runs once only, so each lookup takes a new one.
     */
    private class AdvertIdTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String result = null;
            try {
                result = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            }
            catch (Exception ex) {
                // A failed lookup is logged and yields null, which onPostExecute ignores.
                AppUtils.logException(context, true, "AdvertError", ex);
            }
            return result;
        }
        @Override
        protected void onPostExecute(String result) {
            if(result == null) return;
            AppUtils.logMessage(context, false, "AdvertId", result);
            // onPostExecute runs on the main thread, so the id becomes visible only after the task
            // ends, and reads before that see null.
            advertId = result;
        }
    }

    private static AdvertIdProvider instance = null;
    /**
     * The first call creates the instance and starts the lookup, and the Context passed then is
     * the one kept, so later contexts are ignored.
     */
    public static AdvertIdProvider getInstance(Context context) {
        if(instance == null) {
            instance = new AdvertIdProvider(context);
            instance.advertIdTask.execute();
        }
        return instance;
    }

    private AdvertIdProvider(Context context)
    {
        this.context = context;
        // Advertising ids of the test devices:
        advertIds.add("1d271103-ef03-4e84-a12f-f007495c5689");
        advertIds.add("bd4e013c-935e-4d40-950a-c30a8917d9cf");
        advertIds.add("f33ee556-92bd-4d9e-ac0a-503cbdc1cea0");
        advertIds.add("f9acc85e-8c9e-4e89-a9fd-cdb1509f9d02");
    }

    public String getAdvertId()
    {
        // A lookup is started again only when no id is cached and the task is not RUNNING. A
        // PENDING task is executed as it is, and a FINISHED one is replaced first.
        if((instance.advertId == null || instance.advertId.isEmpty()) &&
                instance.advertIdTask.getStatus() != AsyncTask.Status.RUNNING) {
            try {
                if (instance.advertIdTask.getStatus() == AsyncTask.Status.FINISHED) {
                    instance.advertIdTask = instance.new AdvertIdTask();
                }
                instance.advertIdTask.execute();
            }
            catch (Exception ex) {
                DialogUtils.showToast(context, ex.getLocalizedMessage());
            }
        }
        // Returns at once, so an id from a lookup started here only shows up on a later call.
        return advertId;
    }

}
