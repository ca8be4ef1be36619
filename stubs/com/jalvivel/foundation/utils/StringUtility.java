// Stand-in for the foundation SDK's string helpers.
package com.jalvivel.foundation.utils;

public class StringUtility {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
