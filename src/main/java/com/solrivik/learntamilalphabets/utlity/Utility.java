/*
 * Static helpers for checking the network, opening a link and placing a banner ad. loadBannerAd
 * uses the network check, so no ad view is created while the device is offline.
 */
package com.solrivik.learntamilalphabets.utlity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solrivik.learntamilalphabets.R;

public class Utility {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void openBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Adds a loaded banner to the layout when the device is online, and returns it so the caller
     * can resume, pause and destroy it; returns null when offline.
     */
    public static AdView loadBannerAd(RelativeLayout adsLayout, Activity activity) {
        if (!isConnectingToInternet(activity)) {
            return null;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        // The ad unit id is read from a string resource.
        adView.setAdUnitId(activity.getString(R.string.banner_admob_id));
        // The view joins the layout before the request is sent, so the layout holds it while the
        // ad loads and even if loading fails.
        adsLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
