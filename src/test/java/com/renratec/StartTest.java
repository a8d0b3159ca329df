/*
 * Tests start-up: the splash's four-second delay and exit, Parse registration done when
 * MyApplication starts, and MainActivity's first state with three tabs, a cart badge of 0, the
 * grid tab current and the click sound played once.
 */
package com.renratec;

import android.content.Intent;

import com.parse.ParseInstallation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashOpensMainAfterFourSecondsAndFinishes() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // 3900 ms is just short of the delay: nothing started, splash still open; 100 ms more
        // reaches 4000 ms and both happen.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash also requests splash_in_2 as the enter animation for the next screen.
        assertEquals(R.anim.splash_in_2, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void applicationRegistersWithParse() {
        // No start-up call here: MyApplication is created by Robolectric before the test.
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        // Set by the installation's save, which MyApplication starts.
        assertEquals("android", installation.getString("deviceType"));
        assertFalse(ShadowLog.getLogsForTag("register").isEmpty());
    }

    @Test
    public void mainShowsThreeTabsWithCartBadgeAndClickSound() {
        MainActivity main = startMain();
        assertEquals(3, main.getTabWidget().getTabCount());
        assertEquals("0", badge(main));
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof Grid);
        assertTrue(tab(main, 1) instanceof Cart);
        // The create listener from AppTest saw one player, already started, during MainActivity's
        // start.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
    }
}
