/*
 * Checks the daluChannelComponent bridge. Its single native module, built from the component's
 * React package, is driven by reflection: one call must fire the before_doLogin router event, and
 * the other must raise the component's logoutCount by exactly one.
 */
package com.ft.plugin

import com.dratetor.router.extra.gen.component.daluChannelComponent
import com.dratetor.router.extra.gen.component.initDaluChannelComponent
import com.dratetor.router.helper.ComponentEventHelper
import com.facebook.react.ReactPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaluChannelBridgeTest {
    @Test
    fun privacyBeforeLoginFiresRouterEventAndLogoutReachesChannel() {
        val react = TestHost.start()
        initDaluChannelComponent()
        // Clearing the recorded events keeps any that fired while the component registered out of
        // the later check.
        ComponentEventHelper.clear()
        val bridge = (daluChannelComponent.getReactPackage() as ReactPackage).createNativeModules(react).single()
        val before = daluChannelComponent.logoutCount

        bridge.javaClass.getMethod("callPrivacyPolicyBeforeLogin").invoke(bridge)
        bridge.javaClass.getMethod("callPrivacyPolicyAfterLogout").invoke(bridge)

        assertTrue(ComponentEventHelper.firedEvents.any { it.first == "before_doLogin" })
        assertEquals(before + 1, daluChannelComponent.logoutCount)
    }
}
