/*
 * Tests the one-key login module against a shadowed TelephonyManager whose line number and SIM
 * operator are set per module. The module helper restarts the host, turns SDK debug off, clears
 * the cached pre-login, sets up the SIM, and builds the module from the generated component. The
 * answered helper runs one module call with a RecordingPromise, idles the main looper and asserts
 * that the promise settled, so every assertion reads a finished answer. The tests cover the
 * success path (app key, masked number, cached info, token) and the structured rejection map
 * returned when a pre-login or a phone number is missing.
 */
package com.ft.plugin.mianmi

import android.os.Looper
import android.telephony.TelephonyManager
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dratetor.router.extra.gen.component.initRnChuanglanComponent
import com.dratetor.router.extra.gen.component.rnChuanglanComponent
import com.facebook.react.bridge.ReadableMap
import com.ft.plugin.RecordingPromise
import com.ft.plugin.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ChuanglanTest {

    /** A fresh module, JS name TSRNMianMiLogin, on a China Mobile SIM that reports number. */
    private fun module(number: String?): ChuanglanModule {
        // The same React context is used both for clearing the scrip cache and for creating the
        // module.
        val react = TestHost.start()
        OneKeyLoginManager.getInstance().setDebug(false)
        // Clears any pre-login left by an earlier module, so each module starts without one.
        OneKeyLoginManager.getInstance().clearScripCache(react)
        val tm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java))
        // Passing null gives a SIM without its own number; the second test relies on this.
        tm.setLine1Number(number)
        tm.setSimOperator("46000")
        initRnChuanglanComponent()
        return rnChuanglanComponent.getReactPackage().createNativeModules(react).single() as ChuanglanModule
    }

    /**
     * Fails immediately if the call leaves its promise pending even after the main looper has been
     * idled.
     */
    private fun answered(call: (RecordingPromise) -> Unit): RecordingPromise =
        RecordingPromise().also { call(it); shadowOf(Looper.getMainLooper()).idle(); assertTrue(it.settled) }

    @Test
    fun appKeyThenPhoneCachedInfoAndToken() {
        val module = module("+8613812345678")
        module.setDebug()
        module.setPreGetPhonenumberTimeOut(3)

        assertNull(answered { module.setAppkey("app-1", it) }.rejectCode)
        // Before getPhone runs, nothing is cached, so getPhoneInfo resolves with null rather than
        // rejecting.
        assertNull(answered { module.getPhoneInfo(it) }.resolved)

        // "+8613812345678" comes back as "138****5678": the +86 prefix is dropped, and only the
        // first three and last four digits stay visible.
        val phone = answered { module.getPhone(it) }.resolved as ReadableMap
        assertEquals("138****5678", phone.getString("number"))
        assertEquals("CMCC", phone.getString("telecom"))
        // After getPhone, getPhoneInfo returns the same fields, read from the cache.
        val cached = answered { module.getPhoneInfo(it) }.resolved as ReadableMap
        assertEquals(phone.toHashMap(), cached.toHashMap())

        val token = answered { module.getToken(it) }.resolved as ReadableMap
        assertTrue(!token.getString("token").isNullOrEmpty())
        // Depends on the module's setDebug call above. Only the prefix of the log message is
        // matched.
        assertTrue(ShadowLog.getLogsForTag("OneKeyLogin").any { it.msg.startsWith("getPhoneInfo|1022") })
    }

    @Test
    fun failuresAnswerCodeMessageAndInnerFields() {
        // The pre-login is spent by clearScripCache, so the token request is refused.
        val module = module("13812345678")
        answered { module.setAppkey("app-1", it) }
        answered { module.getPhone(it) }
        module.clearScripCache()
        val noPreLogin = answered { module.getToken(it) }
        // The rejection code is the string "-1", while the map carries the same value as the int
        // -1.
        assertEquals("-1", noPreLogin.rejectCode)
        assertEquals(-1, noPreLogin.rejectMap!!.getInt("code"))
        assertEquals("pre-login required", noPreLogin.rejectMap!!.getString("message"))
        assertEquals(OneKeyLoginManager.INNER_NO_PRE_LOGIN, noPreLogin.rejectMap!!.getInt("innerCode"))
        assertTrue(noPreLogin.rejectMap!!.getString("innerDesc")!!.isNotEmpty())

        // A SIM without its own number: getPhone rejects the same way and nothing is cached.
        val noNumber = module(null)
        answered { noNumber.setAppkey("app-1", it) }
        val rejected = answered { noNumber.getPhone(it) }
        assertEquals("-1", rejected.rejectCode)
        // Only the inner code differs from the no-pre-login rejection above.
        assertEquals(OneKeyLoginManager.INNER_NO_PHONE_NUMBER, rejected.rejectMap!!.getInt("innerCode"))
    }
}
