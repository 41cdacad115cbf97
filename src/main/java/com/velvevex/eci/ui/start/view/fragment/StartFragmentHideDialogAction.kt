package com.velvevex.eci.ui.start.view.fragment

class StartFragmentHideDialogAction(
    private val fragment: StartFragment
) : () -> Unit {
    override fun invoke() {
        // Each invocation opens the store finder; no dialog is touched here.
        fragment.openStoreFinder()
    }
}
