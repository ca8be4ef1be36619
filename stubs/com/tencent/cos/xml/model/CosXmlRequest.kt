// Stand-in for the object storage client's request: the bucket and the object's path in it.
package com.tencent.cos.xml.model

class CosXmlRequest(val bucket: String, val cosPath: String)
