// Stand-in for the storage client's temporary session credentials: key pair, session token and span.
package com.tencent.qcloud.core.auth

class SessionQCloudCredentials(
    secretId: String,
    secretKey: String,
    token: String,
    override val startTime: Long,
    override val expiredTime: Long
) : QCloudLifecycleCredentials
