// Stand-in for the router host's permission request listener.
package com.dratetor.router.listener

interface PermissionListener {
    fun requestSuccess(msg: String)

    fun requestError(msg: String)
}
