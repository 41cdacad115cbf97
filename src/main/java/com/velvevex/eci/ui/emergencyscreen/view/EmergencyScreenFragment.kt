/*
 * Shows a queue of emergency messages in a bottom sheet, one message at a time. onResume maps the
 * screenId navigation argument to a FullscreenType, loads that screen's messages from the view
 * model once, and hands them to showMessages. showMessages displays the last message and keeps the
 * rest in pendingMessages. Button clicks go through handleButtonAction, which shows the next
 * pending message, leaves the sheet, or opens the store or date settings and finishes the
 * activity. The view model is told when each message is displayed and when the user acts on it,
 * and binding must be inflated in onCreateView before onResume shows anything.
 */
package com.velvevex.eci.ui.emergencyscreen.view

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bindings.FragmentEmergencyScreenBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.SimpleTextDialogDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import com.velvevex.mobile.model.local.FullscreenType
import com.velvevex.mobile.model.remote.emergencymessages.EmergencyMessage
import com.velvevex.mobile.model.remote.emergencymessages.EmergencyMessageButtonAction
import app.device.expandToFullScreenUnlessSpecified
import app.ui.helpers.exhaustive
import extensions.invisible
import app.image.ImageLoader
import app.logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import screenargs.EmergencyScreenArgs
import viewmodels.EmergencyScreenViewModel

class EmergencyScreenFragment : BottomSheetDialogFragment() {
    
    private val imageLoader: ImageLoader by inject()
    private val viewModel: EmergencyScreenViewModel by viewModel()
    private val args: EmergencyScreenArgs by navArgs()
    /**
     * Set once the messages are loaded; when true, cancelling the sheet also finishes the host
     * activity.
     */
    private var finishOnCancel = false
    /**
     * Messages not yet shown; showMessages takes them from the end, so the last loaded message
     * appears first.
     */
    private var pendingMessages = mutableListOf<EmergencyMessage>()
    /**
     * Makes onResume load and show messages only on the first resume, not again when the user
     * returns from another activity.
     */
    private var messagesLoaded = false
    private lateinit var binding: FragmentEmergencyScreenBinding

