/*
 * Shows the age verification popup for a product: Yes confirms age verification on the fragment's
 * detail view model, and No pops the navigation back stack, leaving the screen.
 */
package com.velvevex.eci.ui.product.detail.view

import ui.product.agerating.AgeVerificationPopup
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.productdetail.ProductDetailModel

@Composable
internal fun AgeVerificationPopupContent2(productDetailModel: ProductDetailModel, fragment: ProductDetailFragment) {
    AgeVerificationPopup(
        ageVerificationPopupContent = productDetailModel.ageVerificationPopupContent,
        onYesClick = { fragment.productDetailViewModel.confirmAgeVerification() },
        onNoClick = { fragment.findNavController().popBackStack() }
    )
}
