/*
 * Maps integer codes 2 and 3 to WeChat targets; fromValue returns null for any other code.
 */
package com.ft.plugin.wechat

enum class Platform(val value: Int) {
    kWechat(2),
    kWechatMoments(3);

    companion object {
        fun fromValue(value: Int): Platform? {
            for (enumItem in values()) {
                if (enumItem.value == value) {
                    return enumItem
                }
            }
            return null
        }
    }

}
