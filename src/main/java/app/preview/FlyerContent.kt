/*
 * A sealed hierarchy with two kinds of flyer entry, a product and a star text link, so that a when
 * over FlyerContent can be exhaustive.
 */
package app.preview

import com.velvevex.mobile.model.local.product.ProductOverviewModel
import com.velvevex.mobile.model.local.product.StarTextLinkModel

sealed class FlyerContent {
  data class FlyerProductModel(val pageNumbers: List<Int>,
                               val productOverviewModel: ProductOverviewModel) : FlyerContent()

  data class FlyerStarTextLinkModel(val staticPageLinkModel: StarTextLinkModel) : FlyerContent()
}
