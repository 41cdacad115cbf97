/*
 * Declares the callbacks that ShoppingCartList routes the cart's clicks to. Product rows,
 * messages, star texts and the checkout view's buttons each call one member, and the implementing
 * screen decides what happens.
 */
package app.cart.callbacks

import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestData
import product.detail.ProductSection

/**
 * What the cart list (ShoppingCartList) reports back to its screen (ShoppingCartFragment).
 */
interface ProductActionListener {
    /**
     * Receives the service option, its new checked state and the product's erpNumber, as a row's
     * checkbox passes them.
     */
    val deliveryOptionCallback: (ProductDeliveryServiceOptionModel, Boolean, String) -> Unit
    /**
     * Receives the option and the product's erpNumber when the option's text is tapped.
     */
    val deliveryServiceCallback: (ProductDeliveryServiceOptionModel, String) -> Unit
    fun openProductDetail(model: ProductSection.Product)
    fun openProductPage(url: String, productId: Long, hasVariants: Boolean, type: EecType)
    fun updateQuantity(product: ProductSection.Product, newQuantity: Int)
    fun deleteProduct(model: ProductSection.Product)
    fun openUrl(url: String)
    fun showMessage(message: ProductSection.Message)
    fun openStaticPage(staticPageType: StaticPageType, title: String, html: String)
    fun onCheckoutClicked()
    fun onGooglePayClicked()
    fun onPayPalClicked()
    fun submitOneClickOrder(orderDetails: OneClickRequestData)
}
