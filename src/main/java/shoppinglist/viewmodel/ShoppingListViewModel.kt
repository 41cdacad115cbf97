/*
 * Backs a shopping list screen. It loads the list through the repository on ioDispatcher, adjusts
 * it in prepareItems, and publishes it through LiveData along with a view state, share text and
 * one-shot navigation or result events. Edit mode means viewState holds ListState.EDIT; switching
 * it sets each item's isEdit and isClickable flags, and leaving it re-prepares the list. Item
 * actions (check, move, remove, add to cart) launch in viewModelScope, call the repository, then
 * either pass the returned list through updateItems or change item observables in place. Most user
 * actions also send analytics events.
 */
package shoppinglist.viewmodel

import android.os.Bundle
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.adjust.AdjustTracker
import app.analytics4.CustomDimensions
import app.analytics4.AnalyticsManager
import app.backinstock.BackInStockSynchronizer
import app.cart2.CartController
import app.cart3.ShoppingCartError
import app.config.ConfigManager
import app.config2.ConfigKey
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.model.BackInStockNotificationEntity
import app.model.ShoppingListEntity
import app.animation.NetworkStateMonitor
import com.google.android.gms.analytics.HitBuilders
import app.resource.ids.TranslationKeys
import app.resources.ResourceIds
import app.salesforce.SalesforceRepository
import shoppinglist2.ShoppingListViewModel as ShoppingListRepository
import app.tracking.sanitizeUrlPath
import app.translation.TranslationFormatter
import app.ui.helpers.StringUtils
import appsupport.Event2
import appsupport.EventLiveData
import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel2
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import com.velvevex.mobile.model.local.ShoppingListModel
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.local.getErpNumberForShoppingCart
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.EnergyEfficiencyClick
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import shoppinglist.ListState

/**
 * Extends ProductOverviewViewModel2 and passes it the shared collaborators; that parent supplies
 * addToShoppingCart, which addToCart uses. ioDispatcher defaults to Dispatchers.IO and can be
 * replaced by the caller.
 */
