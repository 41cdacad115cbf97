/*
 * Maps a product option to the text of its language set, for use as a function value.
 */
package app.device

import com.velvevex.mobile.model.remote.product.ProductOption

internal object ProductOptionTextMapper : (ProductOption) -> CharSequence {
    override fun invoke(productOption: ProductOption): CharSequence = productOption.productOptionLanguageSet.text
}
