package app.ui.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/** Saves an [ExpandState] holder as its name and restores it from that name. */
class ExpandStateConverter : Saver<MutableState<ExpandState>, String> {
	// An unknown name restores to null
	override fun restore(value: String): MutableState<ExpandState>? = when (value) {
		"collapsed" -> mutableStateOf(ExpandState.Collapsed)
		"loading" -> mutableStateOf(ExpandState.Loading)
		"expanded" -> mutableStateOf(ExpandState.Expanded)
		else -> null
	}

	/**
	 * The when has no else branch, so a new ExpandState subclass won't compile here until it gets
	 * a name, which restore also needs.
	 */
	override fun SaverScope.save(value: MutableState<ExpandState>): String = when (value.value) {
		is ExpandState.Loading -> "loading"
		is ExpandState.Expanded -> "expanded"
		is ExpandState.Collapsed -> "collapsed"
	}
}
