/*
 * Runs the whole host around the plug-ins as a Robolectric JUnit test and prints what JavaScript
 * would observe. run() first fills ProxyPool with the application, a game activity that is not yet
 * created, and project info. It then registers every generated component, injects their
 * dependencies, adds the host's own components, and pushes the game lifecycle through Proxyer.
 * Next it builds the React package of each ReactBundleProtocol component and keeps the native
 * modules by name in modules. call() then invokes them by reflection, as the bridge would. idle()
 * follows each step that queues background or main-thread work, so that work's results exist
 * before anything is printed.
 */
package com.ft.plugin.example

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.bytedance.ttgame.tob.common.host.base.impl.apm.monitor.MonitorService
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.framework.widget.loading.LoadingSingle
import com.dratetor.event.task.ExecRunnable
import com.dratetor.event.task.ThreadExecutors
import com.dratetor.event.task.ThreadToken
import com.dratetor.reactnative.ReactHelper
import com.dratetor.router.component.RecordingAdComponent
import com.dratetor.router.extra.gen.component.*
import com.dratetor.router.helper.ComponentEventHelper
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.model.ProjectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.initComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params
import com.dratetor.sdkpermission.PermissionComponent
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import jaldalix.common.host.AppLogDeviceHelper
import jaldalix.common.host.InitChecker
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import sdk.proxy.component.biscuit.Biscuit

