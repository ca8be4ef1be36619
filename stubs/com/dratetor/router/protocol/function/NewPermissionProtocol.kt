// Stand-in for the router host's runtime-permission protocol.
package com.dratetor.router.protocol.function

import com.dratetor.router.listener.PermissionListener

interface NewPermissionProtocol {
    fun checkPermission(permissions: Array<String>, listener: PermissionListener)
}
