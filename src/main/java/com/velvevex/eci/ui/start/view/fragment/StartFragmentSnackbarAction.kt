package com.velvevex.eci.ui.start.view.fragment

import app.message2.MessageDuration
import resources.Strings

class StartFragmentSnackbarAction(
    private val fragment: StartFragment
) : () -> Unit {
    override fun invoke() {
        // Posts the sticky-message string paired with MessageDuration.STICKY to the teaser source.
        fragment.eventViewModel.postNavigation(
            fragment.getString(Strings.stickyMessage) to MessageDuration.STICKY
        )
    }
}
