/*
 * Binds each emitted ProductDetailModel into the product detail screen. On every invoke it sets
 * the secondary and primary ribbons on the binding and subscribes once to the price model against
 * the fragment's view lifecycle. It then hands the model, or parts of it, to the fragment's static
 * bind helpers in a fixed sequence. finishLoading runs last, after every other bind call has been
 * issued, so the loading state ends only once the content is bound.
 */
package com.velvevex.eci.ui.product.detail.view

import com.velvevex.mobile.model.local.product.PriceModel
import app.databinding.ProductDetailBinding
import helpers.observeOnce
import app.productdetail.ProductDetailModel

internal class ProductDetailObserver(private val binding: ProductDetailBinding, private val fragment: ProductDetailFragment) : (ProductDetailModel) -> Unit {
    override fun invoke(productDetailModel: ProductDetailModel) {
        bindProductDetail(productDetailModel)
    }

    fun bindProductDetail(productDetailModel: ProductDetailModel) {
        // The secondary ribbon is set only for deal-of-the-day products. Otherwise the binding
        // is cleared.
        if (productDetailModel.isDealOfTheDay()) {
            binding.setSecondaryRibbon(fragment.productDetailViewModel.getSecondaryRibbonModel())
        } else {
            binding.setSecondaryRibbon(null)
        }
        // An empty ribbon list yields null, which clears the primary ribbon.
        binding.setPrimaryRibbon(productDetailModel.getRibbonModelList().firstOrNull())
        // Price binding waits for the price model to emit, then pairs that price with the price
        // info from this same product model.
        observeOnce(productDetailModel.getPriceModel(), fragment.getViewLifecycleOwner(), { priceModel: PriceModel ->
            ProductDetailFragment.bindPrice(fragment, priceModel, productDetailModel.getPriceInfo())
        })
        ProductDetailFragment.bindGalleryImages(fragment, productDetailModel);
        ProductDetailFragment.bindSignets(fragment, productDetailModel);
        ProductDetailFragment.bindDisclaimers(fragment, productDetailModel);
        ProductDetailFragment.bindSecondaryCta(fragment, productDetailModel);
        ProductDetailFragment.bindAgeRatingInfo(fragment, productDetailModel);
        ProductDetailFragment.bindProductBadges(fragment, productDetailModel);
        ProductDetailFragment.bindExtendedContent(fragment, productDetailModel);
        ProductDetailFragment.bindRibbonInfo(fragment, productDetailModel);
        ProductDetailFragment.bindDeliveryInfo(fragment, productDetailModel.getDeliveryModel());
        ProductDetailFragment.bindUspModels(fragment, productDetailModel.getUspModels());
        ProductDetailFragment.bindBestsellerInfo(fragment, productDetailModel.getBestsellerModel());
        binding.finishLoading();
    }
}
