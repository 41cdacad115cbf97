/*
 * Shows a Compose-based full-screen notice for the phase given in the navigation arguments, with a
 * close action and a link button. On each resume it looks up localized texts through
 * stringProvider, passes them to the view model, then reports the phase as shown. The system back
 * press and the close button share one path, which refuses to leave in phase 3. The link button
 * records the click before opening the URL.
 */
package com.velvevex.mobile.fadeoutscreen.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import app.fadeout.compose.FadeOutScreen
import app.binding.compose.ComposeFragmentBinding
import fadeout.FadeOutViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.fadeout.FadeOutScreenFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.FadeOutStringKeys
import res.PhaseIds

class FadeOutScreenFragment : BaseFragment() {

  private val viewModel: FadeOutViewModel by viewModel()
  private val navArgs: FadeOutScreenFragmentArgs by navArgs()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Registered enabled with this fragment as owner, so back presses reach navigateBack and are
    // consumed even in phase 3, where nothing happens.
    requireActivity().onBackPressedDispatcher.addCallback(this, true) {
      navigateBack()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = ComposeFragmentBinding.inflate(inflater, container, false).apply {
    lifecycleOwner = viewLifecycleOwner
    // Ties disposal of the composition to the fragment's view lifecycle rather than to the
    // fragment itself.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setContent {
      FadeOutScreen(
        viewModel = viewModel,
        onCloseClick = ::navigateBack,
        onButtonClick = { openUrl(navArgs.buttonUrl) }
      )
    }
  }.root

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back from the browser sends the texts and calls onPhaseShown
    // again; title and subtitle keys embed the phase, e.g. phase 2 gives
    // "fade_out_screen_title_phase_2".
    viewModel.showFadeOut(
      phase = navArgs.phase,
      title = stringProvider.getStringByKey("fade_out_screen_title_phase_${navArgs.phase}"),
      subtitle = stringProvider.getStringByKey("fade_out_screen_subtitle_phase_${navArgs.phase}"),
      uspTitle = stringProvider.getStringByKey(FadeOutStringKeys.title),
      uspList = listOf(
        PhaseIds.firstItem to stringProvider.getStringByKey(FadeOutStringKeys.firstItem),
        PhaseIds.secondItem to stringProvider.getStringByKey(FadeOutStringKeys.secondItem),
        PhaseIds.thirdItem to stringProvider.getStringByKey(FadeOutStringKeys.thirdItem)
      ),
      buttonText = stringProvider.getStringByKey(FadeOutStringKeys.link)
    )
    viewModel.onPhaseShown(navArgs.phase)
  }

  /**
   * Going back is not allowed in phase 3.
   */
  private fun navigateBack() {
    if (navArgs.phase != 3) {
      // Cancellation is reported only when leaving is allowed, just before the fragment is popped.
      viewModel.onFadeOutCancelled()
      findNavController().popBackStack()
    }
  }

  private fun openUrl(url: String) {
    viewModel.onFadeOutClicked(url)
    // Launched in the fragment lifecycle scope on the main dispatcher, so the intent is not
    // started if that scope is cancelled first.
    lifecycle.coroutineScope.launch(Dispatchers.Main) {
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
  }
}
