// Stand-in for the storage client's credential provider: keeps the credentials it fetched and
// fetches new ones when they no longer hold.
package com.tencent.qcloud.core.auth

abstract class BasicLifecycleCredentialProvider {
    private var credentials: QCloudLifecycleCredentials? = null

    protected abstract fun fetchNewCredentials(): QCloudLifecycleCredentials

    @Synchronized
    fun getCredentials(): QCloudLifecycleCredentials {
        val current = credentials
        if (current != null && current.isValid()) {
            return current
        }
        return fetchNewCredentials().also { credentials = it }
    }
}
