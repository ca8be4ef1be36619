// Stand-in for the router host's permission component (NewPermissionProtocol): requests permissions from
// the game activity and answers when the host forwards the result.
package com.dratetor.sdkpermission

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.listener.PermissionListener
import com.dratetor.router.protocol.function.NewPermissionProtocol

class PermissionComponent : ServiceComponent(), NewPermissionProtocol {
    private var pending: EasyPermission? = null

    override fun checkPermission(permissions: Array<String>, listener: PermissionListener) {
        val activity = activity
        if (activity == null) {
            listener.requestError("no activity")
            return
        }
        pending = EasyPermission(REQUEST_CODE, listener).also { it.request(activity, permissions) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val activity = activity ?: return
        pending?.handleResult(activity, requestCode, permissions, grantResults)
    }

    companion object {
        const val REQUEST_CODE = 0x3c1
    }
}
