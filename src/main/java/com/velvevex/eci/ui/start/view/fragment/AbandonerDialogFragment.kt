/*
 * Shows the cart-abandonment dialog. onViewCreated connects a horizontal product list, a title, a
 * subtitle and an open-cart button to CartHintViewModel. It then passes in the products parsed
 * from the navigation argument. The view model answers through products, which fills the adapter,
 * and hintState, which sets both texts. A tap on a product or on the button dismisses the dialog
 * before it navigates through a deep link.
 */
package com.velvevex.eci.ui.start.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.hint.CartHintViewModel
import app.home.adapter.AbandonedProductAdapter
import app.image.ImageLoader
import app.resources.R
import com.velvevex.mobile.common.deeplink.cart.CartDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.model.local.parseAbandonerProductArrayFromJson
import navigation.args2.AbandonerDialogFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The cart-abandonment reminder: the products left in the cart (as JSON in the deep link), what
 * the cart holds, and a button that opens the cart. Phone and tablet deep links both show it.
 */
class AbandonerDialogFragment : DialogFragment() {
    private val args: AbandonerDialogFragmentArgs by navArgs()
    private val viewModel: CartHintViewModel by viewModel()
    private val imageLoader: ImageLoader by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_abandoner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A product tap closes the dialog and then opens that product's detail page by its id.
        val productAdapter = AbandonedProductAdapter(imageLoader) { productId ->
            dismiss()
            navigateToDeepLink(ProductDetailDeepLink(id = productId))
        }
        view.findViewById<RecyclerView>(R.id.abandonerProducts).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = productAdapter
        }
        val title = view.findViewById<TextView>(R.id.abandonerTitle)
        val subtitle = view.findViewById<TextView>(R.id.abandonerSubtitle)

        viewModel.products.observe(viewLifecycleOwner) { productAdapter.setItems(it) }
        viewModel.hintState.observe(viewLifecycleOwner) { item ->
            title.text = resources.getQuantityString(R.plurals.abandoner_title, item.totalAmount, item.totalAmount)
            // A discount wins over the sold-out hint. For example, discountAmount 10 with a nearly
            // sold-out item shows the discounted text, and neither case leaves the subtitle empty.
            subtitle.text = when {
                item.discountAmount > 0 -> getString(R.string.abandoner_discounted, item.discountAmount)
                item.anyItemNearlySoldOut -> getString(R.string.abandoner_nearly_sold_out)
                else -> ""
            }
        }
        view.findViewById<Button>(R.id.abandonerOpenCart).setOnClickListener {
            // The click is tracked before the dialog closes and the cart opens.
            viewModel.trackOpenCartClick()
            dismiss()
            navigateToDeepLink(CartDeepLink())
        }

        // A null parse result becomes an empty list, so the dialog then shows no products instead
        // of failing.
        val products = args.modelsAsJson.parseAbandonerProductArrayFromJson()?.toList().orEmpty()
        viewModel.updateProducts(products)
        // savedInstanceState is null only on the first creation, so a recreated dialog, for
        // example after rotation, doesn't track the show-up again.
        if (savedInstanceState == null) {
            viewModel.trackShowUp()
        }
    }
}
