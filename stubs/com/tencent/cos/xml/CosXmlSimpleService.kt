// Stand-in for the object storage client: stores objects in a local folder, <root>/<bucket>/<cosPath>,
// where root is the system property "cos.local.root" (default: a "cos" folder in java.io.tmpdir).
package com.tencent.cos.xml

import android.content.Context
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption

open class CosXmlSimpleService(
    context: Context,
    config: CosXmlServiceConfig,
    private val credentialProvider: BasicLifecycleCredentialProvider
) {
    /** Puts the file at [srcPath] as the request's object; runs on the caller's thread. */
    fun putObject(request: CosXmlRequest, srcPath: String): CosXmlResult {
        // The request is signed with the current credentials, fetched anew when they expired.
        credentialProvider.getCredentials()
        val source = File(srcPath)
        if (!source.isFile) {
            throw CosXmlClientException("source file does not exist: $srcPath")
        }
        val root = System.getProperty("cos.local.root")
            ?: File(System.getProperty("java.io.tmpdir"), "cos").path
        val target = File(File(root, request.bucket), request.cosPath)
        try {
            target.parentFile?.mkdirs()
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING)
            return CosXmlResult()
        } catch (e: IOException) {
            throw CosXmlClientException("cannot store $srcPath: $e", e)
        }
    }
}
