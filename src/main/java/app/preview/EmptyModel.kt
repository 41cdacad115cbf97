/*
 * Carries the observable content of an empty-state panel, so that bound layouts react when its
 * picture, texts or visibility change.
 */
package app.preview

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * The image resource defaults to 0, which Android treats as no resource, and the panel starts
 * hidden.
 */
data class EmptyModel(val imageResource: ObservableInt = ObservableInt(0),
                      val title: ObservableField<String> = ObservableField(""),
                      val subTitle: ObservableField<String> = ObservableField(""),
                      val buttonText: ObservableField<String> = ObservableField(""),
                      val isVisible: ObservableBoolean = ObservableBoolean(false),
                      val info: ObservableField<String> = ObservableField(""))
