// Stand-in for the object storage client's service config: the region and whether to use https.
package com.tencent.cos.xml

class CosXmlServiceConfig private constructor(val region: String?, val isHttps: Boolean) {

    class Builder {
        private var region: String? = null
        private var isHttps = false

        fun setRegion(region: String) = apply { this.region = region }

        fun isHttps(isHttps: Boolean) = apply { this.isHttps = isHttps }

        fun builder() = CosXmlServiceConfig(region, isHttps)
    }
}
