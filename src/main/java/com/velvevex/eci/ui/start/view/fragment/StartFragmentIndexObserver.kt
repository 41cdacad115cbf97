package com.velvevex.eci.ui.start.view.fragment

import app.cart.hint.StartViewModel

class StartFragmentIndexObserver(
    private val viewModel: StartViewModel,
    private val fragment: StartFragment
) {
    /**
     * Suspends while collecting; each unread-count value updates the badge.
     */
    suspend fun observeIndex() {
        viewModel.getUnreadMessageFlow().collect(
            StartFragmentIndexCollector(fragment)
        )
    }
}
