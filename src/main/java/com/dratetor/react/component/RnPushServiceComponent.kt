/*
 * Connects MobPush to the host framework as a service component. At application start it registers
 * a receiver and initializes MobSDK. On activity creation it builds a one-time RegisterConfig for
 * PushHelper, reports any notification-click intent and stores the push app id and key. Entering
 * the game runs initMobPush, which fetches the MobPush registration id and registers it as a token
 * unless PushHelper reports the notification switch as off. PushHelper calls back through the
 * RegisterCallback methods here, which record events through CollectionHelper or pass the token
 * on. A local opt-out flag stored under hwy_notification_key, together with the system switch,
 * drives changeNotificationStatus, loadNotificationStatus and onActivityResult, which share the
 * stored callback.
 */
package com.dratetor.react.component

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import bjm.fastjson.JSONObject
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.helper.CollectionHelper
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.internal.EventManage
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.listener.NotificationChangeCallback
import com.dratetor.router.listener.PermissionListener
import com.dratetor.router.model.CollectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.NewPermissionProtocol
import com.dratetor.router.protocol.function.PushProtocol
import com.dratetor.router.protocol.function.UniversalComponentProtocol
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params
import com.mob.MobSDK
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushNotifyMessage
import com.wysd.push.PushHelper
import com.wysd.push.RegisterCallback
import com.wysd.push.RegisterConfig
import com.wysd.push.util.PushLog
import com.wysd.push.util.PushTools

/*****
 *消息推送组件
 */
