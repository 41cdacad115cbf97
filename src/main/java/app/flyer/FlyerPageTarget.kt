package app.flyer

import A4.b_2
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import flyer.FlyerPageEntity
import z4.c_2

class FlyerPageTarget(
    private val onSuccess: (FlyerPageEntity, Bitmap) -> Unit,
    private val flyerPageEntity: FlyerPageEntity,

    private val repository: FlyerRepository,

    private val onError: () -> Unit
) : c_2<Bitmap>() {
    override fun f(placeholder: Drawable?) {}
    override fun d(resource: Bitmap, transition: b_2<in Bitmap>?) {
        onSuccess(flyerPageEntity, resource)
        // Both outcomes drop this URL's entry from targets, so afterwards cancelPageLoad finds
        // nothing for it.
        repository.targets.remove(flyerPageEntity.imageUrl)
    }

    override fun i(errorDrawable: Drawable?) {
        super.i(errorDrawable)
        onError()
        repository.targets.remove(flyerPageEntity.imageUrl)
    }
}
