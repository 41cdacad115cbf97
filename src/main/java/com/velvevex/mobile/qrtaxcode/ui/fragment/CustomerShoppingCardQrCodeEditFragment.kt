/*
 * Edits a shopping card's QR code on a screen backed by CardFormViewModel: creating the view loads
 * the card for the cardId navigation argument and binds the view model into the layout. The
 * toolbar's submit item calls viewModel.submit(), and the resulting submitEvent pops back without
 * asking. The navigation icon asks for confirmation only when the view model reports errors, and
 * otherwise pops at once. While the screen is started, the window resizes for the soft keyboard.
 * The radio buttons and the hint image pass tracking and hint updates to the view model.
 */
package com.velvevex.mobile.qrtaxcode.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import bindings.RadioSettingsBinding
import customer.card.qrcode.CardQrCodeEditFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import qrtaxcode.R
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.shoppingcard.qrcode.CardFormViewModel

class CustomerShoppingCardQrCodeEditFragment : BaseFragment() {
    private val args: CardQrCodeEditFragmentArgs by navArgs()
    private val viewModel: CardFormViewModel by viewModel()
    private lateinit var dataBinding: RadioSettingsBinding

    private fun observeData() {
        // The content is used only if not yet handled, and showExitDialog() is called with its
        // false default, so a submit pops back with no dialog.
        viewModel.submitEvent.observe(viewLifecycleOwner, {
            it.getContentIfNotHandled()?.let {
                showExitDialog()
            }
        })
    }

    /**
     * The keyboard is hidden in both branches; the dialog appears only when showDialog is true and
     * the fragment still has a context.
     */
    private fun showExitDialog(showDialog: Boolean = false) {
        hideKeyboard(activity)

        if (showDialog && context != null) {
            val builder: AlertDialog.Builder
            builder = AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.DialogStyle))

            builder.setMessage(stringProvider.getTranslatedString(R.string.exit_dialog_message))
            builder.setTitle(stringProvider.getTranslatedString(R.string.exit_dialog_title))

            // Confirming dismisses the dialog and leaves the screen, while cancelling only
            // dismisses it and keeps the user editing.
            builder.setPositiveButton(stringProvider.getTranslatedString(R.string.exit_dialog_confirm)) { dialog, which ->
                dialog.dismiss()
                findNavController().popBackStack()
            }

            builder.setNegativeButton(stringProvider.getTranslatedString(R.string.exit_dialog_cancel)) { dialog, which -> dialog.dismiss() }
            builder.create()

            builder.show()
        } else {
            findNavController().popBackStack()
        }
    }

    private fun hideKeyboard(activity: Activity?) {
        // Nothing happens when the activity is null or no view has focus.
        activity?.currentFocus?.let {
            keyboardManager.hideKeyboard(it)
        }
    }

    override fun createPageConfig(): ToolbarModel {
        return ToolbarModel.Builder()
            .setResId(R.id.qrCodeEditToolbar)
            .setTitle(getTranslation(R.string.qr_code_edit_title))
            .setNavigation(R.drawable.ic_toolbar_navigation) { showExitDialog(viewModel.hasErrors()) }
            .setMenu(R.menu.menu_qr_code_edit) { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_submit -> viewModel.submit()
                }
                false
            }
            .setScrollBehavior(ScrollMode.FIXED)
            .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This runs on every view creation, so returning to the screen reloads the card.
        viewModel.loadCard(args.cardId)
        dataBinding = RadioSettingsBinding.inflate(inflater, container, false).apply {
            viewModel = this@CustomerShoppingCardQrCodeEditFragment.viewModel
            // sets the lifecycle owner so LiveData can be propagated to views
            lifecycleOwner = this@CustomerShoppingCardQrCodeEditFragment
        }
        observeData()
        setHasOptionsMenu(true)
        return dataBinding.root
    }

    override fun onStart() {
        super.onStart()
        // ADJUST_RESIZE lets the form resize above the keyboard; onStop switches the window back
        // to ADJUST_PAN.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStop() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is tracked each time the view is created.
        viewModel.trackModalOpened()
        dataBinding.firstRadioButton.setOnClickListener {
            viewModel.trackEvent("privat")
        }
        dataBinding.secondRadioButton.setOnClickListener {
            viewModel.trackEvent("business")
        }
        dataBinding.secondSection.imageView.setOnClickListener {
            // An empty list clears the hint messages.
            viewModel.updateHintMessages(emptyList())
        }
    }
}
