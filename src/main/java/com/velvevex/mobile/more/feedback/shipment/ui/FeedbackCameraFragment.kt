/*
 * Shows a back-camera preview for shipment feedback, lets the user toggle the torch and passes a
 * frame grabbed from the preview to the crop screen. startCamera binds a CameraX Preview to the
 * fragment's lifecycle once the provider future resolves on the main thread, and stores the camera
 * and preview for the torch logic. The view model drives the screen through two LiveData streams:
 * screenshotTaken triggers a bitmap grab, and each unhandled navigateEvent toggles the torch. An
 * OrientationEventListener, enabled on resume and disabled on pause, writes rotation into the view
 * model, and navigateToPreview passes it on as the crop rotation. navArgs.state selects the dialog
 * style and the back-press destination.
 */
package com.velvevex.mobile.more.feedback.shipment.ui

import android.graphics.Bitmap
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.feedback.args.FeedbackCameraFragmentArgs
import app.feedback.args.FeedbackCropFragmentArgs
import app.ui.base.BaseFragment
import app.ui.binding.CameraBinding
import com.velvevex.mobile.common.deeplink.extension.navigateSafe
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.common.deeplink.more.CameraFeedbackDeepLink
import com.velvevex.mobile.common.deeplink.more.FeedbackPermissionDeepLink
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.CameraState
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.FeedbackShipmentState
import dialog.AnimatedHeadDialog
import dialog.DialogBuilder
import dialog.DialogResult
import dialog.ImageHeadDialog
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.ActionIds
import res.IconIds
import res.TranslationKeys
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import feedback.shipment.viewmodel.ShipmentCameraViewModel

class FeedbackCameraFragment : BaseFragment() {

  /**
   * Created in onViewCreated and shut down in onDestroyView, so each executor lives for one view
   * lifetime.
   */
  private lateinit var cameraExecutor: ExecutorService
  private val cameraViewModel by viewModel<ShipmentCameraViewModel>()

  /**
   * Stays null until the provider listener binds. The torch handler and flash check use safe
   * calls, so they do nothing before binding or after a failed bind.
   */
  private var camera: Camera? = null
  private var preview: Preview? = null
  private var orientationListener: OrientationEventListener? = null

  private val navArgs by navArgs<FeedbackCameraFragmentArgs>()

  private lateinit var dataBinding: CameraBinding

  override fun createPageConfig(): ToolbarModel {
    return ToolbarModel.Builder()
      .setResId(ActionIds.feedbackCamera)
      .setTitle(getFormattedString(TranslationKeys.cameraTitle))
      .enableNavigationButton()
      .setScrollBehavior(ScrollMode.FIXED)
      .build()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The callback is tied to viewLifecycleOwner and is removed when the view is destroyed.
    registerBackCallback()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    dataBinding = CameraBinding.inflate(inflater, container, false)
    dataBinding.setPresenter(cameraViewModel)
    dataBinding.setLifecycleOwner(this)
    return dataBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    cameraExecutor.shutdown()
  }

  override fun onPause() {
    super.onPause()
    orientationListener?.disable()
  }

  override fun onResume() {
    super.onResume()
    // When camera permissions are missing, the permission screen opens with the state passed by
    // name, and the rest of onResume still runs.
    if (!FeedbackPermissionsFragment.hasPermissions(requireContext())) {
      navigateToDeepLink(FeedbackPermissionDeepLink(state = navArgs.state.name))
    }
    cameraViewModel.setCameraState(state = CameraState.PhotoStateCameraVisible)
    // The listener is built once per fragment instance and reused on later resumes. onPause
    // disables it, so sensor updates stop while the screen is hidden.
    if (orientationListener == null) {
      orientationListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
        override fun onOrientationChanged(orientation: Int) {
          // Rotation is written only while the fragment is attached, because the sensor callback
          // can arrive after detach.
          if (isAdded && activity != null) {
            cameraViewModel.rotation = orientation
          }
        }
      }
    }
    orientationListener?.enable()
    cameraViewModel.navigateToCamera()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Binding is asynchronous and completes later on the main executor, after the rest of
    // onViewCreated has run.
    startCamera()

