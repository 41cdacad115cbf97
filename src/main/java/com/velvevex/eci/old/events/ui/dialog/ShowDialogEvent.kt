package com.velvevex.eci.old.events.ui.dialog

import androidx.fragment.app.DialogFragment

/**
 * Shows a dialog over the screen in front, under the given fragment tag.
 */
class ShowDialogEvent(val dialog: DialogFragment, val tag: String)
