package com.renratec;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renratec.util.IabHelper;
import com.renratec.util.IabResult;
import com.renratec.util.Inventory;
import com.renratec.util.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Stack;

public class Grid extends ActivityGroup {

	GridView gv;
	TextView tv;
	ImageButton imbtnupgrade,imbtnupgradeoriginal;
	/* global variable start */
	private MyDataBase mdb = null;
	private SQLiteDatabase db = null;
	public static final String DATABASE_NAME = "alkaline.db";
	public static final int DATABASE_VERSION = 1;
	Context con;
	int count = 0;
	int index1 = 0;
	int index2 = 0;
	boolean mIsPremium;
	private Stack<String> stack;

	static ArrayList<Model> ar_some, ar_grid;
	/* global variable end */

	IabHelper mHelper;
	public static Grid group;
	View rootView;
	private ArrayList<View> history;

	public static String SHARED_PREF_CHECK_PRO = "shared-pref-alkaline";
	public static String SHARED_PREF_FIRST_CHECK = "first_check";
	public static String SHARED_PREF_PURCHASED = "purchased";
	static int req_code = 1111111;

	RelativeLayout relbottom;

	SharedPreferences sharedPref;
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid);
		// The grid's own view, which replaceView keeps first in history for back().
		rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		gv = findViewById(R.id.grid);
		tv = findViewById(R.id.txt_top_grid);

		imbtnupgrade = findViewById(R.id.imbtnupgrade);
		imbtnupgradeoriginal = findViewById(R.id.imbtnupgrade_original);
		relbottom = findViewById(R.id.relbottom);

		// Add Code For Store
		sharedPref = this.getSharedPreferences(SHARED_PREF_CHECK_PRO, 0);
		if (!sharedPref.getBoolean(SHARED_PREF_FIRST_CHECK, false)) {

			/*
			 * base64EncodedPublicKey should be YOUR APPLICATION'S PUBLIC KEY
			 * (that you got from the Google Play developer console). This is
			 * not your developer public key, it's the *app-specific* public key.
			 * 
			 * Instead of just storing the entire literal string here embedded in
			 * the program, construct the key at runtime from pieces or use
			 * bit manipulation (for example, XOR with some other string) to
			 * hide the actual key. The key itself is not secret information,
			 * but we don't want to make it easy for an attacker to replace the
			 * public key with one of their own and then fake messages from the
			 * server.
			 */

			// compute your public key and store it in base64EncodedPublicKey
			mHelper = new IabHelper(this, base64EncodedPublicKey);

			mHelper.enableDebugLogging(true);

			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					Log.d("start setup", "Setup finished.");

					if (!result.isSuccess()) {
						// Oh noes, there was a problem.
						complain("Problem setting up in-app billing: " + result);
						return;
					}

					// IAB is fully set up. Now, let's get an inventory of stuff
					// we
					// own.
					Log.d("start setup", "Setup successful. Querying inventory.");
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			});

			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putBoolean(SHARED_PREF_FIRST_CHECK, true);
			editor.commit();
		}
		if (sharedPref.getBoolean(SHARED_PREF_PURCHASED, false)) {
			relbottom.setVisibility(View.GONE);
			imbtnupgradeoriginal.setVisibility(View.GONE);
		} else {
			showAd();
			imbtnupgrade.setOnClickListener(removeAdLitner);
		}
		con = getApplicationContext();

		ar_grid = new ArrayList<Model>();
		ar_some = new ArrayList<Model>();

		/* Database create and open start */
		mdb = new MyDataBase(getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
		if (db != null) {
			if (!db.isOpen()) {
				db = mdb.getReadableDatabase();
			}
		} else {
			if (db == null) {
				db = mdb.getWritableDatabase();
			}
		}
		/* Database create and open last */
		ar_grid = mdb.getRecord();
		ar_some = new ArrayList<Model>();
		for (int i = 0; i < ar_grid.size(); i++) {

			if (ar_grid.get(i).getId_sub() == 1) {
				ar_some.add(ar_grid.get(i));
			}
		}

		GridAdapter adpt_grid = new GridAdapter(getApplicationContext(), ar_some);
		gv.setAdapter(adpt_grid);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				if (MainActivity.flag_sound) {
					final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.button_sound);
					mp.start();
					Handler myHandler = new Handler();
					myHandler.postDelayed(new Runnable() {
						public void run() {
							mp.release();

						}
					}, 2000);
				}

				Intent listIntent = new Intent(con, ListOfItems.class).putExtra("pos", ar_some.get(position).getId_main());
				View view = group.getLocalActivityManager().startActivity("ReferenceName", listIntent).getDecorView();
				group.replaceView(view);

			}
		});
	}

	void complain(String message) {
		Log.e("in app", "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d("in app", "Showing alert dialog: " + message);
		bld.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.d("ActivityResult", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {

			Log.d("ActivityResult", "onActivityResult handled by IABUtil.");
		}

	}

	/** Verifies the developer payload of a purchase. */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();

		/*
		 * TODO: verify that the developer payload of the purchase is correct.
		 * It will be the same one that you sent when initiating the purchase.
		 * 
		 * WARNING: Locally generating a random string when starting a purchase
		 * and verifying it here might seem like a good approach, but this will
		 * fail in the case where the user purchases an item on one device and
		 * then uses your app on a different device, because on the other device
		 * you will not have access to the random string you originally
		 * generated.
		 * 
		 * So a good developer payload has these characteristics:
		 * 
		 * 1. If two different users purchase an item, the payload is different
		 * between them, so that one user's purchase can't be replayed to
		 * another user.
		 * 
		 * 2. The payload must be such that you can verify it even when the app
		 * wasn't the one who initiated the purchase flow (so that items
		 * purchased by the user on one device work on other devices owned by
		 * the user).
		 * 
		 * Using your own server to store and verify developer payloads across
		 * app installations is recommended.
		 */

		return true;
	}

	public void showAd() {

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		mAdView.loadAd(adRequest);

	}

	View.OnClickListener removeAdLitner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			mHelper = new IabHelper(Grid.this, base64EncodedPublicKey);

			mHelper.enableDebugLogging(true);

			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					Log.d("start setup", "Setup finished.");

					if (!result.isSuccess()) {
						// Oh noes, there was a problem.
						complain("Problem setting up in-app billing: " + result);
						return;
					}

					// IAB is fully set up. Now start the purchase flow.
					Log.d("start setup", "Setup successful. Querying inventory.");
					mHelper.launchPurchaseFlow(Grid.this, "remove_ad_alkaline", req_code, mPurchaseFinishedListener);

				}
			});

		}
	};

	// Listener that's called when we finish querying the items and subscriptions
	// we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			Log.d("Query inventory finished", "Query inventory finished.");
			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			} else {
				Log.d("Query inventory finished", "Query inventory was successful.");
			}

			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyDeveloperPayload().
			 */

			// Do we have the premium upgrade?
			Purchase premiumPurchase = inventory.getPurchase("remove_ad_alkaline");
			mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
			Log.d("LOG", "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));

			if (mIsPremium) {
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean(SHARED_PREF_PURCHASED, true);
				editor.commit();
				Toast.makeText(Grid.this, "mIsPremium purchase", Toast.LENGTH_SHORT).show();
				if (relbottom != null) {
					relbottom.setVisibility(View.GONE);
				}
				if (imbtnupgradeoriginal != null) {
					imbtnupgradeoriginal.setVisibility(View.GONE);
				}

			} else {

				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean(SHARED_PREF_PURCHASED, false);
				editor.commit();

			}

			Log.d("Query inventory finished", "Initial inventory query finished; enabling main UI.");
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d("Finish listner", "Purchase finished: " + result + ", purchase: " + purchase);

			if (result.isFailure()) {
				return;
			}

			// Do we have the remove ad?
			alert("Advertisement is Removed!");
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putBoolean(SHARED_PREF_PURCHASED, true);
			editor.commit();

			relbottom.setVisibility(View.GONE);
			if (imbtnupgradeoriginal != null) {
				imbtnupgradeoriginal.setVisibility(View.GONE);
			}

			boolean mRemovedAd = purchase.getSku().equals("remove_ad_alkaline");
			Log.d("Finish listner", "Purchase successful.");
		}
	};
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (result.isSuccess()) {

				alert("Advertisement is Removed!");
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean(SHARED_PREF_PURCHASED, true);
				editor.commit();

				relbottom.setVisibility(View.GONE);
				if (imbtnupgradeoriginal != null) {
					imbtnupgradeoriginal.setVisibility(View.GONE);
				}

			} else {
				complain("Error while consuming: " + result);
			}
			mHelper.dispose();
		}
	};

	/** Called when returning to the activity */
	@Override
	protected void onResume() {
		super.onResume();

		history = new ArrayList<View>();
		group = this;
		intent = getIntent();
	}

	Intent intent;

	public void replaceView(View v) {
		if (history.size() == 0 && rootView != null) {
			history.add(rootView);
			rootView = null;
		}
		history.add(v);
		setContentView(v);
	}

	public void forthView() {
		if (history.size() > 1) {
			history.remove(history.size() - 1);
			setContentView(history.get(history.size() - 1));
		} else
			finish();
	}

	public void back() {
		if (history.size() > 1) {
			history.remove(history.size() - 1);
			setContentView(history.get(history.size() - 1));
		} else
			finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mdb.close();
	}
}
