// Stand-in for the router host's image-compressor protocol.
package sdk.proxy.protocol

import android.graphics.Bitmap
import sdk.proxy.component.biscuit.CompressListener

interface BiscuitProtocol {
    /** Compresses the image at imgPath into a new file at quality (0-100) and tells listener. */
    fun compressImage(quality: Int, imgPath: String, listener: CompressListener)

    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray
}
