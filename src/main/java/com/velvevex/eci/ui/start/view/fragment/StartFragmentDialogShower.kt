package com.velvevex.eci.ui.start.view.fragment

import android.app.Dialog

object StartFragmentDialogShower : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        // A null dialog is skipped without throwing.
        dialog?.show()
    }
}
