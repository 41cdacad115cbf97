package app.ui.state

import T.j
import T.l0_2
import d0.k_2
import d0.m_2

/** Saves an [ExpandState] holder as its name and restores it from that name. */
class ExpandStateConverter : k_2<l0_2<ExpandState>, String> {
	// An unknown name restores to null
	override fun a(value: String): l0_2<ExpandState>? = when (value) {
		"collapsed" -> j(ExpandState.Collapsed)
		"loading" -> j(ExpandState.Loading)
		"expanded" -> j(ExpandState.Expanded)
		else -> null
	}

	/**
	 * The when has no else branch, so a new ExpandState subclass won't compile here until it gets
	 * a name, which restore also needs.
	 */
	override fun m_2.b(value: l0_2<ExpandState>): String = when (value.value) {
		is ExpandState.Loading -> "loading"
		is ExpandState.Expanded -> "expanded"
		is ExpandState.Collapsed -> "collapsed"
	}
}
