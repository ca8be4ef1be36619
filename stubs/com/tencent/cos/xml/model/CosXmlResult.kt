// Stand-in for the object storage client's result: where the stored object can be read, and its eTag.
package com.tencent.cos.xml.model

class CosXmlResult(val accessUrl: String, val eTag: String)
