/*
 * Receives push SDK callbacks and forwards notification-arrival and notification-open events to
 * the shared PushHelper instance, logging each one first. Each forwarded event carries a short
 * channel label and the message id.
 */
package com.dratetor.react.component

import android.content.Context
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.wysd.push.PushHelper
import com.wysd.push.util.PushLog

class MobPushReceiverListener : MobPushReceiver {
    override fun onNotifyMessageReceive(context: Context, mobPushNotifyMessage: MobPushNotifyMessage) {
        // The SDK's integer channel is converted before both logging and forwarding, so PushHelper
        // receives the label rather than the raw number.
        val channel = channelType(mobPushNotifyMessage.channel)
        PushLog.d("消息到达：$channel")
        PushHelper.getInstance().onNotifyMessageReceive(channel, mobPushNotifyMessage.messageId)
    }

    override fun onNotifyMessageOpenedReceive(context: Context, mobPushNotifyMessage: MobPushNotifyMessage) {
        val channel = channelType(mobPushNotifyMessage.channel)
        PushLog.d("点击事件：$channel")
        // Opens go to notificationClickEvent instead of onNotifyMessageReceive, so arrival and
        // click are reported separately for the same message id.
        PushHelper.getInstance().notificationClickEvent(channel, mobPushNotifyMessage.messageId)
    }

    override fun onCustomMessageReceive(context: Context, mobPushCustomMessage: MobPushCustomMessage) {

    }

    override fun onTagsCallback(context: Context, strings: Array<String>, i: Int, i1: Int) {

    }

    override fun onAliasCallback(context: Context, s: String, i: Int, i1: Int) {

    }

    companion object {
        /**
         * Maps the SDK channel number to a label: 0, 1 and 2 each get their own label, and any
         * other value, such as 7 or -1, falls through to "O".
         */
        fun channelType(channel: Int): String {
            when (channel) {
                0 -> return "MOB"
                1 -> return "H"
                2 -> return "M"
                else -> return "O"
            }
        }
    }
}