/**
 * The start: plays the host program (game activity, router, React Native) around the plug-ins and
 * prints what JavaScript would see. Run: mvn -B test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    /**
     * Native modules keyed by their getName() value, filled while packages are built and read by
     * call(). A later module with the same name replaces the earlier one, and the map keeps
     * insertion order.
     */
    private val modules = LinkedHashMap<String, NativeModule>()

    @Test
    fun run() {
        // The Robolectric application, used as the pool's application, as the React context's base
        // and for the cache directory.
        val app = RuntimeEnvironment.getApplication()
        // The game activity is created after the application has started, as on a device.
        val gameStart = Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("sdkdalu://open/shop")))
        // get() returns the activity without running its lifecycle. setup() below creates and
        // resumes it only after Proxyer has received the application.
        val game = gameStart.get()
        val pool = ProxyPool.getInstance()
        pool.application = app
        pool.gameActivity = game
        // sdkJson holds a JSON object whose params field is itself a JSON string, which is why its
        // quotes are escaped.
        pool.projectInfo = ProjectInfo().apply {
            appId = "1001"; appKey = "example-key"; channel = "dalu"; appTitle = "Example Game"; languageName = "zh"
            sdkJson = """{"params": "{\"ts_douyin_app_id\": \"aw-example\"}"}"""
        }

        // The router: every generated mediator, then the host's own parts.
        listOf(::initAdRouterComponent, ::initBridgeComponent, ::initDaluChannelComponent, ::initDouyinComponent,
            ::initDouyinDataLinkComponent, ::initHwyPayComponent, ::initRnChuanglanComponent, ::initRnPushServiceComponent,
            ::initRnTakeFaceComponent, ::initSVGComponent, ::initTSRNQQComponent, ::initTSRNQrCodeScanComponent,
            ::initTSRNSdkDaluComponent, ::initWechatComponent).forEach { it() }
        // The autowired pass runs only after every mediator above has registered its component.
        listOf(::initAutowiredAdRouterComponent, ::initAutowiredBridgeComponent, ::initAutowiredDaluChannelComponent,
            ::initAutowiredDouyinComponent, ::initAutowiredDouyinDataLinkComponent, ::initAutowiredHwyPayComponent,
            ::initAutowiredRnChuanglanComponent, ::initAutowiredRnPushServiceComponent, ::initAutowiredRnTakeFaceComponent,
            ::initAutowiredSVGComponent, ::initAutowiredTSRNQQComponent, ::initAutowiredTSRNQrCodeScanComponent,
            ::initAutowiredTSRNSdkDaluComponent, ::initAutowiredWechatComponent, ::initAutowiredAdRouterBridge,
            ::initAutowiredDouyinDataLinkHelper).forEach { it() }
        // The current activity is set to the game so that modules reading currentActivity receive
        // it instead of null.
        val react = ReactApplicationContext(app).apply { setCurrentActivity(game) }
        initComponent(ReactHelper(ReactInstanceManager(react)), 0, "ReactHelper")
        // One recording ad component per name, each registered under that name. The list is kept
        // so their recorded calls can be printed after sdkLoginFinish and createRole.
        val ads = listOf("gdt", "toutiao", "kuaishouad").map { RecordingAdComponent(it).also { ad -> initComponent(ad, 0, it) } }
        initComponent(Biscuit(File(app.cacheDir, "biscuit")), 0, "Biscuit")
        initComponent(PermissionComponent(), 0, "permission")
        // These parameters are set on the generated instances after registration and before the
        // lifecycle calls below reach the components.
        daluChannelComponent.componentParams = Params().put("is_use_https", "1")
        rnPushServiceComponent.componentParams = Params().put("mobPushAppId", "mob-example").put("mobPushAppKey", "mob-key")

        // The game's lifecycle, forwarded once to every component.
        val proxyer = Proxyer.getInstance()
        // The calls follow the device order: the application first, then the activity's own
        // lifecycle through setup(), then onCreate and init on the components, then entering the
        // game with a role id.
        proxyer.initApplication(app)
        gameStart.setup()
        proxyer.onCreate(game)
        proxyer.init()
        proxyer.enterGame(Params().put("roleId", "r1"))
        // Simulates a deep-link intent arriving while the game runs, then an activity result that
        // carries no data.
        proxyer.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sdkdalu://douyin?from=jump_to_game")))
        proxyer.onActivityResult(13280, Activity.RESULT_OK, null)
        // Lets the background and main-thread work started by the lifecycle finish before React
        // starts.
        idle()

        // React Native starts: every component's package, built with the application context.
        println("== React packages")
        // Only components that implement ReactBundleProtocol contribute. getReactPackage() must
        // return a ReactPackage, or the cast throws ClassCastException.
        ComponentPool.getInstance().allComponents.filterIsInstance<ReactBundleProtocol>().forEach { component ->
            val reactPackage = component.getReactPackage() as ReactPackage
            val built = reactPackage.createNativeModules(react)
            built.forEach { modules[it.name] = it }
            val views = reactPackage.createViewManagers(react).map { it.javaClass.simpleName }
            // Prints the component's module name and its module names, plus view manager class
            // names only when there are any.
            println("${component.moduleName()}: ${built.map { it.name }}" + if (views.isEmpty()) "" else ", views $views")
        }

        // JavaScript calls a few modules.
        println("== Calls")
        // Each call runs the module method synchronously on this thread. Methods that take a
        // Promise get one from answer(), which prints the outcome under its label.
        call("MainModule", "addListenerEntryFinshed")
        call("AdRouterBridge", "sdkLoginFinish", """{"uid":"10001","channel":"dalu"}""")
        call("AdRouterBridge", "createRole", """{"roleId":"r1","roleName":"Hero"}""")
        ads.forEach { println("  ${it.adName} got ${it.calls}") }
        call("HwyPayBridge", "aliPay", "app_id=2021000000000000&biz_content=%7B%22total_amount%22%3A%226.00%22%7D")
        call("TSRNSdkDaluBridge", "setLanguage", "en")
        // Reads the pool's current language to show whether setLanguage changed it.
        println("  language now ${pool.currentLanguageName}")
        call("TSRNSdkDaluBridge", "getProtocolList", answer("getProtocolList"))
        call("TSRNDouyin", "sdkVersion", answer("TSRNDouyin.sdkVersion"))
        call("TSRNDouyin", "isInstall", answer("TSRNDouyin.isInstall"))
        // call() passes back the method's return value, which is printed directly here.
        println("  loadNotificationStatus -> ${call("MobpushModule", "loadNotificationStatus")}")
        // Sends a router event carrying a room id directly, without going through a React module.
        ComponentEventHelper.eventHandler("doDKGetCurrentLiveState", Params().put("roomId", "42"))
        // aliPay answers from a worker thread, through the main looper.
        repeat(100) { if (react.catalystInstance.sentEvents.none { "aliPayCallback" in it.toString() }) { Thread.sleep(10); idle() } }
        // The loop above polls up to 100 times, sleeping 10 ms and idling between polls, until an
        // aliPayCallback event appears. This final idle then flushes anything posted alongside it.
        idle()

        println("== Events sent to JavaScript")
        // The events recorded by the context's catalyst instance, in the order they were sent.
        react.catalystInstance.sentEvents.forEach { println(it) }

        // The common host library, started by the game SDK under the data link component.
        println("== Common host")
        // ShadowDialog.getLatestDialog() then returns the shown dialog, or null if none was shown;
        // the safe calls below print null in that case.
        LoadingSingle.showDialog("Loading...")
        val loading = ShadowDialog.getLatestDialog()
        println("  loading dialog over the game activity: ${loading?.ownerActivity === game}, showing ${loading?.isShowing}")
        LoadingSingle.dismissDialog()
        // Runs the main looper before isShowing is read again.
        idle()
        println("  after dismiss, showing ${loading?.isShowing}")
        MonitorService().monitorEvent("example_monitor", JSONObject("""{"scene":"start"}"""), JSONObject("""{"cost":12}"""), null)
        // The last log recorded by CommonCoreData, or null if there is none.
        println("  monitor sent ${CommonCoreData.getInstance().sentLogs.lastOrNull()}")
        println("  init check -> ${InitChecker.check(game).let { "${it.code} ${it.message}" }}")
        println("  device id ${AppLogDeviceHelper.getDeviceId()}")
    }

    /** Calls the module's @ReactMethod by name, as the React bridge does for JavaScript. */
    private fun call(module: String, method: String, vararg args: Any?): Any? {
        // An unknown module prints a note and returns Unit, so the run continues.
        val target = modules[module] ?: return println("  no module $module")
        // Picks the first public method with this name that carries @ReactMethod. Overloads are
        // not told apart, and finding none throws NoSuchElementException.
        val m = target.javaClass.methods.first { it.name == method && it.isAnnotationPresent(ReactMethod::class.java) }
        // Arguments are passed exactly as given, so their count and types must match the method,
        // or invoke throws IllegalArgumentException.
        return m.invoke(target, *args)
    }

    /** Runs posted main-thread work (and 500 ms of delayed work) after the router's background work. */
    private fun idle() {
        // Blocks this thread until a no-op task queued with ThreadToken.BACKGROUND has run. If
        // that task never runs, await blocks forever.
        val latch = CountDownLatch(1)
        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() = latch.countDown()
        }, ThreadToken.BACKGROUND)
        latch.await()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * A Promise that prints the resolved value, or the rejection, under label. Every reject
     * overload prints, so each outcome shows in the output.
     */
    private fun answer(label: String) = object : Promise {
        override fun resolve(value: Any?) = println("  $label -> $value")
        override fun reject(code: String?, message: String?) = println("  $label -> rejected $code $message")
        override fun reject(code: String?, userInfo: WritableMap?) = println("  $label -> rejected $code $userInfo")
        override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) =
            println("  $label -> rejected $code $message $userInfo")
    }
}
