// Stand-in for Facebook Audience Network's banner: a plain view that says "Ad" once loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {

    public boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        loaded = true;
        setText("Ad");
    }
}
