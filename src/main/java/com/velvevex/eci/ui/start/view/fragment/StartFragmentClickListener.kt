package com.velvevex.eci.ui.start.view.fragment

import android.view.View

class StartFragmentClickListener(
    private val fragment: StartFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked view is ignored; any click opens the inbox.
        fragment.openInbox()
    }
}
