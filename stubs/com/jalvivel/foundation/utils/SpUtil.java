// Stand-in for the foundation SDK's preference store: values in the SDK's SharedPreferences file.
package com.jalvivel.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    public static final String SP_NAME = "ft_foundation_sdk_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setStringValue(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
