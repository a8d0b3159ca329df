/*
 * Tests the cart tab: records made with makeRecordFav(main category, item) before start appear as
 * an expandable list, one expanded group per main category with its items under it. Ticking child
 * rows and pressing delete removes those records from the database, the list and the tab badge,
 * and records added from a category list survive a restart because they live in the database file.
 */
package com.renratec;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CartTest extends AppTest {

    @Test
    public void cartListsItemsGroupedByMainCategoryExpanded() {
        database().makeRecordFav(1, 2);
        database().makeRecordFav(4, 1);
        // Groups and children come out sorted by id, not in insert order: (1,2), (4,1), (1,4) give
        // Vegetables with Broccoli then Kale, then Spices & Seasoning with Ginger.
        database().makeRecordFav(1, 4);
        Cart cart = (Cart) tab(startMain(), 1);
        ExpandableListView elv = cart.findViewById(R.id.expndlist_cart);
        assertEquals(Arrays.asList("Vegetables", "Broccoli", "Kale", "Spices & Seasoning", "Ginger"), shown(elv));
        assertTrue(elv.isGroupExpanded(0) && elv.isGroupExpanded(1));
    }

    @Test
    public void deleteRemovesTickedChildrenOrSaysNothingToDelete() {
        database().makeRecordFav(1, 1);
        database().makeRecordFav(2, 1);
        database().makeRecordFav(2, 2);
        MainActivity main = startMain();
        Cart cart = (Cart) tab(main, 1);
        ExpandableListView elv = cart.findViewById(R.id.expndlist_cart);
        View delete = cart.findViewById(R.id.imgbt_del_transp_cart);
        // With no child ticked, delete only toasts and leaves all three records.
        delete.performClick();
        assertEquals("Nothing to Delete", ShadowToast.getTextOfLatestToast());
        assertEquals(3, favNames().size());

        // Rows: Vegetables, Spinach, Fruits, Lemon, Avocado. Tick Spinach and Avocado, untick
        // Spinach, tick Lemon.
        tap(elv, 1);
        tap(elv, 4);
        // Rows 1 and 4 are Spinach and Avocado; getChildAt here relies on the list showing from
        // row 0.
        assertTrue(((CheckBox) elv.getChildAt(4).findViewById(R.id.chb_list_cart_child)).isChecked());
        tap(elv, 1);
        tap(elv, 3);
        // Now Avocado and Lemon are ticked, so only Spinach stays and the emptied Fruits group
        // disappears from the list.
        delete.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Spinach"), favNames());
        assertEquals("1", badge(main));
        assertEquals(Arrays.asList("Vegetables", "Spinach"), shown(elv));
    }

    @Test
    public void deleteRemovesTicksMadeInAnyOrder() {
        for (int sub = 1; sub <= 4; sub++) {
            database().makeRecordFav(1, sub);
        }
        database().makeRecordFav(2, 1);
        MainActivity main = startMain();
        Cart cart = (Cart) tab(main, 1);
        ExpandableListView elv = cart.findViewById(R.id.expndlist_cart);
        // Rows: Vegetables, Spinach, Broccoli, Cucumber, Kale, Fruits, Lemon. The last item in the
        // cart is ticked first.
        for (int row : new int[] {6, 1, 2, 3, 4}) {
            tap(elv, row);
        }
        // All five items are ticked, Lemon in the last group before the others, and one delete
        // removes every record.
        cart.findViewById(R.id.imgbt_del_transp_cart).performClick();
        assertTrue(favNames().isEmpty());
        assertEquals("0", badge(main));
    }

    @Test
    public void cartAddedInTheListSurvivesARestart() {
        // Category 3 is Spices & Seasoning and row 2 of its list is Turmeric.
        ListOfItems list = openCategory(startMain(), 3);
        tap(list.findViewById(R.id.list_list_of_items), 2);
        list.findViewById(R.id.imgbt_plus_transp_list_of_items).performClick();

        // A new process: the statics start empty, the database file stays.
        MainActivity.arl_items = new ArrayList<Model>();
        MainActivity again = startMain();
        assertEquals("1", badge(again));
        assertEquals(Arrays.asList("Spices & Seasoning", "Turmeric"),
                shown(tab(again, 1).findViewById(R.id.expndlist_cart)));
    }

    /**
     * Group header rows are themselves TextViews; child rows carry the name in tv_list_cart_child.
     * Only rows currently laid out are read.
     */
    static List<String> shown(ExpandableListView elv) {
        ShadowLooper.idleMainLooper();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < elv.getChildCount(); i++) {
            View row = elv.getChildAt(i);
            TextView text = row instanceof TextView ? (TextView) row
                    : (TextView) row.findViewById(R.id.tv_list_cart_child);
            rows.add(text.getText().toString());
        }
        return rows;
    }
}
