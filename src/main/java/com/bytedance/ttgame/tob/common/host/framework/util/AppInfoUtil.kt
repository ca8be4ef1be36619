/*
 * Tells whether the running app was built debuggable, by testing FLAG_DEBUGGABLE in its
 * application info flags.
 */
package com.bytedance.ttgame.tob.common.host.framework.util

import android.content.Context
import android.content.pm.ApplicationInfo

object AppInfoUtil {

    /**
     * 本地调试包：应用以 debuggable 方式构建。null context 视为非调试包
     */
    fun isLocalTest(context: Context?): Boolean {
        val flags = context?.applicationInfo?.flags ?: return false
        return flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
