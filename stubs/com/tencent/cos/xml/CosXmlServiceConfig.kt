// Stand-in for the object storage client's service config: the region and whether to use https
// (the local store needs neither).
package com.tencent.cos.xml

class CosXmlServiceConfig private constructor() {

    class Builder {
        fun setRegion(region: String) = this

        fun isHttps(isHttps: Boolean) = this

        fun builder() = CosXmlServiceConfig()
    }
}
