/*
 * Reports a WeChat operation's outcome as success, cancellation or failure.
 */
package com.ft.plugin.wechat

interface IWechatCallback {
     fun success(successInfo: Any?)
     fun cancel()
     fun fail(errorInfo: String?)
}
