/*
 * Checks that the generated init functions register each component, event handler and autowired
 * field with the router. The first test runs every component and autowiring initializer once after
 * a fresh host start. It then checks that the ComponentPool returns each component under its
 * names, that each one supplies a ReactPackage, and that each named event has exactly one handler
 * on the expected component and method. It finishes by checking that a DouyinDataLinkHelper
 * created later receives the registered DouyinDataLinkProtocol. The second test builds the svg and
 * take-face packages and lists what they create.
 */
package com.ft.plugin

import com.dratetor.router.extra.gen.component.*
import com.dratetor.router.helper.ComponentEventHelper
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.process.initComponent
import com.dratetor.router.protocol.function.BridgeProtocol
import com.dratetor.router.protocol.function.DouyinDataLinkProtocol
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.facebook.react.ReactPackage
import com.horcrux.svg.SvgPackage
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.ft.plugin.douyindatalink.DouyinDataLinkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @Test
    fun everyMediatorRegistersItsComponentEventsAndAutowiring() {
        TestHost.start()
        // Event handlers are cleared before the initializers run, so that handlersOf sees only
        // what these calls registered.
        ComponentEventHelper.clear()
        // Component initializers come first, then the autowiring ones; each is called once, in
        // list order.
        val mediators = listOf(
            ::initAdRouterComponent, ::initBridgeComponent, ::initDaluChannelComponent, ::initDouyinComponent,
            ::initDouyinDataLinkComponent, ::initHwyPayComponent, ::initRnChuanglanComponent,
            ::initRnPushServiceComponent, ::initRnTakeFaceComponent, ::initSVGComponent, ::initTSRNQQComponent,
            ::initTSRNQrCodeScanComponent, ::initTSRNSdkDaluComponent, ::initWechatComponent,
            ::initAutowiredAdRouterComponent, ::initAutowiredBridgeComponent, ::initAutowiredDaluChannelComponent,
            ::initAutowiredDouyinComponent, ::initAutowiredDouyinDataLinkComponent, ::initAutowiredHwyPayComponent,
            ::initAutowiredRnChuanglanComponent, ::initAutowiredRnPushServiceComponent,
            ::initAutowiredRnTakeFaceComponent, ::initAutowiredSVGComponent, ::initAutowiredTSRNQQComponent,
            ::initAutowiredTSRNQrCodeScanComponent, ::initAutowiredTSRNSdkDaluComponent,
            ::initAutowiredWechatComponent, ::initAutowiredAdRouterBridge, ::initAutowiredDouyinDataLinkHelper,
        )
        mediators.forEach { it() }

        // daluChannelComponent is expected under three names ("hwy", "hwy_android" and
        // "channelDalu"), and each must return the same instance.
        val byName = mapOf(
            "MainLandAdRouter" to adRouterComponent, "BridgeComponent" to bridgeComponent,
            "hwy" to daluChannelComponent, "hwy_android" to daluChannelComponent, "channelDalu" to daluChannelComponent,
            "Douyin" to douyinComponent, "TSDouyinDatalink" to douyinDataLinkComponent,
            "android_hwypay" to hwyPayComponent, "MianMi" to rnChuanglanComponent,
            "ts_mobPush" to rnPushServiceComponent, "android_takeface" to rnTakeFaceComponent, "svg" to sVGComponent,
            "QQ" to tSRNQQComponent, "QrCodeScan" to tSRNQrCodeScanComponent, "sdk-dalu" to tSRNSdkDaluComponent,
            "Wechat" to wechatComponent,
        )
        byName.forEach { (name, component) ->
            assertSame(name, component, ComponentPool.getInstance().getComponent(name))
            assertTrue(name, (component as ReactBundleProtocol).getReactPackage() is ReactPackage)
        }
        // The bridge component can also be looked up by the BridgeProtocol class name.
        assertSame(bridgeComponent, ComponentPool.getInstance().getComponent(BridgeProtocol::class.java.name))

        // Each key is an event name and each value is the method that must handle it; only
        // after_doinit maps to a different name (afterInit).
        val events = mapOf(
            "doDKDouyinShare" to "doDKDouyinShare", "doDKInitLiveBroadcast" to "doDKInitLiveBroadcast",
            "doDKStartLiveBroadcast" to "doDKStartLiveBroadcast", "doDKStopLiveBroadcast" to "doDKStopLiveBroadcast",
            "doDKGetCurrentLiveState" to "doDKGetCurrentLiveState", "after_doinit" to "afterInit",
            "doGetNotificationState" to "doGetNotificationState",
            "doJumpNotificationSetting" to "doJumpNotificationSetting",
            "doRequestNotiftiPermission" to "doRequestNotiftiPermission",
        )
        events.forEach { (event, method) ->
            val handler = ComponentEventHelper.handlersOf(event).single()
            assertEquals(event, method, handler.method.name)
            // Events starting with doDK must belong to the Douyin data link component; all others
            // must belong to the push service component.
            val owner = if (event.startsWith("doDK")) douyinDataLinkComponent else rnPushServiceComponent
            assertSame(event, owner, handler.component)
        }

        // The data link helper is handed the host's DouyinDataLinkProtocol when it is made.
        val host = object : DouyinDataLinkProtocol {
            override fun initSDKSuccess() {}
        }
        // The host is registered as a component, and autowiring resolves it when the helper is
        // created.
        initComponent(host, 0, "datalinkHost")
        val helper = DouyinDataLinkHelper()
        // The field is private, so it is read by reflection to confirm it holds the host instance
        // itself.
        val field = DouyinDataLinkHelper::class.java.getDeclaredField("douyinDataLinkProtocol").apply { isAccessible = true }
        assertSame(host, field.get(helper))
    }

    @Test
    fun svgAndTakeFaceComponentsSupplyTheirReactPackages() {
        val react = TestHost.start()
        initSVGComponent()
        initRnTakeFaceComponent()
        val svg = (ComponentPool.getInstance().getComponent("svg") as ReactBundleProtocol).getReactPackage() as ReactPackage
        val face = (ComponentPool.getInstance().getComponent("android_takeface") as ReactBundleProtocol)
            .getReactPackage() as ReactPackage

        assertTrue(svg is SvgPackage)
        // The take-face package must create two modules and two view managers, in this order.
        assertEquals(
            listOf("RCTCameraModule", "CameraModule"),
            face.createNativeModules(react).map { (it as ReactContextBaseJavaModule).name }
        )
        assertEquals(
            listOf("RCTCameraViewManager", "CameraViewManager"),
            face.createViewManagers(react).map { it.javaClass.simpleName }
        )
    }
}
