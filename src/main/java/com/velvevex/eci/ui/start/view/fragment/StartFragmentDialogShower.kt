package com.velvevex.eci.ui.start.view.fragment

import android.app.Dialog

object StartFragmentDialogShower : (Dialog?) -> Unit {
    override fun invoke(p1: Dialog?) {
        // A null dialog is skipped without throwing.
        p1?.show()
    }
}
