/*
 * Publishes the app's dynamic launcher shortcuts. Each shortcut is a fixed spec whose intent opens
 * a deep link that names an app function and marks the launch as coming from a shortcut.
 * refreshShortcuts clears every existing dynamic shortcut, then pushes the set chosen from config
 * flags, converting each spec with the translation formatter. hasDynamicShortcuts reports whether
 * any are currently registered.
 */
package app.shortcut

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutManagerCompat
import app.abtest.Preference
import app.config.ConfigManager
import app.config2.FeatureFlag
import app.translation.TranslationFormatter
import appsupport.isSpain
import shortcut.ShortcutSpec

class AppShortcutManager(
    private val context: Context,
    private val translationUtils: TranslationFormatter,
    private val configRepository: ConfigManager
) {
    /**
     * The specs and their intents are built once, when the manager is constructed.
     */
    private val flyerShortcut = ShortcutSpec(
        id = "flyer",
        labelShortResId = DeliveryModelMapper.FLYER,
        iconResId = ShortcutIcon.FLYER,
        intent = buildShortcutIntent("flyer")
    )

    private val shoppingCartShortcut = ShortcutSpec(
        id = "shoppingcart",
        labelShortResId = DeliveryModelMapper.SHOPPING_CART,
        iconResId = ShortcutIcon.SHOPPING_CART,
        intent = buildShortcutIntent("shoppingcart")
    )

    private val shoppingListShortcut = ShortcutSpec(
        id = "shoppinglist",
        labelShortResId = DeliveryModelMapper.SHOPPING_LIST,
        iconResId = ShortcutIcon.SHOPPING_LIST,
        intent = buildShortcutIntent("shoppinglist")
    )

    private val searchShortcut = ShortcutSpec(
        id = "search",
        labelShortResId = DeliveryModelMapper.SEARCH,
        iconResId = ShortcutIcon.SEARCH,
        intent = buildShortcutIntent("search")
    )

    private val userAccountShortcut = ShortcutSpec(
        id = "user_account",
        labelShortResId = DeliveryModelMapper.USER_ACCOUNT,
        iconResId = ShortcutIcon.USER_ACCOUNT,
        intent = buildShortcutIntent("user_account")
    )

    private fun buildShortcutIntent(appFunction: String): Intent {
        val uri = Uri.parse("example-app://?appFunction=$appFunction&fromShortcut=true")
        return Intent(Intent.ACTION_VIEW, uri)
    }

    private fun selectShortcuts(): List<ShortcutSpec> {
        // With an online shop there are four shortcuts, and the third slot depends on the country:
        // user account for Spain, shopping list otherwise. Without an online shop there are only
        // two, shopping list and flyer.
        return if (configRepository.getConfig(FeatureFlag.HasOnlineShop)) {
            listOf(
                searchShortcut,
                shoppingCartShortcut,
                when {
                    configRepository.getConfig(Preference.CountryCode()).isSpain() -> userAccountShortcut
                    else -> shoppingListShortcut
                },
                flyerShortcut
            )
        } else {
            listOf(
                shoppingListShortcut,
                flyerShortcut
            )
        }
    }

    fun hasDynamicShortcuts(): Boolean =
        ShortcutManagerCompat.getDynamicShortcuts(context).isNotEmpty()

    fun refreshShortcuts() {
        // Removing everything first stops shortcuts from an earlier selection, such as search or
        // the cart after the online shop flag turns off, from staying visible.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        selectShortcuts().forEach { spec ->
            ShortcutManagerCompat.pushDynamicShortcut(
                context,
                spec.toShortcutInfo(context, translationUtils)
            )
        }
    }
}
