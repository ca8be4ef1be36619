// Stand-in for the router host's image compressor (BiscuitProtocol): decodes the image with BitmapFactory
// and writes it again as a JPEG at the asked quality into a new file under outDir.
package sdk.proxy.component.biscuit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import sdk.proxy.protocol.BiscuitProtocol
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class Biscuit(private val outDir: File) : BiscuitProtocol {
    override fun compressImage(quality: Int, imgPath: String, listener: CompressListener) {
        val bitmap = BitmapFactory.decodeFile(imgPath)
        if (bitmap == null) {
            listener.onError(CompressException("cannot decode $imgPath"))
            return
        }
        val out = try {
            outDir.mkdirs()
            val file = File(outDir, "biscuit_${System.currentTimeMillis()}_${File(imgPath).nameWithoutExtension}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            file
        } catch (e: Exception) {
            listener.onError(CompressException("cannot write compressed image", e))
            return
        } finally {
            bitmap.recycle()
        }
        listener.onSuccess(out.absolutePath)
    }

    override fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        return output.toByteArray()
    }
}
