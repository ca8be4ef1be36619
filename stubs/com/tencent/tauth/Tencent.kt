// Stand-in for the QQ open SDK's Tencent entry point: login and share requests start an activity
// of the QQ app (package com.tencent.mobileqq) for a result, carrying the request's fields as
// extras; the listener is kept by request code and answered when QQ's result Intent is handed to
// handleActivityResult.
package com.tencent.tauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.tencent.connect.common.Constants
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class Tencent private constructor(
    private val appId: String,
    private val context: Context,
    private val authority: String,
) {
    var accessToken: String? = null
        private set
    var openId: String? = null
        private set
    private var expiresAt = 0L

    /** True while the token of the last successful login has not expired. */
    val isSessionValid: Boolean
        get() = accessToken != null && openId != null && System.currentTimeMillis() < expiresAt

    fun login(activity: Activity, listener: IUiListener, params: HashMap<String, Any>): Int {
        val extras = Bundle()
        for ((key, value) in params) {
            when (value) {
                is String -> extras.putString(key, value)
                is Int -> extras.putInt(key, value)
                is Boolean -> extras.putBoolean(key, value)
                else -> extras.putString(key, value.toString())
            }
        }
        // This stub reports an error when QQ is missing. The QQ SDK's login instead falls back to
        // a web login page.
        return if (start(activity, ACTION_LOGIN, Constants.REQUEST_LOGIN, extras, listener)) 0 else -1
    }

    fun shareToQQ(activity: Activity, params: Bundle, listener: IUiListener?) {
        start(activity, ACTION_SHARE_TO_QQ, Constants.REQUEST_QQ_SHARE, params, listener)
    }

    fun shareToQzone(activity: Activity, params: Bundle, listener: IUiListener?) {
        start(activity, ACTION_SHARE_TO_QZONE, Constants.REQUEST_QZONE_SHARE, params, listener)
    }

    fun publishToQzone(activity: Activity, params: Bundle, listener: IUiListener?) {
        start(activity, ACTION_PUBLISH_TO_QZONE, Constants.REQUEST_QZONE_SHARE, params, listener)
    }

    private fun start(activity: Activity, action: String, requestCode: Int, extras: Bundle, listener: IUiListener?): Boolean {
        if (!permissionGranted) {
            listener?.onError(UiError(-1, "privacy permission not granted", null))
            return false
        }
        try {
            activity.packageManager.getPackageInfo(QQ_PACKAGE, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            listener?.onError(UiError(-1, "QQ is not installed", null))
            return false
        }
        pending[requestCode] = Pending(this, listener)
        val intent = Intent(action).setPackage(QQ_PACKAGE).putExtras(extras)
            .putExtra(KEY_APP_ID, appId)
            .putExtra(KEY_CALLER_PACKAGE, context.packageName)
            .putExtra(KEY_FILE_PROVIDER_AUTHORITY, authority)
        activity.startActivityForResult(intent, requestCode)
        return true
    }

    private class Pending(val tencent: Tencent, val listener: IUiListener?)

    companion object {
        const val QQ_PACKAGE = "com.tencent.mobileqq"
        const val ACTION_LOGIN = "com.tencent.mobileqq.opensdk.action.LOGIN"
        const val ACTION_SHARE_TO_QQ = "com.tencent.mobileqq.opensdk.action.SHARE_TO_QQ"
        const val ACTION_SHARE_TO_QZONE = "com.tencent.mobileqq.opensdk.action.SHARE_TO_QZONE"
        const val ACTION_PUBLISH_TO_QZONE = "com.tencent.mobileqq.opensdk.action.PUBLISH_TO_QZONE"
        const val KEY_APP_ID = "app_id"
        const val KEY_CALLER_PACKAGE = "caller_package"
        const val KEY_FILE_PROVIDER_AUTHORITY = "file_provider_authority"

        private var permissionGranted = false
        private val pending = ConcurrentHashMap<Int, Pending>()

        /**
         * This stub builds a new instance on every call. The QQ SDK keeps one instance and returns
         * it again for the same app id.
         */
        fun createInstance(appId: String, context: Context, authority: String): Tencent =
            Tencent(appId, context.applicationContext ?: context, authority)

        /**
         * This stub ignores the model argument. The QQ SDK keeps it as the device model it
         * reports, instead of reading one itself.
         */
        fun setIsPermissionGranted(granted: Boolean, model: String) {
            permissionGranted = granted
        }

        /**
         * Hands QQ's result for [requestCode] to the listener kept when the request left. RESULT_OK
         * with [Constants.KEY_RESPONSE] (JSON text) completes, [Constants.KEY_ERROR_CODE] reports an
         * error, anything else is a cancel. A login answer
         * holding access_token, openid and expires_in (seconds) opens the session.
         */
        fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            val request = pending.remove(requestCode) ?: return
            val target = request.listener ?: return
            val extras = data?.extras
            when {
                extras != null && extras.containsKey(Constants.KEY_ERROR_CODE) -> target.onError(
                    UiError(
                        extras.getInt(Constants.KEY_ERROR_CODE),
                        extras.getString(Constants.KEY_ERROR_MSG),
                        extras.getString(Constants.KEY_ERROR_DETAIL),
                    )
                )
                resultCode == Activity.RESULT_OK && extras?.getString(Constants.KEY_RESPONSE) != null -> {
                    val json = JSONObject(extras.getString(Constants.KEY_RESPONSE)!!)
                    if (requestCode == Constants.REQUEST_LOGIN && json.has("access_token") && json.has("openid")) {
                        request.tencent.accessToken = json.getString("access_token")
                        request.tencent.openId = json.getString("openid")
                        request.tencent.expiresAt = System.currentTimeMillis() + json.optLong("expires_in") * 1000
                    }
                    target.onComplete(json)
                }
                else -> target.onCancel()
            }
        }
    }
}
