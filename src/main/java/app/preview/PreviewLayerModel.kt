/*
 * Observable data-binding state for a preview layer: the next flyer's title, subtitle and
 * visibility, plus the layer's own visibility, starting empty and hidden.
 */
package app.preview

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

data class PreviewLayerModel(
    val nextFlyerTitle: ObservableField<String> = ObservableField(""),
    val nextFlyerSubtitle: ObservableField<String> = ObservableField(""),
    val nextFlyerIsVisible: ObservableBoolean = ObservableBoolean(false),
    val isVisible: ObservableBoolean = ObservableBoolean(false)
)
