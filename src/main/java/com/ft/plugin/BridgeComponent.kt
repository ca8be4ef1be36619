/*
 * Runs the plugin's React Native side inside the host component framework. Before creation it
 * marks the RN SDK as running and, on a background thread, moves stored login and account data
 * into the newer stores, each step at most once. On creation and on every new intent, any URL in
 * the intent goes to JavaScript. Events reach JavaScript through emitEvent, which gets the React
 * instance from the ReactHelperProtocol component. URL events first wait on the main looper for
 * the shared isAddListenerFinshed flag.
 */
package com.ft.plugin

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import bjm.fastjson.JSON
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.jalvivel.foundation.tools.BaseSdkTools
import com.jalvivel.foundation.utils.AccountSDFileUtil
import com.jalvivel.foundation.utils.AccountSharePUtils
import com.jalvivel.foundation.utils.SpUtil
import com.ft.disklrucache.DiskLruCacheUtils
import com.dratetor.event.task.ExecRunnable
import com.dratetor.event.task.ThreadExecutors
import com.dratetor.event.task.ThreadToken
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.BridgeProtocol
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.dratetor.router.utils.Params
import com.dratetor.sdkpermission.EasyPermission

class BridgeComponent : ServiceComponent(), ReactBundleProtocol, BridgeProtocol {

    /**
     * Guarded by a flag that is written before the copy, so a run that stops partway is not
     * repeated. A non-empty old token moves to "token_S" and its old key is blanked, and a
     * non-empty SD uuid is copied to "uuid_S".
     */
    private fun margeBasicData() {
        Debugger.info("BridgeComponent margeBasicData")
        val context = context
        if (SpUtil.getBooleanValue(context, KEY_TRANSFER_BASIC_DATA, false)) {
            return
        }
        SpUtil.setBooleanValue(context, KEY_TRANSFER_BASIC_DATA, true)
        // 迁移旧的 token 和 uuid
        SpUtil.getStringValue(context, "CURRENT_USERA_TOKEN", "")!!.takeIf { it.isNotEmpty() }?.let {
            UserDefaultsSpUtils.setString("token_S", it)
            SpUtil.setStringValue(context, "CURRENT_USERA_TOKEN", "")
        }
        AccountSDFileUtil.getInstance().dealSDKInfo(context, "uuid")!!.takeIf { it.isNotEmpty() }?.let {
            PersistenceUtils.setString("uuid_S", it)
        }
        Debugger.info("BridgeComponent margeBasicData finish")
    }

