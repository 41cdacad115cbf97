package com.velvevex.eci.old.ui.controller

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.velvevex.eci.old.bus.lifecycle.ActivityLifecycleTracker
import com.velvevex.eci.old.events.ui.dialog.ShowDialogEvent
import com.velvevex.eci.old.events.ui.dialog.WebViewDialogEvent
import com.velvevex.eci.old.events.ui.message.ShowMessageEvent
import com.velvevex.eci.old.ui.message.SnackbarType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the dialogs and messages that the legacy screens and layouts post on the bus, on the
 * activity in front.
 */
class LegacyUiController(private val context: Context) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowDialog(event: ShowDialogEvent) = show(event.dialog, event.tag)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowWebViewDialog(event: WebViewDialogEvent) = show(event.dialog, event.tag)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMessage(event: ShowMessageEvent) {
        val duration = if (event.type == SnackbarType.STICKY) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        Toast.makeText(context, event.message, duration).show()
    }

    /**
     * A dialog already shown under the same tag is not shown twice.
     */
    private fun show(dialog: DialogFragment, tag: String) {
        val activity = ActivityLifecycleTracker.resumedActivity as? FragmentActivity ?: return
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.findFragmentByTag(tag) == null && !fragmentManager.isStateSaved) {
            dialog.show(fragmentManager, tag)
        }
    }
}
