// Stand-in for the maker's logger: writes to android.util.Log.
package com.friendtimes.ft_logger;

import android.util.Log;

public class LogProxy {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
