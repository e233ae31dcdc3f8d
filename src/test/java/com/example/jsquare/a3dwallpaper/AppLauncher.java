package com.example.jsquare.a3dwallpaper;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app under Robolectric, its host here: runs Start, follows its intent into
 * MainActivity and prints what the main screen shows. The README's start command runs it.
 */
public class AppLauncher extends AppHarness {

    @Test
    public void start() {
        MainActivity main = launch(Start.adtype, Start.ads, null);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        int current = ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem();
        ListView page = page(main, current);
        StringBuilder titles = new StringBuilder();
        StringBuilder walls = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : ", ").append(tabs.getTabAt(i).getText());
        }
        for (int i = 0; i < page.getCount(); i++) {
            walls.append(i == 0 ? "" : ", ").append(page.getItemAtPosition(i));
        }
        System.out.println("Header: " + ((TextView) main.findViewById(R.id.textheder)).getText());
        System.out.println("Tabs: " + titles);
        System.out.println("Page: " + tabs.getTabAt(current).getText() + ": " + walls);
    }
}
