package com.velvevex.eci.ui.onboarding.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The onboarding's state: true while the tutorial shows, false while the country selection does. */
class OnboardingViewModel : ViewModel() {

    val tutorialState = MutableLiveData<Boolean>()
}
