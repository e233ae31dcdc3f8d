/*
 * Base of the Robolectric tests. launch sets Start's static ad settings and runs Start, so Start
 * creates and loads the interstitial, then builds MainActivity from the intent Start fired, adding
 * a "cur_tab" extra if one is given. The other helpers move the pager, read colours and
 * backgrounds, advance the main looper's clock so that delayed work runs, and check which screen
 * main started. Start's fields are static, so each launch overwrites the earlier settings, and
 * controller holds the latest MainActivity.
 */
package com.example.jsquare.a3dwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Runs the app as it joins itself: Start opens MainActivity, whose screens the tests drive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    static final String[] NETWORKS = {"facebook", "admob"};

    ActivityController<MainActivity> controller;

    MainActivity launch(String adtype, boolean ads, String curTab) {
        Start.adtype = adtype;
        Start.ads = ads;
        // Start must run first. It creates the interstitial that MainActivity and
        // interstitialsShown read, and with ads on its one-second load delay starts counting from
        // here.
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        Intent intent = shadowOf(start).getNextStartedActivity();
        if (curTab != null) {
            intent.putExtra("cur_tab", curTab);
        }
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /** Swipes to a tab's page and returns its list of wallpapers. */
    static ListView page(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        // idle lets the pager build the fragment for the chosen page, so instantiateItem returns
        // that fragment with its list in place.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListFragment) pager.getAdapter().instantiateItem(pager, tab)).getListView();
    }

    /** Taps a wallpaper on a tab's page, which saves it to the favourites. */
    static void tapWallpaper(MainActivity main, int tab, int position) {
        ListView list = page(main, tab);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static void advance(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int colour(Activity activity, int id) {
        return activity.getResources().getColor(id);
    }

    static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static int interstitialsShown() {
        // This only means something after a launch with one of NETWORKS. For any other type Start
        // creates no interstitial, and the field keeps whatever an earlier launch left in it.
        return Start.adtype.equals("facebook") ? Start.interstitialAd.shown : Start.interstitialAd1.shown;
    }

    /** The progress dialog is gone and the given screen was started from main. */
    static Intent assertLeftFor(MainActivity main, Class<?> screen) {
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
