// Stand-in for the object storage client's result of a stored object.
package com.tencent.cos.xml.model

class CosXmlResult
