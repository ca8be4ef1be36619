// Stand-in for the foundation SDK's app helpers: whether a package is installed, from the
// PackageManager.
package com.jalvivel.foundation.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utility {

    public static boolean isAppInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
