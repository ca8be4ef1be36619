/*
 * Supplies fixed session credentials to the COS client: each fetch builds SessionQCloudCredentials
 * from the secret id, key, token and the start and expiry times given at construction.
 */
package com.ft.sdk.dalu.cos

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

class SessionCredentialProvider(
    private val secretId: String,
    private val secretKey: String,
    private val token: String,
    private val expiredTime: Long,
    private val startTime: Long
    ) : BasicLifecycleCredentialProvider() {

    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        // The constructor takes expiredTime before startTime, but the credentials take startTime
        // first.
        return SessionQCloudCredentials(secretId, secretKey, token, startTime, expiredTime)
    }

}
