/*
 * Lets React Native JS scan QR codes. startQRScanCfg and doQRScanShowImage open the camera scanner
 * through ScannerTool, using the current activity or, when there is none, the ProxyPool context.
 * Both report through Node-style callbacks: (null, result) on success and (message, isCancel) on
 * failure. photoScanQR decodes a "|"-separated list of image paths synchronously and collects one
 * entry per decoded image. It resolves the promise with {scanResult: [...]} or rejects it when
 * nothing was collected.
 */
package com.ft.plugin

import android.text.TextUtils
import bjm.fastjson.JSONArray
import bjm.fastjson.JSONObject
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.friendtimes.component.scanner.app.OnScannerResultListener
import com.friendtimes.component.scanner.app.ScannerTool
import com.friendtimes.component.scanner.bean.ScannerParams
import com.dratetor.reactnative.ReactMapUtils
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ProxyPool
import sdk.proxy.component.DecodeImage

class TSRNQrCodeScanBridge(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    val TAG = "TSRNQrCodeScanBridge"
    override fun getName(): String {
        return "TSRNQrCodeScanBridge"
    }

    @ReactMethod
    fun startQRScanCfg(scanCfg: ReadableMap, callback: Callback) {
        // Only these four keys are read from the JS map; any other keys are ignored.
        val scannerCfg = ScannerParams();
        scannerCfg.scanTitleMsg = ReactMapUtils.getMapStringValue(scanCfg, "scanTitleMsg")
        scannerCfg.cameraRejectedMsg = ReactMapUtils.getMapStringValue(scanCfg, "cameraRejectedMsg")
        scannerCfg.isShowImage = ReactMapUtils.getMapBoolValue(scanCfg, "showImage")
        scannerCfg.ambientBrightnessMsg = ReactMapUtils.getMapStringValue(scanCfg, "ambientBrightnessMsg")
        // The ProxyPool context is the fallback, so the scanner can still open when the module has
        // no attached activity.
        val context =  currentActivity  ?: ProxyPool.getInstance().context
        ScannerTool.openScannerWithParams(
            context,
            object : OnScannerResultListener {
                override fun onScannerFailure(isCancel: Boolean, msg: String) {
                    // The failure message comes first and the cancel flag second, so JS can tell
                    // failure from success by checking whether the first argument is null.
                    callback.invoke(msg, isCancel)
                }

                override fun onScannerResult(result: String) {
                    Debugger.info("onScannerResult = $result",TAG)
                    callback.invoke(null, result)
                }

            },
            scannerCfg
        )
    }

    /**
     * @param isShowImage 1 = show
     */
    @ReactMethod
    fun doQRScanShowImage(isShowImage: String, callback: Callback, imgaeSelectCallback: Callback) {
        // Only the exact string "1" enables the album option; for example, "true" or "01" leave it
        // off.
        val bShowAlumb = "1" == isShowImage
        val context =  currentActivity  ?: ProxyPool.getInstance().context
        ScannerTool.openScanner(
            context,
            object : OnScannerResultListener {
                val jsonObject = JSONObject()
                override fun onScannerFailure(isCancel: Boolean, msg: String) {
                    Debugger.info("onScannerFailure $isCancel $msg", TAG)
                    callback.invoke(msg, isCancel)
                }

                override fun onScannerResult(result: String) {
                    // With the album option on, an empty result is routed to imgaeSelectCallback
                    // instead of being treated as a failure.
                    if (bShowAlumb && TextUtils.isEmpty(result)) { //从相册选择图片
                        imgaeSelectCallback.invoke(result)
                        return
                    }
                    if (result.isEmpty()) {
                        // With the album option off, an empty result reaches JS as ("result is
                        // empty", false).
                        onScannerFailure(false, "result is empty")
                    } else {
                        callback.invoke(null, result) //返回扫描结果
                    }
                }
            },
            ProxyPool.getInstance().currentLanguageName.ifEmpty {
                "cn"
            },
            bShowAlumb
        )
    }

    @ReactMethod
    fun photoScanQR(imagePath: String, promise: Promise) {
        val scanResultArray = JSONArray()
        try {
            // The pipe is escaped because "|" alone is regex alternation. For example,
            // "a.png||b.png" gives ["a.png", "", "b.png"], and the empty middle entry is skipped.
            val imagePaths = imagePath.split(Regex("\\|")).toTypedArray()
            for (path in imagePaths) {
                if (TextUtils.isEmpty(path)) continue
                // scanResultArray is read right after the loop, so only results delivered while
                // doDecodeImage is running are counted.
                DecodeImage().doDecodeImage(path, object : DecodeImage.DecodeImageResult {
                    override fun result(path: String?, status: Int, qrMsg: String?) {
                        Debugger.info("path = $path, status = $status, qrMsg = $qrMsg", TAG)
                        // Results with status 2 are left out; every other status adds an entry.
                        if (status != 2) {
                            val resultMap = JSONObject();
                            resultMap["imagePath"] = path
                            // The status is stored as a string, so status 1 becomes "1".
                            resultMap["containQRCode"] = "" + status
                            resultMap["qrCodeMsg"] = qrMsg
                            scanResultArray.add(resultMap)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // An exception stops the loop at the failing path, but entries collected before it are
            // still reported below.
            e.printStackTrace()
        }
        // Without ToolHelper.gameProxyTool() the promise is rejected.
        ToolHelper.gameProxyTool()?.run {
            // The promise is rejected when no image produced an entry, including when every path
            // was empty.
            if (scanResultArray.size == 0) {
                promise.reject("doPhotoScanQR", "result is empty");
            } else {
                val strOut = JSONObject()
                strOut["scanResult"] = scanResultArray;
                promise.resolve(strOut);
            }
        } ?: promise.reject("doPhotoScanQR", "gameProxyTool is null")
    }

}
