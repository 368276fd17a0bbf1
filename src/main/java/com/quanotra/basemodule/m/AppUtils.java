/*
 * Static helpers used across the app, keeping no state of their own apart from the shared ad
 * fields in StartAppAdsActivity, which the ad methods test or reset. Logging sends each message to
 * Logcat under a Nimbus- tag and, by default, to LogCache. An exception goes to Logcat one stack
 * frame at a time but is cached as a single entry holding the whole trace. logAndTrackAdvert also
 * shows the text as a toast when AdvertIdProvider reports an advertising id from its test list.
 */
package com.quanotra.basemodule.m;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.l.LogCache;
import com.quanotra.basemodule.log.db.LogEntry;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class AppUtils
{
    /**
     * Registers these fixed ids with AdSettings so that ads requested on those devices are served
     * as test ads.
     */
    public static void addAdTestDevices()
    {
        List<String> devices = new ArrayList<String>();

        devices.add("f382a99d-5994-47d5-8ca2-94a9343d7312");
        devices.add("aa8918d3-ff3f-4adf-be23-11a93aaf103e");
        devices.add("3685a975-9103-4b50-b5a6-3df3330913f2");
        devices.add("7a16c353-7cd8-4a32-97cc-86563c445c43");
        devices.add("3b340258-af08-4a38-b1a7-67009b884d03");
        devices.add("d276f6a6-5f88-4760-895f-3e427b778969");

        AdSettings.addTestDevices(devices);
    }

    public static float dpToPx(float dp, Context context)
    {
        // DENSITY_DEFAULT is 160 dpi, so dp is scaled by densityDpi / 160; for example, 10 dp at
        // 480 dpi gives 10 * 3 = 30 px.
        float pxMappingValue = DisplayMetrics.DENSITY_DEFAULT;
        return dp * (context.getResources().getDisplayMetrics().densityDpi / pxMappingValue);
    }

    /**
     * Base64 of the SHA-1 over the first signing certificate. Base64.DEFAULT appends a
     * newline. Returns null when there are no signatures or any step throws.
     */
    public static String getSignatureHash(Context context)
    {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);

            Signature[] signatures = info.signatures;
            if (signatures.length > 0)
            {
                Signature signature = signatures[0];

                MessageDigest md = MessageDigest.getInstance("SHA-1");
                md.update(signature.toByteArray());

                return new String(Base64.encode(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            AppUtils.logException(context, true, "HashKeyError", e);
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context ctx)
    {
        boolean availability = false;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        String connectionType;
        if(cm == null) return availability;
        // From Android M the active network's capabilities decide the result: it counts as
        // available only if it has internet and the system has validated it. An exception falls
        // through to the NetworkInfo check below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Network anyNet = cm.getActiveNetwork();
                NetworkCapabilities anyCaps = cm.getNetworkCapabilities(anyNet);
                if (anyCaps != null &&
                        anyCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    availability = anyCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                }
                return availability;
            }
            catch(Exception ex) {}
        }
        // On this path only an active network typed WIFI or MOBILE that is connected or connecting
        // counts, so any other type, such as ETHERNET, returns false.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if(netInfo == null) return availability;
        connectionType = netInfo.getTypeName();
        if(connectionType == null || connectionType.isEmpty()) {
            return availability;
        }
        boolean wifi = false;
        boolean mobile = false;
        if (connectionType.equalsIgnoreCase("WIFI"))
        {
            wifi = netInfo.isConnectedOrConnecting();
        }
        if (connectionType.equalsIgnoreCase("MOBILE"))
        {
            mobile = netInfo.isConnectedOrConnecting();
        }
        if (wifi || mobile)
        {
            availability = true;
        }

        return availability;
    }

    /**
     * On leaving a screen a failed full-screen state is cleared, so the next screen may ask again.
     */
    public static void syncAds()
    {
        if (StartAppAdsActivity.fullScreenAdState == 2) StartAppAdsActivity.fullScreenAdState = -1;
    }

    /**
     * On resume a failed banner may be asked for again.
     */
    public static void resumeAds()
    {
        if (StartAppAdsActivity.bannerAdState == 2) StartAppAdsActivity.bannerAdState = -1;
        // The reload state is cleared whatever its value, unlike the banner state above.
        StartAppAdsActivity.bannerReloadState = -1;
    }

    /**
     * Every shared ad state back to -1.
     */
    public static void resetAds()
    {
        StartAppAdsActivity.bannerAdState = -1;
        StartAppAdsActivity.bannerReloadState = -1;
        StartAppAdsActivity.fullScreenAdState = -1;
    }

    public static boolean isStartAppBannerAdsEnabled()
    {
        // A mode of 2 is the value read as enabled here, and any other mode counts as off.
        return StartAppAdsActivity.bannerAdsMode == 2;
    }

    public static boolean isStartAppInterstitialAdsEnabled()
    {
        return StartAppAdsActivity.interstitialAdsMode == 2;
    }

    public static boolean isAllStartAppAdsEnabled()
    {
        // True only when both modes are 2; one enabled alone is not enough.
        return StartAppAdsActivity.bannerAdsMode == 2 &&
               StartAppAdsActivity.interstitialAdsMode == 2;
    }

    public static void logMessage(Context context, boolean isError, String tag, String msg) {
        // Stores by default, while logException uses the non-storing form so the cache does not
        // get one entry per stack frame.
        logMessageStored(context, isError, tag, msg, true);
    }

    public static void logMessageStored(Context context, boolean isError, String tag, String msg, boolean isStored)
    {
        // The cache entry is added before the Logcat call, so it is kept even if logging throws,
        // and Logcat failures are swallowed.
        if(isStored) LogCache.addEntry(new LogEntry(tag, msg, isError));
        try {
            if (isError)
                Log.e("Nimbus-" + tag, msg);
            else
                Log.d("Nimbus-" + tag, msg);
        }
        catch(Exception ex) {}
    }

    public static void logException(Context context, boolean isError, String tag, Throwable ex) {
        // Each frame goes to Logcat as its own line but not to the cache, and the cache then gets
        // one entry with all frames joined by newlines. The exception's own message is not logged,
        // only its frames.
        StackTraceElement[] elements = ex.getStackTrace();
        StringBuilder sb = new StringBuilder();
        for(StackTraceElement element : elements) {
            String msg = element.toString();
            logMessageStored(context, isError, tag, msg, false);
            sb.append(msg + "\n");
        }
        LogCache.addEntry(new LogEntry(tag, sb.toString(), isError));
    }

    public static void logAndTrackAdvert(Context context, String tag, String msg, boolean error)
    {
        AppUtils.logMessage(context, error, tag, msg);
        reportIfTestDevice(context, tag, msg);
    }

    public static void reportIfTestDevice(Context context, String tag, String msg)
    {
        // Reading the id first also starts a lookup if none is cached, and until one arrives it is
        // null, so no toast shows.
        String advertId = AdvertIdProvider.getInstance(context).getAdvertId();
        // With fewer than two known test ids the check is skipped entirely.
        if(AdvertIdProvider.advertIds.isEmpty() ||
                AdvertIdProvider.advertIds.size() < 2) return;
        boolean isTest = false;
        for(int i = 0; i < AdvertIdProvider.advertIds.size(); i++)
            if(advertId != null && advertId.equals(AdvertIdProvider.advertIds.get(i))) {
                isTest = true;
                break;
            }
        if(isTest) {
            // showToast casts the context to AppCompatActivity, so callers must pass an activity.
            DialogUtils.showToast(context, "Nimbus-" + tag + ": " + msg);
        }
    }

}
