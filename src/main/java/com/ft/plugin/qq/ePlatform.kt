/*
 * Maps integer codes to QQ share targets; fromValue scans every entry and returns null when no
 * code matches.
 */
package com.ft.plugin.qq

enum class ePlatform(val value: Int) {
    kQQ(0),
    kQQZone(1);

    companion object {
        fun fromValue(value: Int): ePlatform? {
            for (enumItem in ePlatform.values()) {
                if (enumItem.value == value) {
                    return enumItem
                }
            }
            return null
        }
    }

}
