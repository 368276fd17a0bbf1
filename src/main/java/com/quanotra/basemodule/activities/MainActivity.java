/*
 * Base screen that sends back presses through a one-time rate-app prompt, builds share text, and
 * opens store links. The back key and back(View) both set backPressed and call handleBackPress,
 * which can show the rate dialog in place of the first back. After that, every back leaves through
 * hideAds and the superclass back. shouldAskForReview keeps a counter in preferences, so the
 * prompt timing carries over between launches.
 */
package com.quanotra.basemodule.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.quanotra.basemodule.StringIds;
import com.quanotra.basemodule.h.AdEligibility;
import com.quanotra.basemodule.h.PrefsHelper;
import com.quanotra.basemodule.m.AdvertIdProvider;
import com.quanotra.basemodule.m.DialogUtils;
import com.quanotra.basemodule.m.StoreLinks;

public abstract class MainActivity extends StartAppAdsActivity {
    private boolean adShown;
    private boolean backPressed;
    private boolean paused;
    private boolean resumed;

    protected boolean adsEnabled;
    /**
     * reviewThreshold is the counter value at which shouldAskForReview reports the rate dialog as
     * due.
     */
    protected int reviewThreshold  = 2;
    protected int reviewInterval  = 3;

    /**
     * The REVIEW_TO_ASK counter starts at 1. With threshold 2, the first call reads 1, stores 2
     * and returns false; the second reads 2, stores 1 and returns true, so every second eligible
     * back asks.
     */
    private boolean shouldAskForReview() {
        int reviewToAsk = PrefsHelper.getInt(this, "REVIEW_TO_ASK", 1);
        boolean showRateDialog = reviewToAsk>=reviewThreshold;
        // The counter starts over once the rate dialog is due.
        if(showRateDialog) {
            reviewToAsk = 1;
        } else {
            ++reviewToAsk;
        }
        PrefsHelper.putInt(this, "REVIEW_TO_ASK", reviewToAsk);
        return showRateDialog;
    }

    public void handleBackPress() {
        // Once the dialog has been shown, later passes only leave the screen, and only after a
        // back (the key or back(View)) set backPressed.
        if(adShown) {
            if (backPressed) {
                hideAds();
                // super here is StartAppAdsActivity's onBackPressed, which skips this class's
                // override and so does not re-enter handleBackPress.
                super.onBackPressed();
            }
            return;
        }

        // Order matters: shouldAskForReview changes the stored counter, so it runs only after the
        // ad-free and adsEnabled checks pass. If canShowAd then fails, the counter is already
        // reset and the back continues below.
        if (!AdEligibility.isAdFree(this)&&adsEnabled&&shouldAskForReview()) {
            if (AdEligibility.canShowAd(this)) {
                // adShown is never cleared, so the dialog appears at most once per instance, and
                // this back does not leave the screen.
                adShown = true;
                DialogUtils.showRateDialog(this);
                return;
            }
        }
        // Both the back key and back(View) set backPressed, so either one leaves the screen here.
        if (backPressed) {
            hideAds();
            super.onBackPressed();
        }
    }

    /**
     * Layout: title, then the prefix with the quoted app name, a blank line, the description, a
     * blank line, the link prefix, and the store URI on its own line. The URI is appended through
     * string concatenation, so a null appends the text "null".
     */
    public String buildShareText() {
        String sharingMessage = getString(StringIds.shareTitle) + "\n";
        sharingMessage += getString(StringIds.shareAppPrefix) + " '"  + getAppName() + "'.\n";
        sharingMessage += "\n" +
            getString(StringIds.shareDescription) + "\n";
        sharingMessage += "\n" +
                getString(StringIds.shareLinkPrefix);
        sharingMessage += "\n";
        Uri uri = StoreLinks.getStoreUri(this);
        sharingMessage += uri;
        return sharingMessage;
    }

    protected void shareApp() {
        String msg = buildShareText();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
        // The full message also serves as the chooser title.
        startActivity(Intent.createChooser(shareIntent, msg));
    }

    public void back(View view) {
        backPressed = true;
        handleBackPress();
    }

    @Override
    public void finish() {
        super.finish();
        paused = false;
        resumed = false;
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        handleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned instance is discarded; the call is made only for what getInstance does on
        // its own.
        AdvertIdProvider.getInstance(this);
    }

    @Override
    public void onDestroy() {
        paused = false;
        resumed = false;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (!paused) {
            super.onPause();
            return;
        }
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        boolean adRemoved = true;

        if (showAdOnResume && !adRemoved) {
            refreshAdsFor(adType);
        }
    }

    public void removeAds(View view) {
        try {
            Intent intent;

            // Just open the app in store
            Uri uri;
            // Opens the BlackBerry store entry. Any exception, such as no app able to view the
            // URI, is shown as a toast with its message.
            uri = StoreLinks.getBlackBerryStoreUri(this);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception ex) {
            DialogUtils.showToast(this, ex.getMessage());
        }
    }

    public void share(View view) {
        shareApp();
    }

}
