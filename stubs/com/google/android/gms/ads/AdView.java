/*
 * Stand-in for Google Mobile Ads, which no registry here serves (ad service: not rebuilt): a plain
 * bar of the ad's size, marked "Ad", that shows once loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
        setVisibility(GONE);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinWidth((int) (adSize.widthDp * density));
        setMinHeight((int) (adSize.heightDp * density));
    }

    public void setAdUnitId(String adUnitId) {
        // Nothing is fetched, so the unit id is not used.
    }

    public void loadAd(AdRequest adRequest) {
        setVisibility(VISIBLE);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        setVisibility(GONE);
    }
}