    /**
     * If the disk copy is empty, nothing happens. If only the disk copy exists, it is copied over
     * as is. Otherwise the disk list is the base, and the merged result is written through
     * PersistenceUtils. Exceptions are printed and swallowed.
     */
    private fun mergeNewSpSdcardAccount() {
        try {
            Debugger.info("BridgeComponent mergeNewSpSdcardAccount")
            val sdcardString = DiskLruCacheUtils.getString(KEY_USERLISTNEW)
            if (sdcardString.isEmpty()) return
            val spString = UserDefaultsSpUtils.getString(KEY_USERLISTNEW)
            if (spString.isEmpty()) {
                UserDefaultsSpUtils.setString(KEY_USERLISTNEW, sdcardString)
                return
            }
            val sdcardList = JSON.parseArray(sdcardString, NewAccountBean::class.java)
            val spList = JSON.parseArray(spString, NewAccountBean::class.java)
            // A disk entry is replaced only when the preference entry with the same uid compares
            // newer. For example, disk time 5 and preference time 7 keep the preference entry. A
            // preference entry whose uid is absent from the disk list is not added.
            spList.forEach { spBean ->
                // 倒叙遍历
                for (i in sdcardList.size - 1 downTo 0) {
                    val sdCardBean = sdcardList[i]
                    if (spBean.kPassportInfoUid == sdCardBean.kPassportInfoUid) {
                        if (spBean.kPassportInfoTime!!.compareTo(sdCardBean.kPassportInfoTime!!) > 0) {
                            sdcardList[i] = spBean
                            // 找到并替换后退出内层循环，继续处理下一个spList中的元素
                            break
                        }
                    }
                }
            }
            // Sorting newest first means a null time throws here, and the catch abandons the whole
            // merge.
            sdcardList.sortWith { o1, o2 -> o2.kPassportInfoTime!!.compareTo(o1.kPassportInfoTime!!) }
            PersistenceUtils.setString(KEY_USERLISTNEW, JSON.toJSONString(sdcardList))
            Debugger.info("BridgeComponent mergeNewSpSdcardAccount finish")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Old accounts whose uid is already in the new list are skipped, and the rest are appended.
     * Only after the combined list is written are the old preference file and the old account data
     * removed. The flag is set first, so this runs once.
     */
    private fun transferOldAccountList() {
        try {
            Debugger.info("BridgeComponent transferOldAccountList")
            val context = context
            if (SpUtil.getBooleanValue(context, KEY_TRANSFER_ACCOUNT_LIST, false)) {
                return
            }
            SpUtil.setBooleanValue(context, KEY_TRANSFER_ACCOUNT_LIST, true)
            // 旧数据
            val mergedAccountMap = AccountSDUtil.getMergedAccountMap(context)
            if (mergedAccountMap.isEmpty()) {
                return
            }
            // 新数据 需要排除用户已登录的账号
            val newUserListString = UserDefaultsSpUtils.getString(KEY_USERLISTNEW)

            // Reusing the parsed list keeps existing accounts first and in order. Removing their
            // uids from the map keeps them from being added twice.
            val oldAccountBeanList: MutableList<NewAccountBean> = if (newUserListString.isNotEmpty()) {
                val list = JSON.parseArray(newUserListString, NewAccountBean::class.java)
                list.forEach {
                    mergedAccountMap.remove(it.kPassportInfoUid)
                }
                list
            } else {
                mutableListOf()
            }

            mergedAccountMap.forEach {
                val value = it.value
                val accountBean = NewAccountBean()
                // The name falls back from pp to email to an empty string. A missing uuid takes
                // the SD one.
                accountBean.kPassportInfoUserName = value.pp ?: value.email ?: ""
                accountBean.kPassportInfoToken = value.token ?: ""
                accountBean.kPassportInfoUid = value.uid ?: ""
                accountBean.kPassportInfoUuid = value.uuid ?: AccountSDFileUtil.getInstance().dealSDKInfo(context, "uuid")
                accountBean.kPassportInfoBindPhone = value.bmv
                accountBean.kPassportInfoMobilePhone = value.bmv
                accountBean.kPassportInfoLoginType = ""
                accountBean.kPassportInfoTime = value.time
                accountBean.kPassportInfoAccountType = value.type
                oldAccountBeanList.add(accountBean)
            }

            PersistenceUtils.setString(KEY_USERLISTNEW, JSON.toJSONString(oldAccountBeanList))
            // 清理旧数据
            AccountSharePUtils.clear("BJMGF_NEW_SDK_USER", context)
            AccountSDUtil.deleteAccount(context)
            Debugger.info("BridgeComponent transferOldAccountList finish")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The payload is wrapped as {name, body}. An unsupported value throws from here, because the
     * copy happens outside emitEvent's try.
     */
    override fun emitToJavaScript(name: String, body: Map<String, Any>) {
        val data = mapOf("name" to name, "body" to body)
        emitEvent("DataFlowToJavaScript", copyNestedMutableMapToWritableMap(data))
    }

    /**
     * The copy is recursive. Only String, Int, Double, Boolean and nested maps are accepted; a
     * Long, a Float or a list throws IllegalArgumentException.
     */
    private fun copyNestedMutableMapToWritableMap(mutableMap: Map<String, Any>): WritableMap {
        val writableMap = Arguments.createMap()
        mutableMap.forEach {
            when (it.value) {
                is String -> writableMap.putString(it.key, it.value as String)
                is Int -> writableMap.putInt(it.key, it.value as Int)
                is Double -> writableMap.putDouble(it.key, it.value as Double)
                is Boolean -> writableMap.putBoolean(it.key, it.value as Boolean)
                is MutableMap<*, *> -> {
                    writableMap.putMap(
                        it.key,
                        copyNestedMutableMapToWritableMap(it.value as MutableMap<String, Any>)
                    )
                }
                else -> throw IllegalArgumentException("Unsupported value type")
            }
        }
        return writableMap
    }

    /**
     * If the helper component, its manager or the current React context is missing, the null chain
     * sends nothing and raises no error.
     */
    private fun emitEvent(eventName: String, content: Any) {
        Debugger.info("BridgeComponent emitEvent: eventName = $eventName, content = $content")
        try {
            val component = ComponentPool.instance.getComponent(ReactHelperProtocol::class.java.canonicalName ?: "")
            val reactContext =
                (component as? ReactHelperProtocol)?.getReactInstanceManager() as? ReactInstanceManager
            val args = Arguments.fromJavaArgs(arrayOf(eventName, content))
            reactContext?.currentReactContext?.getCatalystInstance()
                ?.callFunction("RCTDeviceEventEmitter", "emit", args)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ======== 初始化相关 ========
    override fun beforeOnCreate(params: Params) {
        super.beforeOnCreate(params)
        // 设置 RN SDK 运行状态
        BaseSdkTools.getInstance().isRNSdkRunning = true
        UserDefaultsSpUtils.setString("isFirstLaunch_S", "1")
        // The three steps run in this order off the creating thread. transferOldAccountList reads
        // the list that mergeNewSpSdcardAccount may just have filled.
        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() {
                margeBasicData()
                mergeNewSpSdcardAccount()
                transferOldAccountList()
            }
        }, ThreadToken.BACKGROUND)

    }

    override fun onCreate(activity: Activity, params: Params) {
        super.onCreate(activity, params)
        Debugger.info("BridgeComponent onCreate")
        dispatchOpenURLEvent(activity.intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Debugger.info("BridgeComponent onNewIntent intent =$intent")
        dispatchOpenURLEvent(intent)
    }

    private fun dispatchOpenURLEvent(intent: Intent?) {
        Debugger.info("BridgeComponent dispatchOpenURLEvent intent=$intent")
        // Only non-empty intent data is sent, as {eventName: "openURLEvent", eventData: {url}}
        // under appLifeCycleEvent.
        intent?.data?.toString()?.takeIf { it.isNotEmpty() }?.let { url ->
            val body = mutableMapOf<String, Any>().apply {
                put("url", url)
            }
            val wrapper = mutableMapOf<String, Any>().apply {
                put("eventName", "openURLEvent")
                put("eventData", body)
            }
            Debugger.info("BridgeComponent dispatchOpenURLEvent url=$url")
            pollAndEmitWhenReady(wrapper, 0)
        }
    }

    /**
     * Each check is posted 500 ms after the previous one. If the flag becomes true at 1.2 s,
     * attempts 0 to 2 wait and attempt 3 emits at 1500 ms. After 60 attempts the event is dropped,
     * and the log reports 30000ms.
     */
    private fun pollAndEmitWhenReady(body: Map<String, Any>, attempt: Int) {
        if (attempt >= MAX_POLL_ATTEMPTS) {
            Debugger.info("BridgeComponent pollAndEmitWhenReady timeout after ${attempt * POLL_INTERVAL_MILLIS}ms, drop: $body")
            return
        }
        if (isAddListenerFinshed) {
            Debugger.info("BridgeComponent pollAndEmitWhenReady ready at attempt=$attempt, emit")
            try {
                // A copy error is logged and the event is dropped rather than retried.
                emitEvent("appLifeCycleEvent", copyNestedMutableMapToWritableMap(body))
            } catch (e: Exception) {
                Debugger.info("BridgeComponent pollAndEmitWhenReady emit error: ${e.message}")
            }
            return
        }
        Handler(Looper.getMainLooper()).postDelayed({
            pollAndEmitWhenReady(body, attempt + 1)
        }, POLL_INTERVAL_MILLIS)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only code 256 is forwarded. activity!! throws if the component has no activity.
        if (requestCode == 256) {
            val permission: EasyPermission? = TSRNAndroidPermissionBridge.permission
            permission?.handleResult(activity!!, requestCode, permissions, grantResults)
        }
    }

    // ======== 插件注册 ========
    override fun getReactPackage(): BridgePackageManager {
        return BridgePackageManager()
    }

    override fun moduleName(): String {
        return "BridgeComponent"
    }

    override fun bundleName(): Nothing? {
        return null
    }

    /**
     * The flag is Volatile so that the main-looper poll sees writes made from other threads.
     */
    companion object {
        // 用于 onNewIntent 的处理
        @Volatile
        var isAddListenerFinshed: Boolean = false
        private const val POLL_INTERVAL_MILLIS = 500L
        private const val MAX_POLL_ATTEMPTS = 60 // 最多轮询约 30s
        /**
         * These keys hold the JSON account list and the SpUtil once-only flags.
         */
        private const val KEY_USERLISTNEW = "userList_new_L"
        private const val KEY_TRANSFER_BASIC_DATA = "isTransferBasicData"
        private const val KEY_TRANSFER_ACCOUNT_LIST = "isTransferOldAccountList"
    }
}
