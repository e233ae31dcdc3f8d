/*
 * Checks what the main screen shows and how its parts stay in step. A launch gives a header, five
 * tabs and five pages of three wallpapers each. Choosing a tab moves the pager, and swiping a page
 * selects its tab; either way the header, status bar and tab strip take that tab's colour. A
 * "cur_tab" extra opens that page, and a number outside the tabs falls back to the first page. The
 * banner is checked against the ad type, and the like icon against the saved favourites.
 */
package com.example.jsquare.a3dwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class MainScreenTest extends AppHarness {

    static String header(MainActivity main) {
        return ((TextView) main.findViewById(R.id.textheder)).getText().toString();
    }

    static int currentPage(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem();
    }

    static int likeIcon() {
        return shadowOf(MainActivity.like.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchShowsHeaderFiveTabsAndTheirWallpapers() {
        MainActivity main = launch("admob", true, null);
        String[] titles = {"3D", "Daily", "Painting", "Dark", "Abstact"};
        String[] firstWalls = {"3D Cubes", "Sunrise", "Water Lilies", "Night Forest", "Waves"};
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("3D Wallpaper", header(main));
        assertEquals(5, tabs.getTabCount());
        assertEquals(5, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            ListView page = page(main, i);
            assertEquals(3, page.getCount());
            assertEquals(firstWalls[i], page.getItemAtPosition(0));
        }
    }

    @Test
    public void tappedTabMovesPagerAndSwipedPageMovesTabs() {
        MainActivity main = launch("admob", true, null);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        assertEquals(2, currentPage(main));
        assertEquals("Painting Wallpaper", header(main));
        assertEquals(colour(main, R.color.colorthree), main.getWindow().getStatusBarColor());
        assertEquals(colour(main, R.color.colorthree), background(main.findViewById(R.id.rtab_layout)));
        // page() sets the pager directly, so this checks the page-to-tab direction, the reverse of
        // the select() above.
        page(main, 4);
        assertEquals(4, tabs.getSelectedTabPosition());
        assertEquals("Abstract Wallpaper", header(main));
        assertEquals(colour(main, R.color.colorfive), background(main.findViewById(R.id.rtab_layout)));
    }

    @Test
    public void curTabOpensItsPageInItsColoursAndOtherNumbersTheFirst() {
        // The status bar colour of a launch without "cur_tab" is kept as the reference. The test
        // expects an unknown tab number to leave the status bar at that colour while the tab strip
        // still takes the first tab's colour.
        int defaultStatusBar = launch("admob", true, null).getWindow().getStatusBarColor();
        MainActivity main = launch("admob", true, "3");
        assertEquals(3, currentPage(main));
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        assertEquals("Dark Wallpaper", header(main));
        assertEquals(colour(main, R.color.colorfour), main.getWindow().getStatusBarColor());
        assertEquals(colour(main, R.color.colorfour), background(main.findViewById(R.id.rtab_layout)));
        main = launch("admob", true, "7");
        assertEquals(0, currentPage(main));
        assertEquals(defaultStatusBar, main.getWindow().getStatusBarColor());
        assertEquals(colour(main, R.color.colorone), background(main.findViewById(R.id.rtab_layout)));
    }

    @Test
    public void bannerFollowsAdtype() {
        // Each launch builds a new MainActivity whose adMobView holds the banner for Start.adtype,
        // and with "none" the box stays empty. The AdView classes here set loaded in loadAd. The
        // Google one also keeps its unit id, which must equal Start.gbanner.
        ViewGroup box = launch("facebook", true, null).findViewById(R.id.adMobView);
        assertTrue(((com.facebook.ads.AdView) box.getChildAt(0)).loaded);
        box = launch("admob", true, null).findViewById(R.id.adMobView);
        com.google.android.gms.ads.AdView banner = (com.google.android.gms.ads.AdView) box.getChildAt(0);
        assertTrue(banner.loaded);
        assertEquals(Start.gbanner, banner.adUnitId);
        box = launch("none", true, null).findViewById(R.id.adMobView);
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void likeIconShowsSavedFavouritesAndIsReadAgainOnRestart() {
        MainActivity main = launch("admob", true, null);
        assertEquals(R.drawable.like, likeIcon());
        tapWallpaper(main, 1, 0);
        // Taking the activity through stop and restart makes it read the favourites again after
        // the tap saved one. The icon then switches to dislike, tinted black with MULTIPLY.
        controller.pause().stop().restart().start().resume();
        assertEquals(R.drawable.dislike, likeIcon());
        assertEquals(new PorterDuffColorFilter(colour(main, R.color.uvv_black), PorterDuff.Mode.MULTIPLY),
                MainActivity.like.getColorFilter());
        // A fresh launch reads the same stored preferences, because Robolectric keeps them for the
        // whole test.
        launch("admob", true, null);
        assertEquals(R.drawable.dislike, likeIcon());
    }
}
