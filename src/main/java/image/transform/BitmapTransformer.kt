/*
 * Contract for a keyed, suspending step turning one bitmap into another for a given size.
 */
package image.transform

import image.size.ImageSize
import android.graphics.Bitmap

interface BitmapTransformer {
    fun key(): String
    suspend fun transform(input: Bitmap, size: ImageSize): Bitmap
}
