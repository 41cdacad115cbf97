/*
 * Glide target for one flyer page that hands the loaded bitmap to a success callback or signals
 * failure. In both cases it then removes its own entry from the repository's `targets` map, keyed
 * by image URL, so that map holds only loads still in flight.
 */
package app.flyer

import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import flyer.FlyerPageEntity
import com.bumptech.glide.request.target.CustomTarget

class FlyerPageTarget(
    private val onSuccess: (FlyerPageEntity, Bitmap) -> Unit,
    private val flyerPageEntity: FlyerPageEntity,

    private val repository: FlyerRepository,

    private val onError: () -> Unit
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onSuccess(flyerPageEntity, resource)
        // The entry is removed after the callback has run, so a later `cancelPageLoad` for this
        // URL finds nothing to clear.
        repository.targets.remove(flyerPageEntity.imageUrl)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        onError()
        repository.targets.remove(flyerPageEntity.imageUrl)
    }
}