    cameraExecutor = Executors.newSingleThreadExecutor()

    cameraViewModel.shipmentState = navArgs.state

    cameraViewModel.screenshotTaken.observe(viewLifecycleOwner) { photoTaken ->
      if (photoTaken) takePicture()
    }
    cameraViewModel.navigateEvent.observe(viewLifecycleOwner) { event ->
      event?.getContentIfNotHandled()?.run {
        // Toggle the torch; the icon follows the requested new state
        val torchState = camera?.cameraInfo?.torchState?.value ?: TorchState.OFF
        camera?.cameraControl?.enableTorch(torchState == TorchState.OFF)
        updateTorchIcon(if (torchState == TorchState.OFF) TorchState.ON else TorchState.OFF)
      }
    }
    showDialog()
  }

  private fun registerBackCallback(): OnBackPressedCallback {
    return requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
      // From SHIPPING_LABEL, back reopens the camera in PACKAGE state; from every other state it
      // pops the back stack.
      if (navArgs.state == FeedbackShipmentState.SHIPPING_LABEL) {
        navigateToDeepLink(CameraFeedbackDeepLink(FeedbackShipmentState.PACKAGE.name))
      } else {
        findNavController().navigateUpSafe(firebaseUtils)
      }
    }
  }

  private fun navigateToPreview(screenshot: Bitmap) {
    findNavController().navigateSafe(
      resId = ActionIds.toPreview,
      arg = FeedbackCropFragmentArgs(
        state = navArgs.state,
        cropRotation = cameraViewModel.rotation,
        cropScreenshot = screenshot
      ).toBundle()
    )
  }

  private fun updateTorchIcon(torchState: Int) {
    if (torchState == TorchState.ON) {
      dataBinding.captureButton.setImageResource(IconIds.torchActive)
    } else {
      dataBinding.captureButton.setImageResource(IconIds.torchInactive)
    }
  }

  private fun startCamera() {
    val context = context ?: return
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

    cameraProviderFuture.addListener(
      {
        // The future has already completed when this listener runs, so get() returns without
        // waiting.
        val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

        preview = Preview.Builder().build()

        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        try {
          // Clearing earlier use cases keeps a rerun for a new view from binding a second Preview.
          // The camera is bound to the fragment's lifecycle, not the view's.
          cameraProvider.unbindAll()
          camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview)
          preview?.setSurfaceProvider(dataBinding.previewView.getSurfaceProvider())
          // The torch button is enabled only when the bound camera has a flash unit, and is false
          // when binding left camera null.
          cameraViewModel.buttonEnabled.set(camera?.cameraInfo?.hasFlashUnit() ?: false)
        } catch (e: IllegalArgumentException) {
          Logger.instance.error("Use case binding failed + $e")
        } catch (e: IllegalStateException) {
          Logger.instance.error("Use case binding failed + $e")
        }
      },
      ContextCompat.getMainExecutor(context)
    )
  }

  private fun showDialog() {

    DialogBuilder(
      context = context,
      translationUtils = stringProvider,
      dialogType = if (navArgs.state == FeedbackShipmentState.PACKAGE) {
        AnimatedHeadDialog
      } else {
        ImageHeadDialog
      }
    )
      .setCloseButton(DialogResult.DISMISS)
      .setPrimaryButton(
        DialogResult.DISMISS,
        onClickListener = {
          cameraViewModel.trackHint()
        }
      )
      .setCancelable(false)
      .show()
  }

  private fun takePicture() {
    dataBinding.previewView.let {
      // PreviewView returns a null bitmap while the preview is not yet streaming, and in that case
      // no navigation happens.
      it.bitmap?.let { bitmap ->
        navigateToPreview(bitmap)
      }
    }
  }
}
