@file:OptIn(KoinInternalApi::class)

package com.velvevex.mobile.more.feedback.shipment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.feedback.args.FeedbackShipmentFragmentArgs
import app.ui.base.BaseFragment
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.more.FeedbackPermissionDeepLink
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.FeedbackShipmentState
import app.ui.binding.ChatScreenBase
import app.ui.helpers.bindTextChanged
import app.message2.FloatingMessage
import app.message2.MessageType
import androidx.navigation.NavArgsLazy
import resources.ActionIds
import resources.TranslationKeys
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import org.koin.androidx.viewmodel.resolveViewModel
import feedback.shipment.viewmodel.ShipmentFeedbackViewModel

/**
 * @details Displays a screen for users to send feedback about their package.
 */
class FeedbackShipmentFragment : BaseFragment() {
    /**
     * NONE skips locking because the view model is only read from the main thread.
     */
    private val viewModel: ShipmentFeedbackViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            ShipmentFeedbackViewModel::class,
            viewModelStore,
            extras     = defaultViewModelCreationExtras,
            qualifier  = null,
            scope      = getKoinScope(),
            parameters = null
        )
    }
    /**
     * Throws when the fragment was created without arguments, since the state value is required.
     */
    private val navArgs by NavArgsLazy(FeedbackShipmentFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private lateinit var binding: ChatScreenBase
    private var feedbackSent = false

    /**
     * Builds the page's toolbar configuration.
     *
     * @return **Page Configuration's** [ToolbarModel].
     */
    override fun createPageConfig() = ToolbarModel.Builder()
        .setResId(ActionIds.feedbackToolbar)
        .setTitle(getFormattedString(TranslationKeys.toolbarTitle))
        .setScrollBehavior(ScrollMode.FIXED)
        .enableNavigationButton()
        .build()

    /**
     * Initializes the fragment's view.
     *
     * @property inflater           [LayoutInflater] which provides the view for the associated layout resource.
     * @property container          [ViewGroup] optional parent view for the fragment's UI.
     * @property savedInstanceState [Bundle] optional saved instance state.
     *
     * @return [View] for the default layout associated with this [Fragment].
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is not attached here because the fragment manager attaches it.
        binding = ChatScreenBase.inflate(inflater, container, false).apply {
            setViewModel(this@FeedbackShipmentFragment.viewModel)
            // The cast holds because this listener is only set on card views; indexOfCard matches
            // by comparing against these same binding views.
            attachCard.setOnClickListener { this@FeedbackShipmentFragment.onCardSelected(it as CardView) }
            cameraCard.setOnClickListener { this@FeedbackShipmentFragment.onCardSelected(it as CardView) }
            emojiCard.setOnClickListener { this@FeedbackShipmentFragment.onCardSelected(it as CardView) }
            sendButton.setOnClickListener { openPackageFeedback() }
            messageInput.bindTextChanged { textValue ->
                this@FeedbackShipmentFragment.viewModel.setFeedbackText(textValue)
            }
        }
        binding.messageInput.hint = getFormattedString(TranslationKeys.messageHint)
        binding.headerText.text = getFormattedString(TranslationKeys.headline)
        binding.footerText.text = getFormattedString(TranslationKeys.description)
        binding.sendButton.text = getFormattedString(TranslationKeys.sendButton)
        return binding.root
    }

    /**
     * Handles cleanup of the fragment.
     */
    override fun onDestroy() {
        // The keyboard is hidden before the base cleanup runs. This needs binding, so onCreateView
        // must have run first.
        hideKeyboardFor(binding.messageInput)
        super.onDestroy()
    }

    /**
     * Handles the resumption of the paused fragment.
     */
    override fun onResume() {
        super.onResume()
        // Restores the saved feedback text on every resume, e.g. after returning from the
        // permission screen. EDITABLE keeps the text clearable later.
        binding.messageInput.setText(viewModel.getFeedbackTextOrEmpty(), TextView.BufferType.EDITABLE)
        // Only the START state triggers this, and it does so on each resume while the arguments
        // still say START.
        if (navArgs.state == FeedbackShipmentState.START) viewModel.navigateToShipment()
    }

    /**
     * Handles calls immediately after [onCreateView].
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getContentIfNotHandled yields each result once, so a re-created view does not show the
        // same snackbar again.
        viewModel.submitResult.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let { succeeded ->
                if (succeeded) showSuccessSnackbar() else showErrorSnackbar()
            }
        }
        // The observer is registered first so the result of this send is not missed.
        if (navArgs.state == FeedbackShipmentState.READY_TO_SEND_FEEDBACK && savedInstanceState == null && !feedbackSent) {
            feedbackSent = true
            viewModel.send()
        }
    }

    /**
     * Opens the feedback permission screen for package feedback.
     */
    private fun openPackageFeedback() {
        // The view model is updated before the deep link leaves this screen.
        viewModel.navigateToCamera()
        navigateToDeepLink(FeedbackPermissionDeepLink("PACKAGE"))
        hideKeyboardFor(binding.messageInput)
    }

    /**
     * Determines which card was selected - invoked on touch of any one of the clickable cardviews.
     *
     * @property cardView [CardView] representation of the card selected by the customer.
     */
    private fun onCardSelected(cardView: CardView) { viewModel.selectRating(indexOfCard(cardView)) }

    /**
     * Associates a user-selected [CardView] to its respective identifier.
     *
     * @property card [CardView] representation of the card selected by the customer.
     *
     * @return [Int] identifier indicating which card was selected, or -1 for an unknown card.
     */
    private fun indexOfCard(card: CardView) = when (card) {
        // 0, 1 and 2 follow the card order on screen; any other view maps to -1, which is passed
        // to selectRating unchanged.
        binding.attachCard  -> 0
        binding.cameraCard -> 1
        binding.emojiCard  -> 2
        else               -> -1
    }

    /**
     * Hides the soft input keyboard if the given view is an [EditText].
     *
     * @property view [View] instance for which the keyboard will be hidden.
     *
     * @return [Boolean] value indicating whether the keyboard was hidden or not.
     */
    private fun hideKeyboardFor(view: View) = if (view is EditText) {
        // Returns true only when the view is an EditText.
        keyboardManager.hideKeyboard(view)
        true
    } else false

    /**
     * Display feedback error message to users.
     */
    private fun showErrorSnackbar() {
        FloatingMessage.create(
            view         = binding.rootLayout,
            type         = MessageType.ERROR,
            message      = getFormattedString(TranslationKeys.sendError)
        ).show()
    }

    /**
     * Display a success message to users and clear the message input.
     */
    private fun showSuccessSnackbar() {
        // The input is cleared before leaving for the success step, so old text does not reappear
        // there.
        binding.messageInput.text?.clear()
        FloatingMessage.create(
            view         = binding.rootLayout,
            message      = getFormattedString(TranslationKeys.sendSuccess)
        ).show()
        viewModel.navigateToSuccess()
    }
}
