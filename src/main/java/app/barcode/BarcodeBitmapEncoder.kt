/*
 * Turns a text string into a barcode image. ZXing's MultiFormatWriter encodes the text with a
 * UTF-8 character set into a BitMatrix of the requested format and size. Each cell of that matrix
 * is then painted as one black or white pixel of an ARGB_8888 Bitmap.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

class BarcodeBitmapEncoder {

    @Throws(WriterException::class)
    fun encodeBitmap(input: String, format: BarcodeFormat, width: Int, height: Int): Bitmap {
        return encodeMatrix(input, format, width, height).toBitmap()
    }

    @Throws(WriterException::class)
    private fun encodeMatrix(input: String, format: BarcodeFormat, width: Int, height: Int): BitMatrix {
        val matrix: BitMatrix
        try {
            val hints: MutableMap<EncodeHintType, Any> = LinkedHashMap()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            val writer = MultiFormatWriter()
            matrix = writer.encode(input, format, width, height, hints)
        } catch (e: WriterException) {
            throw e
        } catch (e: IllegalArgumentException) {
            // Illegal arguments from the writer, such as a format it cannot encode, are wrapped so
            // callers catch one checked exception type.
            throw WriterException(e)
        }

        return matrix
    }

    private fun BitMatrix.toBitmap(): Bitmap {
        val height = height
        val width = width
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                // A set bit becomes black and a clear bit white.
                pixels[offset + x] = if (get(x, y)) Color.BLACK else Color.WHITE
            }
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride equals the width because rows sit back to back in pixels: for a 3x2 matrix,
        // row 0 fills indexes 0 to 2 and row 1 fills 3 to 5.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

}
