/*
 * Hosts three tabs, a grid, the cart and the settings, and owns the static cart list, cart badge
 * view and sound flag that ListOfItems reads and updates. On create it loads every row whose fav
 * is 1 into arl_items and shows their count in a badge on the cart tab indicator. When no purchase
 * is stored, a 45-second countdown loads an interstitial ad, tries to show it when the countdown
 * ends, then loads the next ad and starts over.
 */
package com.renratec;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends TabActivity {

    static TabHost th;
    static TextView tv;
    static View tabIndicator;
    View listtabIndicator;
    View settingtabIndicator;
    MyDataBase mdb;
    /**
     * Shared cart list; replaced on create with the database's fav rows and appended to by
     * ListOfItems.
     */
    static ArrayList<Model> arl_items = new ArrayList<Model>();
    static ArrayList<Model> arl_cart = new ArrayList<Model>();
    /**
     * Gates the click sound here and in ListOfItems; starts true.
     */
    static boolean flag_sound = true;
    private InterstitialAd mInterstitialAd;
    CountDownTimer mCountDownTimer;

    public static String SHARED_PREF_CHECK_CART = "shared-pref-cart";
    public static String SHARED_PREF_CHECK_PRO = "shared-pref-alkaline";
    public static String SHARED_PREF_PURCHASED = "purchased";
    SharedPreferences sharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_items_grid);

        mdb = new MyDataBase(getApplicationContext(), "alkaline.db", null, 1);
        mInterstitialAd = new InterstitialAd(MainActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        sharedPref = getSharedPreferences(SHARED_PREF_CHECK_PRO, Context
                .MODE_PRIVATE);
        Boolean purchased = sharedPref.getBoolean(SHARED_PREF_PURCHASED, false);

        // The timer exists only without a purchase; startAdCycle, called once it is made and
        // again from its onFinish, loads the first ad and starts the cycle, so it never sees a
        // null timer.
        if (purchased == false) {
            // 45000 ms countdown with 1000 ms ticks. onTick is empty, so only the finish matters,
            // giving one ad attempt every 45 seconds.
            mCountDownTimer = new CountDownTimer(45000, 1000) {

                /**
                 * Callback fired on regular interval.
                 *
                 * @param millisUntilFinished The amount of time until finished.
                 */
                @Override
                public void onTick(long millisUntilFinished) {

                }

                /**
                 * Callback fired when the time is up.
                 */
                @Override
                public void onFinish() {
                    showInterstitial();
                }
            };
            startAdCycle();
        }


        // Setup tab bar indicators


        th = getTabHost();


        listtabIndicator = LayoutInflater.from(this)
                .inflate(R.layout.list_tab_indicator,

                        getTabWidget(), false);
        // Added first, so the grid is the tab shown when the host opens.
        th.addTab(th
                .newTabSpec("Tab")
                .setIndicator(listtabIndicator)
                .setContent(new Intent(this, Grid.class)));


        tabIndicator = LayoutInflater.from(this)
                .inflate(R.layout.tab_indicator,

                        getTabWidget(), false);
        // The cart tab's indicator is kept in the static tabIndicator so other activities can
        // restyle its badge.
        th.addTab(th
                .newTabSpec("Tab")
                .setIndicator(tabIndicator)
                .setContent(
                        new Intent(this, Cart.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));

        settingtabIndicator = LayoutInflater.from(this)
                .inflate(R.layout.setting_tab_indicator,

                        getTabWidget(), false);
        th.addTab(th
                .newTabSpec("Tab")
                .setIndicator(settingtabIndicator)
                .setContent(
                        new Intent(this, Settings.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));

        // Rebuilds the cart from the fav column, so items added in earlier sessions are back in
        // the cart.
        arl_items = mdb.getAllFavRecord();

        // The badge shows the cart size, e.g. "3" when three rows have fav set to 1.
        tv = tabIndicator.findViewById(R.id.title);
        tv.setTextColor(Color.WHITE);
        tv.setVisibility(View.VISIBLE);
        tv.setTextSize(10);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setBackgroundResource(R.drawable.cart_circle_dark);
        tv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tv.setGravity(Gravity.CENTER);
        tv.setText(arl_items.size() + "");

        th.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                // Each tab change plays the click sound when enabled and releases the player after
                // 2000 ms.
                if (flag_sound) {
                    final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw
                            .button_sound);
                    mp.start();
                    Handler myHandler = new Handler();

                    myHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            mp.release();
                        }
                    }, 2000);
                }
            }
        });
    }

    private void showInterstitial() {
        // Show the ad if it's ready, then request the next one and restart the timer.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            startAdCycle();
        } else {

            startAdCycle();
        }
    }

    /**
     * Called when the timer is made and from its onFinish, so loading and the countdown repeat
     * while the app stays open.
     */
    private void startAdCycle() {
        // Request a new ad and restart the timer.

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // Restarts the 45-second countdown whose onFinish leads back here.
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database helper made in onCreate.
        mdb.close();
    }


}
