/*
 * Checks that AdRouterBridge passes every game event from JavaScript to each ad component injected
 * into it. Recording components named gdt, toutiao and kuaishouad are registered before the router
 * component and its autowired bridge are initialized, along with one more named other. After eight
 * bridge calls, each named component must have recorded the same calls in the same order with the
 * parsed JSON, while other records nothing.
 */
package com.ft.plugin

import com.dratetor.router.component.RecordingAdComponent
import com.dratetor.router.extra.gen.component.adRouterComponent
import com.dratetor.router.extra.gen.component.initAdRouterComponent
import com.dratetor.router.extra.gen.component.initAutowiredAdRouterBridge
import com.dratetor.router.process.initComponent
import com.dratetor.router.utils.Params
import com.facebook.react.ReactPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdRouterBridgeTest {
    @Test
    fun everyGameEventReachesEachInjectedAdComponent() {
        val react = TestHost.start()
        val ads = listOf("gdt", "toutiao", "kuaishouad").map { name ->
            RecordingAdComponent(name).also { initComponent(it, 0, name) }
        }
        // Registered under a name the router does not inject, so none of the calls may reach it.
        val stranger = RecordingAdComponent("other").also { initComponent(it, 0, "other") }
        initAdRouterComponent()
        initAutowiredAdRouterBridge()
        val bridge = (adRouterComponent.getReactPackage() as ReactPackage)
            .createNativeModules(react).single() as AdRouterBridge

        bridge.sdkLoginFinish("""{"uid":"42"}""")
        bridge.sdkAccountRegister("""{"uid":"43"}""")
        bridge.zhifuFinish("""{"orderId":"o-1","amount":6}""")
        bridge.createRole("""{"roleId":"r1"}""")
        bridge.levelChange("""{"level":7}""")
        // doMainlandAdsTrack reaches the components as customizeAdEvent.
        bridge.doMainlandAdsTrack("""{"event":"track"}""")
        // Takes no JSON; the components receive an empty map.
        bridge.realNameAuthFinishEvent()
        bridge.sdkCustomizeAdEvent("""{"event":"custom"}""")

        val expected = listOf(
            "sdkLoginFinish" to mapOf("uid" to "42"),
            "sdkAccountRegister" to mapOf("uid" to "43"),
            "zhifuFinish" to mapOf("orderId" to "o-1", "amount" to 6),
            "createRole" to mapOf("roleId" to "r1"),
            "levelChange" to mapOf("level" to 7),
            "customizeAdEvent" to mapOf("event" to "track"),
            "realNameAuthFinishEvent" to emptyMap(),
            "sdkCustomizeAdEvent" to mapOf("event" to "custom"),
        )
        ads.forEach { ad ->
            val calls = ad.calls.map { call ->
                call.method to ((call.argument as? Params)?.maps ?: call.argument as Map<*, *>)
            }
            // The component name is the assertion message, so a failure says which component
            // missed or reordered a call.
            assertEquals(ad.adName, expected, calls)
        }
        assertTrue(stranger.calls.isEmpty())
    }
}
