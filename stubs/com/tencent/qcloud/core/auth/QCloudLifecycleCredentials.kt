// Stand-in for the storage client's credentials that hold for a span of time (epoch seconds).
package com.tencent.qcloud.core.auth

interface QCloudLifecycleCredentials {
    val startTime: Long
    val expiredTime: Long

    fun isValid(): Boolean {
        val now = System.currentTimeMillis() / 1000
        return now in startTime..expiredTime
    }
}
