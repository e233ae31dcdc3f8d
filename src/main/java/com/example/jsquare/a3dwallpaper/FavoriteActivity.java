/*
 * Shows the favourite names stored under "userwall" in the "fvritwall" preferences as a list built
 * in code. A tap deletes the name from both the stored set and the adapter, so the screen and the
 * storage stay alike. WallpaperFragment adds names under the same key and also copies the stored
 * set before it changes it. Back passes the "cur_tab" extra this screen was started with on to a
 * new MainActivity.
 */
package com.example.jsquare.a3dwallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Lists the saved favourites; a tap removes one. Back opens the main screen on the tab given in
 * the "cur_tab" extra.
 */
public class FavoriteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences fvtprefs = getSharedPreferences("fvritwall", MODE_PRIVATE);
        // The names are copied into an ArrayList so that adapter.remove can shrink the list. Their
        // order follows the stored HashSet and is not fixed.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new ArrayList<>(fvtprefs.getStringSet("userwall", new HashSet<String>())));
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String wall = adapter.getItem(position);
                // The set that getStringSet returns must not be changed, so a new one is written.
                Set<String> favtwalllist = new HashSet<>(fvtprefs.getStringSet("userwall", new HashSet<String>()));
                favtwalllist.remove(wall);
                // apply writes in the background, and the adapter is updated right away without
                // waiting for the write. Removing a name that is no longer stored leaves the set
                // as it was.
                fvtprefs.edit().putStringSet("userwall", favtwalllist).apply();
                adapter.remove(wall);
            }
        });
        setContentView(list);
    }

    @Override
    public void onBackPressed() {
        Intent ii = new Intent(FavoriteActivity.this, MainActivity.class);
        // With CLEAR_TOP, if a MainActivity already lies below in the task, the activities above
        // it are cleared instead of a second copy being stacked on top.
        ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // getStringExtra gives null when no tab was passed, and that null is passed on unchanged.
        ii.putExtra("cur_tab", getIntent().getStringExtra("cur_tab"));
        startActivity(ii);
        finish();
    }
}
