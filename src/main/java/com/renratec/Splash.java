/*
 * Shows the splash layout, then posts a task on a Handler that after 4000 ms starts MainActivity,
 * closes this screen and plays a custom transition; onDestroy clears that Handler's queue.
 */
package com.renratec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class Splash extends Activity {
	RelativeLayout rel;
	Handler myHandler;
	 static int count_hist = 0;
	 static int count_fav = 0;
	 static ArrayList<Model> list_fav = new ArrayList<Model>();
	 static ArrayList<Model> list_hist = new ArrayList<Model>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.spalsh);

		myHandler = new Handler();
		rel = findViewById(R.id.rel_splash);

		// Open the main screen after the splash delay
        myHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
					Intent in = new Intent(getApplicationContext(),
							MainActivity.class);
					startActivity(in);
					// Finishing here keeps the splash off the back stack, so Back from the main
					// screen does not return to it.
					finish();
					 overridePendingTransition(R.anim.splash_in_2, R.anim.splash_anim_2);

			}
		}, 4000);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash early drops the pending switch to the main screen.
		myHandler.removeCallbacksAndMessages(null);
	}
}
