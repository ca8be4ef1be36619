// Stand-in for the push SDK's receiver: the callbacks of a message arriving or being opened.
package com.mob.pushsdk

import android.content.Context

interface MobPushReceiver {
    fun onCustomMessageReceive(context: Context, mobPushCustomMessage: MobPushCustomMessage)

    fun onNotifyMessageReceive(context: Context, mobPushNotifyMessage: MobPushNotifyMessage)

    fun onNotifyMessageOpenedReceive(context: Context, mobPushNotifyMessage: MobPushNotifyMessage)

    fun onTagsCallback(context: Context, strings: Array<String>, i: Int, i1: Int)

    fun onAliasCallback(context: Context, s: String, i: Int, i1: Int)
}
