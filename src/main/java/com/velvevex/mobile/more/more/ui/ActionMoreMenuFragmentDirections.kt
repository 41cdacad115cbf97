/*
 * Builds the navigation action that opens the more-menu fragment, packing its four arguments into
 * a Bundle under fixed keys. Callers can only use the companion factory, since the outer
 * constructor and the direction class are both private. Each read of arguments builds a fresh
 * Bundle.
 */
package com.velvevex.mobile.more.more.ui

import androidx.navigation.NavDirections
import navigation.ActionIds
import android.os.Bundle
import android.os.Parcelable
import com.velvevex.mobile.model.remote.menu.MenuItemType
import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel
import java.io.Serializable

class ActionMoreMenuFragmentDirections private constructor() {
  private data class ActionMoreMenuFragment(
    private val menuItemType: MenuItemType = MenuItemType.MORE,
    private val moreMenuModel: MoreMenuModel? = null,
    private val hasToolBarBackButton: Boolean = false,
    private val resetNavigation: Boolean = false
  ) : NavDirections {
    // Navigation action id of this direction
    override val actionId: Int = ActionIds.actionMoreMenuFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The runtime type check picks putParcelable when the class implements Parcelable, else
      // putSerializable; if neither holds, the key is left out.
      if (Parcelable::class.java.isAssignableFrom(MenuItemType::class.java)) {
        result.putParcelable("menuItemType", this.menuItemType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MenuItemType::class.java)) {
        result.putSerializable("menuItemType", this.menuItemType as Serializable)
      }
      // MoreMenuModel is Parcelable, so this branch runs and a null model is stored as a null
      // value under the key.
      if (Parcelable::class.java.isAssignableFrom(MoreMenuModel::class.java)) {
        result.putParcelable("moreMenuModel", this.moreMenuModel as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MoreMenuModel::class.java)) {
        result.putSerializable("moreMenuModel", this.moreMenuModel as Serializable?)
      }
      result.putBoolean("hasToolBarBackButton", this.hasToolBarBackButton)
      result.putBoolean("resetNavigation", this.resetNavigation)
      return result
    }
  }

  companion object {
    /**
     * Every parameter has a default, so a bare call yields type MORE, no model and both flags
     * false.
     */
    public fun actionMoreMenuFragment(
      menuItemType: MenuItemType = MenuItemType.MORE,
      moreMenuModel: MoreMenuModel? = null,
      hasToolBarBackButton: Boolean = false,
      resetNavigation: Boolean = false
    ): NavDirections = ActionMoreMenuFragment(menuItemType, moreMenuModel, hasToolBarBackButton,
        resetNavigation)
  }
}
