// Stand-in for the game SDK's entry point. onCreate sets up the framework with the Application and
// registers the SDK's services that nobody registered yet (ICoreDataService -> CommonCoreData,
// IAppLogService -> AppLogService, IDataLinkService -> DataLinkService), then starts AppLog for the app
// and hands its device id to the AppLog service's header. init stores the config as
// the core data's config and answers success on the main looper; it fails at once (code -1) when
// onCreate was never called. getService looks a service up; handleOpenURL hands a deep link to the
// data link service.
package com.bytedance.ttgame.tob.common.host.api

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.apm.applog.AppLog
import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback
import com.bytedance.ttgame.tob.common.host.api.config.InitConfig
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.base.impl.applog.AppLogService
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.framework.FrameworkInit
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.datalink.DataLinkService
import com.bytedance.ttgame.tob.optional.datalink.api.IDataLinkService
import jaldalix.common.host.AppLogDeviceHelper
import java.lang.ref.WeakReference

object GBCommonSDK {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private var gameActivityRef: WeakReference<Activity>? = null

    /** The activity the game runs in, once set. */
    val gameActivity: Activity?
        get() = gameActivityRef?.get()

    fun onCreate(context: Context) {
        val app = context.applicationContext as Application
        FrameworkInit.init(app)
        CommonCoreData.getInstance().appContext = app
        if (ServiceManager.getService(ICoreDataService::class.java) == null) {
            ServiceManager.registerService(ICoreDataService::class.java, CommonCoreData.getInstance())
        }
        if (ServiceManager.getService(IAppLogService::class.java) == null) {
            ServiceManager.registerService(IAppLogService::class.java, AppLogService())
        }
        if (ServiceManager.getService(IDataLinkService::class.java) == null) {
            ServiceManager.registerService(IDataLinkService::class.java, DataLinkService())
        }
        AppLog.init(app, "YOUR_APPLOG_APP_ID")
        AppLogDeviceHelper.initDeviceHeader()
    }

    fun init(activity: Activity, callback: InitCallback, config: InitConfig) {
        if (!FrameworkInit.isInitialized) {
            callback.onFailed(-1, "GBCommonSDK.onCreate was not called")
            return
        }
        CommonCoreData.getInstance().setConfig(config)
        mainHandler.post { callback.onSuccess() }
    }

    fun setGameActivity(activity: Activity) {
        gameActivityRef = WeakReference(activity)
    }

    /** The registered implementation of [clazz], or null when there is none. */
    fun <T> getService(clazz: Class<T>): T {
        return ServiceManager.getService(clazz)
    }

    fun handleOpenURL(url: String): Boolean {
        return getService(IDataLinkService::class.java).handleOpenURL(url)
    }
}
