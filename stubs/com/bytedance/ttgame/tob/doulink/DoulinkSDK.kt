// Stand-in for the game SDK's link-authorization entry point: showOAuthAlert shows the authorization
// alert over the given activity (false when it is finishing); the user's answer goes to the data link
// service and to the callback, with the link's query parameters as the extra JSON.
package com.bytedance.ttgame.tob.doulink

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.datalink.api.IDataLinkService
import org.json.JSONObject

object DoulinkSDK {

    interface OAuthCallback {
        fun onResult(isAgree: Boolean, extraJson: String)
    }

    fun showOAuthAlert(activity: Activity, url: String, callback: OAuthCallback): Boolean {
        if (activity.isFinishing || activity.isDestroyed) {
            return false
        }
        val answer = { isAgree: Boolean ->
            val extra = JSONObject()
            val uri = Uri.parse(url)
            if (uri.isHierarchical) {
                for (name in uri.queryParameterNames) {
                    extra.put(name, uri.getQueryParameter(name))
                }
            }
            ServiceManager.getService(IDataLinkService::class.java)?.onOAuthResult(url, isAgree)
            callback.onResult(isAgree, extra.toString())
        }
        AlertDialog.Builder(activity)
            .setTitle("授权提示")
            .setMessage("是否同意将当前账号授权给游戏？")
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ -> answer(true) }
            .setNegativeButton("拒绝") { _, _ -> answer(false) }
            .show()
        return true
    }
}
