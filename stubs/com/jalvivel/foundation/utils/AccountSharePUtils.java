// Stand-in for the foundation SDK's account preferences: account data in named SharedPreferences
// files.
package com.jalvivel.foundation.utils;

import android.content.Context;

public class AccountSharePUtils {

    public static void clear(String spName, Context context) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
