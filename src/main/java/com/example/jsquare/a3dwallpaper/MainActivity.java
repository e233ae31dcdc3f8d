/*
 * Runs the main screen: a pager of five wallpaper tabs with a coloured header, a banner ad, a
 * favourites button and an exit popup. onCreate builds the tabs and picks a start page from the
 * cur_tab extra. Selecting a tab recolours the status bar, tab bar and header, and stores the tab
 * index as a string in tabpos, which later goes to the alert and to FavoriteActivity. The
 * favourites button and the back button each show a progress dialog and wait for an interstitial
 * before starting the next screen. Start's static fields decide which ad network is used and how
 * often, and checkads updates them.
 */
package com.example.jsquare.a3dwallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.Set;

/**
 * Hosts the tabs and ad flow; the annotation hides all lint and compiler warnings for the whole
 * class, so deprecated calls such as getColor(int) and setOnTabSelectedListener raise no warnings.
 */
@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so every instance shares one slot, and each onCreate overwrites it with the views of
     * the newest MainActivity; onRestart updates the icon through this field.
     */
    public static ImageView like;
    public static TextView txtheader;
    /**
     * dialog covers the wait before FavoriteActivity and dialog1 the wait before ExitActivity;
     * each must be created and shown before checkads or checkad runs, because those methods
     * dismiss it.
     */
    ProgressDialog dialog, dialog1;
    /**
     * Index of the current tab as a decimal string ("0" to "4"), or null when no cur_tab extra was
     * given and no tab has been selected yet.
     */
    String tabpos;

    /**
     * setStatusBarColor, used below and in the tab listener, exists only from API 21, hence the
     * Lollipop requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //  adview start
        final RelativeLayout rtab_layout = findViewById(R.id.rtab_layout);
        getSupportActionBar().hide();
        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        txtheader = findViewById(R.id.textheder);
        // The header gradient runs vertically from white at y=0 to blue at y=100 pixels; REPEAT
        // starts the same ramp again below 100 pixels instead of holding blue.
        Shader lg = new LinearGradient(0, 0, 0, 100, Color.WHITE, Color.BLUE, Shader.TileMode.REPEAT);
        txtheader.getPaint().setShader(lg);
        like = findViewById(R.id.img_like);
        // Only "facebook" and "admob" load a banner; any other adtype leaves the adMobView
        // container empty.
        if (Start.adtype.equals("facebook")) {
            final AdView adView = new AdView(MainActivity.this, Start.fbanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.adMobView);
            adContainer.addView(adView);
            adView.loadAd();
        } else if (Start.adtype.equals("admob")) {
            ViewGroup view = findViewById(R.id.adMobView);
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(Start.gbanner);
            view.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        // ad view end
        tabpos = getIntent().getStringExtra("cur_tab");
        // This block does nothing; the real use of cur_tab is the page selection after the adapter
        // is set.
        if (tabpos != null) {
            if (!tabpos.equals("")) {
            }
        }
        // These five tabs map to pager positions 0 to 4, matching the position checks below and in
        // showDialog.
        tabLayout.addTab(tabLayout.newTab().setText("3D"));
        tabLayout.addTab(tabLayout.newTab().setText("Daily"));
        tabLayout.addTab(tabLayout.newTab().setText("Painting"));
        tabLayout.addTab(tabLayout.newTab().setText("Dark"));
        tabLayout.addTab(tabLayout.newTab().setText("Abstact"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final Window window = this.getWindow();
        // Without this flag the window does not draw the system bar backgrounds, and the
        // setStatusBarColor calls would have no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        SharedPreferences fvtprefs = getSharedPreferences("fvritwall", MODE_PRIVATE);
        // The null default marks a missing key; a missing key and an empty set are both treated as
        // having no favourites.
        Set<String> favtwalllist = fvtprefs.getStringSet("userwall", null);
        if (favtwalllist == null || favtwalllist.size() == 0) {
            like.setImageResource(R.drawable.like);
        } else {
            like.setImageResource(R.drawable.dislike);
            // MULTIPLY with a black colour darkens the icon; only this branch sets a filter, so
            // onRestart must clear it when the list becomes empty.
            like.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.uvv_black), PorterDuff.Mode.MULTIPLY);
        }
        like.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The set is read again at click time because favourites can change after
                // onCreate, for example in FavoriteActivity.
                SharedPreferences fvtprefs = getSharedPreferences("fvritwall", MODE_PRIVATE);
                Set<String> favtwalllist = fvtprefs.getStringSet("userwall", null);
                if (favtwalllist == null || favtwalllist.size() == 0) {
                    ViewDialog alert = new ViewDialog();
                    // The index is defaulted to "0" here, and the field keeps that value, so
                    // parseInt never gets null or an empty string.
                    if (tabpos == null || tabpos.equals("")) {
                        tabpos = "0";
                    }
                    // With no favourites, the screen does not change; only an alert in the current
                    // tab's colour appears.
                    alert.showDialog(MainActivity.this, Integer.parseInt(tabpos));
                } else {
                    // The field is assigned before checkads runs, because every exit path of
                    // checkads dismisses this dialog.
                    dialog = new ProgressDialog(MainActivity.this);
                    dialog.setMessage("Showing ads Please wait....");
                    dialog.setCancelable(false);
                    dialog.show();
                    checkads();
                }

            }
        });

        final ViewPager viewPager = findViewById(R.id.pager);
        // The page count comes from the tab strip, so all five addTab calls must run before this
        // line.
        final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        if (tabpos != null) {
            if (!tabpos.equals("")) {
                // cur_tab must be a decimal number; a value outside 0 to 4 matches no branch, so
                // the pager stays on page 0 with the colours from the layout.
                if (Integer.valueOf(tabpos) == 0) {
                    window.setStatusBarColor(getResources().getColor(R.color.colorone));
                    rtab_layout.setBackgroundColor(
                            getResources().getColor(R.color.colorone));
                    viewPager.setCurrentItem(0);
                }
                if (Integer.valueOf(tabpos) == 1) {
                    window.setStatusBarColor(getResources().getColor(R.color.colortwo));
                    rtab_layout.setBackgroundColor(
                            getResources().getColor(R.color.colortwo));
                    viewPager.setCurrentItem(1);
                }
                if (Integer.valueOf(tabpos) == 2) {
                    window.setStatusBarColor(getResources().getColor(R.color.colorthree));
                    rtab_layout.setBackgroundColor(
                            getResources().getColor(R.color.colorthree));
                    viewPager.setCurrentItem(2);
                }
                if (Integer.valueOf(tabpos) == 3) {
                    window.setStatusBarColor(getResources().getColor(R.color.colorfour));
                    rtab_layout.setBackgroundColor(
                            getResources().getColor(R.color.colorfour));
                    viewPager.setCurrentItem(3);
                }
                if (Integer.valueOf(tabpos) == 4) {
                    window.setStatusBarColor(getResources().getColor(R.color.colorfive));
                    rtab_layout.setBackgroundColor(
                            getResources().getColor(R.color.colorfive));
                    viewPager.setCurrentItem(4);
                }
            }
        }
        // Lets swipes on the pager move the tab indicator; taps on tabs go the other way through
        // the listener below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Keeps tabpos in step with the visible tab, so the alert colour and the cur_tab
                // extra passed on follow the latest selection.
                tabpos = String.valueOf(tab.getPosition());
                if (tab.getPosition() == 0) {
                    txtheader.setText("3D Wallpaper");
                    // Only tab 0 uses REPEAT; the other tabs use CLAMP, which keeps the end colour
                    // below 100 pixels instead of restarting the ramp.
                    Shader lg2 = new LinearGradient(0, 0, 0, 100, Color.WHITE, getResources().getColor(R.color.sec1), Shader.TileMode.REPEAT);
                    txtheader.getPaint().setShader(lg2);
                    window.setStatusBarColor(getResources().getColor(R.color.colorone));
                    rtab_layout.setBackgroundColor(
                            getResources().getColor(R.color.colorone));
                }
                if (tab.getPosition() == 1) {
                    Shader lg2 = new LinearGradient(0, 0, 0, 100, Color.WHITE, getResources().getColor(R.color.sec2), Shader.TileMode.CLAMP);
                    txtheader.getPaint().setShader(lg2);
                    txtheader.setText("Daily Wallpaper");
                    window.setStatusBarColor(getResources().getColor(R.color.colortwo));
                    rtab_layout.setBackgroundColor(
                            getResources().getColor(R.color.colortwo));
                }
                if (tab.getPosition() == 2) {
                    Shader lg2 = new LinearGradient(0, 0, 0, 100, Color.WHITE, getResources().getColor(R.color.sec3), Shader.TileMode.CLAMP);
                    txtheader.getPaint().setShader(lg2);
                    txtheader.setText("Painting Wallpaper");
                    window.setStatusBarColor(getResources().getColor(R.color.colorthree));
                    rtab_layout.setBackgroundColor(
                            getResources().getColor(R.color.colorthree));
                }
                if (tab.getPosition() == 3) {
                    Shader lg2 = new LinearGradient(0, 0, 0, 100, Color.WHITE, getResources().getColor(R.color.sec4), Shader.TileMode.CLAMP);
                    txtheader.getPaint().setShader(lg2);
                    txtheader.setText("Dark Wallpaper");
                    window.setStatusBarColor(getResources().getColor(R.color.colorfour));
                    rtab_layout.setBackgroundColor(
                            getResources().getColor(R.color.colorfour));
                }
                if (tab.getPosition() == 4) {
                    Shader lg2 = new LinearGradient(0, 0, 0, 100, Color.WHITE, getResources().getColor(R.color.sec5), Shader.TileMode.CLAMP);
                    txtheader.getPaint().setShader(lg2);
                    txtheader.setText("Abstract Wallpaper");
                    window.setStatusBarColor(getResources().getColor(R.color.colorfive));
                    rtab_layout.setBackgroundColor(
                            getResources().getColor(R.color.colorfive));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A cur_tab page was set before these listeners, so its tab is selected now to move the
        // tab strip and header to it.
        tabLayout.getTabAt(viewPager.getCurrentItem()).select();
    }

    public void checkads() {
        // Start.ads turns interstitials on or off; when it is off, FavoriteActivity opens at once.
        if (Start.ads) {
            if (Start.adtype.equals("facebook")) {

                // Frequency cap: increment counts taps up to Start.counter. If increment is 1 and
                // counter is 3, the first two taps only raise increment to 2 and then 3, and the
                // third tap waits for an ad and resets increment to 1, so every third tap shows an
                // ad.
                if (Start.counter == Start.increment) {
                    // The increment is reset only once the ad is ready, so an unloaded ad keeps
                    // this tap in the waiting state.
                    if (Start.interstitialAd.isAdLoaded()) {
                        Start.increment = 1;
                        dialog.dismiss();
                        Intent ii = new Intent(MainActivity.this, FavoriteActivity.class);
                        // CLEAR_TOP reuses an existing FavoriteActivity in the task and drops the
                        // activities above it, instead of stacking a new copy.
                        ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ii.putExtra("cur_tab", tabpos);
                        startActivity(ii);
                        // The ad is shown after startActivity, so it appears over the favourites
                        // screen rather than over this one.
                        Start.interstitialAd.show();
                    } else {
                        if (Start.ads) {
                            // The Handler is created on the UI thread, so the retry runs there
                            // every 500 ms. The progress dialog stays up until the ad loads or
                            // Start.ads becomes false, and the re-entered checkads then takes its
                            // top-level else branch.
                            final Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    checkads();
                                }
                            };
                            handler.postDelayed(runnable, 500);
                        } else {
                            dialog.dismiss();
                            Intent ii = new Intent(MainActivity.this, FavoriteActivity.class);
                            ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ii.putExtra("cur_tab", tabpos);
                            startActivity(ii);
                        }

                    }

                } else {
                    // No ad is due on this tap, so the count moves one step closer to
                    // Start.counter and navigation happens immediately.
                    Start.increment++;
                    dialog.dismiss();
                    Intent ii = new Intent(MainActivity.this, FavoriteActivity.class);
                    ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ii.putExtra("cur_tab", tabpos);
                    startActivity(ii);
                }

            } else if (Start.adtype.equals("admob")) {
                if (Start.counter == Start.increment) {
                    // The AdMob branch repeats the Facebook logic, with isLoaded in place of
                    // isAdLoaded.
                    if (Start.interstitialAd1.isLoaded()) {
                        Start.increment = 1;
                        dialog.dismiss();
                        Intent ii = new Intent(MainActivity.this, FavoriteActivity.class);
                        ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ii.putExtra("cur_tab", tabpos);
                        startActivity(ii);
                        Start.interstitialAd1.show();
                    } else {
                        if (Start.ads) {
                            final Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    checkads();
                                }
                            };
                            handler.postDelayed(runnable, 500);
                        } else {
                            dialog.dismiss();
                            Intent ii = new Intent(MainActivity.this, FavoriteActivity.class);
                            ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ii.putExtra("cur_tab", tabpos);
                            startActivity(ii);
                        }

                    }

                } else {
                    Start.increment++;
                    dialog.dismiss();
                    Intent ii = new Intent(MainActivity.this, FavoriteActivity.class);
                    ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ii.putExtra("cur_tab", tabpos);
                    startActivity(ii);
                }

            } else {
                // An adtype that is neither network skips interstitials but still dismisses the
                // dialog and navigates.
                dialog.dismiss();
                Intent ii = new Intent(MainActivity.this, FavoriteActivity.class);
                ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ii.putExtra("cur_tab", tabpos);
                startActivity(ii);
            }
        } else {
            dialog.dismiss();
            Intent ii = new Intent(MainActivity.this, FavoriteActivity.class);
            ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ii.putExtra("cur_tab", tabpos);
            startActivity(ii);
        }
    }

    /**
     * This is the same wait-and-show as checkads, but for the exit screen and with no counter, so
     * every confirmed exit tries to show an interstitial of a known network. dialog1 must be
     * created before this is called.
     */
    public void checkad() {
        if (Start.adtype.equals("facebook")) {
            // Unlike checkads, no counter gates this check, so the wait happens on every confirmed
            // exit while ads are on.
            if (Start.interstitialAd.isAdLoaded()) {
                dialog1.dismiss();
                Intent ii = new Intent(MainActivity.this, ExitActivity.class);
                ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ii);
                Start.interstitialAd.show();
            } else {
                if (Start.ads) {
                    final Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The poll repeats until the ad loads or Start.ads turns false;
                            // dialog1 stays showing the whole time.
                            checkad();
                        }
                    };
                    handler.postDelayed(runnable, 500);

                } else {
                    dialog1.dismiss();
                    Intent ii = new Intent(MainActivity.this, ExitActivity.class);
                    ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(ii);
                }

            }

        } else if (Start.adtype.equals("admob")) {
            if (Start.interstitialAd1.isLoaded()) {
                dialog1.dismiss();
                Intent ii = new Intent(MainActivity.this, ExitActivity.class);
                ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ii);
                Start.interstitialAd1.show();
            } else {
                if (Start.ads) {
                    final Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            checkad();
                        }
                    };
                    handler.postDelayed(runnable, 500);

                } else {
                    dialog1.dismiss();
                    Intent ii = new Intent(MainActivity.this, ExitActivity.class);
                    ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(ii);
                }

            }

        } else {
            // When adtype is neither network, the exit proceeds at once without waiting for an ad.
            dialog1.dismiss();
            Intent ii = new Intent(MainActivity.this, ExitActivity.class);
            ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ii);
        }
    }

    /**
     * Runs when the activity comes back from being stopped, such as returning from
     * FavoriteActivity, so the icon reflects favourites that may have been added or removed there.
     */
    @Override
    protected void onRestart() {
        SharedPreferences fvtprefs = getSharedPreferences("fvritwall", MODE_PRIVATE);
        Set<String> favtwalllist = fvtprefs.getStringSet("userwall", null);
        if (favtwalllist == null || favtwalllist.size() == 0) {
            like.setImageResource(R.drawable.like);
            // The filter is cleared here because a filter set earlier in the non-empty state would
            // otherwise stay on the plain icon.
            like.clearColorFilter();
        } else {
            like.setImageResource(R.drawable.dislike);
            like.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.uvv_black), PorterDuff.Mode.MULTIPLY);
        }
        super.onRestart();
    }


    /**
     * super is not called, so back never finishes this activity directly; leaving always goes
     * through the exit popup.
     */
    @Override
    public void onBackPressed() {
        ViewDialog exit = new ViewDialog();
        exit.exitdialog(MainActivity.this);

    }

    /**
     * Builds the two modal popups; being an inner class, it reaches the activity's dialog1,
     * checkad and resources.
     */
    private class ViewDialog {
        public void exitdialog(final Activity activity) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Neither back nor an outside tap closes these popups, so only their buttons can
            // dismiss them.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.exitpopup);
            Button btnno = dialog.findViewById(R.id.btnno);
            Button btnyes = dialog.findViewById(R.id.btnyes);
            btnno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btnyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dialog1 is created and shown before checkad, which dismisses it on every
                    // path.
                    dialog1 = new ProgressDialog(MainActivity.this);
                    dialog1.setMessage("Showing ads Please wait....");
                    dialog1.setCancelable(false);
                    dialog1.show();
                    checkad();
                }
            });
            dialog.show();
        }

        public void showDialog(Activity activity, int position) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.alert);
            Button btnok = dialog.findViewById(R.id.btnok);
            RelativeLayout rlalert = dialog.findViewById(R.id.rlalert);
            // position selects the alert background to match the tab colours; a value outside 0 to
            // 4 keeps the background from the alert layout.
            if (position == 0) {
                rlalert.setBackgroundColor(getResources().getColor(R.color.colorone));
            }
            if (position == 1) {
                rlalert.setBackgroundColor(getResources().getColor(R.color.colortwo));
            }
            if (position == 2) {
                rlalert.setBackgroundColor(getResources().getColor(R.color.colorthree));
            }
            if (position == 3) {
                rlalert.setBackgroundColor(getResources().getColor(R.color.colorfour));
            }
            if (position == 4) {
                rlalert.setBackgroundColor(getResources().getColor(R.color.colorfive));
            }
            // The OK button only closes the alert; nothing else is done with the empty favourites
            // state.
            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
