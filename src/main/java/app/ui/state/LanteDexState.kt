/*
 * Models fetching product recalls: Loaded carries the list, while Loading and Error carry nothing.
 */
package app.ui.state

import com.velvevex.mobile.model.local.lantedex.LanteDexModel

sealed class LanteDexState {
	class Loaded(val productRecalls: List<LanteDexModel>) : LanteDexState()
	object Loading : LanteDexState()
	object Error : LanteDexState()
}
