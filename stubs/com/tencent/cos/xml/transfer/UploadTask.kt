// Stand-in for the object storage client's upload task: uploads on a background thread and tells
// the listener how it ended (a listener set after the end still hears of it).
package com.tencent.cos.xml.transfer

import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest

class UploadTask internal constructor(
    private val service: CosXmlSimpleService,
    private val request: CosXmlRequest,
    private val srcPath: String
) {
    private var listener: CosXmlResultListener? = null
    private var outcome: ((CosXmlResultListener) -> Unit)? = null

    init {
        Thread({ finish(upload()) }, "cos-upload").start()
    }

    private fun upload(): (CosXmlResultListener) -> Unit {
        return try {
            val result = service.putObject(request, srcPath);
            { it.onSuccess(request, result) }
        } catch (e: CosXmlClientException) {
            { it.onFail(request, e, null) }
        }
    }

    @Synchronized
    private fun finish(outcome: (CosXmlResultListener) -> Unit) {
        this.outcome = outcome
        listener?.let(outcome)
    }

    @Synchronized
    fun setCosXmlResultListener(listener: CosXmlResultListener) {
        this.listener = listener
        val done = outcome ?: return
        Thread({ done(listener) }, "cos-upload").start()
    }
}
