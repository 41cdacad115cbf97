package com.velvevex.eci.old.events.ui.dialog

import androidx.fragment.app.DialogFragment

/**
 * Shows a web view dialog over the screen in front, under the given fragment tag.
 */
class WebViewDialogEvent(val dialog: DialogFragment, val tag: String)
