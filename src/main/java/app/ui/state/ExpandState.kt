package app.ui.state

/**
 *  State of an expandable view: collapsed, expanded or still loading.
 */
sealed class ExpandState {
	/**
	 * Each object is saved under a lowercase name by ExpandStateConverter, both ways.
	 */
	object Collapsed : ExpandState()
	object Expanded : ExpandState()
	object Loading : ExpandState()
}
