/*
 * Helpers shared by the app's screen tests, all run under Robolectric with a paused main looper.
 * Every step that causes UI work (starting the activity, clicking a tab or view) ends by draining
 * the main looper, so later reads see the finished result. The read helpers (text, amount,
 * findByText, nextStarted) only inspect views or the activity's started-intent queue. emi gives
 * the reference reducing-balance instalment that tests compare against the app's figures.
 */
package com.ixberel.emicalculator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps: start the app, open a tab, type, click, read the started activity. */
public final class Screens {
    private Screens() {}

    /**
     * The content provider is set up by hand before the activity is built. The looper is then
     * drained so work posted during creation has run before the caller inspects the screen.
     */
    static EmiCalcMainActivity startMain() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        EmiCalcMainActivity a = Robolectric.buildActivity(EmiCalcMainActivity.class).setup().get();
        idle();
        return a;
    }

    /** Clicks a tab and returns the view of the fragment it shows. */
    static View openTab(EmiCalcMainActivity a, int tabId) {
        a.findViewById(tabId).performClick();
        idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.frame_container).requireView();
    }

    /**
     * Runs every task already due on the main looper. It does not advance the clock, so delayed
     * posts stay pending.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static EditText field(View root, int id) { return root.findViewById(id); }

    static void type(View root, int id, String text) { field(root, id).setText(text); }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The number after the currency prefix, e.g. "₹ 8,791.59" gives 8791.59. */
    static double amount(Activity a, int id, String prefix) {
        String t = text(a, id);
        assertTrue(t, t.startsWith(prefix));
        // Double.parseDouble ignores surrounding whitespace, so a prefix given without its
        // trailing space still parses. The assertion message is the full text, which shows what
        // was actually displayed.
        return Double.parseDouble(t.substring(prefix.length()).replace(",", ""));
    }

    /** The next activity the app started, skipping the platform's permission request. */
    static Intent nextStarted(Activity a) {
        Intent i;
        do {
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    static void setCountry(String iso) {
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(iso);
    }

    /**
     * Depth-first, parent before children, returning the first match or null. contentEquals
     * compares characters only, so styled text still matches. For a view that is not a ViewGroup
     * the loop never runs.
     */
    public static View findByText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findByText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Standard reducing-balance EMI. */
    static double emi(double p, double ratePa, int months) {
        // With p = 100000, 12 % a year and 12 months: r = 0.01, q = 1.01^12 ≈ 1.126825, giving
        // 100000 × 0.01 × 1.126825 / 0.126825 ≈ 8884.88.
        double r = ratePa / 1200, q = Math.pow(1 + r, months);
        return p * r * q / (q - 1);
    }
}
