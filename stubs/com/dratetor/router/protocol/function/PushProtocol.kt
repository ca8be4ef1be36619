// Stand-in for the router host's push protocol: the notification switch.
package com.dratetor.router.protocol.function

import android.content.Context
import bjm.fastjson.JSONObject
import com.dratetor.router.listener.NotificationChangeCallback

interface PushProtocol {
    fun loadNotificationStatus(): JSONObject

    fun changeNotificationStatus(context: Context, switchStatus: Boolean, callback: NotificationChangeCallback?)
}
