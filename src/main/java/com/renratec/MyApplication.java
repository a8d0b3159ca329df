/*
 * Initializes Parse with an application id and client key when the process starts, and saves the
 * current installation in the background. A static sound flag, true by default, is set by setSound
 * and read by getSound.
 */
package com.renratec;

import android.app.Application;
import android.util.Log;

import com.parse.Parse;
import com.parse.ParseInstallation;

public class MyApplication extends Application {

    private static boolean soundStatus = true;
    private static boolean setBackStatus = true;

    @Override
    public void onCreate() {
        super.onCreate();


        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");


        ParseInstallation.getCurrentInstallation().saveInBackground();
        Log.e("register", "register");
    }

    /**
     * Reads the flag that setSound stores; it starts true.
     */
    public static boolean getSound() {
        return soundStatus;
    }

    public static void setSound(boolean volume) {
        soundStatus = volume;
    }


}
