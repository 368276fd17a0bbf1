/*
 * Chooses the store page for this app: a BlackBerry web-store link when the device looks like a
 * BlackBerry, otherwise the Google Play details page for the package name. On BlackBerry the
 * numeric id comes from PrefsHelper. getStoreUri picks the free or paid id by the KEY_Free flag,
 * while getBlackBerryStoreUri uses the vendor id.
 */
package com.quanotra.basemodule.m;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.quanotra.basemodule.h.PrefsHelper;

public class StoreLinks
{
    public static Uri getStoreUri(Context context)
    {
        Uri storeUri;
        boolean isBlackBerry = isBlackBerry();
        if (isBlackBerry)
        {
            String appId = "";
            boolean isAppFree =
                    PrefsHelper.getBoolean(context, "KEY_Free", true);

            if (isAppFree)
            {
                // -1 is the default passed to PrefsHelper, and whatever number comes back is put
                // into the URL as text.
                appId = String.valueOf(PrefsHelper.getValue(context, "KEY_FREE_ID", -1));
            }
            else
            {
                appId = String.valueOf(PrefsHelper.getValue(context, "KEY_PAID_ID", -1));
            }

            storeUri = Uri.parse("http://appworld.blackberry.com/webstore/content/" + appId);
        }
        else
        {
            storeUri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }

        return storeUri;
    }

    public static Uri getBlackBerryStoreUri(Context context)
    {
        Uri storeUri;
        boolean isBlackBerry = isBlackBerry();
        if (isBlackBerry)
        {
            String appId = "";
            appId = String.valueOf(PrefsHelper.getValue(context, "BB_VENDOR_ID", -1));
            storeUri = Uri.parse("http://appworld.blackberry.com/webstore/content/" + appId);
        }
        else
        {
            storeUri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }

        return storeUri;
    }

    public static boolean isBlackBerry() {
        String brand = Build.BRAND;
        String manf = Build.MANUFACTURER;

        // A device counts as BlackBerry if the os.name property is qnx and the maker is RIM, or if
        // the brand is BlackBerry, ignoring case.
        return (System.getProperty("os.name").equals("qnx") && manf.equalsIgnoreCase("RIM"))
                || brand.equalsIgnoreCase("BlackBerry");
    }

}
