/*
 * Shows the records in MainActivity.arl_items as an expandable list grouped by main category, lets
 * the user tick sub-category rows, and deletes the ticked ones through MyDataBase.
 * groupListCreation must run before collectionCreation, because the second builds one row of
 * sub-category names for each entry of group. Both results feed a new ExpandAdapter, which reads
 * the static arl_str to decide which rows are drawn ticked. The child click handler adds names to
 * arl_str or removes them, and the delete button consumes that list, reloads arl_items, updates
 * the cart tab badge and rebuilds the adapter. The ad block is loaded only while the purchase flag
 * in preferences is false.
 */
package com.renratec;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Cart extends Activity {
	ExpandableListView elv;
	ArrayList<String> group, child;
	/**
	 * Maps each main-category name to its list of sub-category names, in the order of group;
	 * collectionCreation replaces it on every refresh.
	 */
	static Map<String, List<String>> collection;
	/**
	 * Sub-category names currently ticked; being static, the selection is kept across instances of
	 * this activity in the same process and is shared with every ExpandAdapter built here.
	 */
	static ArrayList<String> arl_str = new ArrayList<String>();
	static ArrayList<Integer> arl_id = new ArrayList<Integer>();
	static ArrayList<Integer> arl_int = new ArrayList<Integer>();
	static ArrayList<String> arl_grp_name = new ArrayList<String>();
	MyDataBase mdb;
	ImageButton img_del;
	TextView tv;
	RelativeLayout relbottom;
	boolean flag = false;
	SharedPreferences sharedPref;
	SharedPreferences sharedPrefcart;
	public static String SHARED_PREF_CHECK_PRO = "shared-pref-alkaline";
	public static String SHARED_PREF_PURCHASED = "purchased";
	public static String SHARED_PREF_CHECK_CART = "shared-pref-cart";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cart);
		relbottom = findViewById(R.id.relbottom);
		// The delete handler uses this database; onDestroy closes it.
		mdb = new MyDataBase(getApplicationContext(), "alkaline.db", null, 1);
		sharedPref = getSharedPreferences(SHARED_PREF_CHECK_PRO, 0);
		// Ads load only when the purchase flag is false.
		if (!sharedPref.getBoolean(SHARED_PREF_PURCHASED, false)) {
			relbottom.setVisibility(View.VISIBLE);
			AdView mAdView = findViewById(R.id.adView);
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
					.build();
			mAdView.loadAd(adRequest);
		} else {
			relbottom.setVisibility(View.GONE);
		}
		// Group must be filled first, because collectionCreation looks up each row by its index in
		// group.
		groupListCreation();
		collectionCreation();
		elv = findViewById(R.id.expndlist_cart);
		img_del = findViewById(R.id.imgbt_del_transp_cart);
		tv = findViewById(R.id.txt_top_cart);
		ExpandAdapter exAdapt = new ExpandAdapter(this, group, collection,
				arl_str);
		elv.setAdapter(exAdapt);
		// Every group starts expanded, so all sub-category rows show without tapping a header.
		for (int i = 0; i < exAdapt.getGroupCount(); i++) {
			elv.expandGroup(i);
		}
		img_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Plays the click sound and releases the player two seconds later, so each tap
				// frees its own MediaPlayer once the sound has had time to finish.
				if (MainActivity.flag_sound) {
					final MediaPlayer mp = MediaPlayer.create(
							getApplicationContext(), R.raw.button_sound);
					mp.start();
					Handler myHandler = new Handler();
					Runnable myRunnable = new Runnable() {
						public void run() {
							mp.release();
						}
					};
					myHandler.postDelayed(myRunnable, 2000);
				}
				if (!arl_str.isEmpty()) {
					// repeat the passes until every selected item has been removed
					do {
						// Each record is checked against each ticked name; a match deletes that
						// record by its main and sub ids.
						for (int i = 0; i < MainActivity.arl_items.size(); i++) {
							for (int j = 0; j < arl_str.size(); j++) {
								if (MainActivity.arl_items.get(i)
										.getSub_category().equals(arl_str.get(j))) {
									mdb.removeRecordFromFav(
											MainActivity.arl_items.get(i)
													.getId_main(),
											MainActivity.arl_items.get(i)
													.getId_sub());
									MainActivity.arl_items = mdb
											.getAllFavRecord();
									// The reload shifts later items left onto i, so the name loop
									// stops here; the enclosing do-while picks up the rest.
									arl_str.remove(j);
									// After each deletion the cart tab's title view is restyled as
									// a badge and set to the reloaded record count.
									TextView tv_cart = MainActivity.tabIndicator
											.findViewById(R.id.title);
									tv_cart.setTextColor(Color.WHITE);
									tv_cart.setTextSize(10);
									tv_cart.setTypeface(null, Typeface.BOLD);
									tv_cart.setBackgroundResource(R.drawable.cart_circle_dark);
									tv_cart.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
									tv_cart.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
									// The badge shows the remaining item count.
									tv_cart.setGravity(Gravity.CENTER);
									tv_cart.setText(MainActivity.arl_items
											.size() + "");
									break;
								}
							}
						}
					} while (!arl_str.isEmpty());
					// Runs only once arl_str has been emptied by the loop above.
					Toast.makeText(getApplicationContext(), "Deleted",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(),
							"Nothing to Delete", Toast.LENGTH_SHORT).show();
				}
				// At this point arl_str is empty on both branches, so the rebuilt list from the
				// reloaded arl_items shows no row ticked.
				groupListCreation();
				collectionCreation();
				ExpandAdapter exAd = new ExpandAdapter(getApplicationContext(),
						group, collection, arl_str);
				elv.setAdapter(exAd);
				for (int i = 0; i < exAd.getGroupCount(); i++) {
					elv.expandGroup(i);
				}
			}
		});
		elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				if (MainActivity.flag_sound) {
					final MediaPlayer mp = MediaPlayer.create(
							getApplicationContext(), R.raw.button_sound);
					mp.start();
					Handler myHandler = new Handler();
					Runnable myRunnable = new Runnable() {
						public void run() {
							mp.release();
						}
					};
					myHandler.postDelayed(myRunnable, 2000);
				}
				ExpandAdapter ex = new ExpandAdapter(getApplicationContext(),
						group, collection, arl_str);
				// ExpandAdapter.getChildView stores these widgets as tags under their own ids, so
				// the tapped row can be restyled directly without redrawing the list.
				RelativeLayout relinner = (RelativeLayout) v
						.getTag(R.id.rel_child_list);
				TextView label = (TextView) v
						.getTag(R.id.tv_list_cart_child);
				CheckBox checkbox = (CheckBox) v
						.getTag(R.id.chb_list_cart_child);
				// Tapping toggles the row: a ticked row is unticked and its name leaves arl_str,
				// an unticked row is ticked and its name is appended.
				if (checkbox.isChecked()) {
					checkbox.setChecked(false);
					label.setTextColor(Color.WHITE);
					relinner.setBackgroundColor(Color.parseColor("#23588e"));
					// Removes at most one copy of the name, and the body runs only when arl_str is
					// not empty.
					for (int i = 0; i < arl_str.size(); i++) {
						if (arl_str.contains(ex
								.getChild(groupPosition, childPosition)
								.toString())) {
							arl_str
									.remove(ex.getChild(groupPosition,
											childPosition).toString());
							break;
						}
					}
				} else {

					checkbox.setChecked(true);
					label.setTextColor(Color.rgb(255, 228, 0));
					relinner.setBackgroundColor(Color.parseColor("#134374"));
					arl_str.add(ex.getChild(groupPosition, childPosition)
							.toString());
				}
				// Returning false leaves the click unconsumed for the list view.
				return false;
			}
		});
		elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				if (MainActivity.flag_sound) {
					final MediaPlayer mp = MediaPlayer.create(
							getApplicationContext(), R.raw.button_sound);
					mp.start();
					Handler myHandler = new Handler();
					Runnable myRunnable = new Runnable() {
						public void run() {
							mp.release();
						}
					};
					myHandler.postDelayed(myRunnable, 2000);
				}
				// Returning false lets the list view go on to expand or collapse the group.
				return false;
			}
		});
	}

	/**
	 * Empty body, so the back key does not leave this activity.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mdb.close();
	}

	/**
	 * Collects distinct main-category names in first-seen order; e.g. records in categories A, B,
	 * A give group [A, B]. The first record of each new category is also appended to
	 * MainActivity.arl_cart.
	 */
	public void groupListCreation() {
		group = new ArrayList<String>();
		for (int i = 0; i < MainActivity.arl_items.size(); i++) {
			if (!group.contains(MainActivity.arl_items.get(i).getMain_category())) {
				group.add(MainActivity.arl_items.get(i).getMain_category());
				MainActivity.arl_cart.add(MainActivity.arl_items.get(i));
			}
		}
	}

	public void collectionCreation() {
		// Each row starts as long as arl_items, the most sub categories one group could hold; e.g.
		// 2 groups and 5 records give a 2 by 5 array.
		int[] sz = { group.size(), MainActivity.arl_items.size() };
		String[][] sub_category_items = (String[][]) java.lang.reflect.Array
				.newInstance(String.class, sz);
		for (int main_pos = 0; main_pos < sub_category_items.length; main_pos++) {
			int count = 0;
			for (int sub_pos = 0; sub_pos < sub_category_items[main_pos].length; sub_pos++) {
				String main_name = MainActivity.arl_items.get(sub_pos)
						.getMain_category();
				String main_pos_name = group.get(main_pos);
				String sub_name = MainActivity.arl_items.get(sub_pos)
						.getSub_category();
				// Matches are packed from the left by count; for group A over records A, B, A the
				// row is [a1, a3, null, null, null] before being trimmed to 2.
				if (main_name.equals(main_pos_name)) {
					sub_category_items[main_pos][count] = sub_name;
					count++;
				}
			}
			// trim each row to the number of sub categories actually found
			sub_category_items[main_pos] = (String[]) resizeArray(
					sub_category_items[main_pos], count);
		}
		collection = new LinkedHashMap<String, List<String>>();
		for (String groupName : group) {
			// Finds the row index of groupName. Names in group are distinct, so loadChild runs once
			// per key and child holds that row.
			for (int i = 0; i < group.size(); i++) {
				if (groupName.equals(group.get(i))) {
					loadChild(sub_category_items[i]);
				}
			}
			// Stores the list that loadChild just built for this name.
			collection.put(groupName, child);
		}
	}

	/**
	 * Replaces child with a fresh list each call, so every map value is its own list and earlier
	 * entries stay unchanged.
	 */
	public void loadChild(String[] addChild) {
		child = new ArrayList<String>();
		for (String add : addChild) {
			child.add(add);
		}
	}

	/**
	 * Same as the array overload, for an ArrayList source.
	 */
	public void loadChild(ArrayList<String> addChild) {
		child = new ArrayList<String>();
		for (String add : addChild) {
			child.add(add);
		}
	}

	/**
	 * Builds an array of the same component type with newSize slots and copies the first
	 * min(oldSize, newSize) elements; e.g. a 5-slot row trimmed to 2 keeps its first two names,
	 * and a newSize of 0 gives an empty array with nothing copied.
	 */
	private static Object resizeArray(Object oldArray, int newSize) {
		int oldSize = java.lang.reflect.Array.getLength(oldArray);
		Class elementType = oldArray.getClass().getComponentType();
		Object newArray = java.lang.reflect.Array.newInstance(elementType,
				newSize);
		int preserveLength = Math.min(oldSize, newSize);
		if (preserveLength > 0)
			System.arraycopy(oldArray, 0, newArray, 0, preserveLength);
		return newArray;
	}

}
