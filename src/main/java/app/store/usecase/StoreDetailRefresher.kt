/*
 * Reloads store stock for the selected product by gathering current values and passing them to the
 * product repository in one call. It searches the stores in the section that
 * VisibleMapSectionUseCase currently reports. It adds the country name, the product number, the
 * EAN, the user's store id and the selected store id. Each value is a snapshot taken at call time,
 * so refresh must run again after any of them changes.
 */
package app.store.usecase

import app.product.model2.VariantState
import app.store.UserStoreState
import app.usecase.SelectedProductUseCase
import app.usecase.UsersStoreUseCase
import country.selection.CountryNameProvider
import customer.location.SearchStoresInSection
import product.ProductRepository

class StoreDetailRefresher(
    private val getVisibleMapSection: VisibleMapSectionUseCase,
    private val getStoresOfMapSection: SearchStoresInSection,
    private val getCountryCode: CountryNameProvider,
    private val getUsersStore: UsersStoreUseCase,
    private val getSelectedProduct: SelectedProductUseCase,
    private val getSelectedStoreId: SelectedStoreIdUseCase,
    private val mapStoreStockRepository: ProductRepository,
) {
    suspend fun refresh() {
        val productDetails = getSelectedProduct.getSelectedProduct().value
        val mapSection = getVisibleMapSection.getVisibleMapSection().value
        val storeResult = getStoresOfMapSection(mapSection = mapSection)
        val countryName = getCountryCode.getCountryName()
        val productNumber = productDetails.lidlProductNumber
        // A selected variant brings its own EAN; otherwise the product's EAN is used
        val ean = when (val currentPrice = productDetails.selectedVariant) {
            is VariantState.Variant -> currentPrice.ean
            else -> productDetails.ean
        }
        // A user without a saved store sends an empty id, the same convention
        // SelectedStoreIdUseCase uses for no selection.
        val userStoreName = when (val userStore = getUsersStore.getUsersStore()) {
            is UserStoreState.Empty -> ""
            is UserStoreState.Store2 -> userStore.userStore.storeId
        }
        val selectedStoreId = getSelectedStoreId.getSelectedStoreId()
        // This uses the same check as the EAN choice above, so a variant EAN is always sent with
        // isVariant true.
        val productHasVariants = when (productDetails.selectedVariant) {
            is VariantState.Variant -> true
            else -> false
        }
        mapStoreStockRepository.loadProductForStore(
            countryCode = countryName,
            storesResult = storeResult,
            lidlProductId = productNumber,
            ean = ean,
            usersStoreId = userStoreName,
            selectedStoreId = selectedStoreId,
            isVariant = productHasVariants,
        )
    }
}
