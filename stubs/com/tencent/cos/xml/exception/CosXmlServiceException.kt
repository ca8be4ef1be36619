// Stand-in for the object storage client's error answered by the storage service.
package com.tencent.cos.xml.exception

class CosXmlServiceException : Exception()
