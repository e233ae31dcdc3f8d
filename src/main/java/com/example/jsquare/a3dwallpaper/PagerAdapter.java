/*
 * Gives the pager a new WallpaperFragment for each position from 0 to numOfTabs - 1. The position
 * is also the tab index the fragment uses to pick its wallpapers.
 */
package com.example.jsquare.a3dwallpaper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page per tab, in tab order: the wallpapers of that tab.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    private final int numOfTabs;

    /**
     * A numOfTabs above five would make a page ask WallpaperFragment for a list it does not have.
     */
    public PagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        return WallpaperFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
