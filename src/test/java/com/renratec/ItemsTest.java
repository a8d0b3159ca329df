/*
 * Tests the grid tab and the item list it opens: the four category tiles with their names and
 * icons, the list of items opened inside the grid tab with items already in the cart ticked,
 * single-row and select-all ticking, the plus button adding ticked items to the database and
 * badge, and the back button returning to MainActivity. Helpers from AppTest drive taps and read
 * the database; rows reads the list's visible rows.
 */
package com.renratec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ItemsTest extends AppTest {

    @Test
    public void gridShowsEachMainCategoryWithItsIconAndName() throws Exception {
        MainActivity main = startMain();
        GridView gv = tab(main, 0).findViewById(R.id.grid);
        String[] names = {"Vegetables", "Fruits", "Nuts Seeds", "Spices & Seasoning"};
        int[] icons = {R.drawable.icn_vegetables, R.drawable.icn_fruits, R.drawable.icn_nuts_seeds,
                R.drawable.icn_spices};
        assertEquals(names.length, gv.getChildCount());
        for (int i = 0; i < names.length; i++) {
            View tile = gv.getChildAt(i);
            assertEquals(names[i], ((TextView) tile.findViewById(R.id.tv_name_grid_adapter)).getText().toString());
            ImageView icon = tile.findViewById(R.id.iv_grid_adapter);
            // The image loader decodes on its own threads and posts the result to the main looper.
            for (int wait = 0; icon.getDrawable() == null && wait < 100; wait++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            Bitmap expected = BitmapFactory.decodeResource(main.getResources(), icons[i]);
            // The loaded bitmap is a different object from a fresh decode, so the tile is matched
            // by its centre pixel, with the category name as the failure message.
            assertEquals(names[i], expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2),
                    shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        }
    }

    @Test
    public void tileOpensItsItemsInTheGridTabWithCartItemsTicked() {
        // Main category 3 with item 2 is Chia Seeds in Nuts Seeds, the tile at grid position 2, so
        // only its row starts ticked.
        database().makeRecordFav(3, 2);
        MainActivity main = startMain();
        ListOfItems list = openCategory(main, 2);
        // The list runs nested in the grid group, so the tab host's current activity stays Grid.
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof Grid);
        assertEquals("Nuts Seeds", ((TextView) list.findViewById(R.id.txt_top_list_of_items)).getText().toString());
        ListView lv = list.findViewById(R.id.list_list_of_items);
        assertEquals(Arrays.asList("Almonds", "Chia Seeds", "Flax Seeds"), rows(lv, false));
        assertEquals(Arrays.asList(false, true, false), rows(lv, true));

        // The grid group's back() shows the grid again.
        Grid.group.back();
        assertNotNull(Grid.group.findViewById(R.id.grid));
    }

    @Test
    public void rowTapTogglesOneItemAndSelectAllTicksThenClearsAll() {
        ListOfItems list = openCategory(startMain(), 0);
        ListView lv = list.findViewById(R.id.list_list_of_items);
        // One tap toggles only that row; a second tap on it clears it again.
        tap(lv, 1);
        assertEquals(Arrays.asList(false, true, false, false), rows(lv, true));
        tap(lv, 1);
        assertEquals(Arrays.asList(false, false, false, false), rows(lv, true));

        View selectAll = list.findViewById(R.id.rel_check_list_of_items);
        // The select-all row ticks its own check box and every item row; clicking it again clears
        // them all.
        selectAll.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) list.findViewById(R.id.chb_check_list_of_items)).isChecked());
        assertEquals(Arrays.asList(true, true, true, true), rows(lv, true));
        selectAll.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(false, false, false, false), rows(lv, true));
    }

    @Test
    public void plusAddsTickedItemsOnceAndUpdatesTheBadge() {
        MainActivity main = startMain();
        ListOfItems list = openCategory(main, 1);
        View plus = list.findViewById(R.id.imgbt_plus_transp_list_of_items);
        // With nothing ticked, plus toasts and writes nothing.
        plus.performClick();
        assertEquals("Nothing to Add", ShadowToast.getTextOfLatestToast());
        assertTrue(favNames().isEmpty());

        ListView lv = list.findViewById(R.id.list_list_of_items);
        // Fruits rows are Lemon, Avocado, Watermelon; ticking rows 0 and 2 adds two records and
        // the badge reads 2.
        tap(lv, 0);
        tap(lv, 2);
        plus.performClick();
        assertEquals("Added to Cart", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Lemon", "Watermelon"), favNames());
        assertEquals("2", badge(main));

        // Lemon and Watermelon are still ticked: adding them again changes nothing.
        tap(lv, 1);
        plus.performClick();
        // Only Avocado is new, so the cart grows to 3 and not 5; the database lists items in id
        // order, Avocado between the others.
        assertEquals(3, MainActivity.arl_items.size());
        assertEquals("3", badge(main));
        assertEquals(Arrays.asList("Lemon", "Avocado", "Watermelon"), favNames());
    }

    @Test
    public void backReturnsToTheMainScreen() {
        MainActivity main = startMain();
        openCategory(main, 0).findViewById(R.id.imgbt_back_transp_list_of_items).performClick();
        Intent next = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen under the list is replaced, not stacked again.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Each shown row's item name, or whether it is ticked. */
    static List<Object> rows(ListView lv, boolean ticked) {
        List<Object> rows = new ArrayList<Object>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            rows.add(ticked ? ((CheckBox) row.findViewById(R.id.chb_list_item_adapter)).isChecked()
                    : ((TextView) row.findViewById(R.id.tv_list_item_adapter)).getText().toString());
        }
        return rows;
    }
}
