/*
 * Exposes two argument-less methods to JavaScript as DaluChannelBridge. One raises the
 * before_doLogin component event with no payload, and the other reports a finished SDK logout
 * through ChannelHelper.
 */
package com.ft.plugin

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.router.helper.ChannelHelper
import com.dratetor.router.helper.ComponentEventHelper

internal class DaluChannelBridge(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "DaluChannelBridge"
    }


    @ReactMethod
    fun callPrivacyPolicyBeforeLogin(){
        ComponentEventHelper.eventHandler("before_doLogin", null)
    }


    @ReactMethod
    fun callPrivacyPolicyAfterLogout(){
        ChannelHelper.sdkLogoutFinish()
    }

}
