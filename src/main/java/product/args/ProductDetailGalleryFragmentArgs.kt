/*
 * Holds the navigation arguments for the product gallery screen and rebuilds them from a Bundle: a
 * required JSON string and an optional image position that defaults to 0.
 */
package product.args

import androidx.navigation.NavArgs
import android.os.Bundle

data class ProductDetailGalleryFragmentArgs(
    val galleryJson: String,
    val imagePosition: Int = 0
): NavArgs {

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ProductDetailGalleryFragmentArgs {
            // Sets the loader before any read so that values unparceled from the bundle resolve
            // through this class's loader.
            bundle.classLoader = ProductDetailGalleryFragmentArgs::class.java.classLoader
            val __galleryJson : String
            if (bundle.containsKey("galleryJson")) {
                val galleryJson = bundle.getString("galleryJson")
                // A key that is present but holds null is rejected, just as an absent key is
                // rejected below.
                if (galleryJson == null) {
                    throw IllegalArgumentException("Argument \"galleryJson\" is marked as non-null but was passed a null value.")
                } else {
                    __galleryJson = galleryJson
                }
            } else {
                throw IllegalArgumentException("Required argument \"galleryJson\" is missing and does not have an android:defaultValue")
            }
            val __imagePosition : Int
            if (bundle.containsKey("imagePosition")) {
                __imagePosition = bundle.getInt("imagePosition")
            } else {
                // Without the key the position falls back to 0, the same as the constructor
                // default.
                __imagePosition = 0
            }
            return ProductDetailGalleryFragmentArgs(__galleryJson, __imagePosition)
        }
    }
}
