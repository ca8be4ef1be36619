/*
 * Exposes OneKeyLoginManager to JavaScript as a React Native module, wrapping each bridge method's
 * SDK call in an ExecRunnable that ThreadExecutors runs on the UI thread. The methods that take a
 * Promise settle it from the SDK callback, parsing the callback's JSON string with fastjson into a
 * WritableMap. getPhone caches a copy of the number fields in phoneInfo, which getPhoneInfo reads
 * back without calling the SDK. getToken runs loginAuth and keeps its success payload out of the
 * log.
 */
package com.ft.plugin.mianmi

import bjm.fastjson.JSON
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMapKeySetIterator
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import com.dratetor.event.task.ExecRunnable
import com.dratetor.event.task.ThreadExecutors
import com.dratetor.event.task.ThreadToken
import com.dratetor.router.internal.Debugger
import com.dratetor.router.process.inject

class ChuanglanModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * 存储 getPhone 成功时获取的号码信息，供 getPhoneInfo 返回；
     * 默认值为空对象
     */
    private var phoneInfo = Arguments.createMap()

    init {
        inject(this)
    }

    /**
     * Returns the parent's constants unchanged, so the module adds none of its own.
     */
    override fun getConstants(): Map<String, Any>? {
        return super.getConstants()
    }

    /**
     * JavaScript finds this module under this name in NativeModules.
     */
    override fun getName(): String {
        return "TSRNMianMiLogin"
    }

    /**
     * Takes no Promise, so the caller gets no signal when the call is done. It can only switch
     * debug on, never off.
     */
    @ReactMethod
    fun setDebug() {
        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() {
                OneKeyLoginManager.getInstance().setDebug(true)
            }
        }, ThreadToken.UI)
    }

    @ReactMethod
    fun setAppkey(appId: String, promise: Promise) {
        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() {
                // Resets the pre-login timeout to 8 seconds each time this runs, replacing any
                // value set earlier by setPreGetPhonenumberTimeOut. A later call to that method
                // replaces it again.
                OneKeyLoginManager.getInstance().setTimeOutForPreLogin(8)
                OneKeyLoginManager.getInstance()
                    .init(reactApplicationContext, appId) { code: Int, result: String? ->
                        if (code == 1022) {
                            // Only code 1022 resolves here. Any other code rejects with the code
                            // as a string and the raw result text as the message.
                            promise.resolve(null)
                        } else {
                            promise.reject(code.toString(), result)
                        }
                    }
            }
        }, ThreadToken.UI)
    }

    /**
     * 成功的 promise.resolve
     * {
     * number: ...,
     * telecom: ...,
     * protocolName: ...,
     * protocolUrl: ...
     * }
     *
     * 失败的 promise.reject
     * {
     * code: ...,
     * message: ...,
     * innerCode: ...,
     * innerDesc: ...
     * }
     */
    @ReactMethod
    fun getPhone(promise: Promise) {

        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() {
                Debugger.info("OneKeyLoginManager call getPhoneInfo")
                OneKeyLoginManager.getInstance()
                    .getPhoneInfo { code: Int, result: String? ->
                        Debugger.info("OneKeyLoginManager getPhoneInfo|$code|$result")
                        // Success is code 1022 here, not the 1000 that getToken checks. Fields
                        // missing from the JSON are stored as null strings.
                        if (code == 1022) {
                            val phoneInfo = JSON.parseObject(result)
                            val info = Arguments.createMap()
                            info.putString("number", phoneInfo.getString("number"))
                            info.putString("telecom", phoneInfo.getString("telecom"))
                            info.putString("protocolName", phoneInfo.getString("protocolName"))
                            info.putString("protocolUrl", phoneInfo.getString("protocolUrl"))

                            // The map given to resolve is handed over to the bridge, so a separate
                            // copy is cached. A failed getPhone leaves the earlier cache in place.
                            this@ChuanglanModule.phoneInfo = createCopy(info)
                            promise.resolve(info)
                        } else {
                            val info = JSON.parseObject(result)
                            val appInfo = Arguments.createMap()
                            appInfo.putInt("code", code)
                            appInfo.putString("message", info.getString("message"))
                            // fastjson getIntValue gives 0 when innerCode is absent.
                            appInfo.putInt("innerCode", info.getIntValue("innerCode"))
                            appInfo.putString("innerDesc", info.getString("innerDesc"))

                            // The map travels as the error's userInfo, so JavaScript sees code,
                            // message, innerCode and innerDesc on the rejection.
                            promise.reject(code.toString(), appInfo);
                        }
                    }
            }
        }, ThreadToken.UI)
    }

    /**
     * 复制 map 对象（目前无法做到递归复制）
     */
    private fun createCopy(source: WritableMap): WritableMap {
        // The copy is shallow: nested maps and arrays are put as they are. Numbers come back as
        // doubles, so innerCode 5 would read as 5.0. Keys of type Null are dropped, so {number:
        // null} copies to {}.
        val copy = Arguments.createMap()
        val iterator: ReadableMapKeySetIterator = source.keySetIterator()

        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            when (source.getType(key)) {
                ReadableType.Boolean -> copy.putBoolean(key, source.getBoolean(key))
                ReadableType.Number -> copy.putDouble(key, source.getDouble(key))
                ReadableType.String -> copy.putString(key, source.getString(key))
                ReadableType.Map -> copy.putMap(key, source.getMap(key))
                ReadableType.Array -> copy.putArray(key, source.getArray(key))
                ReadableType.Null -> {}
            }
        }

        return copy
    }

    /**
     * 没有缓存的号码时返回 null，否则返回 Map
     * {
     * number: ...,
     * telecom: ...,
     * protocolName: ...,
     * protocolUrl: ...
     * }
     */
    @ReactMethod
    fun getPhoneInfo(promise: Promise) {
        // Both checks are needed. Before any successful getPhone the map is empty, and a number
        // stored as null or "" must still count as no number. Either way the promise resolves
        // null. This runs on the calling thread, unlike the other methods.
        if (phoneInfo.hasKey("number") && !phoneInfo.getString("number").isNullOrEmpty()) {
            // A fresh copy is sent each time, so the cached map itself never crosses the bridge
            // and can be returned again.
            promise.resolve(createCopy(phoneInfo))
        } else {
            promise.resolve(null)
        }
    }

    /**
     * Runs without reporting back. No Promise tells the caller when the cache is cleared.
     */
    @ReactMethod
    fun clearScripCache() {
        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() {
                OneKeyLoginManager.getInstance()
                    .clearScripCache(reactApplicationContext)
            }
        }, ThreadToken.UI)
    }

    /**
     * The value goes to the SDK unchecked. Any later setAppkey call resets it to 8.
     */
    @ReactMethod
    fun setPreGetPhonenumberTimeOut(timeOutSecs: Int) {
        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() {
                OneKeyLoginManager.getInstance().setTimeOutForPreLogin(timeOutSecs)
            }
        }, ThreadToken.UI)
    }

    /**
     * 成功的 promise.resolve
     * {
     *    token: ...
     * }
     *
     * 失败的 promise.reject
     * {
     * code: ...,
     * message: ...,
     * innerCode: ...,
     * innerDesc: ...
     * }
     */
    @ReactMethod
    fun getToken(promise: Promise) {
        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() {
                Debugger.info("OneKeyLoginManager call loginAuth")
                OneKeyLoginManager.getInstance()
                    .loginAuth { code: Int, result: String? ->
                        // 成功时的结果含有 token，不写入日志
                        Debugger.info("OneKeyLoginManager loginAuth|$code|" + (if (code == 1000) "" else result))
                        // Only code 1000 resolves with the token. Failures reject with the same
                        // map shape as getPhone.
                        if (code == 1000) {
                            val token = JSON.parseObject(result)
                            val info = Arguments.createMap()
                            info.putString("token", token.getString("token"))
                            promise.resolve(info)
                        } else {
                            val info = JSON.parseObject(result)
                            val appInfo = Arguments.createMap()
                            appInfo.putInt("code", code)
                            appInfo.putString("message", info.getString("message"))
                            appInfo.putInt("innerCode", info.getIntValue("innerCode"))
                            appInfo.putString("innerDesc", info.getString("innerDesc"))

                            promise.reject(code.toString(), appInfo)
                        }
                    }
            }
        }, ThreadToken.UI)
    }
}
