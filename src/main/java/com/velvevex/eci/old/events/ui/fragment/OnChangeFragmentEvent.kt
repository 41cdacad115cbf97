package com.velvevex.eci.old.events.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Shows a fragment in the main container under the given tag, on the back stack.
 */
class OnChangeFragmentEvent(val fragment: Fragment, val tag: String, val isAnimated: Boolean = true)
