package bindingadapters

import android.graphics.drawable.Drawable
import android.view.View

/** Binding adapters that put drawables on views. */
object DrawableBindingAdapters {

    @JvmStatic
    fun setBackground(view: View, drawable: Drawable?) {
        view.background = drawable
    }
}
