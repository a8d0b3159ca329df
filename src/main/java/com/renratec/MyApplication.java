package com.renratec;

import android.app.Application;
import android.util.Log;

import com.parse.Parse;
import com.parse.ParseInstallation;

public class MyApplication extends Application {

    private static boolean setSoundStatus = true;
    private static boolean setBackStatus = true;

    @Override
    public void onCreate() {
        super.onCreate();


        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");


        ParseInstallation.getCurrentInstallation().saveInBackground();
        Log.e("register", "register");
    }

    /**
     * Reads the flag that getSound stores; it starts true.
     */
    public static boolean setSound() {
        return setSoundStatus;
    }

    public static void getSound(boolean volume) {
        setSoundStatus = volume;
    }


}
