// Stand-in for the foundation SDK's resource lookup: resource ids by name in the app's package.
package com.jalvivel.foundation.utils;

import android.content.Context;

public class ReflectResourcer {

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
