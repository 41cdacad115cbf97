package com.velvevex.eci.old.events.ui.fragment

import androidx.fragment.app.DialogFragment

/**
 * Shows a dialog fragment under the given tag, replacing one already shown under it.
 */
class OnAddDialogFragmentEvent(val dialogFragment: DialogFragment, val tag: String)
