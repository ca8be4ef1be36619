// Stand-in for the push SDK's entry point: keeps the application context and the user's answer to
// the privacy policy, which the push SDK needs before it registers the device.
package com.mob

import android.content.Context

object MobSDK {
    var context: Context? = null
        private set
    var policyGranted = false
        private set

    @JvmStatic
    fun init(context: Context?) {
        this.context = context?.applicationContext
    }

    /** Records the user's answer; the callback hears whether it was taken. */
    @JvmStatic
    fun submitPolicyGrantResult(granted: Boolean, callback: ((Boolean) -> Unit)?) {
        policyGranted = granted
        callback?.invoke(true)
    }
}
