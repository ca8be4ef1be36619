// Stand-in for the push service's register callback: how PushHelper answers the game.
package com.wysd.push

interface RegisterCallback {
    /** The push server refused the token registration or binding. */
    fun registerFailed(type: String, code: String, errInfo: String)

    /** The token was registered; the game hands it on to its own flow. */
    fun oldFlowRegister(token: String)

    /** Notifications are switched off for this app, so no token is registered. */
    fun notificationEnabled(type: String)

    /** A notification of the given channel was clicked. */
    fun collectClickEvent(type: String, eb: String, messageId: String)
}
