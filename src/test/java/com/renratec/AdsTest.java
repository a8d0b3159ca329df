/*
 * Checks ad behaviour by reading the log lines the ad classes write under the tags AdView and
 * InterstitialAd, together with the two purchase flags Grid keeps in shared preferences. An unpaid
 * start shows banners on the grid, category list and cart screens and cycles an interstitial; a
 * start with both flags preset to purchased shows neither.
 */
package com.renratec;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdsTest extends AppTest {

    @Test
    public void unpaidScreensLoadBannersAndTheUpgradeEndsUnpaid() {
        MainActivity main = startMain();
        Grid grid = (Grid) tab(main, 0);
        // The first run asked the store's inventory and recorded that nothing was bought.
        assertTrue(prefs().getBoolean(Grid.SHARED_PREF_FIRST_CHECK, false));
        assertFalse(prefs().getBoolean(Grid.SHARED_PREF_PURCHASED, true));

        // The billing helper used in these tests answers any purchase with a failure, so the
        // upgrade leaves the purchased flag false and the banner shown.
        grid.findViewById(R.id.imbtnupgrade).performClick();
        assertFalse(prefs().getBoolean(Grid.SHARED_PREF_PURCHASED, true));
        assertEquals(View.VISIBLE, grid.findViewById(R.id.relbottom).getVisibility());

        ListOfItems list = openCategory(main, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.relbottom).getVisibility());
        Cart cart = (Cart) tab(main, 1);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.relbottom).getVisibility());
        // One "banner loaded" line each for the grid, the category list and the cart.
        assertEquals(3, logs("AdView").size());
    }

    @Test
    public void purchasedHidesBannersAndRunsNoInterstitials() {
        // Both flags are written before MainActivity starts, as after an earlier run that found
        // the upgrade bought.
        prefs().edit().putBoolean(Grid.SHARED_PREF_FIRST_CHECK, true)
                .putBoolean(Grid.SHARED_PREF_PURCHASED, true).commit();
        MainActivity main = startMain();
        Grid grid = (Grid) tab(main, 0);
        assertEquals(View.GONE, grid.findViewById(R.id.relbottom).getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.imbtnupgrade_original).getVisibility());
        assertEquals(View.GONE, openCategory(main, 0).findViewById(R.id.relbottom).getVisibility());
        assertEquals(View.GONE, tab(main, 1).findViewById(R.id.relbottom).getVisibility());
        // 46 seconds is past the 45-second interval of the next test, so an unpaid app would have
        // logged an interstitial by now.
        ShadowLooper.idleMainLooper(46, TimeUnit.SECONDS);
        assertTrue(logs("AdView").isEmpty());
        assertTrue(logs("InterstitialAd").isEmpty());
    }

    @Test
    public void unpaidStartLoadsAnInterstitialAndShowsItEveryFortyFiveSeconds() {
        startMain();
        assertEquals(1, logs("InterstitialAd").size());
        assertTrue(logs("InterstitialAd").get(0).startsWith("loaded"));
        // 44 seconds leaves only the first load; 2 more pass the 45-second mark, logging the show
        // and then a fresh load, in that order.
        ShadowLooper.idleMainLooper(44, TimeUnit.SECONDS);
        assertEquals(1, logs("InterstitialAd").size());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<String> logs = logs("InterstitialAd");
        assertEquals(3, logs.size());
        assertTrue(logs.get(1).startsWith("shown") && logs.get(2).startsWith("loaded"));
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Grid.SHARED_PREF_CHECK_PRO,
                Context.MODE_PRIVATE);
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
