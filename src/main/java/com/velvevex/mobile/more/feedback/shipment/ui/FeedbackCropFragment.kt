/*
 * Shows the screenshot passed in the navigation arguments in a crop view, and lets the user crop
 * it and move on to the next step of the shipment feedback flow. onViewCreated copies the
 * screenshot and the shipment state into the view model and sets the button label. The button
 * click uploads the cropped image, marks the crop as done and picks the next screen from the
 * state. The lateinit state set in onViewCreated is also read later by the back handler and by
 * navigateAfterCrop, so both depend on onViewCreated having run first.
 */
package com.velvevex.mobile.more.feedback.shipment.ui

import res.ActionIds
import res.TranslationKeys
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.feedback.args.FeedbackCropFragmentArgs
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.ui.base.BaseFragment
import databinding.FeedbackCropBinding
import feedback.shipment.viewmodel.ShipmentCropViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.common.deeplink.more.CameraFeedbackDeepLink
import com.velvevex.mobile.common.deeplink.more.FeedbackShipmentDeepLink
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.CameraCropState
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.FeedbackShipmentState

/**
 * Fragment of the crop step in the feedback process
 */
internal class FeedbackCropFragment : BaseFragment() {

    private val viewModel by viewModel<ShipmentCropViewModel>()
    private val navArgs by navArgs<FeedbackCropFragmentArgs>()

    /**
     * Set only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var state: FeedbackShipmentState
    private lateinit var dataBinding: FeedbackCropBinding

    override fun createPageConfig(): ToolbarModel {
        return ToolbarModel.Builder()
            .setResId(ActionIds.RES_ID_FEEDBACK_SHIPMENT)
            .enableNavigationButton()
            .setScrollBehavior(ScrollMode.FIXED)
            .build()
    }

    /**
     * onActivityCreated runs after onViewCreated, so viewLifecycleOwner exists here and state is
     * already set when the back handler reads it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = FeedbackCropBinding.inflate(inflater, container, false)
        dataBinding.viewModel = viewModel
        dataBinding.lifecycleOwner = this
        return dataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, not only the first
        // display.
        viewModel.navigateToCrop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val croppingBitmap = navArgs.cropScreenshot
        state = navArgs.state
        viewModel.screenshot = croppingBitmap
        viewModel.setCropState(state = CameraCropState.BeforeCropping)
        viewModel.apply {
            shipmentState = state
        }

        dataBinding.cropView.setImageBitmap(croppingBitmap)

        // Only PACKAGE gets the package-specific hint; SHIPPING_LABEL and every other state share
        // the generic capture hint.
        dataBinding.btCropAndProceed.text = when (state) {
            FeedbackShipmentState.PACKAGE -> getFormattedString(TranslationKeys.FEEDBACK_SHIPMENT_IMAGE_CAPTURE_HINT_GOT_PACKAGE)
            else -> getFormattedString(TranslationKeys.FEEDBACK_SHIPMENT_IMAGE_CAPTURE_HINT)
        }

        dataBinding.btCropAndProceed.setOnClickListener {
            // The crop view's current selection is read at click time, so whatever crop the user
            // made is what gets uploaded.
            viewModel.uploadScreenshot(dataBinding.cropView.croppedImage)

            viewModel.setCropState(state = CameraCropState.ScreenshotCropped)
            viewModel.trackNextClick()
            // Navigation comes last, after the upload call, the crop-state change and tracking
            // have all been issued on the view model.
            navigateAfterCrop()
        }
    }

    /**
     * The callback is tied to the view lifecycle, so it is removed when the view is destroyed and
     * cannot fire with a stale view.
     */
    private fun registerBackCallback() = requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        onBackPressed = {
            when (state) {
                // In both photo states, back returns to the camera for the same state so the photo
                // can be retaken rather than leaving the flow.
                FeedbackShipmentState.PACKAGE,
                FeedbackShipmentState.SHIPPING_LABEL -> navigateToCamera()
                else -> findNavController().navigateUpSafe(firebaseUtils)
            }
        }
    )

    private fun navigateToCamera() = navigateToDeepLink(
        CameraFeedbackDeepLink(state = state.name)
    )

    /**
     * The states chain as PACKAGE to camera for SHIPPING_LABEL, then SHIPPING_LABEL (or any other
     * state) to the shipment screen with READY_TO_SEND_FEEDBACK. The literal "SHIPPING_LABEL"
     * matches the enum name that navigateToCamera passes through state.name.
     */
    private fun navigateAfterCrop() = when (state) {
        FeedbackShipmentState.PACKAGE -> navigateToDeepLink(
            CameraFeedbackDeepLink(state = "SHIPPING_LABEL")
        )
        else -> navigateToDeepLink(
            FeedbackShipmentDeepLink(state = FeedbackShipmentState.READY_TO_SEND_FEEDBACK.toString())
        )
    }
}