internal class ShoppingListViewModel(
    private val translationUtils: TranslationFormatter,
    private val shoppingListRepository: ShoppingListRepository,
    private val backInStockRepository: BackInStockSynchronizer,
    private val cartRepository: CartController,
    private val configRepository: ConfigManager,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val salesforceRepository: SalesforceRepository,
    private val adjustUtils: AdjustTracker,
    lidlConnectionManager: NetworkStateMonitor,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ProductOverviewViewModel2(
    configRepository, cartRepository, translationUtils, googleAnalyticsUtils, firebaseUtils, adjustUtils, salesforceRepository
) {

    /**
     * Starts as an empty list; setErrorMessage posts either a one-element list or an empty list.
     */
    private val errorMessageData = MutableLiveData<List<String>>(emptyList())
    val errorMessages: LiveData<List<String>>
        get() = errorMessageData

    private val deepLinkDestinationEvents = MutableLiveData<Event2<DeepLinkDestination>>()
    val deepLinkDestinations: LiveData<Event2<DeepLinkDestination>>
        get() = deepLinkDestinationEvents

    private val productIdEvents = MutableLiveData<Event2<Long>>()
    val productIdEventsLive: LiveData<Event2<Long>>
        get() = productIdEvents

    private val productNotAvailableEvents = MutableLiveData<Event2<Pair<Long, String>>>()
    val productNotAvailableEventsLive: LiveData<Event2<Pair<Long, String>>>
        get() = productNotAvailableEvents

    private val addToCartResultEvents = MutableLiveData<Event2<Boolean>>()
    val addToCartResultEventsLive: LiveData<Event2<Boolean>>
        get() = addToCartResultEvents

    /**
     * Receives PDF urls from onEecClick instead of a web view destination.
     */
    val messageEvents = EventLiveData<String>()

    /**
     * All three accessors wrap this same LiveData, so a value written through
     * mutableShoppingListItems does not pass through prepareItems.
     */
    private val shoppingListItems = MutableLiveData<List<ShoppingListModel>>()
    val shoppingListItemsLive: LiveData<List<ShoppingListModel>>
        get() = shoppingListItems
    val mutableShoppingListItems: MutableLiveData<List<ShoppingListModel>>
        get() = shoppingListItems

    /**
     * prepareItems reads only the latest value; if no status has been emitted yet, no flags are
     * cleared.
     */
    val connectionStatus: LiveData<Event2<Boolean>> =
        lidlConnectionManager.getNetworkStatus()

    private val pageTitle: String = translationUtils.getTranslatedString(ResourceIds.shoppingListTitle)
    val pageTitleText: String get() = pageTitle

    val progressState = ObservableInt(0)

    private val viewState = MutableLiveData<ListState>()
    val viewStateLive: MutableLiveData<ListState>
        get() = viewState

    /**
     * Rebuilt on every updateItems call from the prepared list.
     */
    var shareText: String = ""
        private set

    /**
     * A mapped LiveData only recomputes while something observes editMode; updateItems treats a
     * null value as not editing.
     */
    private val isEditMode = viewState.map { it == ListState.EDIT }
    val editMode: LiveData<Boolean> get() = isEditMode

    /**
     * Picks one target per click. Variants open a product variant deep link with WISH_LIST origin;
     * otherwise a PDF url goes to messageEvents; any other url opens a web view.
     */
    private val onEecClick = EnergyEfficiencyClick { url, productId, isVariant, eecType ->
        if (isVariant) {
            deepLinkDestinationEvents.postValue(
                Event2(
                    ProductVariantDeepLink(
                        id = productId,
                        variantOrigin = VariantOrigin.WISH_LIST
                    )
                )
            )
        } else if (StringUtils.isPdfUrl(url)) {
            messageEvents.postValue(Event2(url))
        } else {
            deepLinkDestinationEvents.postValue(Event2(
                WebViewDeepLink(
                    title = if (eecType == EecType.DATA_SHEET) translationUtils.getTranslatedString(
                        TranslationKeys.dataSheetTitle
                    ) else translationUtils.getTranslatedString(
                        TranslationKeys.energyLabelTitle
                    ), url = url
                )
            ))
        }
    }

    /**
     * An item being edited is never clickable, and the reverse.
     */
    private fun setItemEditMode(item: ShoppingListModel.Item, edit: Boolean) {
        item.isEdit.set(edit)
        item.isClickable.set(!edit)
    }

    /**
     * The repository stores the edited item with the current country code and returns the reloaded
     * list; updateItems then refreshes the view state, the legal notice and the share text.
     */
    fun refreshAfterItemEdit(shoppingListModel: ShoppingListModel.Item) {
        viewModelScope.launch(ioDispatcher) {
            val country = configRepository.getConfig(Preference.CountryCode())
            val pendingUpdate = ShoppingListEntity(shoppingListModel, country)
            val result = shoppingListRepository.updateAndLoad(pendingUpdate)
            updateItems(result)
        }
    }

    private fun trackBackInStockSet(label: String) {
        googleAnalyticsUtils.trackEvent("back_in_stock", "set_overview", label)
        firebaseUtils.trackEvent("back_in_stock_set_overview", Bundle().putPairs("product_id" to label))
    }

    private fun trackShoppingListAction(action: String, label: String) {
        googleAnalyticsUtils.trackEvent("shopping_list", action, label)
    }

    /**
     * withProduct becomes the hit's non-interaction flag; value is fixed at -1 and the custom
     * dimensions are empty.
     */
    private fun trackProductAction(action: String, label: String, withProduct: Boolean) {
        googleAnalyticsUtils.trackEvent(
            "shopping_list",
            action,
            label,
            customDimensions = CustomDimensions(),
            value = -1L,
            eventBuilder = HitBuilders.EventBuilder().setNonInteraction(withProduct)
        )
    }

    /**
     * Posts LOADING before the repository call, so the screen shows loading until updateItems
     * posts EMPTY, EDIT or READY.
     */
    fun loadShoppingList() {
        viewModelScope.launch(ioDispatcher) {
            viewState.postValue(ListState.LOADING)
            val result = shoppingListRepository.refreshItems()
            // Attaches onEecClick to the loaded items through an extension defined in the
            // LegalNotice scope.
            with(ShoppingListModel.LegalNotice) { result.setClickListeners(onEecClick) }
            updateItems(result)
        }
    }

    fun exitEditMode() {
        // Applies only from EDIT; LOADING, EMPTY and READY stay unchanged.
        if (viewState.value == ListState.EDIT) applyViewState(ListState.READY)
    }

    /**
     * Returns the launched Job so the caller can wait for the write to finish.
     */
    fun saveConfigFlag(isOn: Boolean): Job =
        viewModelScope.launch { configRepository.updateLocalConfig(Preference.ShowBackInStockExpiredDialog(isOn)) }

    /**
     * Blocks the calling thread until the stored flag is read; the result is true only when the
     * flag is on and the call comes from back-in-stock.
     */
    fun isConfigFlagEnabled(fromBackInStock: Boolean): Boolean = runBlocking {
        configRepository.getConfig(Preference.ShowBackInStockExpiredDialog()) && fromBackInStock
    }

    /**
     * The default empty message clears the errors.
     */
    fun setErrorMessage(message: String = "") {
        errorMessageData.postValue(if (message.isNotEmpty()) listOf(message) else emptyList())
    }

    /**
     * The repository reorders its own list and returns it; the entity at the target index
     * afterwards is the moved one and is used for tracking. The result is posted directly, so the
     * share text and the legal notice are not recomputed.
     */
    fun moveItem(from: Int, to: Int) {
        viewModelScope.launch(ioDispatcher) {
            val reorderedList = shoppingListRepository.moveItem(from, to)
            shoppingListRepository.getEntityAt(to)?.let {
                trackProductAction(action = "sort", label = it.productName, withProduct = it.hasProductId())
                trackShoppingListInteraction("sort")
            }
            // The repository returns items whose edit flags are not set here yet, so they are
            // reapplied from the current view state.
            reorderedList.filterIsInstance<ShoppingListModel.Item>().forEach {
                setItemEditMode(item = it, edit = viewState.value == ListState.EDIT)
            }
            shoppingListItems.postValue(reorderedList)
        }
    }

    /**
     * Runs on Main because applyViewState sets LiveData values synchronously, and LiveData allows
     * that only on the main thread.
     */
    fun toggleEditMode() {
        viewModelScope.launch(Dispatchers.Main) {
            val targetState = if (viewState.value == ListState.EDIT) ListState.READY else ListState.EDIT
            if (targetState == viewState.value) return@launch
            applyViewState(targetState)
        }
    }

    fun trackConfirmEntry() {
        googleAnalyticsUtils.trackEvent("shopping_list", "confirm_entry")
    }

    fun trackFabClick() {
        googleAnalyticsUtils.trackEvent("shopping_list", "fab")
    }

    fun trackShareClick() {
        googleAnalyticsUtils.trackEvent("share", "click", "shopping_list")
        firebaseUtils.trackEvent("share", Bundle().putPairs("share_origin" to "shopping_list"))
    }

    fun trackNavigateToShoppingList() {
        googleAnalyticsUtils.trackScreen("/shopping_list/")
        firebaseUtils.trackScreenView("/shopping_list/")
    }

    fun trackShoppingListInteraction(interaction: String) {
        firebaseUtils.trackEvent("shopping_list", Bundle().putPairs("shopping_list_interaction" to interaction))
    }

    /**
     * Lists unchecked items only, under the translated header. An item titled Milk with label 2 l
     * and a share url becomes a line like "- Milk (2 l) | url"; an empty label or url drops that
     * part.
     */
    private fun buildShareText(items: List<ShoppingListModel>) {
        val builder = StringBuilder()
        builder.append(translationUtils.getTranslatedString(ResourceIds.shareListHeader))
        items.filterIsInstance<ShoppingListModel.Item>()
            .filterNot { it.isChecked.get() }
            .forEach {
                builder.append("\n- ").append(it.title)
                if (StringUtils.isNotNullOrEmpty(it.label)) builder.append(" (" + it.label + ")")
                if (StringUtils.isNotNullOrEmpty(it.shareUrl)) builder.append(" | " + it.shareUrl)
            }
        shareText = builder.toString()
    }

    /**
     * Works on a copy, so the list passed in keeps its contents even when the legal notice is
     * appended.
     */
    private fun prepareItems(items: List<ShoppingListModel>): List<ShoppingListModel> {
        val dataList = items.toMutableList()
        // Offline: availability data of catalogue products is not reliable
        connectionStatus.value?.let {
            // Without a connection, flags of non-user products are cleared on the shared item
            // objects themselves.
            if (!it.peekContent()) clearNonUserProductFlags(dataList)
        }
        val isEditMode = viewState.value == ListState.EDIT
        // The notice goes at the end, so the positions of the items before it keep their indexes;
        // it is left out during editing.
        if (dataList.shouldShowLegalNotice() && !isEditMode) dataList.add(ShoppingListModel.LegalNotice)
        return dataList
    }

    /**
     * Must run on the main thread because of the synchronous value assignment. Entering edit mode
     * only flips the item flags. Leaving it re-prepares the list, which brings the legal notice
     * back if it is needed.
     */
    private fun applyViewState(targetState: ListState) {
        viewState.value = targetState
        shoppingListItems.value?.let {
            val isEditMode = targetState == ListState.EDIT
            it.filterIsInstance<ShoppingListModel.Item>().forEach { item ->
                setItemEditMode(item, isEditMode)
            }
            if (!isEditMode) shoppingListItems.postValue(prepareItems(it))
        }
    }

    /**
     * An empty list gives EMPTY. A non-empty list stays in EDIT while editing and otherwise
     * becomes READY.
     */
    private fun updateItems(items: List<ShoppingListModel>) {
        viewState.postValue(
            when {
                items.isEmpty() -> ListState.EMPTY
                isEditMode.value == true -> ListState.EDIT
                else -> ListState.READY
            }
        )
        // postValue is applied later on the main thread, so prepareItems still reads the view
        // state from before this call.
        val preparedItems = prepareItems(items)
        shoppingListItems.postValue(preparedItems)
        // buildShareText keeps only Item entries, so the appended notice never appears in the
        // share text.
        buildShareText(preparedItems)
    }

    // The legal notice is shown once, and only if some item carries a price suffix
    private fun List<ShoppingListModel>.shouldShowLegalNotice(): Boolean {
        // A list that already holds the notice returns false, which stops repeated prepareItems
        // calls from appending it twice.
        return !this.any { it is ShoppingListModel.LegalNotice } &&
                this.filterIsInstance<ShoppingListModel.Item>()
                    .any { StringUtils.isNotNullOrEmpty(it.priceTextSuffix) }
    }

    /**
     * subtitle is always empty. creationDate is in whole seconds, so 12_345_678 ms becomes 12_345.
     */
    private fun buildBackInStockRequest(countryCode: String, model: ShoppingListModel.Item, erpNumber: String): BackInStockNotificationEntity {
        return BackInStockNotificationEntity(
            countryCode = countryCode,
            erpNumber = erpNumber,
            imageUrl = model.imageUrl,
            title = model.title,
            subtitle = "",
            creationDate = System.currentTimeMillis() / 1_000L
        )
    }

    /**
     * The checks run in order. A back-in-stock item is subscribed and nothing else happens. Sales
     * staggering or digital products only raise a not-available event. Products with variants emit
     * their id for a picker. Only the remaining products go to the cart. The back-in-stock outcome
     * is posted to addToCartResultEvents, not through the callbacks.
     */
    fun addToCart(model: ShoppingListModel.Item, onAddToCartSuccess: () -> Unit, onError: (ShoppingCartError) -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            val product = model.slimProduct

            if (model.isBackInStock) {
                val countryCode = configRepository.getConfig(Preference.CountryCode())
                // A config key decides whether the back-in-stock request is keyed by EAN or by the
                // cart ERP number.
                val erpNumber = if (configRepository.getConfig(ConfigKey.UseEanInBackInStock)) product.ean else product.getErpNumberForShoppingCart()
                trackBackInStockSet(label = erpNumber)
                val backInStockRequest = buildBackInStockRequest(countryCode, model, erpNumber)
                val response = backInStockRepository.subscribe(backInStockRequest)
                addToCartResultEvents.postValue(Event2(response.isSuccessful()))
                return@launch
            }
            if (product.hasSalesStaggering || product.isDigital) {
                productNotAvailableEvents.postValue(Event2(Pair(product.productId, model.title)))
                return@launch
            }
            if (product.hasVariants) {
                productIdEvents.postValue(Event2(product.productId))
            } else {
                addToShoppingCart(
                    slimProduct = product,
                    isWineAndSpirits = model.isAdultsOnly,
                    onSuccess = onAddToCartSuccess,
                    onError = onError,
                    onFinish = { remainingQuantity ->
                        trackShoppingListInteraction("add_to_cart")
                        viewModelScope.launch(Dispatchers.IO) {
                            salesforceRepository.sendAddToCart(
                                product.productErp,
                                remainingQuantity,
                                product.price
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Positions that hold no Item, a missing list, and items whose availability is gone are all
     * ignored. The checkbox flips locally before the repository write, and tracking runs only when
     * the repository reports success.
     */
    fun toggleItemChecked(position: Int) {
        viewModelScope.launch(ioDispatcher) {
            val shoppingListItems = shoppingListItems.value
            (shoppingListItems?.get(position) as? ShoppingListModel.Item)?.let { item ->
                if (item.isAvailabilityGone) return@launch
                val newCheckedState = !item.isChecked.get()
                item.isChecked.set(newCheckedState)
                if (shoppingListRepository.setItemChecked(position, newCheckedState)) {
                    // A productId of -1 marks an item without a catalogue product, which sends the
                    // hit as an interaction.
                    trackProductAction(action = if (newCheckedState) "check" else "uncheck", label = item.title, withProduct = item.productId != -1L)
                    trackShoppingListInteraction(if (newCheckedState) "check" else "uncheck")
                }
            }
        }
    }

    /**
     * Passing an empty list makes updateItems post EMPTY and reduces the share text to the header
     * alone.
     */
    fun removeAllItems() {
        viewModelScope.launch(ioDispatcher) {
            shoppingListRepository.getItemCount()
            updateItems(listOf())
            trackShoppingListAction("remove_all", "")
            trackShoppingListInteraction("remove_all")
        }
    }

    fun removeItem(position: Int, isFromSwipe: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            // getOrNull plus the safe cast make an out-of-range position or the legal notice a
            // no-op.
            val pendingRemoveItem = shoppingListItems.value?.getOrNull(position) as? ShoppingListModel.Item ?: return@launch
            // The title is passed through sanitizeUrlPath before it is used as the event label.
            trackShoppingListAction(if (isFromSwipe) "remove_swipe" else "remove", pendingRemoveItem.title.sanitizeUrlPath())
            trackShoppingListInteraction(if (isFromSwipe) "remove_swipe" else "remove")
            val country = configRepository.getConfig(Preference.CountryCode())
            val model = ShoppingListEntity(pendingRemoveItem, country)
            val result = shoppingListRepository.addItemAndReload(model)
            // The edit flags are reapplied to the returned list, just as in moveItem, before
            // updateItems publishes it.
            result.filterIsInstance<ShoppingListModel.Item>().forEach {
                setItemEditMode(item = it, edit = viewState.value == ListState.EDIT)
            }
            updateItems(result)
        }
    }

    /**
     * Defaults to the currently published list and changes its items in place. User products keep
     * their flags, while the rest lose the back-in-stock flag, the purchasable flag and the label.
     */
    fun clearNonUserProductFlags(items: List<ShoppingListModel> = shoppingListItems.value.orEmpty()) {
        items.filterIsInstance<ShoppingListModel.Item>()
            .filterNot { item -> item.isUserProduct }
            .forEach { item ->
                item.isBackInStock = false
                item.isPurchasable = false
                item.label = ""
            }
    }

    /**
     * Counts only Item entries, so the legal notice is excluded; gives 0 when nothing is published
     * yet.
     */
    fun getShoppingListItemCount(): Int =
        shoppingListItems.value?.filterIsInstance<ShoppingListModel.Item>()?.size ?: 0

    // Falls back to a placeholder item when the position holds no item
    fun getItemAt(position: Int): ShoppingListModel.Item {
        // The placeholder is marked as a user product, so clearNonUserProductFlags leaves it
        // untouched.
        return shoppingListItems.value?.getOrNull(position) as? ShoppingListModel.Item
            ?: ShoppingListModel.Item(isUserProduct = true)
    }
}
