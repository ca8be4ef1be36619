/*
 * Null-or-empty check; a string made only of spaces counts as non-empty.
 */
package com.bytedance.ttgame.tob.common.host.framework.util

object StringUtil {

    fun isNullOrEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }
}
