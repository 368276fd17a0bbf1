/*
 * Formats amount strings with comma grouping, steps whole amounts up or down by one, picks a
 * currency symbol from the network country, and shares a screenshot. The helpers keep no state.
 * truncateZeros strips commas first, so it accepts grouped text. shareScreenshot passes the
 * captured bitmap to saveBitmapToPng and attaches the file only when a path comes back.
 */
package com.ixberel.emicalculator.i;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import com.ixberel.emicalculator.AppMainActivity;
import com.ixberel.emicalculator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class EmiFormatUtil {

    /**
     * Rounds half-even to a whole number and cuts any text longer than 15 characters to 15 plus
     * "...". Any parse failure gives "∞". Example: "1234567.89" gives "1,234,568", and 1e15 gives
     * "1,000,000,000,0...".
     */
    public static String truncateZeros(String str) {
        String formattedAmtMax = "∞";
        try {
            double amount = Double.parseDouble(stripCommas(str));
            DecimalFormat format = new DecimalFormat("###,###,###");
            String sfa = format.format(amount) + "";
            if (sfa.length() > 15) {
                sfa = sfa.substring(0, 15) + "...";
            } else {
                sfa = "" + format.format(amount);
            }
            formattedAmtMax = sfa;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return formattedAmtMax;
    }

    /**
     * Commas are not stripped here, so "1,500" throws NumberFormatException, while "1500000" gives
     * "1,500,000".
     */
    public static String formatWholeNumber(String str) {
        double amount = Double.parseDouble(str);
        DecimalFormat format = new DecimalFormat("###,###,###");
        return format.format(amount);
    }

    public static String formatWithDecimals(double v, int decimals) {
        DecimalFormat format = new DecimalFormat("###,###,###.##");
        // This overrides the pattern's two decimals: (1234.5678, 3) gives "1,234.568", and
        // trailing zeros are dropped.
        format.setMaximumFractionDigits(decimals);
        return format.format(v);
    }

    public static String incrementAmount(String str) {
        return adjustAmount(str, true);
    }

    public static String decrementAmount(String str) {
        return adjustAmount(str, false);
    }

    /**
     * BigInteger keeps every digit of a large amount, and anything but digits, commas and a sign
     * throws NumberFormatException. DecimalFormat groups by the pattern's last interval, so
     * "1,23,45,678" incremented gives "12,345,679".
     */
    public static String adjustAmount(String str, boolean canInc) {
        BigInteger value = new BigInteger(str.replace(",", ""));
        if (canInc) {
            value = value.add(BigInteger.ONE);
        } else {
            value = value.subtract(BigInteger.ONE);
        }
        String pattern = "#,##,###,###";
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        decimalFormat.applyPattern(pattern);
        return decimalFormat.format(value);
    }

    /**
     * Returns the first token of field 1 from the first entry whose field 2 or 3 equals the
     * network country code, ignoring case, or "" when no entry matches. Each entry needs at least
     * four |-separated fields.
     */
    public static String getCurrencySymbol(Context context) {
        TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryIso = mgr.getNetworkCountryIso();
        String[] curreny = context.getResources().getStringArray(R.array.curreny);
        for (int i = 0; i < curreny.length; i++) {
            String[] cm = curreny[i].split("\\|");
            if (cm[2].equalsIgnoreCase(countryIso) || cm[3].equalsIgnoreCase(countryIso)) {
                return cm[1].split(" ")[0];
            }
        }
        return "";
    }

    static public String stripCommas(String str) {
        if (str.contains(",")) {
            return str.replaceAll(",", "");
        }
        return str;
    }

    /**
     * Returns the absolute path, or null when the file could not be written.
     */
    public static String saveBitmapToPng(Context context, Bitmap bitmap, String fileName) {
        // Images go to an EmiCalc folder on external storage, and saving the same name again
        // replaces the file. If the folder can't be made, opening the stream fails and null is
        // returned.
        File file = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + "EmiCalc");
        file.mkdirs();
        file = new File(file, fileName + ".png");
        file.deleteOnExit();
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                // This is a second close after the try's own. If opening failed, out is still null
                // and the resulting exception is swallowed.
                out.close();
            } catch (Exception exx) {
            }
        }
    }

    public static void shareScreenshot(FrameLayout emiResultContainer, String msg) {
        Context context = emiResultContainer.getContext();
        // The context must be an AppMainActivity or this cast throws. The capture is the drawing
        // cache of the whole root view, not just the container.
        Activity act = (AppMainActivity) context;
        View root = emiResultContainer.getRootView();
        root.setDrawingCacheEnabled(true);
        String fullImgPath = saveBitmapToPng(act, root.getDrawingCache(), "scr_shot");
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        // The image goes as a content URI of the app's FileProvider, readable by the app that is
        // picked; without a saved image only the text is sent.
        if (fullImgPath != null) {
            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(act,
                    act.getPackageName() + ".fileprovider", new File(fullImgPath)));
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        sendIntent.setType("*/*");
        act.startActivity(Intent.createChooser(sendIntent, "Share EMI Calculation"));
    }
}
