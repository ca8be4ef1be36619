// Stand-in for the object storage client's transfer manager: starts uploads through a service.
package com.tencent.cos.xml.transfer

import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.model.CosXmlRequest

class TransferManager(private val service: CosXmlSimpleService, config: TransferConfig) {

    /** Starts uploading [srcPath] as [bucket]/[cosPath]; [uploadId] would resume an earlier upload. */
    fun upload(bucket: String, cosPath: String, srcPath: String, uploadId: String?): UploadTask {
        return UploadTask(service, CosXmlRequest(bucket, cosPath), srcPath)
    }
}
