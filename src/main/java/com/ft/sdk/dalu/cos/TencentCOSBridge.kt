/*
 * Exposes COS upload to JavaScript as a React module named TencentCOSBridge. deploy builds the
 * service from a region and temporary session credentials and stores it in mCosXmlService. upload
 * then sends a local file to a bucket through a transfer manager and settles the given promise
 * from the transfer listener. deploy must run before upload, because the service field is lateinit
 * and reading it earlier throws.
 */
package com.ft.sdk.dalu.cos

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.process.inject
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager

import java.io.File
import java.net.URI

class TencentCOSBridge(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    private lateinit var mCosXmlService: CosXmlService
    /**
     * Looked up once, when the module is created; it is null when no ReactHelperProtocol component
     * is registered or the lookup returns another type.
     */
    val reactHelperProtocol = ComponentPool.getInstance()
        .getComponent(ReactHelperProtocol::class.java.canonicalName ?: "") as? ReactHelperProtocol

    var userInfoKey = "x-cos-meta-userInfo"
    var productAliasKey = "x-cos-meta-product-alias"
    var signKey = "x-cos-meta-sign"

    init {
        // Runs the router's injection on this instance during construction.
        inject(this)
    }

    override fun getName(): String {
        return "TencentCOSBridge"
    }

    @ReactMethod
    fun deploy(
        region: String,
        secretId: String,
        secretKey: String,
        token: String,
        startTime: String,
        expiredTime: String
    ) {
        // Times arrive as strings and are parsed with toLong, so non-numeric text throws
        // NumberFormatException; expiredTime goes first to match the provider's parameter order.
        val session = SessionCredentialProvider(
            secretId, secretKey, token, expiredTime.toLong() , startTime.toLong()
        )

        // Every request goes over HTTPS to the given region.
        val serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(region)
            .isHttps(true)
            .builder()
        // Each call replaces the service, so later uploads use the latest credentials.
        mCosXmlService = CosXmlService(reactContext, serviceConfig, session)
    }

    @ReactMethod
    fun upload(filePathUri: String, bucket: String, cosPath: String, promise: Promise) {

        var filePath = ""
        try {
            // A value that is not a file URI rejects the promise before any upload.
            filePath = File(URI(filePathUri)).absolutePath
        } catch (e: Exception) {
            promise.reject("error", e.message ?: "invalid file uri")
            return
        }

        // Each upload gets a new transfer manager with default settings.
        val transferConfig = TransferConfig.Builder().build()

        val transferManager = TransferManager(mCosXmlService, transferConfig)

        val cosxmlUploadTask =
            transferManager.upload(bucket, cosPath, filePath, null)
        // The promise is settled by whichever of these callbacks the upload task fires.
        cosxmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                Debugger.info(
                    "Tencent COS upload success"
                )
                promise.resolve("upload success")
            }

            override fun onFail(
                request: CosXmlRequest,
                exception: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                exception?.printStackTrace()
                serviceException?.printStackTrace()
                // Uses the client error's message first, then the service error's, and falls back
                // to unknown error when both are null or have no message.
                val errorMsg =
                    exception?.message ?: serviceException?.message ?: "unknown error"

                promise.reject("error", errorMsg)
            }
        })
    }
}
