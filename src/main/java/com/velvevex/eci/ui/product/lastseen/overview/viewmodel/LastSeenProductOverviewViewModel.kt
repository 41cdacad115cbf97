/*
 * Holds the screen state for the list of recently seen products: it loads product models from the
 * repository by id, derives a list state (empty, loading, ready or edit) and exposes boolean and
 * button views of that state to the layout. Wishlist, delete, clear-all and edit-mode actions go
 * through the repository and analytics. The previous list state is read before each load so that
 * edit mode survives a reload. The lifecycle resume hook arms a one-time impression event for the
 * next successful load.
 */
package com.velvevex.eci.ui.product.lastseen.overview.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import com.velvevex.eci.R
import com.velvevex.eci.service.local.CountryManager
import com.velvevex.eci.service.local.database.entity.LastSeenEntity
import com.velvevex.eci.service.local.database.entity.LastSeenProductRecord
import com.velvevex.eci.service.model.ActionButtonModel
import com.velvevex.eci.service.model.lastseen.LastSeenOverviewItem
import com.velvevex.eci.service.model.lastseen.LastSeenOverviewItem.LastSeenProductItem
import com.velvevex.eci.service.remote.model.extension.addToShoppingCart
import com.velvevex.eci.ui.common.animation.AnimationRequest
import com.velvevex.eci.ui.common.coroutines.BaseViewModel
import com.velvevex.eci.ui.common.extensions.setState
import com.velvevex.eci.ui.common.tracking.analytics.GoogleAnalyticsUtils
import com.velvevex.eci.ui.common.utils.Event
import com.velvevex.eci.ui.common.utils.OverlayAnimationUtils
import app.translation.TranslationFormatter as TranslationUtils
import com.velvevex.eci.ui.product.lastseen.overview.view.fragment.ProductsListState
import com.velvevex.eci.ui.product.lastseen.repository.LastSeenProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LastSeenProductOverviewViewModel(
    private val lastSeenProductRepository: LastSeenProductRepository,
    private val countryManager: CountryManager,
    private val overlayAnimationUtils: OverlayAnimationUtils,
    private val googleAnalyticsUtils: GoogleAnalyticsUtils,
    translationUtils: TranslationUtils,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel(dispatcher), LifecycleObserver {


    /**
     * Exposed directly from the repository; the fragment is expected to pass its ids into
     * loadProducts, which fills productList.
     */
    val lastSeenProducts: LiveData<List<LastSeenEntity>> = lastSeenProductRepository.lastSeenEntities()

    private val productList = MutableLiveData<List<LastSeenOverviewItem>>()

    /**
     * Counts only LastSeenProductItem entries, so other LastSeenOverviewItem kinds in the list do
     * not add to the count.
     */
    val itemCount: LiveData<Int> = Transformations.map(productList) { lastSeenProductOverviewModels ->
        lastSeenProductOverviewModels.filterIsInstance(LastSeenProductItem::class.java).size
    }

    private val _listState = MutableLiveData<ProductsListState>()

    val listState: LiveData<ProductsListState>
        get() = _listState

    val isEmptyState: LiveData<Boolean> = Transformations.map(_listState) { it == ProductsListState.EMPTY }

    private val isEditState: LiveData<Boolean> = Transformations.map(_listState) { it == ProductsListState.EDIT }

    val isLoadingState: LiveData<Boolean> = Transformations.map(_listState) { it == ProductsListState.LOADING }

    /**
     * A new button model is built on every list state change; it is enabled only in EDIT. Clicking
     * starts the clear in a coroutine and sends analytics right away, so the event may go out
     * before the deletion finishes.
     */
    val clearAllAction: LiveData<ActionButtonModel> = Transformations.map(_listState) {
        ActionButtonModel(
            title = translationUtils.getTranslatedString(R.string.cc_delete_all_entries),
            enabled = ObservableBoolean(it == ProductsListState.EDIT),
            onClick = {
                clearAllProducts()
                sendDeleteAllAnalytics()
            }
        )
    }

    private val _clearAllEvent = MutableLiveData<Event<Boolean>>()

    val clearAllEvent: LiveData<Event<Boolean>>
        get() = _clearAllEvent

    val emptyListText: String = translationUtils.getTranslatedString(R.string.last_seen_products_empty_list)

    // Set on resume so that the next successful load is tracked once.
    var shouldRefresh = false

    val productModels: LiveData<List<LastSeenOverviewItem>>
        get() = productList

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        shouldRefresh = true
    }

    fun toggleWishlist(item: LastSeenProductItem): Boolean {
        val product = LastSeenProductRecord(
            productId = item.productId(),
            productBaseId = item.productBaseId(),
            name = item.name(),
            slug = item.slug(),
            isBundle = item.isBundle(),
            mainDisplayImageUrl = item.mainDisplayImageUrl(),
            countryCode = countryManager.countryCode()
        )

        // The item's new state is the inverse of what the repository reports, e.g. a product not
        // yet wishlisted gives true.
        val wishListState = !(lastSeenProductRepository.isWishlisted(product.productId))
        if (wishListState) {
            // The product is not added here but handed to the animation request as its callback.
            overlayAnimationUtils.startAnimation(AnimationRequest(R.raw.animation_wishlist) { lastSeenProductRepository.addProduct(product) })
        } else {
            lastSeenProductRepository.removeFromWishlist(product.productId)
        }
        // The item's observable is updated immediately, whichever branch ran.
        item.wishlistState().set(wishListState)
        return wishListState
    }

    fun isSelectable(item: LastSeenProductItem): Boolean {
        // Selectable when any one of the three flags is set.
        return item.isPriceReduced() || item.isOnSale() || item.isBundle()
    }

    /**
     * Runs as a coroutine of BaseViewModel, whose dispatcher defaults to Dispatchers.IO; the
     * delete event is tracked only after the repository call returns.
     */
    fun deleteProduct(productId: Long) = launch {
        lastSeenProductRepository.deleteProduct(productId)
        trackDeleteSingle()
    }

    fun addToCart(item: LastSeenProductItem) {
        item.product().addToShoppingCart(animationRequest = AnimationRequest(R.raw.animation_addtocart))
    }

    fun clearAllProducts() = launch {
        lastSeenProductRepository.clearAll()
    }

    fun toggleEditMode() = launch {
        // Only EDIT leads back to READY; any other state, including EMPTY, LOADING or no value
        // yet, switches to EDIT.
        val newState = if (_listState.value == ProductsListState.EDIT) ProductsListState.READY else ProductsListState.EDIT
        setState(_listState, newState)
        // Existing items get the new edit flag so their views follow without a reload.
        productList.value?.filterIsInstance(LastSeenProductItem::class.java)?.forEach { it.editState().set(newState == ProductsListState.EDIT) }
    }

    fun loadProducts(productIds: List<Long>) = launch {
        // Captured before the state changes to LOADING, since that previous state is what lets
        // EDIT be restored afterwards.
        val previousState = _listState.value
        _listState.a(ProductsListState.LOADING)
        val response = lastSeenProductRepository.fetchProducts(productIds)
        if (response.isSuccessful) {
            val models = response.data
            val newState = computeListState(models, previousState)
            // Edit flags are set on the models before they are published, so items never appear
            // with a stale flag.
            models?.filterIsInstance(LastSeenProductItem::class.java)?.forEach { it.editState().set(newState == ProductsListState.EDIT) }
            setState(_listState, newState)
            productList.a(models)
            if (shouldRefresh) {
                trackOverview(models ?: emptyList())
                shouldRefresh = false
            }
        } else {
            // On failure no new list state is computed and the product list is left as it was;
            // only the clear-all event fires.
            _clearAllEvent.a(Event(true))
        }
    }

    private fun computeListState(models: List<LastSeenOverviewItem>?, previousState: ProductsListState?): ProductsListState {
        return when {
            // Order matters: an empty or null result yields EMPTY even when the previous state was
            // EDIT; a non-empty result after EDIT stays EDIT, otherwise READY.
            models.isNullOrEmpty() -> ProductsListState.EMPTY
            previousState == ProductsListState.EDIT -> ProductsListState.EDIT
            else -> ProductsListState.READY
        }
    }

    private fun trackOverview(products: List<LastSeenOverviewItem>) {
        // Only product items carry tracking data; other overview items are dropped before the
        // impressions call.
        val trackingData = products.filterIsInstance(LastSeenProductItem::class.java).map { product -> product.trackingData() }
        googleAnalyticsUtils.trackImpressions(
            "last_seen_product_overview",
            trackingData,
            "last_seen_product_overview",
            isWidget = false
        )
    }

    fun trackWidgetProduct(product: LastSeenProductItem) {
        googleAnalyticsUtils.trackProductClick("last_seen_widget", product.trackingData())
    }

    fun trackDeleteSingle() {
        googleAnalyticsUtils.trackEvent("last_seen_product_overview", "delete", "single")
    }

    private fun sendDeleteAllAnalytics() {
        googleAnalyticsUtils.trackEvent("last_seen_product_overview", "delete", "all")
    }
}
