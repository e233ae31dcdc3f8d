package com.example.jsquare.a3dwallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

/**
 * The page of one tab: it lists the tab's wallpapers, and a tap saves one to the favourites.
 */
public class WallpaperFragment extends ListFragment {

    // The wallpapers of each tab, in tab order.
    private static final int[] WALLS = {R.array.walls_3d, R.array.walls_daily,
            R.array.walls_painting, R.array.walls_dark, R.array.walls_abstract};

    public static WallpaperFragment newInstance(int tab) {
        WallpaperFragment fragment = new WallpaperFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(WALLS[getArguments().getInt("tab")])));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        SharedPreferences fvtprefs = getActivity().getSharedPreferences("fvritwall", Context.MODE_PRIVATE);
        // The set that getStringSet returns must not be changed, so a new one is written.
        Set<String> favtwalllist = new HashSet<>(fvtprefs.getStringSet("userwall", new HashSet<String>()));
        favtwalllist.add((String) l.getItemAtPosition(position));
        fvtprefs.edit().putStringSet("userwall", favtwalllist).apply();
    }
}
