/*
 * Drives the app feedback form inside the main activity against the local stub backend. The test
 * navigates by the feedback deep link and checks the form's texts. It then picks a rating card,
 * types a comment and sends, and reads the JSON body the backend received. use closes the backend
 * when the block ends, even after a failed assertion.
 */
package com.velvevex.mobile.more.feedback.app.ui

import androidx.databinding.DataBindingUtil
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.ui.binding.ChatScreenBase
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.more.FeedbackDeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The More menu's feedback link opens the app feedback form; a rating and a comment are sent to the country's feedback service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class FeedbackAppFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theChosenRatingAndTheCommentAreSent() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use { backend ->
            val main = startMainActivity()
            // Navigating needs a graph with a destination, so the test waits for the start
            // destination first.
            awaitValue { main.getNavigator().currentDestination }
            main.getNavigator().navigate(FeedbackDeepLink().createDeepLink())
            assertEquals(R.id.feedbackAppFragment, main.getNavigator().currentDestination!!.id)
            // The form fragment sits in a nav host's child manager, so the search goes one level
            // down. The binding is read once the fragment has a view.
            val form = awaitValue {
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<FeedbackAppFragment>().firstOrNull()?.view?.let { DataBindingUtil.getBinding<ChatScreenBase>(it) }
            }
            assertEquals(listOf("How do you like our app?", "Tell us more", "Send feedback"), listOf(form.headerText.text, form.footerText.text, form.sendButton.text).map { it.toString() })

            // This click is what arrives in the body as rating 2.
            form.emojiCard.performClick()
            form.messageInput.setText("Quick delivery")
            // The send button is clicked only once it has become enabled after the rating and the
            // text.
            awaitValue { form.sendButton.takeIf { it.isEnabled } }.performClick()

            val body = awaitValue { backend.received().firstOrNull() }
            assertEquals(2, body.get("rating").asInt())
            assertEquals("Quick delivery", body.get("FeedbackMessage").asText())
            // The input is emptied after the send, so waiting for that shows the form finished
            // handling it.
            awaitValue { form.messageInput.text?.takeIf { it.isEmpty() } }
        }
    }
}
