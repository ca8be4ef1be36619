// Stand-in for the router host's runtime-permission helper: asks the activity for permissions and answers
// the listener when the result comes back through handleResult.
package com.dratetor.sdkpermission

import android.app.Activity
import android.content.pm.PackageManager
import com.dratetor.router.listener.PermissionListener

class EasyPermission(private val requestCode: Int, private val listener: PermissionListener) {
    /** Answers at once when all are granted, otherwise asks the activity. */
    fun request(activity: Activity, permissions: Array<String>) {
        val missing = permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            listener.requestSuccess(permissions.joinToString(","))
        } else {
            activity.requestPermissions(missing.toTypedArray(), requestCode)
        }
    }

    /** Hands the activity's permission result for this request code to the listener. */
    fun handleResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != this.requestCode) return
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (denied.isEmpty() && permissions.isNotEmpty()) {
            listener.requestSuccess(permissions.joinToString(","))
        } else {
            listener.requestError(denied.joinToString(","))
        }
    }
}