class RnPushServiceComponent : ExtendServiceComponent(),
    ReactBundleProtocol,
    RegisterCallback,
    PushProtocol {
    /**
     * Filled with appId and appKey in onCreate and read by afterInit, so it stays empty if
     * afterInit runs first.
     */
    private val pushParams = JSONObject()
    /**
     * Created in initApplication; onCreate adds this same instance to MobPush again.
     */
    private var pushReceiver: MobPushReceiverListener? = null
    /**
     * Set on the first doInitRegisterConfig call so that later calls from onCreate or initMobPush
     * return at once.
     */
    private var initRegisterConfig = false
    /**
     * Set only by changeNotificationStatus; onActivityResult reports to it and re-registers only
     * while it is non-null.
     */
    private var callback: NotificationChangeCallback? = null


    /**
     * Adds the receiver before MobSDK.init, using the component's context.
     */
    override fun initApplication(params: Params) {
        PushLog.d("MobPush initApplication")
        pushReceiver = MobPushReceiverListener()
        MobPush.addPushReceiver(pushReceiver)
        MobSDK.init(context)
    }
    /**
     * Builds the register config before doClickEvent, so PushHelper has been given its config
     * before a launch intent from a tapped notification is reported.
     */
    override fun onCreate(activity: Activity, params: Params) {
        PushLog.d("MobPush onCreate")
        doInitRegisterConfig()
        MobPush.addPushReceiver(pushReceiver)
        val intent = activity.intent
        doClickEvent(intent)
        val appId = params.getString("mobPushAppId")
        val appKey = params.getString("mobPushAppKey")
        pushParams["appId"] = appId
        pushParams["appKey"] = appKey
        // Tells MobSDK that privacy-policy consent is granted, with no result callback.
        MobSDK.submitPolicyGrantResult(true, null)
    }

    /**
     * Passes the stored id and key as a JSON string to the check tool; nothing happens when
     * ToolHelper returns no tool.
     */
    fun afterInit() {
        val checkProtocol = ToolHelper.checkTool()
        checkProtocol?.checkComponentParams("MobPush推送", pushParams.toJSONString())
    }

    /*****************
     * 初始化推送服务的配置，只执行一次
     * 主要是当前是否是预发，渠道，应用的版本，以及代理服务，语言等信息
     */
    private fun doInitRegisterConfig() {
        if (initRegisterConfig) {
            return
        }
        //保证流程已经初始化
        initRegisterConfig = true
        val registerConfig = RegisterConfig()
        registerConfig.adCode = Proxyer.getInstance().adCode
        registerConfig.appKey = proxyPool().projectInfo.appKey
        registerConfig.channel = proxyPool().projectInfo.channel

        registerConfig.mac = Proxyer.getInstance().imei
        registerConfig.appTitle = proxyPool().projectInfo.appTitle
        // Looks the component up by canonical class name; if none is registered, domain stays
        // null.
        val extComponent = ComponentPool.instance
            .getComponent(UniversalComponentProtocol::class.java.canonicalName ?: "") as? UniversalComponentProtocol
        registerConfig.domain = extComponent?.newPushDomain
        registerConfig.enterType = proxyPool().projectInfo.enterType
        registerConfig.extraSign = proxyPool().projectInfo.extraSign
        // Requires a channel component to be registered, because the !! throws when it is null.
        registerConfig.setIsUseHttps(
            ComponentPool.instance.channelComponent!!
                .getComponentParams("is_use_https"))
        registerConfig.language = proxyPool().projectInfo.languageName
        val appTool = ToolHelper.appTool()
        registerConfig.version = appTool?.appVersionName
        // Registering this object makes PushHelper call registerFailed, oldFlowRegister,
        // notificationEnabled and collectClickEvent here.
        registerConfig.registerCallback = this
        registerConfig.perEvnState = proxyPool().isPreStatus
        PushHelper.getInstance().init(activity, registerConfig)
    }

    /**
     * Push token registration is deferred until the game is entered.
     */
    override fun enterGame(params: Params) {
        initMobPush()
    }

    /**
     * Sends a success event with state "1" when notifications are enabled, or a fail event
     * otherwise, to the game through callUnity; does nothing when there is no game proxy tool.
     */
    fun doGetNotificationState() {
        val proxyTool = ToolHelper.gameProxyTool()
        if (proxyTool != null) {
            val isEnable = PushTools.notificationEnabled(context)
            val dataJson = JSONObject()
            var jsonObject: JSONObject
            if (isEnable) {
                dataJson["state"] = "1"
                jsonObject =
                    proxyTool.createEventWithSuccess("doGetNotificationState", dataJson, "")
            } else {
                jsonObject = proxyTool.createEventWithFail("doGetNotificationState", "")
            }
            proxyTool.callUnity(jsonObject.toJSONString())
        }
    }

    /**
     * Silently does nothing when the component has no activity.
     */
    fun doJumpNotificationSetting() {
        if (activity != null) {
            PushTools.openApplicationSetting(activity)
        }
    }

    /*****
     * 申请通知权限
     * 需要进行版本判断，API 33及以上才进行权限申请
     */
    fun doRequestNotiftiPermission() {
        Debugger.info("requestNotiftiPermission", TAG)
        // Below API 33 the method does nothing, since POST_NOTIFICATIONS is only requested at
        // runtime from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val activity: Activity? = activity
            val permission = Manifest.permission.POST_NOTIFICATIONS
            // With a null activity the granted check is skipped and the request is still
            // attempted.
            if (activity != null && ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Debugger.info("requestNotiftiPermission,已授权", TAG)
                return
            }
            // If no permission component is registered, no request is made; the listener below
            // only logs the outcome.
            val permissionProtocol = ComponentPool.instance
                .getComponent(NewPermissionProtocol::class.java.canonicalName ?: "") as? NewPermissionProtocol
            permissionProtocol?.checkPermission(
                arrayOf(permission),
                object : PermissionListener {
                    override fun requestError(msg: String) {
                        Debugger.info("requestNotiftiPermission error：$msg", TAG)
                    }

                    override fun requestSuccess(msg: String) {
                        Debugger.info("requestNotiftiPermission success：$msg", TAG)
                    }
                })
        }
    }

    /*****************
     * 初始化MobPush
     * 第一步信息配置
     * 第二步判断权限是否开启
     * 第三步获取推送token信息并注册
     */
    private fun initMobPush() {
        PushLog.d("MobPush Init")
        // Ensures the config exists even when onCreate has not run yet.
        doInitRegisterConfig()
        //更新设备标识
        PushHelper.getInstance().config.mac = Proxyer.getInstance().imei
        //校验权限，1 表示通知开关未开启
        val allow = PushHelper.getInstance().checkNotificationPermission("MOB")
        // Any return value other than 1 goes on to token registration.
        if (allow == 1) {
            PushLog.i("Notification switch not on, do not register push token")
            return
        }
        //获取mobPush pushToken推送信息
        MobPush.getRegistrationId { registrationId ->
            PushLog.d("MobPushID:$registrationId")
            try {
                if (!registrationId.isNullOrEmpty()) {
                    PushHelper.getInstance().registerToken(registrationId, "MOB") {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Covers notification taps while the activity is already running, which do not pass through
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        doClickEvent(intent)
    }

    //处理从通知设置页返回的结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        // Any other request code is ignored.
        if (requestCode == 0x3c0) {
            val isEnable = PushTools.notificationEnabled(context)
            PushLog.d("当前通知开关状态：$isEnable")
            if (!isEnable) {
                //用户手动的关闭了游戏的通知开关权限
                if (callback != null) {
                    callback!!.changeResult(false)
                }
            } else {
                //用户再一次打开了游戏的通知开关权限
                if (callback != null) {
                    // Re-registers the token, then clears the local flag to an empty string so
                    // loadNotificationStatus follows the system switch again.
                    initMobPush()
                    val spTool = ToolHelper.spTool()
                    spTool?.setString("hwy_notification_key","")
                    callback!!.changeResult(true)
                }
            }
        }
    }

    /*****************
     * 点击通知栏消息，进入游戏,处理跳转逻辑，进行打点，统计消息的点击率
     * @param intent
     */
    private fun doClickEvent(intent: Intent) {
        PushLog.d("doClickEvent")
        // Intents without extras, such as a normal launcher start, end here.
        val bundle = intent.extras
        if (bundle == null) {
            PushLog.d("bundle == null")
            return
        }
        PushLog.d(bundle.keySet().toString())
        val message = bundle["msg"]
        // Only a MobPushNotifyMessage under the "msg" extra counts as a click; anything else is
        // ignored.
        if (message is MobPushNotifyMessage) {
            try {
                //提取消息的相关信息
                val channels =
                    MobPushReceiverListener.channelType(message.channel)
                PushLog.d("点击事件Intent：$channels")
                PushHelper.getInstance().notificationClickEvent(
                    channels,
                    message.messageId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /*********
     * 当前注册信息失败回调
     */
    override fun registerFailed(type: String, code: String, errInfo: String) {
        // Records the failure as askType "9" with the type stored as url; any exception is
        // swallowed so the callback never throws back into PushHelper.
        try {
            val collectInfo = CollectInfo()
            collectInfo.askType = "9" //错误类型
            collectInfo.errorCode = code //错误码
            collectInfo.errorInfo = errInfo //错误信息
            collectInfo.url = type //错误位置
            CollectionHelper.collectEvent(collectInfo)
            PushLog.i("Register push token or binding token failed")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*****
     * 回调给不同的渠道类型的处理逻辑
     */
    override fun oldFlowRegister(token: String) {
        try {
            // With enterType 0 the token goes to the game proxy as {"deviceToken": token} under
            // "event_push_token"; with any other value it goes to EventManage.
            if (PushHelper.getInstance().config.enterType == 0) {
                PushLog.i("Send push token to the old proxy")
                val json = org.json.JSONObject()
                json.put("deviceToken", token)
                val gameProxyTool = ToolHelper.gameProxyTool()
                gameProxyTool?.onProxyToGame("event_push_token", json)
            } else {
                PushLog.i("Send push token to yc or other proxy type")
                EventManage.getInstance().registerPush(token)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records an askType "9" event with errorInfo "user unauthorized", using the type as url.
     */
    override fun notificationEnabled(type: String) {
        try {
            val collectInfo = CollectInfo()
            collectInfo.askType = "9" //错误类型
            collectInfo.errorInfo = "user unauthorized" //错误信息
            collectInfo.url = type //错误位置
            CollectionHelper.collectEvent(collectInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records a click as an "sdk" event, with type, eb and messageId mapped to ep, eb and au.
     */
    override fun collectClickEvent(type: String, eb: String, messageId: String) {
        try {
            val collectInfo = CollectInfo()
            collectInfo.em = "sdk"
            collectInfo.ep = type
            collectInfo.eb = eb
            collectInfo.au = messageId
            CollectionHelper.collectEvent(collectInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 修改通知状态
     * @param context
     * @param switchStatus
     * @param callback
     */
    override fun changeNotificationStatus(
        context: Context,
        switchStatus: Boolean,
        callback: NotificationChangeCallback?
    ) {
        // Stored before branching, so that a later onActivityResult can report to the same
        // callback.
        this.callback = callback
        // Turning off stores "false" locally, removes the push token and reports false at once.
        if (!switchStatus) {
            val spTool = ToolHelper.spTool()
            spTool?.setString("hwy_notification_key","false")
            PushHelper.getInstance().removePushToken()
            callback?.changeResult(false)
        } else {
            val isEnable = PushTools.notificationEnabled(this.context)
            if (!isEnable) {
                // Requires the passed context to be an Activity; no result is reported here, and
                // the stored callback waits for onActivityResult.
                PushTools.openApplicationNotificationSetting(context as Activity)
            } else {
                // When the system switch is already on, it registers at once, clears the local
                // flag and reports true.
                initMobPush()
                val spTool = ToolHelper.spTool()
                spTool?.setString("hwy_notification_key","")
                callback?.changeResult(true)
            }
        }
    }

    /*****
     * 读取本地与系统的通知开关状态
     */
    override fun loadNotificationStatus(): JSONObject {
        // For example, a local flag of "false" with the system switch on gives SDKSwitch false, an
        // empty message and systemSwitch true. An empty flag with the system switch off gives
        // SDKSwitch false, the settings hint message and systemSwitch false.
        val settings = JSONObject()
        val spTool = ToolHelper.spTool()
        val localSwitch = spTool?.getString("hwy_notification_key")
        val systemSwitch = PushTools.notificationEnabled(context)
        PushLog.d("本地数据$localSwitch")
        PushLog.d("系统数据$systemSwitch")
        if (localSwitch.isNullOrEmpty()) {
            settings["SDKSwitch"] = systemSwitch
        } else {
            settings["SDKSwitch"] = false
        }
        settings["message"] = if (systemSwitch) "" else "若需开启，请在系统设置页开启，并重启游戏"
        settings["systemSwitch"] = systemSwitch
        return settings
    }

    override fun moduleName(): String {
        return "PushServiceComponent"
    }

    /**
     * Supplies the React package; bundleName returns null.
     */
    override fun getReactPackage(): Any {
        return PushServicePackage()
    }

    override fun bundleName(): String? {
        return null
    }


    companion object {
        /**
         * Tag passed to Debugger logs in the permission request flow.
         */
        const val TAG = "PushLog"
    }
}