    /**
     * proceed true pops this destination off the navigation back stack; false sends a back press
     * through the activity's dispatcher so its registered callbacks run.
     */
    private fun goBack(proceed: Boolean) {
        if (proceed) {
            findNavController().popBackStack()
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Example: after loading [A, B, C] and closing C, pendingMessages is [A, B], so B is shown
     * next; only after A does the sheet leave.
     */
    private fun proceedOrShowNext(shouldProceed: Boolean) {
        if (pendingMessages.isEmpty()) {
            goBack(shouldProceed)
        } else {
            showMessages(pendingMessages)
        }
    }

    private fun handleButtonAction(buttonAction: EmergencyMessageButtonAction) {
        when (buttonAction) {
            // Both actions advance the queue, but CloseMessage proceeds with a pop while
            // GoBackToPreviousScreen leaves through a back press.
            EmergencyMessageButtonAction.CloseMessage,
            EmergencyMessageButtonAction.GoBackToPreviousScreen -> proceedOrShowNext(buttonAction == EmergencyMessageButtonAction.CloseMessage)
            EmergencyMessageButtonAction.OpenAppstore -> {
                // Tries the market scheme first and falls back to a web ACTION_VIEW intent when no
                // activity handles it; the activity finishes in both cases.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mobile")).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.mobile")))
                }
                activity?.finish()
            }
            EmergencyMessageButtonAction.CloseApp -> activity?.finish()
            EmergencyMessageButtonAction.OpenDeviceTimeSettings -> {
                // Opens the system date settings and finishes the activity.
                startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                activity?.finish()
            }
            EmergencyMessageButtonAction.UnknownAction -> {
                // Only logs: the sheet stays open and the queue does not advance.
                Logger.warn("Received Unknown or OS Update Action on Android")
            }
        }.exhaustive
    }

    /**
     * An empty value hides the view; otherwise it is made visible and gets either an image loaded
     * through ImageLoader with a placeholder (only while attached to an activity) or the text.
     */
    private fun bindText(view: View, textOrUrl: String) {
        if (textOrUrl.isEmpty()) {
            view.invisible()
            return
        }
        view.visibility = View.VISIBLE
        when (view) {
            is ImageView -> activity?.let { _ ->
                imageLoader.loadImage(view, textOrUrl, R.drawable.placeholder)
            }
            is TextView -> view.text = textOrUrl
            is Button -> view.text = textOrUrl
        }
    }

    private fun showMessages(messages: List<EmergencyMessage>) {
        // An empty list pops this destination instead of showing a blank sheet.
        if (messages.isEmpty()) {
            goBack(true)
            return
        }
        val message = messages.last()
        // Example: [A, B, C] shows C and leaves [A, B]; dropLast builds a new list, so passing
        // pendingMessages itself is fine.
        pendingMessages = messages.dropLast(1).toMutableList()

        with(binding) {
            hiddenView.visibility = View.GONE
            ivCloseOuter.setOnClickListener {
                handleButtonAction(message.buttonActionClose)
                // Close and secondary report the action with true, the primary button with false.
                viewModel.onMessageAction(message, true)
            }
            bindText(ivHeadImage, message.imageUrl)
            bindText(tvMessage, message.text)
            bindText(tvTitle, message.headline)
            bindText(btPrimary, message.primaryButtonText)
            btPrimary.setOnClickListener {
                // The primary button marks the message read before running its action, so the view
                // model records it even if the action finishes the activity.
                viewModel.markMessageRead(message.id)
                handleButtonAction(message.buttonActionPrimary)
                viewModel.onMessageAction(message, false)
            }
            bindText(btSecondary, message.secondaryButtonText)
            btSecondary.setOnClickListener {
                handleButtonAction(message.buttonActionSecondary)
                viewModel.onMessageAction(message, true)
            }
            bindText(tvLink, message.infoLinkText)
            tvLink.setOnClickListener {
                navigateToDeepLink(
                    if (message.emergencyMessageScreenType == FullscreenType.EmergencyScreen.MobileServerError) {
                        SimpleTextDialogDeepLink(
                            message.infoLinkText,
                            message.infoLink
                        )
                    } else {
                        WebViewDialogDeepLink(
                            title = message.infoLinkText,
                            url = message.infoLink
                        )
                    }
                )
            }
        }
        // Reported only after all views and listeners are bound.
        viewModel.onMessageDisplayed(message)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Finishes the activity before the base class handles the cancel.
        if (finishOnCancel) {
            activity?.finish()
        }
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expands the sheet to full screen unless the dialog says otherwise.
        dialog.expandToFullScreenUnlessSpecified()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmergencyScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (messagesLoaded) return
        messagesLoaded = true
        // An unrecognised id falls back to Welcome; a null screenId skips loading and pops
        // immediately.
        args.screenId?.apply {
            val screen = when (this) {
                FullscreenType.EmergencyScreen.ShoppingCart.id -> FullscreenType.EmergencyScreen.ShoppingCart
                FullscreenType.EmergencyScreen.Checkout.id -> FullscreenType.EmergencyScreen.Checkout
                FullscreenType.EmergencyScreen.MobileServerError.id -> FullscreenType.EmergencyScreen.MobileServerError
                FullscreenType.EmergencyScreen.CertificateErrorDueToCustomDeviceTime.id -> FullscreenType.EmergencyScreen.CertificateErrorDueToCustomDeviceTime
                else -> FullscreenType.EmergencyScreen.Welcome
            }

            pendingMessages.addAll(viewModel.loadMessages(screen))
            // Computed from the full list before showMessages removes the first message to
            // display.
            finishOnCancel = viewModel.shouldFinishOnCancel(pendingMessages)

            showMessages(pendingMessages)
        } ?: goBack(true)
    }

}
