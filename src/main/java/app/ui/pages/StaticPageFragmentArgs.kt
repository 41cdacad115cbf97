/*
 * Rebuilds the arguments of a static page screen from a navigation Bundle. The data class holds
 * six values with defaults, and fromBundle reads each key in turn. A missing key falls back to the
 * same default as the constructor, while a String key that is present but holds null aborts with
 * IllegalArgumentException. The optional menu model is read last, after a type check, and all
 * values go to the constructor in declaration order.
 */
package app.ui.pages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel
import java.io.Serializable

data class StaticPageFragmentArgs(
    val title: String = "",
    val type: String = "",
    val html: String = "",
    val showBottomNavigation: Boolean = false,
    val assetPath: String = "",
    val moreMenuModel: MoreMenuModel? = null,
) : NavArgs {


    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): StaticPageFragmentArgs {
            var title: String?
            var type: String?
            var html: String?
            var showBottomNavigation: Boolean
            var assetPath: String?
            var moreMenuModel: MoreMenuModel?
            val classBody: Class<*> = StaticPageFragmentArgs::class.java
            // Set before any read so that a Parcelable or Serializable moreMenuModel value can be
            // unmarshalled with this class's loader.
            bundle.classLoader = classBody.classLoader
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                // Present-but-null is rejected rather than defaulted, so an explicit null for
                // title fails even though an absent title becomes an empty string.
                if (title == null) {
                    val error: IllegalArgumentException = IllegalArgumentException(
                        "Argument \"title\" is marked as non-null but was passed a null value."
                    )
                    throw error
                }
            } else {
                title = ""
            }
            if (bundle.containsKey("type")) {
                type = bundle.getString("type")
                if (type == null) {
                    val error: IllegalArgumentException = IllegalArgumentException(
                        "Argument \"type\" is marked as non-null but was passed a null value."
                    )
                    throw error
                }
            } else {
                type = ""
            }
            if (bundle.containsKey("html")) {
                html = bundle.getString("html")
                if (html == null) {
                    val error: IllegalArgumentException = IllegalArgumentException(
                        "Argument \"html\" is marked as non-null but was passed a null value."
                    )
                    throw error
                }
            } else {
                html = ""
            }
            if (bundle.containsKey("showBottomNavigation")) {
                // A present key whose value is not a Boolean reads as false, the same as the
                // absent case.
                showBottomNavigation = bundle.getBoolean("showBottomNavigation")
            } else {
                showBottomNavigation = false
            }
            if (bundle.containsKey("assetPath")) {
                assetPath = bundle.getString("assetPath")
                if (assetPath == null) {
                    val error: IllegalArgumentException = IllegalArgumentException(
                        "Argument \"assetPath\" is marked as non-null but was passed a null value."
                    )
                    throw error
                }
            } else {
                assetPath = ""
            }
            if (bundle.containsKey("moreMenuModel")) {
                // Depends only on the MoreMenuModel type, not on the stored value, so it gives the
                // same outcome for every bundle that contains this key.
                if (!Parcelable::class.java.isAssignableFrom(MoreMenuModel::class.java) &&
                    !Serializable::class.java.isAssignableFrom(MoreMenuModel::class.java)
                ) {
                    throw UnsupportedOperationException(
                        MoreMenuModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A stored null passes the nullable cast and yields null, while a value of another
                // type throws ClassCastException.
                moreMenuModel = bundle.get("moreMenuModel") as MoreMenuModel?
            } else {
                moreMenuModel = null
            }
            return StaticPageFragmentArgs(title, type, html, showBottomNavigation, assetPath, moreMenuModel)
        }
    }
}
