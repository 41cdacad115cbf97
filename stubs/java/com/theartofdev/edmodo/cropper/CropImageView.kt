// Stand-in for the Edmodo image cropper's crop view (not served by any registry), with the members
// the shipment feedback's crop screen calls: it shows a bitmap under a crop window and cuts the
// window's part out of it.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

open class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val overlay = CropOverlayView(context)
    private var bitmap: Bitmap? = null
    private var window = Rect()
    private var autoZoomEnabled = true
    private var fixedAspectRatio = false

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows [bitmap] with the crop window over the whole of it. */
    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        imageView.setImageBitmap(bitmap)
        window = if (bitmap == null) Rect() else Rect(0, 0, bitmap.width, bitmap.height)
    }

    /** The crop window in the bitmap's pixels (a copy). */
    val cropRect: Rect
        get() = Rect(window)

    /** Moves the crop window, kept inside the bitmap. */
    fun setCropRect(rect: Rect) {
        val image = bitmap ?: return
        window = Rect(rect).apply { if (!intersect(0, 0, image.width, image.height)) set(0, 0, image.width, image.height) }
    }

    fun setAutoZoomEnabled(enabled: Boolean) {
        autoZoomEnabled = enabled
    }

    /** Lets the crop window take any width to height ratio. */
    fun clearAspectRatio() {
        fixedAspectRatio = false
    }

    /** The bitmap's part under the crop window. */
    val croppedImage: Bitmap
        get() = checkNotNull(bitmap) { "no image to crop" }.let { Bitmap.createBitmap(it, window.left, window.top, window.width(), window.height()) }
}
