/*
 * Tests the settings tab's three rows: the Sound toggle, judged by how many media players a later
 * tab switch creates, and the two mail rows, judged by the send intent found inside the chooser
 * that the tap starts.
 */
package com.renratec;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    @Test
    public void soundToggleTurnsTheClickSoundOffAndOn() {
        MainActivity main = startMain();
        ListView lv = tab(main, 2).findViewById(R.id.list_setting);
        assertEquals(Arrays.asList("Email List", "Email FeedBack", "Sound"),
                Arrays.asList(rowText(lv, 0), rowText(lv, 1), rowText(lv, 2)));
        // Players made so far, such as the start-up click, are dropped, so only those a later tab
        // switch creates count.
        players.clear();
        soundToggle(lv).performClick();
        assertFalse(soundToggle(lv).isChecked());
        // With sound off, switching tabs creates no player.
        tab(main, 0);
        assertTrue(players.isEmpty());

        // The Settings tab is read again and its toggle still shows off; turning it on makes the
        // next tab switch create exactly one player.
        ToggleButton sound = soundToggle(tab(main, 2).findViewById(R.id.list_setting));
        assertFalse(sound.isChecked());
        sound.performClick();
        tab(main, 1);
        assertEquals(1, players.size());
    }

    @Test
    public void emailListSendsTheCartItems() {
        // Watermelon is Fruits item 3 and Almonds Nuts Seeds item 1; the body lists them one a
        // line in that order.
        database().makeRecordFav(2, 3);
        database().makeRecordFav(3, 1);
        MainActivity main = startMain();
        tap(tab(main, 2).findViewById(R.id.list_setting), 0);
        Intent mail = sent(main);
        assertEquals("Watermelon\nAlmonds\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emailFeedBackOpensAMail() {
        MainActivity main = startMain();
        tap(tab(main, 2).findViewById(R.id.list_setting), 1);
        Intent mail = sent(main);
        assertTrue(mail.hasExtra(Intent.EXTRA_SUBJECT));
        assertFalse(mail.hasExtra(Intent.EXTRA_TEXT));
    }

    static ToggleButton soundToggle(ListView lv) {
        return lv.getChildAt(2).findViewById(R.id.toggle_set_adapter);
    }

    static String rowText(ListView lv, int position) {
        return ((TextView) lv.getChildAt(position).findViewById(R.id.txt_set_adapter)).getText().toString();
    }

    /** The send intent inside the chooser that the tab's activity started. */
    static Intent sent(MainActivity main) {
        // The mail is not started directly: main's shadow holds a chooser whose EXTRA_INTENT is
        // the send intent.
        Intent chooser = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        return mail;
    }
}
