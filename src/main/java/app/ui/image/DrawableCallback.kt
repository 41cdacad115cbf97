package app.ui.image

import android.graphics.drawable.Drawable

/**
 * Provides single callback methods to be notified at different stages of image loading.
 */
interface DrawableCallback {
    /**
     * Called when the image request completes successfully.
     */
    fun onSuccess(result: Drawable) {}

    /**
     * Called if the image request starts and a placeholder is set.
     */
    fun onPlaceholder(placeholder: Drawable) {}

    /**
     * Called if the image request fails to complete.
     */
    fun onError(error: Drawable) {}

}
