// Stand-in for the AdColony SDK banner view class AdColonyAdView, written for this project: a real
// view that shows a plain "Ad" placeholder box; destroy() only records the state.
package com.adcolony.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdColonyAdView extends FrameLayout {

    private boolean destroyed;

    AdColonyAdView(Context context, AdColonyAdSize size) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(Math.round(size.width * density),
                Math.round(size.height * density), Gravity.CENTER));
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
