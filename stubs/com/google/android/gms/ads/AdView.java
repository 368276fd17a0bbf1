// Stand-in for the Google Mobile Ads SDK class AdView, written for this project: a real view that
// shows a plain "Ad" placeholder box. A load is answered on the main looper: loaded (onAdLoaded())
// for a non-empty ad unit id, failed with code 1 (invalid request) otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private final TextView placeholder;
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(50)));
    }

    /**
     * Can be called again here; the SDK throws IllegalStateException once a size is set.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        placeholder.setLayoutParams(new LayoutParams(dpToPx(adSize.getWidth()), dpToPx(adSize.getHeight()),
                Gravity.CENTER));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Nothing checks that size and unit id are set: the SDK throws IllegalStateException then,
     * while here a missing unit id fails with code 1.
     */
    public void loadAd(AdRequest adRequest) {
        loading = true;
        final String unitId = adUnitId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (destroyed || adListener == null) {
                    return;
                }
                if (unitId == null || unitId.isEmpty()) {
                    adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: empty ad unit id"));
                } else {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * True while a load has been asked for and not yet answered.
     */
    public boolean isLoading() {
        return loading;
    }

    public void destroy() {
        destroyed = true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
