/*
 * Shows product rating and title widgets in Compose, built from rating, title and USP models.
 */
package product.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.databinding.DataBindingUtil
import corebinding.ViewProductRatingBinding
import com.velvevex.mobile.model.local.product.RatingModel

@Composable
fun ProductRating(modifier: Modifier = Modifier, productRatingModel: RatingModel, onlyHighRated: Boolean = false) {
    // With onlyHighRated set, a rating of 3.5 stars hides the widget and 4.0 shows it; without it,
    // any rating is shown.
    if (onlyHighRated.not() || productRatingModel.ratingStars >=4f) {
        // Inflates a data-binding layout and passes the rating model to it on each update; the
        // empty onReset lets Compose reuse the view.
        AndroidViewBinding(
            { inflater, parent, attachToParent ->
                DataBindingUtil.inflate<ViewProductRatingBinding>(inflater, com.velvevex.mobile.app.R.layout.view_product_rating, parent, attachToParent)
            },
            modifier = modifier,
            onReset = {}
        ) { setRatingModel(productRatingModel) }
    }
}
