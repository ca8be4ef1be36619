// Stand-in for the maker's image QR decoder: reads the image with BitmapFactory and looks for a QR
// code with zxing, answering before doDecodeImage returns. Status 1: a code was found (qrMsg holds
// its text); 0: the image holds no code; 2: the image could not be read.
package sdk.proxy.component

import android.graphics.BitmapFactory
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

class DecodeImage {

    interface DecodeImageResult {
        fun result(path: String?, status: Int, qrMsg: String?)
    }

    fun doDecodeImage(path: String, result: DecodeImageResult) {
        val bitmap = BitmapFactory.decodeFile(path)
        if (bitmap == null) {
            result.result(path, STATUS_UNREADABLE, "")
            return
        }
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        bitmap.recycle()
        val hints = mapOf(
            DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
            DecodeHintType.TRY_HARDER to true,
            DecodeHintType.CHARACTER_SET to "UTF-8"
        )
        try {
            val decoded = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels))), hints)
            result.result(path, STATUS_FOUND, decoded.text)
        } catch (e: ReaderException) {
            result.result(path, STATUS_NONE, "")
        }
    }

    companion object {
        const val STATUS_NONE = 0
        const val STATUS_FOUND = 1
        const val STATUS_UNREADABLE = 2
    }
}
