/*
 * Loads and places an adaptive AdMob banner for an AdMobAdsActivity, using static state fields on
 * StartAppAdsActivity. loadBanner creates the AdView only while the activity is in the foreground,
 * no view exists and bannerAdState is not 0, 2 or 3. The class is its own listener: onAdLoaded
 * lays the view out on the UI thread, and onAdFailedToLoad sets bannerAdState to 2. showBanner
 * re-adds an existing idle view, while destroy releases it and resets bannerAdState to -1 so a
 * later loadBanner can build a new one.
 */
package com.quanotra.basemodule.admobads;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.quanotra.basemodule.activities.AdMobAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.m.AppUtils;

public class AdmobBanner extends AdListener {

	protected AdView adView;
	private int state = -1;
	private AdMobAdsActivity activity;

	public AdmobBanner(AdMobAdsActivity activity) {
		this.activity = activity;
	}

	// Start Ad Calls
	private void layoutBanner() {
		// Adds the view at the activity's configured placement, then asks for a redraw and
		// relayout so the filled view takes its size.
		activity.addAd(adView, activity.adPlacement, true);
		adView.postInvalidate();
		adView.requestLayout();
	}
	private boolean shouldReloadBanner() {

		if (StartAppAdsActivity.bannerAdState == 3) {
			AppUtils.logAndTrackAdvert(activity, "AdmobAdBanner",
					"Admob banner are blocked.", false);
			return false;
		}
		if (StartAppAdsActivity.bannerAdState == 3 || StartAppAdsActivity.bannerAdState == 2) {
			if (StartAppAdsActivity.bannerAdState != 0) {
				loadBanner();
			}
			return false;
		}

		if (StartAppAdsActivity.bannerAdState == 0) {
			return false;
		}

		// With no view, a bannerReloadState of 3 blocks a rebuild; otherwise the state is reset to
		// -1 and loadBanner builds a view that lays itself out from onAdLoaded, so nothing is
		// added now.
		if (adView == null) {
			AppUtils.logAndTrackAdvert(activity, "AdmobAdBanner",
					"Banner is null initializing again.", false);
			if (StartAppAdsActivity.bannerReloadState == 3) {
				AppUtils.logAndTrackAdvert(activity, "AdmobAdBanner",
						"Admob banner are blocked.", false);
				return false;
			} else {
				StartAppAdsActivity.bannerReloadState = -1;
				loadBanner();
				return false;
			}
		}

		if (!adView.isLoading()) {

			// True only when a view exists and its isLoading() check fails; showBanner then adds it again.
			return true;
		}

		return false;
	}
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = outMetrics.widthPixels;

		// Converts pixel width to dp for the adaptive size. Example: 1080 px at density 2.625
		// gives 411.43, which is truncated to 411 dp.
		int adWidth = (int) (adWidthPixels / density);

		// Get the ad size for that width and return it for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
	}
	@SuppressLint("MissingPermission")
	public void loadBanner() {
		// Each guard returns without building: a background activity, states 3, 2 or 0, or an
		// existing view, so at most one AdView lives until destroy clears it.
		if (activity.isInBackground()) {
			return;
		}
		if (StartAppAdsActivity.bannerAdState == 3) {

			return;
		}

		if (StartAppAdsActivity.bannerAdState == 2) {
			return;
		}

		if (StartAppAdsActivity.bannerAdState == 0) {
			return;
		}
		if (adView != null) {
			return;
		}
		try {

			adView = new AdView(activity);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);

			// The banner spans the full width, wraps its height and is centered with a 2 dp margin
			// on every side.
			params.gravity = Gravity.CENTER;
			int margins = (int) AppUtils.dpToPx(2f, activity);
			params.setMargins(margins, margins, margins, margins);
			adView.setLayoutParams(params);

			adView.setAdSize(getAdSize());
			adView.setAdUnitId(activity.getAppId());
			// Load results come back to onAdLoaded and onAdFailedToLoad in this class.
			adView.setAdListener(this);
			adView.loadAd(AdRequestFactory.buildAdRequest(activity));
		} catch (Throwable e) {
			// Failures are logged and swallowed; adView may already be set by then, so later
			// loadBanner calls return early until destroy runs.
			AppUtils.logMessage(activity, true, "AdmobAdBanner", e.toString());

		}

	}
	@Override
	public void onAdClicked() {
		super.onAdClicked();
	}
	// End Ad Calls

	// Start Banner Calls
	public void pauseBanner() {
		// Pause and resume are null-checked because the view exists only between loadBanner and
		// destroy.
		if (adView != null)
			adView.pause();
	}
	public void resumeBanner() {
		if (adView != null)
			adView.resume();
	}
	public void showBanner() {

		if (!shouldReloadBanner()) {
			return;
		}
		activity.addAd(adView, activity.adPlacement, true);
	}
	public void destroy() {
		if (adView != null) {
			try {
				adView.destroy();
			} catch (Throwable e) {
				AppUtils.logAndTrackAdvert(activity, "AdmobAdBanner",
						"Banner destory error: " + e.toString(), true);

			}
		}
		// The state reset and the nulling run even when destroy threw, so loadBanner can build
		// again.
		StartAppAdsActivity.bannerAdState = -1;
		adView = null;
	}

	// End Banner Calls
	// Start Ad Events
	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {

		// Codes 0 to 3 map to named texts and any other code to Unknown error. The prefixed
		// message is stored together with the code.
		int errorCode = loadAdError.getCode();
		String er = "";
		if (errorCode == 0) {
			er = "Internal Error";
		} else if (errorCode == 1) {
			er = "Invalid request";
		} else if (errorCode == 2) {
			er = "Network error";
		} else if (errorCode == 3) {
			er = "No Fill";
		} else {
			er = "Unknown error";
		}
		er = "BannerAd-" + er;
		// State 2 makes later loadBanner calls return early.
		StartAppAdsActivity.bannerAdState = 2;

		AppUtils.logMessageStored(activity, true, "AdmobAdBanner", er
				+ " error code: " + errorCode, true);

	}
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		if (adView != null) {
			// Layout touches views, so it is posted to the UI thread; it is skipped if destroy
			// already cleared the view.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					layoutBanner();
				}
			});
		}
	}
	// End Ad Events

}
