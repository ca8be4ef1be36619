// Stand-in for the maker's mainland SDK tools: refreshes the dock's VIP badge from whether the
// current user has seen the VIP page ("vipauthstate<uid>" = "1" in the foundation preferences).
package com.zaltador.bjsdk_mainland_new.app.tools

import android.app.Activity
import com.jalvivel.foundation.tools.BaseSdkTools
import com.jalvivel.foundation.utils.SpUtil
import com.zaltador.bjsdk_mainland_new.app.BJMGFSdk

class BJMGFSDKTools private constructor() {

    fun refreshVipState(activity: Activity?) {
        val context = activity ?: return
        val uid = BaseSdkTools.getInstance().currentPassPort?.uid
        val seen = SpUtil.getStringValue(context, "vipauthstate$uid", "") == "1"
        BJMGFSdk.getDefault().dockManager.dock.notifyVip(!seen)
    }

    companion object {
        private val instance = BJMGFSDKTools()

        fun getInstance(): BJMGFSDKTools = instance
    }
}
