package app.device

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(): Bitmap {
    // The drawable's own bitmap is returned, so changes to it also show in the drawable.
    if (this is BitmapDrawable) {
        return this.bitmap
    }
    // The size comes from the drawable's intrinsic width and height, or one pixel where it has none.
    val bitmap: Bitmap = Bitmap.createBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
