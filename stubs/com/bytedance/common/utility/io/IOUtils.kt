// Stand-in for the common utility library's IOUtils: closes a stream quietly.
package com.bytedance.common.utility.io

import java.io.Closeable

object IOUtils {

    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }
}
