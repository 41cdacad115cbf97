/*
 * Hosts onboarding in one container whose content follows the view model's tutorialState: true
 * shows TutorialFragment, false shows the country selection screen. onCreate reads the launch
 * target from the intent, sets tutorialState from it and fades the container in over the progress
 * layout. For an APP launch with the tutorial open, the back key sets the state to false instead
 * of leaving, so the observer swaps in country selection.
 */
package com.velvevex.eci.ui.onboarding.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.velvevex.eci.R
import com.velvevex.eci.intent.FadeAnimations
import com.velvevex.eci.intent.hideWithAnimation
import com.velvevex.eci.intent.showWithAnimation
import com.velvevex.eci.ui.common.navigation.FragmentNavigator
import com.velvevex.eci.ui.common.view.base.BaseActivity
import com.velvevex.eci.ui.countryselection.view.CountrySelectionFragmentBuilder
import com.velvevex.eci.ui.countryselection.view.enums.CountrySelectionType
import com.velvevex.eci.ui.onboarding.viewmodel.OnboardingViewModel
import com.velvevex.eci.ui.tutorial.view.TutorialFragment
import com.velvevex.eci.ui.tutorial.view.launch.LaunchTarget
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingActivity : BaseActivity() {

    private val vmOnboarding by viewModel<OnboardingViewModel>()

    private lateinit var tutorialType: LaunchTarget

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        // The observer is registered before tutorialState is set, but LiveData delivers to a
        // lifecycle owner only once it is started, so tutorialType is already assigned when
        // onTutorialStateChanged reads it.
        vmOnboarding.tutorialState.observe(this) {
            it?.let { onTutorialStateChanged(it) }
        }

        tutorialType = intent.getSerializableExtra("EXTRA_TUTORIAL_TYPE") as LaunchTarget?
                ?: LaunchTarget.APP
        // Any target other than APP opens the tutorial at once, while APP starts on country
        // selection.
        vmOnboarding.tutorialState.value = (tutorialType != LaunchTarget.APP)
        toggleProgressView(false)
    }

    private fun onTutorialStateChanged(isActive: Boolean) {
        val targetFragment = if (isActive) {
            TutorialFragment::class.java.newInstance()
                    .apply { arguments = bundleOf("ARGUMENT_TUTORIAL_TYPE" to tutorialType) }
        } else {
            CountrySelectionFragmentBuilder(CountrySelectionType.ONBOARDING).build()
        }

        FragmentNavigator.replaceFragment(
                supportFragmentManager,
                de.cydavia.mobile.R.id.flOnboardingContainer,
                targetFragment
        )
    }

    override fun onBackPressed() {
        // A null state counts as closed, so back then falls through to the default handling.
        val tutorialOpen = vmOnboarding.tutorialState.value == true

        if (tutorialOpen && LaunchTarget.APP == tutorialType) {
            vmOnboarding.tutorialState.value = false
            return
        }

        super.onBackPressed()
    }

    private fun toggleProgressView(showProgress: Boolean) {
        val llProgressLayout = findViewById<View>(de.cydavia.mobile.R.id.llProgressLayout)
        val flOnboardingContainer = findViewById<View>(de.cydavia.mobile.R.id.flOnboardingContainer)
        // With false, the progress layout fades out and the container fades in, and true does the
        // reverse.
        hideWithAnimation(
            if (showProgress) flOnboardingContainer else llProgressLayout,
            FadeAnimations.fadeOut()
        )
        showWithAnimation(
            if (showProgress) llProgressLayout else flOnboardingContainer,
            FadeAnimations.fadeIn()
        )
    }

    companion object
}
