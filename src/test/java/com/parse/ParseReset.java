package com.parse;

/** Parse keeps its plugins in statics; dropping them lets the next test's MyApplication start it again. */
public class ParseReset {
    public static void reset() {
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
