/*
 * Runs the shopping list screen: a RecyclerView fed by ShoppingListViewModel's live item list,
 * with drag reordering, swipe actions, an add or rename dialog, cart stepper controls, sharing and
 * deep-link navigation. User input from the adapter callbacks, the swipe callback, the toolbar
 * menu and the FAB goes into the view model. The view model's LiveData streams come back through
 * observeViewModel into the adapter, the toolbar menu, the FAB and navigation. Edit mode is shared
 * state: it picks the toolbar menu, turns swiping off, hides the FAB and limits reordering around
 * the pinned item. binding must be inflated in onCreateView before any adapter or observer
 * callback reads it.
 */
package com.velvevex.eci.ui.shoppinglist.view

import shoppinglist.ShoppingListAdapter
import shoppinglist.ShoppingListViewHolder as ShoppingListItemViewHolder
import app.ui.base.BaseFragment
import app.cart3.ShoppingCartError
import app.cart3.ShoppingCartError.IoError
import app.cart3.ShoppingCartError.Message as Message2
import app.cart3.ShoppingCartError.TimeoutError
import app.databinding.ProductGridBinding
import app.databinding.ShoppingListItemBinding
import dialog.DefaultPromptDialog
import dialog.DefaultSwitchPrompt
import dialog.DialogBuilder
import dialog.DialogResult
import app.ui.helpers.StringUtils
import app.ui.helpers.bindTextChanged
import app.ui.helpers.dpToPxRounded
import app.ui.helpers.ifNotEmpty
import app.device.openPdf
import resources.R
import app.swipe.SwipeActionListener
import app.swipe.SwipeCallback
import app.toolbar.ScrollMode as ScrollBehavior
import app.toolbar.ToolbarModel
import shoppinglist.viewmodel.ShoppingListViewModel
import com.velvevex.mobile.common.deeplink.extension.navigateSafe
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDialogDeepLink
import com.velvevex.mobile.model.local.ShoppingListModel
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.os.Bundle
import androidx.core.app.ShareCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShoppingListFragment : BaseFragment() {

    private lateinit var binding: ProductGridBinding
    private val viewModel: ShoppingListViewModel by viewModel()
    /**
     * The adapter is built when the fragment is constructed, but its lambdas read binding only
     * when they are called, which happens after onCreateView has inflated it.
     */
    private val listAdapter: ShoppingListAdapter = createAdapter()
    private val swipeCallback: SwipeCallback = createSwipeCallback()
    /**
     * Must stay declared after swipeCallback, because properties initialize in order and the
     * helper needs a non-null callback.
     */
    private val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(swipeCallback)
    /**
     * Set when a connection event could not trigger a reload, so that the next connected event
     * reloads the list once.
     */
    private var shouldReload = false
    /**
     * Holds the pending error-clearing timer so that a newer message can cancel it.
     */
    private var errorResetJob: Job? = null

    private fun observeViewModel() {
        viewModel.run {
            // The badge counts only Item entries, while updateActionBar gets the full size
            // including notices. For example, 3 items plus 1 legal notice give a badge of 3 and a
            // size of 4.
            shoppingListItemsLive.observe(viewLifecycleOwner) { data ->
                listAdapter.updateItems(data)
                val itemCount = data.filterIsInstance<ShoppingListModel.Item>().size
                setCount(itemCount)
                updateActionBar(editMode.value == true, data.size)
                // Bottom spacing is 12 dp when a legal notice is in the list and 84 dp otherwise,
                // which presumably leaves room for the FAB.
                progressState.set(if (data.any { item -> item is ShoppingListModel.LegalNotice }) 12.dpToPxRounded() else 84.dpToPxRounded())
            }
            editMode.observe(viewLifecycleOwner) {
                // Entering edit mode drops legal notices from the adapter and forces the 12 dp
                // spacing.
                if (it == true) {
                    listAdapter.removeLegalNotices()
                    progressState.set(12.dpToPxRounded())
                }
                updateActionBar(it, getShoppingListItemCount())
                swipeCallback.setSwipeEnabled(!it)
                setFabVisible(!it)
            }
            connectionStatus.observe(viewLifecycleOwner) {
                // A reload happens only when a fresh event reports true, an earlier event set
                // shouldReload, and the host activity's class name matches the fixed name. Any
                // other event, including the first connected one while shouldReload is still
                // false, sets the flag and clears product flags.
                if (it.getContentIfNotHandled() == true && shouldReload && activity?.javaClass?.name == "com.velvevex.mobile.app.view.MainActivity") {
                    loadShoppingList()
                    shouldReload = false
                } else {
                    shouldReload = true
                    clearNonUserProductFlags()
                }
            }
            deepLinkDestinations.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled()?.also { deepLink ->
                    if (deepLink is ProductVariantDeepLink) {
                        DialogBuilder(requireContext(), stringProvider, DefaultPromptDialog)
                            .setPrimaryButton(DialogResult.DISMISS) { findNavController().navigateSafe(deepLink.createDeepLink()) }
                            .setCloseButton(DialogResult.DISMISS)
                            .show()
                    } else {
                        navigateToDeepLink(deepLink)
                    }
                }
            }
            productIdEventsLive.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.also { productId ->
                    navigateToDeepLink(ProductVariantDeepLink(id = productId, variantOrigin = VariantOrigin.WISH_LIST))
                }
            }
            productNotAvailableEventsLive.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.also { productData ->
                    navigateToDeepLink(
                        ProductDetailDeepLink(
                            id = productData.first,
                            title = productData.second,
                            isFromWishList = true
                        )
                    )
                }
            }
            addToCartResultEventsLive.observe(viewLifecycleOwner) {
                // Each result is consumed once. When isConfigFlagEnabled holds, a switch prompt
                // saves the inverse of the switch state and retries on its primary button.
                // Otherwise a true result retries directly.
                it.getContentIfNotHandled()?.also {
                    if (isConfigFlagEnabled(it)) {
                        DialogBuilder(context, stringProvider, DefaultSwitchPrompt) { _, checked -> viewModel.saveConfigFlag(!checked) }
                            .setPrimaryButton(DialogResult.DISMISS) { mainViewModel.postRetry() }
                            .show()
                    } else if (it) {
                        mainViewModel.postRetry()
                    }
                }
            }
            errorMessages.observe(viewLifecycleOwner) { error ->
                error.ifNotEmpty {
                    // Each non-empty message starts a 2 s timer and cancels the previous one, so
                    // a newer message always stays for its full 2 s.
                    errorResetJob?.cancel()
                    errorResetJob = lifecycleScope.launch {
                        delay(2000)
                        setErrorMessage()
                    }
                }

            }
            // Each message event carries a URL that is opened as a PDF.
            messageEvents.observeEvent(viewLifecycleOwner) { openUrl(it) }
        }
    }

    private fun openUrl(pdfUrl: String) {
        openPdf(pdfUrl, stringProvider)
    }

    override fun createPageConfig(): ToolbarModel = ToolbarModel.Builder().apply {
        setResId(R.id.shopping_list_toolbar)
        setTitle(getFormattedString(R.string.shopping_list_title))
        setBadgeCount(0)
        // Edit and close both toggle edit mode, so one view-model flag drives both menus.
        setMenu(0) { menuItem -> // Check if edit or close button to trigger other action
            if (menuItem.itemId == R.id.action_edit || menuItem.itemId == R.id.action_close) {
                viewModel.toggleEditMode()
            } else if (menuItem.itemId == R.id.action_share) {
                shareList()
            }
            false
        }
        setScrollBehavior(ScrollBehavior.FIXED)
    }.build()

    /**
     * This overload toggles the item's checked state and rebinds the row. The two-argument
     * overload below goes through removeItem with the swipe flag.
     */
    private fun removeItem(

        position: Int,
    ) {
        viewModel.toggleItemChecked(position)
        binding.productList.adapter?.notifyItemChanged(position)
    }

    private fun applyRename(newName: String, item: ShoppingListModel.Item, position: Int) {
        // The title is trimmed before it is stored, and only the edited row is rebound.
        item.title = newName.trim()
        viewModel.refreshAfterItemEdit(item)
        binding.productList.adapter?.notifyItemChanged(position)
    }

    private fun createSwipeCallback(): SwipeCallback {
        return SwipeCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, object : SwipeActionListener {

            // A drop commits the move to the view model and then rebinds the whole list.
            override fun onItemDropped(originalPosition: Int, newPosition: Int) {
                swapItems(originalPosition, newPosition) {
                    viewModel.moveItem(originalPosition, newPosition)
                    listAdapter.notifyDataSetChanged()
                }
            }

            // While the drag is still going, only the adapter's order changes; the view model is
            // updated on drop.
            override fun onItemMoved(originalPosition: Int, newPosition: Int) {
                swapItems(originalPosition, newPosition) {
                    listAdapter.moveItem(originalPosition, newPosition)
                }
            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The position is read at swipe time, so it reflects the current adapter contents.
                val position = viewHolder.adapterPosition

                if (direction == ItemTouchHelper.LEFT) {
                    // A left swipe removes via removeItem with swipe = true. A right swipe checks
                    // the item off.
                    removeItem(position, true)
                } else if (direction == ItemTouchHelper.RIGHT) {
                    removeItem(position)
                }
            }

        }, ShoppingListItemViewHolder::class.java)
    }

    private fun swapItems(originalPosition: Int, newPosition: Int, action: () -> Unit) {
        // For example, with the pinned item at 0, a drag from 0 is ignored and a drag from 2 onto
        // 0 is dropped, but 2 to 3 is applied.
        if (viewModel.editMode.value == true) {
            // In edit mode the pinned item is neither moved nor replaced
            val pinnedPosition = listAdapter.pinnedItemPosition
            if (originalPosition == pinnedPosition) {
                return
            }
            if (newPosition != pinnedPosition) {
                action()
            }
        } else {
            action()
        }
    }

    private fun updateActionBar(editMode: Boolean, size: Int) {
        var actionsSize = 0
        // An empty list gets menu id 0 and so no actions. A non-empty list gets the edit menu or
        // the normal menu, depending on edit mode.
        if (size > 0) {
            actionsSize = if (editMode) R.menu.shopping_list_edit else R.menu.shopping_list
        }
        pageConfig.menuResId.value = actionsSize
    }

    private fun removeItem(position: Int, swipe: Boolean) {
        viewModel.removeItem(position, swipe)
    }

    private fun shareList() {
        viewModel.trackShareClick()
        // The chooser is started only if some activity resolves the plain-text intent, so a device
        // with no share target does nothing.
        activity?.also {
            ShareCompat.IntentBuilder.from(it)
                .setType("text/plain")
                .setText(viewModel.shareText)
                .setChooserTitle(getFormattedString(R.string.shopping_list_title))
                .intent
                .takeIf { intent -> intent.resolveActivity(it.packageManager) != null }
                ?.also { shareIntent ->
                    startActivity(Intent.createChooser(shareIntent, getFormattedString(R.string.share_via)))
                }
        }
    }

    /**
     * The FAB calls this with the default position -1.
     */
    private fun handleItemClick(editMode: Boolean, position: Int = -1) {
        val item = viewModel.getItemAt(position)
        when {
            // User-entered entries open the edit dialog. Clickable catalog items open product
            // details instead, and other items do nothing.
            item.isUserProduct -> showEditDialog(editMode, item, position)
            item.isClickable.get() -> {
                val connectionEvent = viewModel.connectionStatus.value
                // peekContent reads the last connection state without consuming it, so the
                // observer above still gets the event. Without a connection the click is ignored.
                if (connectionEvent != null && connectionEvent.peekContent()) {
                    navigateToDeepLink(
                        ProductDetailDeepLink(
                            id = item.productId,
                            title = item.title,
                            isFromWishList = true
                        )
                    )
                }
            }
        }
    }

    private fun createAdapter(): ShoppingListAdapter {
        return ShoppingListAdapter(
            stringProvider,
            { if (!binding.productList.isComputingLayout) removeItem(it, false) },
            { handleItemClick(true, it) },
            {
                viewModel.addToCart(
                    model = it, onAddToCartSuccess =
                    {
                        mainViewModel.postRefresh()
                    }, onError = { handleError(it) })
            }, ::openStartTextPage, { model -> itemTouchHelper.startDrag(model) },
            { it, position, b ->
                if (b) {
                    viewModel.trackStepperPlus(it.productId.toString())
                } else {
                    viewModel.trackStepperMinus(it.productId.toString())
                }
                viewModel.updateCartQuantity(
                    it.slimProduct,
                    position,
                    onSuccess = { if (b) viewModel.trackShoppingListInteraction("add_to_cart") },
                    onError = { errormsg -> handleError(errormsg) },
                    isCartUpdate = it.isAdultsOnly,
                    isAddToCart = b
                )
            },
            {
                viewModel.trackStepperRemove(it.productId.toString())
                viewModel.removeFromShoppingCart(it.slimProduct, {}, onError = { errormsg -> handleError(errormsg) })
            }
        )
    }

    private fun handleError(error: ShoppingCartError) {
        // Text messages go to the screen's error line. Timeouts and IoError raise the shared
        // dialog, and other errors are not shown.
        if (error is Message2) {
            viewModel.setErrorMessage(error.message)
        } else if (error is TimeoutError || error == IoError) {
            mainViewModel.postDialog()
        }
    }

    private fun showEditDialog(editMode: Boolean, item: ShoppingListModel.Item, position: Int) {
        context?.also { context ->
            val shoppingListItemBinding = ShoppingListItemBinding.inflate(LayoutInflater.from(context), null, false)
            shoppingListItemBinding.lifecycleOwner = this
            shoppingListItemBinding.setItem(item)
            shoppingListItemBinding.setText(if (editMode) item.title else getFormattedString(R.string.shopping_list_new_entry))
            shoppingListItemBinding.executePendingBindings()
            // Caps the entry at 250 characters.
            shoppingListItemBinding.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(250))
            // In edit mode the field starts with the item's title; otherwise it starts with the
            // new-entry placeholder text.
            val dialog = AlertDialog.Builder(context)
                .setTitle(getFormattedString(if (editMode) R.string.shopping_list_edit_entry else R.string.shopping_list_add_entry))
                .setView(shoppingListItemBinding.root)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    viewModel.trackConfirmEntry()
                    applyRename(shoppingListItemBinding.editText.text.toString(), item, position)
                }
                .setNegativeButton(android.R.string.cancel, null).create()
            dialog.setOnShowListener {
                keyboardManager.showKeyboard(shoppingListItemBinding.editText)
            }
            dialog.setOnDismissListener {
                // Falls back to the edit text when the fragment has no view left to hide the
                // keyboard from.
                keyboardManager.hideKeyboard(view ?: shoppingListItemBinding.editText)
            }
            dialog.show()
            // The button exists only after show(), so it is fetched and disabled here and not
            // before.
            val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            okButton.isEnabled = false
            shoppingListItemBinding.editText.bindTextChanged {
                // OK is enabled only when the trimmed text is non-empty, so an entry of spaces
                // alone cannot be saved.
                okButton.isEnabled = StringUtils.isNotNullOrEmpty(it.trim())
            }

            shoppingListItemBinding.editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // The keyboard's Go action does the same as OK, but only while OK is enabled.
                    // Returning true marks the action as handled.
                    return if (actionId == EditorInfo.IME_ACTION_GO && okButton.isEnabled) {
                        applyRename(shoppingListItemBinding.editText.text.toString(), item, position)
                        dialog.dismiss()
                        true
                    } else {
                        false
                    }
                }
            })
        }
    }


    private fun openStartTextPage() {
        navigateToDeepLink(
            StaticPageDialogDeepLink(
                type = StaticPageType.TYPE_STARTEXT.value,
                title = stringProvider.getTranslatedString(R.string.shopping_list_start_text_title)
            )
        )
    }

    private fun setFabVisible(show: Boolean): FloatingActionButton {
        val fab = binding.fabButton
        // The show animation is loaded only when the FAB has a context. Hiding clears any running
        // animation first.
        if (show && fab.context != null) {
            fab.animation = AnimationUtils.loadAnimation(fab.context, R.anim.fab_show)
            fab.show()
            fab.clearAnimation()
        } else {
            fab.clearAnimation()
            fab.hide()
        }
        return fab
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding's lifecycle owner is the fragment, and the view model serves as its click
        // handler.
        binding = ProductGridBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = this
            it.setClickHandler(viewModel)
            it.titleText.setOnClickListener { viewModel.removeAllItems() }
        }
        // Observers are registered here with viewLifecycleOwner, so they are removed when the view
        // is destroyed.
        observeViewModel()
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The FAB is hidden on pause. It is shown again on resume when edit mode is off.
        setFabVisible(false)
    }

    override fun onResume() {
        super.onResume()
        // The FAB comes back only when edit mode is off. The list is reloaded on every resume.
        setFabVisible(viewModel.editMode.value != true)
        viewModel.loadShoppingList()
        viewModel.trackNavigateToShoppingList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.productList.run {
            setVerticalFadingEdgeEnabled(false)
            setAdapter(listAdapter)
            layoutManager = LinearLayoutManager(context)
            // A fixed size tells the RecyclerView that item changes do not resize the list view
            // itself.
            setHasFixedSize(true)
        }
        // Attaching here turns on the drag and swipe handling of swipeCallback for this list.
        itemTouchHelper.attachToRecyclerView(binding.productList)
        binding.fabButton.apply {
            contentDescription = getFormattedString(R.string.shopping_list_add_entry)
            setOnClickListener {
                handleItemClick(false)
                viewModel.trackFabClick()
            }
        }
        // Whether the adapter shows cart steppers depends on the view model's quick-add-to-cart
        // setting.
        listAdapter.setStepperEnabled(viewModel.isQuickAddToCartEnabled())
    }
}
