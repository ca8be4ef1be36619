// Stand-in for the object storage client's error raised on the device side (e.g. a missing file).
package com.tencent.cos.xml.exception

class CosXmlClientException(message: String, cause: Throwable? = null) : Exception(message, cause)
