// Stand-in for the push service's helper: keeps the register config, registers (refused without an
// app key) and removes the device's push token, and reports notification arrivals and clicks to the
// server (PushServer).
package com.wysd.push

import android.content.Context
import com.wysd.push.util.PushLog
import com.wysd.push.util.PushTools

class PushHelper private constructor() {
    var config = RegisterConfig()
        private set
    private var context: Context? = null
    private var token: String? = null
    private var tokenType: String? = null

    fun init(context: Context?, config: RegisterConfig) {
        this.context = context?.applicationContext
        this.config = config
    }

    /** 0 when notifications are on, 1 when they are off (the callback hears of it). */
    fun checkNotificationPermission(type: String): Int {
        if (PushTools.notificationEnabled(context)) {
            return 0
        }
        config.registerCallback?.notificationEnabled(type)
        return 1
    }

    /** The server refuses a token it cannot file under an app key (the callback hears of it). */
    fun registerToken(token: String, type: String, onRegistered: () -> Unit) {
        if (config.appKey.isNullOrEmpty()) {
            config.registerCallback?.registerFailed(type, "-1", "appKey is empty")
            return
        }
        send("register", "token" to token, "type" to type)
        this.token = token
        tokenType = type
        config.registerCallback?.oldFlowRegister(token)
        onRegistered()
    }

    fun removePushToken() {
        val current = token ?: return
        send("remove", "token" to current, "type" to tokenType)
        token = null
    }

    fun onNotifyMessageReceive(channel: String, messageId: String) {
        send("arrive", "pushChannel" to channel, "messageId" to messageId)
    }

    fun notificationClickEvent(channel: String, messageId: String) {
        send("click", "pushChannel" to channel, "messageId" to messageId)
        config.registerCallback?.collectClickEvent(channel, "click", messageId)
    }

    private fun send(kind: String, vararg fields: Pair<String, Any?>) {
        PushLog.d("push server <- $kind")
        PushServer.receive(
            kind, linkedMapOf(
                *fields,
                "domain" to config.domain,
                "https" to config.useHttps,
                "pre" to config.perEvnState,
                "appKey" to config.appKey,
                "appTitle" to config.appTitle,
                "channel" to config.channel,
                "adCode" to config.adCode,
                "enterType" to config.enterType,
                "extraSign" to config.extraSign,
                "mac" to config.mac,
                "language" to config.language,
                "version" to config.version
            )
        )
    }

    companion object {
        private val instance = PushHelper()

        fun getInstance() = instance
    }
}
