/*
 * Shows the user's vouchers in a swipeable list, with a floating button that opens a dialog for
 * typing a voucher code. Taps, delete clicks, swipes and dialog input all go to
 * VoucherListViewModel, and observeViewModel feeds its voucher list, info messages, list state and
 * errors back into the adapter, the add button and the toolbar menu. The list state decides
 * whether the add button shows, which menu is set and whether swiping is on. onCreateView must
 * assign dataBinding before observeViewModel runs, and VoucherItemDecoration spaces voucher rows
 * and headers differently.
 */
package com.velvevex.mobile.coupon.ui

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDialogDeepLink
import com.velvevex.mobile.model.local.VoucherModel
import databinding.FragmentVoucherListBinding
import app.header.HeaderHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R
import app.swipe.SwipeActionListener
import app.swipe.SwipeCallback
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.translation2.TranslationHolder
import app.ui.helpers.bindTextChanged
import app.ui.helpers.dpToPxRounded
import app.ui.helpers.ifNotEmpty
import app.ui.helpers.isNotNullOrEmpty
import voucher.viewholder.VoucherViewHolder
import util.observer.VoucherListViewModel
import viewstate.ListState
import voucher.adapter.VoucherAdapter

class VoucherFragment : BaseFragment() {
    private val viewModel: VoucherListViewModel by viewModel()
    private val translationHolder: TranslationHolder by inject()
    private lateinit var dataBinding: FragmentVoucherListBinding

    /**
     * Tap and delete callbacks for the list rows; taps on vouchers whose isValid is false are
     * ignored.
     */
    private val voucherAdapter = VoucherAdapter(
        translationHolder,
        onVoucherClick = { voucherModel ->
            if (voucherModel.isValid.get()) {
                viewModel.selectVoucher(voucherModel)
                // Runs after selectVoucher, so the tracked isActive value is whatever
                // selectVoucher left on the model.
                viewModel.trackVoucherActivation(voucherModel.isActive.get(), voucherModel.code)
            }
        },
        onVoucherDeleteClick = { position ->
            val voucherModel = getVoucher(position)

            viewModel.validateVoucher(voucherModel.code)
            viewModel.removeVoucher(voucherModel)

            viewModel.trackVoucherRemove(voucherModel.code)
        },
        starTextClickListener = { staticPageType ->
            navigateToDeepLink(
                StaticPageDialogDeepLink(
                    staticPageType.value,
                    stringProvider.getTranslatedString(R.string.voucher_static_page_title)
                )
            )
        }
    )

