/*
 * Rebuilds the menu navigation arguments from a Bundle. Each of the four keys is optional, and an
 * absent key falls back to the same default that the constructor declares. Only the fromBundle
 * companion method reads the bundle; the data class itself just holds the resulting values.
 */
package app.more.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velvevex.mobile.model.remote.menu.MenuItemType
import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel
import java.io.Serializable

/**
 * Navigation arguments for opening a specific view on the Menu.
 */
internal data class MoreMenuFragmentArgs(
    val menuItemType: MenuItemType = MenuItemType.MORE,
    val moreMenuModel: MoreMenuModel? = null,
    val hasToolBarBackButton: Boolean = false,
    val resetNavigation: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreMenuFragmentArgs {
            // Sets the bundle's class loader before any value is read, so that Parcelable or
            // Serializable values are unmarshalled with this app's classes.
            bundle.classLoader = MoreMenuFragmentArgs::class.java.classLoader
            // A present key holding null throws IllegalArgumentException, while an absent key
            // yields MORE; a stored value of another type fails the cast with ClassCastException.
            val menuItemType: MenuItemType = if (bundle.containsKey("menuItemType")) {
                if (!Parcelable::class.java.isAssignableFrom(MenuItemType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(MenuItemType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        MenuItemType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                @Suppress("DEPRECATION")
                bundle.get("menuItemType") as MenuItemType?
                    ?: throw IllegalArgumentException("Argument \"menuItemType\" is marked as non-null but was passed a null value.")
            } else {
                MenuItemType.MORE
            }
            // Unlike menuItemType, this argument is nullable, so an explicitly stored null is
            // accepted and returned as null.
            @Suppress("DEPRECATION")
            val moreMenuModel: MoreMenuModel? = if (bundle.containsKey("moreMenuModel")) {
                if (!Parcelable::class.java.isAssignableFrom(MoreMenuModel::class.java) &&
                    !Serializable::class.java.isAssignableFrom(MoreMenuModel::class.java)
                ) {
                    throw UnsupportedOperationException(
                        MoreMenuModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.get("moreMenuModel") as MoreMenuModel?
            } else {
                null
            }
            // getBoolean returns false for a key holding a non-boolean value, so each flag ends up
            // false unless true was stored.
            val hasToolBarBackButton =
                if (bundle.containsKey("hasToolBarBackButton")) bundle.getBoolean("hasToolBarBackButton") else false
            val resetNavigation =
                if (bundle.containsKey("resetNavigation")) bundle.getBoolean("resetNavigation") else false
            return MoreMenuFragmentArgs(
                menuItemType = menuItemType,
                moreMenuModel = moreMenuModel,
                hasToolBarBackButton = hasToolBarBackButton,
                resetNavigation = resetNavigation
            )
        }
    }
}
