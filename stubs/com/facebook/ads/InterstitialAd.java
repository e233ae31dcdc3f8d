// Stand-in for Facebook Audience Network's interstitial: it loads a second after loadAd, as if
// fetched, and counts the times it is shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private boolean loaded;
    public int shown;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        }, 1000);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        shown++;
    }
}
