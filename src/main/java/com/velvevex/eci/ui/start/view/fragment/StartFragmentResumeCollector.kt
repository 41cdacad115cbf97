package com.velvevex.eci.ui.start.view.fragment

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

class StartFragmentResumeCollector(
    private val fragment: StartFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Only a true value acts, and only while the fragment is resumed; other emissions are
            // dropped, not deferred.
            if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                fragment.checkLoginRequired()
                fragment.updateSearchHint()
                fragment.launchTeaserCollectorFrom()
                fragment.startViewModel.checkFadeOutScreen()
            }
        }
    }
}
