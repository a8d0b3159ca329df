/*
 * Shows the items of one main category, picked by the "pos" extra, and lets the user tick rows and
 * add the ticked ones to the cart list shared through MainActivity. onCreate loads every database
 * row, keeps those whose id_main equals pos, resets their colours, then re-marks items already in
 * MainActivity.arl_items before the adapter is set. Row taps, the select-all bar and the add
 * button all change the selected flag and colours on the same Model objects in arl_some. The add
 * button reads those flags back, appends new items to arl_items, sets fav in the database and
 * refreshes the cart badge. Ads are shown below the list unless the purchase flag is stored as
 * true.
 */
package com.renratec;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ListOfItems extends ActivityGroup {


    public static String SHARED_PREF_CHECK_PRO = "shared-pref-alkaline";
    public static String SHARED_PREF_PURCHASED = "purchased";
    public static String SHARED_PREF_CHECK_CART = "shared-pref-cart";
    Context con;
    TextView tv;
    ImageButton back, plus;
    ListView lv;
    /**
     * Every row of the table; filled once in onCreate and only used to build arl_some.
     */
    ArrayList<Model> arlc;
    private MyDataBase mdb = null;
    private SQLiteDatabase db = null;
    /**
     * The rows of the chosen category; the adapter is built from this list, so its indexes match
     * list positions.
     */
    ArrayList<Model> arl_some;
    static TextView tv_check;
    static CheckBox chb_check;
    /**
     * True means the next tap on the select-all bar ticks every row; false means it clears them.
     */
    boolean selectAll = true;
    boolean notInCart = true;
    int count = 0;
    /**
     * Number of ticked rows, counted afresh on each tap of the add button.
     */
    int select = 0;
    static RelativeLayout rel;
    RelativeLayout relbottom;

    SharedPreferences sharedPref;
    SharedPreferences sharedPrefcart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_of_items);
        sharedPrefcart = getSharedPreferences(SHARED_PREF_CHECK_CART, Context
                .MODE_PRIVATE);

        con = getApplicationContext();
        Bundle b = getIntent().getExtras();

        arlc = new ArrayList<Model>();
        arl_some = new ArrayList<Model>();
        lv = findViewById(R.id.list_list_of_items);
        tv = findViewById(R.id.txt_top_list_of_items);
        back = findViewById(R.id.imgbt_back_transp_list_of_items);
        plus = findViewById(R.id.imgbt_plus_transp_list_of_items);
        rel = findViewById(R.id.rel_check_list_of_items);
        tv_check = findViewById(R.id.tv_check_list_of_items);
        chb_check = findViewById(R.id.chb_check_list_of_items);
        relbottom = findViewById(R.id.relbottom);

        sharedPref = getSharedPreferences(SHARED_PREF_CHECK_PRO, Context.MODE_PRIVATE);
        // Defaults to false when nothing was stored, so the ad bar is shown unless a purchase was
        // recorded.
        Boolean purchased = sharedPref.getBoolean(SHARED_PREF_PURCHASED, false);
        if (purchased == false) {
            relbottom.setVisibility(View.VISIBLE);
            AdView     mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            relbottom.setVisibility(View.GONE);
        }

        // pos selects the category: with pos 3 only rows whose id_main is 3 reach the list. The
        // intent must carry extras, since b is used without a null check.
        int pos = b.getInt("pos");
        // getting data from database
        mdb = new MyDataBase(getApplicationContext(), "alkaline.db", null, 1);
        // db is a new field and still null on a fresh create, so the writable branch runs; opening
        // the database for the first time makes the helper build the table.
        if (db != null) {
            if (db.isOpen() == false) {
                db = mdb.getReadableDatabase();
            }
        } else if (db == null) {
            db = mdb.getWritableDatabase();
        }

        // Replaces the empty list made above with every row of the table.
        arlc = mdb.getRecord();
        for (int i = 0; i < arlc.size(); i++) {
            if (arlc.get(i).getId_main() == pos) {
                arl_some.add(arlc.get(i));
            }
        }

        // Every item starts unselected; the text colour here differs from rgb(255, 228, 0), which
        // the add button treats as the selected marker.
        for (int i = 0; i < arl_some.size(); i++) {
            arl_some.get(i).setTextColor(Color.rgb(255, 225, 225));
            arl_some.get(i).setSelected(false);
            arl_some.get(i).setColor(Color.parseColor("#23588e"));
        }

        // Title is the main category with underscores shown as spaces
        String name = "";
        // Reads the first filtered item, so at least one row must match pos. Example: "Green_Leaf"
        // becomes the title "Green Leaf".
        for (int i = 0; i < arl_some.get(0).getMain_category().toString().length(); i++) {
            if (arl_some.get(0).getMain_category().toString().charAt(i) == '_') {
                name = name + " ";
            } else {
                name = name + arl_some.get(0).getMain_category().toString().charAt(i);
            }
        }
        tv.setText(name);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Plays the click sound only when the shared flag is on, and releases the player
                // 2000 ms later so the clip can finish first.
                if (MainActivity.flag_sound) {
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
                // Returns to MainActivity; FLAG_ACTIVITY_CLEAR_TOP closes the activities above an
                // existing MainActivity instead of stacking a new one.
                Intent i = new Intent(ListOfItems.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same click sound and delayed release as the back button.
                if (MainActivity.flag_sound) {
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

                select = 0;
                for (int i = 0; i < arl_some.size(); i++) {
                    if (arl_some.get(i).isSelected()) {
                        select = select + 1;
                    }
                }
                // With nothing ticked, the cart stays unchanged and only the "Nothing to Add"
                // toast appears.
                if (select != 0) {

                    for (int i = 0; i < arl_some.size(); i++) {
                        // Only items both ticked and coloured rgb(255, 228, 0) are added; each
                        // path in this class that ticks an item also sets that colour.
                        if (arl_some.get(i).isSelected() && arl_some.get(i).getTextColor() == Color.rgb(255, 228, 0)) {

                            // Stops at the first cart entry with the same id_main and id_sub,
                            // leaving notInCart false so the item is not added twice.
                            for (int k = 0; k < MainActivity.arl_items.size(); k++) {
                                if (arl_some.get(i).getId_sub() == MainActivity.arl_items.get(k).getId_sub() && arl_some.get(i).getId_main() == MainActivity.arl_items.get(k).getId_main()) {
                                    notInCart = false;
                                    break;
                                } else {
                                    notInCart = true;
                                }
                            }


                            if (notInCart) {
                                // The item joins the in-memory cart, and its fav column is set to
                                // 1, which MainActivity reads back at start through
                                // getAllFavRecord.
                                MainActivity.arl_items.add(arl_some.get(i));
                                mdb.makeRecordFav(arl_some.get(i).getId_main(), arl_some.get(i).getId_sub());


                                // Restyles the badge on the cart tab indicator and shows the new
                                // cart size, e.g. 4 after a fourth item is added.
                                TextView tv = MainActivity.tabIndicator.findViewById(R.id.title);
                                tv.setTextColor(Color.WHITE);
                                tv.setTextSize(10);
                                tv.setTypeface(null, Typeface.BOLD);
                                tv.setBackgroundResource(R.drawable.cart_circle_dark);
                                tv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                tv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                tv.setGravity(Gravity.CENTER);
                                tv.setText(MainActivity.arl_items.size() + "");
                            }
                        }
                    }


                    // Shown whenever at least one row is ticked, including when every ticked item
                    // was already in the cart and nothing new was added.
                    Toast.makeText(getApplicationContext(), "Added to Cart", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(), "Nothing to Add", Toast
                            .LENGTH_SHORT).show();
                }
            }
        });
        rel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (MainActivity.flag_sound) {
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

                // selectAll toggles between select-all and clear-all and starts true, so the first
                // tap selects everything. Clearing resets only the view state; items already added
                // stay in the cart.
                if (selectAll) {

                    // Ticks the bar and paints every row yellow on the darker background, then
                    // rebuilds the adapter so the list redraws from the updated models.
                    tv_check.setTextColor(Color.WHITE);
                    chb_check.setChecked(true);
                    for (int i = 0; i < arl_some.size(); i++) {
                        arl_some.get(i).setTextColor(Color.rgb(255, 228, 0));
                        arl_some.get(i).setSelected(true);
                        arl_some.get(i).setColor(Color.parseColor("#134374"));
                    }
                    lv.setAdapter(new ListItemAdapter(getApplicationContext(), arl_some));
                    selectAll = false;
                } else {
                    // Unticks the bar and returns every row to white text on the lighter
                    // background.
                    tv_check.setTextColor(Color.rgb(255, 228, 0));
                    chb_check.setChecked(false);
                    for (int i = 0; i < arl_some.size(); i++) {
                        arl_some.get(i).setTextColor(Color.WHITE);
                        arl_some.get(i).setSelected(false);
                        arl_some.get(i).setColor(Color.parseColor("#23588e"));
                    }
                    lv.setAdapter(new ListItemAdapter(getApplicationContext(), arl_some));
                    selectAll = true;
                }
            }
        });
        // Items already in the cart are shown ticked, matched on both id_main and id_sub. This
        // runs after the reset loop, so it overrides that loop for cart items.
        for (int i = 0; i < arl_some.size(); i++) {
            for (int j = 0; j < MainActivity.arl_items.size(); j++) {
                if (MainActivity.arl_items.get(j).getId_sub() == arl_some.get(i).getId_sub
                        () && MainActivity.arl_items.get(j).getId_main() == arl_some.get(i)
                        .getId_main()) {
                    arl_some.get(i).setTextColor(Color.rgb(255, 228, 0));
                    arl_some.get(i).setSelected(true);
                    arl_some.get(i).setColor(Color.parseColor("#134374"));
                }
            }
        }
        // The list is first drawn here, after all model colours and flags have been set.
        lv.setAdapter(new ListItemAdapter(getApplicationContext(), arl_some));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A single row tap unticks the select-all box, but selectAll keeps its value, so
                // the next tap on that box still follows selectAll.
                tv_check.setTextColor(Color.WHITE);
                chb_check.setChecked(false);
                if (MainActivity.flag_sound) {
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

                // The row's text view, checkbox and inner layout are read from tags on the row
                // view under these ids, so the row is restyled in place without rebuilding the
                // adapter.
                TextView tv = (TextView) v.getTag(R.id.tv_list_item_adapter);
                CheckBox chb = (CheckBox) v.getTag(R.id.chb_list_item_adapter);
                RelativeLayout relinner = (RelativeLayout) v.getTag(R.id.relative);
                // The checkbox state decides which way the row toggles; both branches then keep
                // the model and the view in step.
                if (!chb.isChecked()) {
                    chb.setChecked(true);
                    // position indexes arl_some directly because the adapter was built from that
                    // list.
                    arl_some.get(position).setSelected(true);
                    arl_some.get(position).setTextColor(Color.rgb(255, 228, 0));
                    arl_some.get(position).setColor(Color.parseColor("#134374"));
                    tv.setTextColor(Color.rgb(255, 228, 0));
                    relinner.setBackgroundColor(Color.parseColor("#134374"));
                } else {
                    chb.setChecked(false);
                    arl_some.get(position).setSelected(false);
                    arl_some.get(position).setTextColor(Color.WHITE);
                    tv.setTextColor(Color.WHITE);
                    arl_some.get(position).setColor(Color.parseColor("#23588e"));
                    relinner.setBackgroundColor(Color.parseColor("#23588e"));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in onCreate.
        mdb.close();
    }


}
