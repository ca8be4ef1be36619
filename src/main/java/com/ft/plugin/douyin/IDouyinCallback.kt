package com.ft.plugin.douyin

/**
 * Result hooks through which login and share requests settle their promises.
 */
interface IDouyinCallback {
    fun success(successInfo: Any?)
    fun fail(errorInfo: String?)
    fun cancel()
}
