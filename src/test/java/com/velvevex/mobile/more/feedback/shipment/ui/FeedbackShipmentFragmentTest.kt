/*
 * Walks the shipment feedback flow in the main activity against the stub backend. The camera
 * permission is granted up front. The send button then leads to the camera fragment. For the
 * package and then the shipping label, the test navigates to the crop screen with a generated
 * bitmap, as the camera would, and presses crop-and-proceed. It finally checks that the backend's
 * first body holds rating 0 and two images with content. shown() waits for each screen by
 * returning the last fragment with a view among the nav hosts' children.
 */
package com.velvevex.mobile.more.feedback.shipment.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.feedback.args.FeedbackCropFragmentArgs
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.ui.binding.ChatScreenBase
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import com.velvevex.mobile.common.deeplink.more.FeedbackShipmentDeepLink
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.FeedbackShipmentState
import databinding.FeedbackCropBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * Shipment feedback: the form's send button goes through the camera permission to the camera; each
 * picture (handed to the crop screen the way the camera does) is cropped, the package's leads to the
 * label's camera, the label's back to the form, which sends rating, comment and both photos.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class FeedbackShipmentFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theRatingCommentAndBothCroppedPhotosAreSent() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use { backend ->
            val main = startMainActivity()
            // Granting the permission before the send lets the permission step pass without a
            // prompt.
            shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
            // Polls until the navigator has a current destination, so navigating to the deep link
            // works.
            val navigator = awaitValue { main.getNavigator().takeIf { it.currentDestination != null } }
            navigator.navigate(FeedbackShipmentDeepLink().createDeepLink())
            val form = DataBindingUtil.getBinding<ChatScreenBase>(awaitValue { shown<FeedbackShipmentFragment>(main) }.requireView())!!
            assertEquals(listOf("How was your delivery?", "Tell us what happened", "Send"), listOf(form.headerText.text, form.footerText.text, form.sendButton.text).map { it.toString() })
            // No rating card is clicked, and the body's rating is asserted as 0 below.
            form.attachCard.performClick()
            form.messageInput.setText("Box was dented")
            awaitValue { form.sendButton.takeIf { it.isEnabled } }.performClick()
            awaitValue { shown<FeedbackCameraFragment>(main) }

            // Order matters: the package's crop leads back to the camera for the label, and the
            // label's crop returns to the form, which sends.
            for (state in listOf(FeedbackShipmentState.PACKAGE, FeedbackShipmentState.SHIPPING_LABEL)) {
                // A filled 40 by 30 bitmap gives the crop real pixels to work on.
                val picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                navigator.navigate(R.id.toPreview, FeedbackCropFragmentArgs(state, 0, picture).toBundle())
                DataBindingUtil.getBinding<FeedbackCropBinding>(awaitValue { shown<FeedbackCropFragment>(main) }.requireView())!!
                    .btCropAndProceed.performClick()
                // A camera fragment shown before the crop could still match shown(), so the
                // current destination is checked as well.
                if (state == FeedbackShipmentState.PACKAGE) awaitValue { shown<FeedbackCameraFragment>(main)?.takeIf { navigator.currentDestination!!.id == R.id.feedbackCameraFragment } }
            }

            // The send follows the label's crop; the first body the backend records is polled.
            val body = awaitValue { backend.received().firstOrNull() }
            assertEquals(0, body.get("rating").asInt())
            assertEquals(2, body.get("images").size())
            // Each image entry must carry a non-empty content string.
            assertEquals(true, body.get("images").all { it.get("content").asText().isNotEmpty() })
        }
    }

    /**
     * Flattens the child managers of the activity's fragments. lastOrNull picks the most recently
     * added match, and takeIf drops a fragment whose view does not exist yet or any longer.
     */
    private inline fun <reified T : Fragment> shown(main: MainActivity): T? =
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().lastOrNull()?.takeIf { it.view != null }
}
