// Stand-in for the Edmodo image cropper's crop window view (not served by any registry): the layer
// over the image that takes the crop window's touches; here it takes none.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
