/*
 * Checks the QrCodeScan bridge against the scanner and against decoding from files. Scans are
 * started as activities from the application context, because no game activity is set.
 * ScannerTool.deliverResult and deliverFailure then play the scanner's answer into the JavaScript
 * callbacks. Photo decoding takes image paths joined by "||", uses real PNGs written by ZXing into
 * a temporary folder, and resolves or rejects a RecordingPromise.
 */
package com.ft.plugin

import bjm.fastjson.JSONObject
import com.dratetor.router.extra.gen.component.initTSRNQrCodeScanComponent
import com.dratetor.router.extra.gen.component.tSRNQrCodeScanComponent
import com.dratetor.router.pool.ProxyPool
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.friendtimes.component.scanner.app.ScannerTool
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.client.j2se.MatrixToImageWriter
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeScanTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /** A JavaScript callback that keeps the arguments of each call. */
    private class Calls : Callback {
        val calls = ArrayList<List<Any?>>()
        override fun invoke(vararg args: Any?) {
            calls.add(args.toList())
        }
    }

    private fun bridge(): TSRNQrCodeScanBridge {
        val react = TestHost.start()
        // With no game activity, the scan is started from the application, which is where
        // nextStartedActivity is read.
        ProxyPool.getInstance().gameActivity = null
        initTSRNQrCodeScanComponent()
        return tSRNQrCodeScanComponent.getReactPackage().createNativeModules(react).single() as TSRNQrCodeScanBridge
    }

    /**
     * Writes the matrix as a PNG under the temporary folder and returns its path for the photo
     * scan.
     */
    private fun png(name: String, matrix: BitMatrix): String =
        File(tmp.root, name).also { MatrixToImageWriter.writeToPath(matrix, "png", it.toPath()) }.path

    @Test
    fun scannerResultAndPhotoDecodeReachJavaScript() {
        val bridge = bridge()
        val callback = Calls()
        val cfg = Arguments.createMap().apply {
            putString("scanTitleMsg", "Scan the code")
            putBoolean("showImage", true)
        }

        bridge.startQRScanCfg(cfg, callback)
        val scan = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ScannerTool.SCAN_ACTION, scan.action)
        assertEquals("Scan the code", scan.getStringExtra("scanTitleMsg"))
        assertTrue(scan.getBooleanExtra("showImage", false))
        ScannerTool.deliverResult("https://example.com/login?q=1")
        // A successful scan calls back with null first and the scanned text second.
        assertEquals(listOf(listOf(null, "https://example.com/login?q=1")), callback.calls)

        val qr = png("qr.png", QRCodeWriter().encode("hello-qr", BarcodeFormat.QR_CODE, 200, 200))
        // A new BitMatrix has no set bits, so this image is blank and holds no code.
        val blank = png("blank.png", BitMatrix(120, 120))
        val promise = RecordingPromise()
        bridge.photoScanQR("$qr||$blank", promise)

        val found = (promise.resolved as JSONObject).getJSONArray("scanResult")
        // Each readable path yields one entry, in the order given: the QR image is marked "1" with
        // its text, and the blank image is marked "0".
        assertEquals(2, found.size)
        assertEquals(qr, found.getJSONObject(0).getString("imagePath"))
        assertEquals("1", found.getJSONObject(0).getString("containQRCode"))
        assertEquals("hello-qr", found.getJSONObject(0).getString("qrCodeMsg"))
        assertEquals("0", found.getJSONObject(1).getString("containQRCode"))
    }

    @Test
    fun albumEmptyResultAndFailureBranches() {
        val bridge = bridge()
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())

        // With the album offered, an empty result means "pick from album".
        val withAlbum = Calls()
        val album = Calls()
        // Passing "1" offers the album, and an empty scan result is then sent to the album
        // callback with a single empty-string argument.
        bridge.doQRScanShowImage("1", withAlbum, album)
        assertTrue(shadowApp.nextStartedActivity.getBooleanExtra("showImage", false))
        ScannerTool.deliverResult("")
        assertEquals(listOf(listOf("")), album.calls)
        assertTrue(withAlbum.calls.isEmpty())

        // Without it, an empty result is a failure; a cancel keeps its flag.
        val noAlbum = Calls()
        val unused = Calls()
        // Passing "0" turns the album off. The same callback then receives ("result is empty",
        // false) for an empty result, and the message with true for a cancelled failure.
        bridge.doQRScanShowImage("0", noAlbum, unused)
        assertFalse(shadowApp.nextStartedActivity.getBooleanExtra("showImage", true))
        ScannerTool.deliverResult("")
        bridge.doQRScanShowImage("0", noAlbum, unused)
        ScannerTool.deliverFailure(true, "cancelled")
        assertEquals(listOf(listOf("result is empty", false), listOf("cancelled", true)), noAlbum.calls)
        assertTrue(unused.calls.isEmpty())

        // Unreadable images are dropped, so nothing found rejects.
        val promise = RecordingPromise()
        // A missing file cannot be read and is dropped; with no entries left, the promise is
        // rejected with code doPhotoScanQR.
        bridge.photoScanQR(File(tmp.root, "missing.png").path, promise)
        assertEquals("doPhotoScanQR", promise.rejectCode)
    }
}
