/*
 * Groups the observable state of a bulk download control, so that data-bound views refresh
 * whenever one of its values is set.
 */
package app.preview

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * The defaults start the control hidden, idle, unchecked and at zero progress. Each val is an
 * observable holder, so changes go through set() rather than reassignment.
 */
data class DownloadAllModel(val text: ObservableField<String> = ObservableField(""),
                            val progress: ObservableInt = ObservableInt(0),
                            val isCheckedPerDefault: ObservableBoolean = ObservableBoolean(
                                false),
                            val isDownloadRunning: ObservableBoolean = ObservableBoolean(
                                false),
                            val isVisible: ObservableBoolean = ObservableBoolean(false))
