/*
 * Runs a feedback screen where the user picks a rating from three cards, types a message and sends
 * both through FeedbackViewModel. onCreateView inflates the data-bound layout, hands it the view
 * model, and routes card taps, text changes and the send tap to it. onViewCreated then observes
 * submitResult: a true result clears the message field and shows a success message, and a false
 * result shows an error message. Each onResume asks the view model to open the feedback page, and
 * the toolbar is a fixed title bar with a navigation button.
 */
package com.velvevex.mobile.more.feedback.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseFragment
import app.ui.binding.ChatScreenBase
import app.feedback2.FeedbackViewModel
import app.ui.helpers.bindTextChanged
import app.message2.FloatingMessage
import app.message2.MessageType
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.ActionIds
import resources.Layouts
import resources.TranslationKeys
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel

internal class FeedbackAppFragment : BaseFragment() {
    /**
     * Created lazily through Koin on first access and scoped to this fragment, so the inflated
     * binding and the observers share one instance.
     */
    private val viewModel: FeedbackViewModel by viewModel()

    /**
     * Assigned in onCreateView, and every later callback reads it, so it must not be touched
     * before the view is inflated.
     */
    private lateinit var binding: ChatScreenBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<ChatScreenBase>(inflater, Layouts.fragmentFeedbackApp, container, false).apply {
            setViewModel(viewModel)
            // The three cards share one handler, which maps the tapped view back to its rating
            // index.
            attachCard.setOnClickListener { onCardClicked(it) }
            cameraCard.setOnClickListener { onCardClicked(it) }
            emojiCard.setOnClickListener { onCardClicked(it) }
            sendButton.setOnClickListener { sendFeedback() }
            messageInput.bindTextChanged { viewModel.onTextChanged(it) }
            messageInput.hint = getTranslation(TranslationKeys.feedbackMessageHint)
            headerText.text = getTranslation(TranslationKeys.feedbackRatingTitle)
            footerText.text = getTranslation(TranslationKeys.feedbackMessageTitle)
            sendButton.text = getTranslation(TranslationKeys.feedbackSendButton)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so results stop arriving once the view is destroyed; a null
        // event or null content does nothing.
        viewModel.submitResult.observe(
            viewLifecycleOwner,
            {
                it?.getContentIfNotHandled()?.let { submitted ->
                    if (submitted) resetFeedbackForm() else showError()
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including a return from the background, not only on first
        // display.
        viewModel.openFeedbackPage()
    }

    override fun onDestroy() {
        // Hides the keyboard before teardown, since messageInput is the field that holds focus
        // while typing.
        dismissKeyboard(binding.messageInput)
        super.onDestroy()
    }

    override fun createPageConfig(): ToolbarModel {
        return ToolbarModel.Builder()
            .setResId(ActionIds.feedbackToolbar)
            .setTitle(getTranslation(TranslationKeys.feedbackTitle))
            .setScrollBehavior(ScrollMode.FIXED)
            .enableNavigationButton()
            .build()
    }

    private fun resetFeedbackForm() {
        // Safe call because getText on the field is nullable; only the text is cleared, not the
        // chosen rating.
        binding.messageInput.text?.clear()

        FloatingMessage
            .create(
                view = binding.rootLayout,
                message = getTranslation(TranslationKeys.feedbackSendSuccess)
            )
            .show()
    }

    private fun showError() {
        FloatingMessage
            .create(
                view = binding.rootLayout,
                type = MessageType.ERROR,
                message = getTranslation(TranslationKeys.feedbackSendError)
            )
            .show()
    }

    private fun dismissKeyboard(view: View): Boolean {
        if (view is EditText) {
            keyboardManager.hideKeyboard(view)
            return true
        }
        return false
    }

    private fun sendFeedback() {
        viewModel.submit()
    }

    private fun onCardClicked(view: View) {
        // Tapping cameraCard passes 1 to the view model; the cast holds because only the card
        // listeners call this.
        viewModel.onRatingSelected(indexOfCard((view as CardView)))
    }

    // Rating index of the tapped card, -1 for an unknown card
    private fun indexOfCard(view: CardView) = when (view) {
        binding.attachCard -> 0
        binding.cameraCard -> 1
        binding.emojiCard -> 2
        else -> -1
    }
}