    /**
     * Swipe handling for the list. Only the swiped callback does anything, since reordering is not
     * used on this screen.
     */
    private val swipeCallback = SwipeCallback(
        0,
        ItemTouchHelper.LEFT,
        object : SwipeActionListener {
            override fun onItemMoved(fromPos: Int, toPos: Int) {
              // not supported in vouchers
            }

            override fun onItemDropped(fromPos: Int, toPos: Int) {
              // not supported in vouchers
            }

            // Follows the same validate, remove and track order as the delete click, but records a
            // swipe-specific removal event.
            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, itemSwipeDirection: Int) {
                if (itemSwipeDirection == ItemTouchHelper.LEFT) {
                    // The adapter position of the swiped row indexes the same list that getVoucher
                    // reads.
                    val position = viewHolder.bindingAdapterPosition
                    val model = getVoucher(position)

                    viewModel.validateVoucher(model.code)
                    viewModel.removeVoucher(model)

                    viewModel.trackVoucherRemoveSwipe(model.code)
                }
            }
        }, VoucherViewHolder::class.java
    )

    /**
     * Get the voucher from the current adapter at a given position.
     */
    private fun getVoucher(position: Int): VoucherModel {
        // The position must fall inside the adapter's voucher list; an out-of-range index makes
        // List.get throw IndexOutOfBoundsException.
        return voucherAdapter.getVouchers()[position]
    }

    /**
     * Every observer and the collector are tied to the view's lifecycle, so they stop when the
     * view is destroyed and are registered again on the next onCreateView.
     */
    private fun observeViewModel() {
        with(viewModel) {
            // Each emission pairs an info message with the voucher list; both replace the adapter
            // content together, and the count shown is the list size.
            vouchersWithMessage.observe(viewLifecycleOwner) { (infoMessage, vouchers) ->
                voucherAdapter.updateVouchers(infoMessage, vouchers)
                setCount(vouchers.size)
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Info messages whose defaultMessage is null or empty are skipped, so only
                // messages with text are added to the list.
                viewModel.infoMessageFlow.collect { infoMessage ->
                    if (infoMessage.defaultMessage.isNotNullOrEmpty()) {
                        voucherAdapter.addInfoMessage(infoMessage)
                    }
                }
            }

            // The add button shows only in READY or EMPTY, and the menu is recomputed on every
            // state change.
            viewState.observe(viewLifecycleOwner) { state ->
                setAddButtonVisible(state == ListState.READY || state == ListState.EMPTY)
                updateMenu()

                when (state) {
                    ListState.READY, ListState.EDIT -> {
                        // Entering READY or EDIT removes expired vouchers each time. Swiping is
                        // enabled only in READY, so rows cannot be swiped away while editing.
                        viewModel.removeExpiredVouchers()
                        setHasOptionsMenu(true)
                        swipeCallback.setSwipeEnabled(state == ListState.READY)
                    }

                    else -> setHasOptionsMenu(false)
                }
            }

            errorMessages.observe(viewLifecycleOwner) { errorMessages ->
                errorMessages.ifNotEmpty { lifecycleScope.launch { delay(2000); viewModel.refreshVouchers() } }
            }
        }
    }

    private fun setAddButtonVisible(show: Boolean) {
        if (show) {
            dataBinding.fabAddItem.show()
        } else {
            dataBinding.fabAddItem.hide()
        }
    }

    /**
     * Reads the state directly from the view model instead of taking it as a parameter. READY maps
     * to the done menu, EDIT to the edit menu, and every other state writes 0.
     */
    private fun updateMenu() {
        val state = viewModel.viewState.value

        val menuId = when (state) {
            ListState.READY -> R.menu.done
            ListState.EDIT -> R.menu.edit
            else -> 0
        }
        pageConfig.menuResId.value = menuId
    }

    /**
     * The OK button and the keyboard's Go action are the two ways to submit a code, and both call
     * addCustomVoucher with the untrimmed text. The positive button starts disabled and is
     * re-enabled by text changes.
     */
    private fun showAddVoucherDialog() {
        val layoutInflater = LayoutInflater.from(context)
        // The view is inflated without a parent because the dialog hosts it through setView.
        val dialogView = layoutInflater.inflate(R.layout.voucher_add_view, null, false)
        dialogView.findViewById<AppCompatTextView>(R.id.voucher_code_hint).text =
            getFormattedString(R.string.voucher_add_hint)
        val voucherEditText = dialogView.findViewById<AppCompatEditText>(R.id.voucher_code)

        val addVoucherDialog = AlertDialog.Builder(dialogView.context)
            .setTitle(getFormattedString(R.string.voucher_add_title))
            .setView(dialogView)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                onDialogConfirmed(voucherEditText, dialog, which)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

        addVoucherDialog.setOnShowListener { dialog -> onDialogShown(voucherEditText, dialog) }
        addVoucherDialog.setOnDismissListener { dialog -> onDialogDismissed(dialog) }

        // setup keyboard based connection action when using the keyboard
        voucherEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard's Go action adds a non-blank code as typed and closes the dialog. Returning
                // true consumes the action, and any other action falls through to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (voucherEditText.text.toString().isNotBlank()) {
                        viewModel.addCustomVoucher(voucherEditText.text.toString())
                        addVoucherDialog.dismiss()
                    }

                    return true
                }

                return false
            }
        })

        // The positive button is looked up only after show(), which is when the dialog's buttons
        // are set up.
        addVoucherDialog.show()

        with(addVoucherDialog.getButton(DialogInterface.BUTTON_POSITIVE)) {
            isEnabled = false

            // Trimming keeps a whitespace-only code from enabling OK: "  " leaves it disabled,
            // while " AB12 " enables it and is still sent with its spaces.
            voucherEditText.bindTextChanged { text ->
                isEnabled = text.trim().isNotNullOrEmpty()
            }
        }
    }

    private fun onDialogShown(text: AppCompatEditText, dialog: DialogInterface) {
        keyboardManager.showKeyboard(text) // Show soft keyboard
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        // Hides the keyboard through the fragment's root view, since the dialog's own view is
        // being dismissed.
        keyboardManager.hideKeyboard(view as View) // Hide soft keyboard
    }

    private fun onDialogConfirmed(text: AppCompatEditText, dialog: DialogInterface, which: Int) {
        viewModel.addCustomVoucher(text.text.toString())
    }

    /**
     * Tapping the toolbar menu toggles the view model between editing and not editing, and the new
     * state then drives updateMenu through the state observer.
     */
    override fun createPageConfig() = ToolbarModel.Builder()
        .setResId(R.id.page_config_voucher)
        .setTitle(getFormattedString(R.string.voucher_page_title))
        .enableNavigationButton()
        .setMenu {
            viewModel.toggleEditing()
            true
        }
        .setScrollBehavior(ScrollMode.FIXED)
        .build()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dataBinding = FragmentVoucherListBinding.inflate(inflater, container, false)
        with(dataBinding) {
            // Gives the layout's binding expressions the view model, and a lifecycle owner so
            // LiveData in the layout updates while the view is alive.
            viewModel = this@VoucherFragment.viewModel
            lifecycleOwner = this@VoucherFragment.viewLifecycleOwner

            with(voucherRecycler) {
                adapter = voucherAdapter
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(VoucherItemDecoration(this))

                // Attaches swipeCallback so that left swipes reach onItemSwiped.
                ItemTouchHelper(swipeCallback).attachToRecyclerView(this)
            }

            fabAddItem.setOnClickListener { showAddVoucherDialog() }

            // Observers are registered after dataBinding is assigned, because the state callback
            // uses it through setAddButtonVisible.
            observeViewModel()
        }

        return dataBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides the add button whenever the screen pauses; only a later READY or EMPTY state from
        // the observer shows it again.
        setAddButtonVisible(false)
    }

    override fun onResume() {
        super.onResume()
        // Notifies the view model on every resume, not only on the first display.
        viewModel.openVouchersScreen()
    }

    /**
     * Voucher rows and headers get side margins from the default_margin dimension, truncated to
     * whole pixels. Headers get larger vertical gaps.
     */
    class VoucherItemDecoration(view: RecyclerView) : RecyclerView.ItemDecoration() {
        private val sideSpacing = view.context.resources.getDimension(R.dimen.default_margin).toInt()
        private val smallSpacing = 4.dpToPxRounded()
        private val headerTopSpacing = 28.dpToPxRounded()
        private val headerBottomSpacing = 32.dpToPxRounded()
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            with(outRect) {
                // Every row gets a bottom gap of 4 dp, and other holder types get only this gap.
                bottom = smallSpacing
                when (parent.getChildViewHolder(view)) {
                    is VoucherViewHolder -> {
                        // The first row gets a top gap of 8 dp (2 × 4) and later rows 4 dp, so two
                        // adjacent vouchers sit 8 dp apart (4 bottom plus 4 top).
                        top = if (parent.getChildAdapterPosition(view) == 0) (2 * smallSpacing) else smallSpacing
                        left = sideSpacing
                        right = sideSpacing
                    }
                    is HeaderHolder -> {
                        top = headerTopSpacing
                        // Replaces the shared 4 dp bottom gap with 32 dp below a header, on top of
                        // the 28 dp above it.
                        bottom = headerBottomSpacing
                        left = sideSpacing
                        right = sideSpacing
                    }
                }
            }
        }
    }
}
