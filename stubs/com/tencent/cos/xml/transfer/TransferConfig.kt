// Stand-in for the object storage client's transfer settings (the local store needs none).
package com.tencent.cos.xml.transfer

class TransferConfig private constructor() {

    class Builder {
        fun build() = TransferConfig()
    }
}
