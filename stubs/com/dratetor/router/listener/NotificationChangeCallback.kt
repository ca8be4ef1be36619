// Stand-in for the router host's notification switch listener.
package com.dratetor.router.listener

interface NotificationChangeCallback {
    fun changeResult(notificationStatus: Boolean)
}
