package com.velvevex.eci.ui.start.view.fragment

class StartFragmentResumeObserver(
    private val fragment: StartFragment
) {
    /**
     * Suspends for as long as the consent-state flow is being collected.
     */
    suspend fun observeResume() {
        fragment.analytics.getConsentState().collect(
            StartFragmentResumeCollector(fragment)
        )
    }
}
