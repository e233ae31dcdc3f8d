/*
 * Checks the exit path of the main screen. Back opens a dialog that only its own buttons close.
 * Its yes button leads to ExitActivity: after a wait for the interstitial when ads are on, and at
 * once when ads are off or the ad type is unknown. Each network test loops over NETWORKS with a
 * fresh launch, because Start's settings are static.
 */
package com.example.jsquare.a3dwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ExitTest extends AppHarness {

    static void confirmExit(MainActivity main) {
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
    }

    @Test
    public void backOpensExitDialogThatOnlyItsButtonsClose() {
        MainActivity main = launch("admob", true, null);
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.onBackPressed();
        assertTrue(exit.isShowing());
        assertFalse(shadowOf(exit).isCancelableOnTouchOutside());
        exit.findViewById(R.id.btnno).performClick();
        assertFalse(exit.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void yesWaitsForTheInterstitialThenShowsItOverExitActivity() {
        for (String network : NETWORKS) {
            MainActivity main = launch(network, true, null);
            confirmExit(main);
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals("Showing ads Please wait....", shadowOf(dialog).getMessage());
            // The interstitial here becomes loaded one second after Start's loadAd. At 500 ms the
            // progress dialog is still waiting and nothing has been started. The next 500 ms reach
            // the load, after which the ad is shown once and ExitActivity is started.
            advance(500);
            assertTrue(dialog.isShowing());
            assertNull(shadowOf(main).getNextStartedActivity());
            advance(500);
            assertLeftFor(main, ExitActivity.class);
            assertEquals(1, interstitialsShown());
        }
    }

    @Test
    public void yesWithAdsOffOpensExitActivityAtOnce() {
        for (String network : NETWORKS) {
            MainActivity main = launch(network, false, null);
            confirmExit(main);
            assertLeftFor(main, ExitActivity.class);
            assertEquals(0, interstitialsShown());
        }
    }

    @Test
    public void unknownAdtypeOpensExitAndFavouritesAtOnce() {
        // With adtype "none", Start creates no interstitial. The test expects both exit and
        // favourites to go straight to their screens, with no dialog left showing.
        MainActivity main = launch("none", true, null);
        confirmExit(main);
        assertLeftFor(main, ExitActivity.class);
        tapWallpaper(main, 0, 0);
        MainActivity.like.performClick();
        assertLeftFor(main, FavoriteActivity.class);
    }

    @Test
    public void exitActivityFinishes() {
        MainActivity main = launch("admob", false, null);
        confirmExit(main);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class,
                shadowOf(main).getNextStartedActivity()).create().get();
        assertTrue(exit.isFinishing());
    }
}
