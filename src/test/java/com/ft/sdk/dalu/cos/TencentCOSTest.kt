/*
 * Runs the COS upload bridge under Robolectric against a local store folder. deploy points the
 * cos.local.root property at a temporary folder, takes the single TencentCOSBridge among the
 * package's native modules and gives it temporary credentials. Each test uploads a file URI to one
 * fixed bucket and key, then checks how the promise settles.
 */
package com.ft.sdk.dalu.cos

import com.dratetor.router.extra.gen.component.initTSRNSdkDaluComponent
import com.dratetor.router.extra.gen.component.tSRNSdkDaluComponent
import com.ft.plugin.RecordingPromise
import com.ft.plugin.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TencentCOSTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var store: File
    private lateinit var cos: TencentCOSBridge

    @Before
    fun deploy() {
        store = tmp.newFolder("store")
        System.setProperty("cos.local.root", store.path)
        val react = TestHost.start()
        initTSRNSdkDaluComponent()
        cos = tSRNSdkDaluComponent.getReactPackage().createNativeModules(react)
            .filterIsInstance<TencentCOSBridge>().single()
        val now = System.currentTimeMillis() / 1000
        // The credentials are valid from a minute ago to an hour ahead, in epoch seconds; at now =
        // 1000 the window is "940" to "4600".
        cos.deploy("ap-guangzhou", "secret-id", "secret-key", "session-token", "${now - 60}", "${now + 3600}")
    }

    /** The upload answers from its own thread. */
    private fun upload(uri: String): RecordingPromise {
        val promise = RecordingPromise()
        cos.upload(uri, "avatars-1250000000", "user/42/face.jpg", promise)
        TestHost.idleUntil { promise.settled }
        assertTrue(promise.settled)
        return promise
    }

    @Test
    fun uploadStoresTheFileAndResolves() {
        val photo = tmp.newFile("face.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

        val promise = upload(photo.toURI().toString())

        assertEquals("upload success", promise.resolved)
        // The uploaded bytes land under the store folder at bucket/key.
        val stored = File(store, "avatars-1250000000/user/42/face.jpg")
        assertTrue(stored.readBytes().contentEquals(byteArrayOf(1, 2, 3, 4)))
    }

    @Test
    fun failedUploadRejects() {
        // The file is never created, so the upload must fail and the rejection message names it.
        val promise = upload(File(tmp.root, "gone.jpg").toURI().toString())

        assertEquals("error", promise.rejectCode)
        assertTrue(promise.rejectMessage!!.contains("gone.jpg"))
    }
}
