package com.example.jsquare.a3dwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

/**
 * The launcher. It holds the ad settings that MainActivity reads, creates the interstitial of the
 * chosen network, loads it while ads are on, opens the main screen and finishes.
 */
public class Start extends AppCompatActivity {

    // "facebook" or "admob": the network of the banner and of the interstitials.
    public static String adtype = "admob";
    public static String fbanner = "YOUR_PLACEMENT_ID";
    public static String gbanner = "ca-app-pub-3940256099942544/6300978111";
    public static boolean ads = true;
    // The favourites show an interstitial on every counter-th visit; increment counts the visits.
    public static int counter = 3;
    public static int increment = 1;
    public static InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.InterstitialAd interstitialAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (adtype.equals("facebook")) {
            interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
            if (ads) {
                interstitialAd.loadAd();
            }
        } else if (adtype.equals("admob")) {
            interstitialAd1 = new com.google.android.gms.ads.InterstitialAd(this);
            interstitialAd1.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
            if (ads) {
                interstitialAd1.loadAd(new AdRequest.Builder().build());
            }
        }
        startActivity(new Intent(Start.this, MainActivity.class));
        finish();
    }
}
