/*
 * Checks the like button of the main screen and the favourites screen it opens. With nothing
 * saved, like shows an alert in the current tab's colour and starts nothing. Once a wallpaper has
 * been tapped into the favourites, like opens FavoriteActivity with the current tab as "cur_tab".
 * On every counter-th visit it first waits for the interstitial and shows it. The last test
 * follows the round trip: it removes favourites in the list, checks the stored change, and uses
 * back to return to the tab the favourites were opened from.
 */
package com.example.jsquare.a3dwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public class FavoritesTest extends AppHarness {

    @Test
    public void likeWithoutFavouritesShowsAlertInCurrentTabColour() {
        MainActivity main = launch("admob", true, null);
        MainActivity.like.performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(colour(main, R.color.colorone), background(alert.findViewById(R.id.rlalert)));
        alert.findViewById(R.id.btnok).performClick();
        assertFalse(alert.isShowing());
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        MainActivity.like.performClick();
        assertEquals(colour(main, R.color.colorfour),
                background(ShadowDialog.getLatestDialog().findViewById(R.id.rlalert)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void likeWithFavouritesShowsEveryCounterthInterstitialOnceLoaded() {
        for (String network : NETWORKS) {
            MainActivity main = launch(network, true, null);
            // With counter 2 and increment 1, the first like only raises increment to 2. The
            // second like reaches counter, so it waits for the interstitial, shows it and resets
            // increment to 1. Both values are set after launch because launch does not reset them
            // and earlier tests change them.
            Start.counter = 2;
            Start.increment = 1;
            tapWallpaper(main, 2, 0);
            MainActivity.like.performClick();
            assertEquals("2", assertLeftFor(main, FavoriteActivity.class).getStringExtra("cur_tab"));
            assertEquals(2, Start.increment);
            MainActivity.like.performClick();
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals("Showing ads Please wait....", shadowOf(dialog).getMessage());
            // Start's loadAd ran at launch, and the interstitial becomes loaded after 1000 ms of
            // looper time. So at 500 ms the dialog is still up and no ad has been shown yet.
            advance(500);
            assertTrue(dialog.isShowing());
            assertEquals(0, interstitialsShown());
            advance(500);
            assertEquals("2", assertLeftFor(main, FavoriteActivity.class).getStringExtra("cur_tab"));
            assertEquals(1, interstitialsShown());
            assertEquals(1, Start.increment);
        }
    }

    @Test
    public void likeWithAdsOffOpensFavouritesWithoutInterstitial() {
        for (String network : NETWORKS) {
            MainActivity main = launch(network, false, null);
            Start.counter = 1;
            Start.increment = 1;
            tapWallpaper(main, 0, 0);
            MainActivity.like.performClick();
            assertLeftFor(main, FavoriteActivity.class);
            assertEquals(0, interstitialsShown());
        }
    }

    @Test
    public void favouritesListRemovesTappedAndBackOpensItsTab() {
        MainActivity main = launch("admob", false, null);
        tapWallpaper(main, 1, 0);
        // The favourites come from two tabs. Sunrise is the first wallpaper of tab 1 and Black
        // Marble the second of tab 3. The second tap leaves the pager on tab 3, which is the tab
        // back should return to.
        tapWallpaper(main, 3, 1);
        MainActivity.like.performClick();
        Intent intent = assertLeftFor(main, FavoriteActivity.class);
        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        ListView list = (ListView) ((ViewGroup) favourites.findViewById(android.R.id.content)).getChildAt(0);
        // The names are compared as sets because the list order follows the stored HashSet.
        assertEquals(new HashSet<>(Arrays.asList("Sunrise", "Black Marble")),
                new HashSet<>(Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1))));
        Object kept = list.getItemAtPosition(1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(1, list.getCount());
        assertEquals(Collections.singleton(kept), favourites.getSharedPreferences("fvritwall", Context.MODE_PRIVATE)
                .getStringSet("userwall", null));
        // The second tap empties the favourites. Back then leads to a main screen whose like icon
        // is the one shown when nothing is saved.
        list.performItemClick(list.getChildAt(0), 0, 0);
        favourites.onBackPressed();
        assertTrue(favourites.isFinishing());
        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                shadowOf(favourites).getNextStartedActivity()).setup().get();
        assertEquals(3, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(colour(again, R.color.colorfour), background(again.findViewById(R.id.rtab_layout)));
        assertEquals(R.drawable.like, shadowOf(MainActivity.like.getDrawable()).getCreatedFromResId());
    }
}
