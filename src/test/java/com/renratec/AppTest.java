package com.renratec;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts as a fresh process would: default statics, a new database, the click sound
 * known to the media player. Parse's static state is dropped after each test, since Robolectric
 * creates MyApplication again for the next one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

    @Before
    public void freshProcess() {
        MainActivity.flag_sound = true;
        MyApplication.setSound(true);
        MainActivity.arl_items = new ArrayList<Model>();
        Cart.arl_str.clear();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.renratec/"
                + R.raw.button_sound), new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void dropParse() {
        ParseReset.reset();
    }

    static MyDataBase database() {
        return new MyDataBase(RuntimeEnvironment.getApplication(), "alkaline.db", null, 1);
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Selects a tab as a tap on it would, and returns the activity it shows. */
    static Activity tab(MainActivity main, int index) {
        main.getTabHost().setCurrentTab(index);
        ShadowLooper.idleMainLooper();
        return main.getLocalActivityManager().getCurrentActivity();
    }

    static String badge(MainActivity main) {
        return ((TextView) main.getTabWidget().getChildTabViewAt(1).findViewById(R.id.title))
                .getText().toString();
    }

    /** Taps the category tile at position in the grid tab and returns the list it opens. */
    static ListOfItems openCategory(MainActivity main, int position) {
        Grid grid = (Grid) tab(main, 0);
        GridView gv = grid.findViewById(R.id.grid);
        tap(gv, position);
        return (ListOfItems) grid.getLocalActivityManager().getActivity("ReferenceName");
    }

    static void tap(AbsListView list, int position) {
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    static List<String> favNames() {
        List<String> names = new ArrayList<String>();
        for (Model m : database().getAllFavRecord()) {
            names.add(m.getSub_category());
        }
        return names;
    }
}
