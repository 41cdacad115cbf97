package bindingadapters

import android.widget.RatingBar

/** Binding adapters of rating bars. */
object RatingBarBindingAdapters {

    @JvmStatic
    fun setRating(view: RatingBar, rating: Float) {
        view.rating = rating
    }
}
