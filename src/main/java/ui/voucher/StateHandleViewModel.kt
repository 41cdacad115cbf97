/*
 * Wraps a SavedStateHandle in a ViewModel and exposes it publicly, unchanged.
 */
package ui.voucher

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class StateHandleViewModel(val savedStateHandle: SavedStateHandle) : ViewModel()
