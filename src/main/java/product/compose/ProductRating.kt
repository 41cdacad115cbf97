package product.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.velvevex.eci.core.databinding.ViewProductRatingBinding
import com.velvevex.mobile.model.local.product.RatingModel

@Composable
fun ProductRating(modifier: Modifier = Modifier, productRatingModel: RatingModel, onlyHighRated: Boolean = false) {
    // With onlyHighRated set, ratings under 4 stars show nothing; otherwise the rating is always
    // shown.
    if (onlyHighRated.not() || productRatingModel.ratingStars >=4f) {
        AndroidViewBinding(
            ViewProductRatingBinding::inflate,
            modifier = modifier,
            onReset = {}
        ) { bind(productRatingModel) }
    }
}
