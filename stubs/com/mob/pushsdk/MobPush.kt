// Stand-in for the push SDK: keeps the receivers, hands them the messages the push service delivers,
// and gives the device's registration id (made once, kept in SharedPreferences).
package com.mob.pushsdk

import com.mob.MobSDK
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object MobPush {
    private val receivers = CopyOnWriteArrayList<MobPushReceiver>()

    @JvmStatic
    fun addPushReceiver(receiver: MobPushReceiver?) {
        if (receiver != null) {
            receivers.addIfAbsent(receiver)
        }
    }

    /**
     * Answers the device's registration id, made on the first call after MobSDK.init and the
     * privacy policy grant; before them the answer is null.
     */
    @JvmStatic
    fun getRegistrationId(callback: (String?) -> Unit) {
        val context = MobSDK.context
        if (context == null || !MobSDK.policyGranted) {
            callback(null)
            return
        }
        val prefs = context.getSharedPreferences("mobpush", 0)
        val id = prefs.getString("registration_id", null)
            ?: UUID.randomUUID().toString().replace("-", "").also {
                prefs.edit().putString("registration_id", it).apply()
            }
        callback(id)
    }

    /** The push service delivers a notification: each receiver hears of its arrival. */
    @JvmStatic
    fun deliverNotifyMessage(message: MobPushNotifyMessage) {
        receivers.forEach { it.onNotifyMessageReceive(MobSDK.context!!, message) }
    }

    /** The user opens a delivered notification: each receiver hears of it. */
    @JvmStatic
    fun openNotifyMessage(message: MobPushNotifyMessage) {
        receivers.forEach { it.onNotifyMessageOpenedReceive(MobSDK.context!!, message) }
    }
}
