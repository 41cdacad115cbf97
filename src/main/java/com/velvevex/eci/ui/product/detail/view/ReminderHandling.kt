/*
 * Chooses how to handle a product reminder: request exact-alarm permission, add the reminder to
 * the shopping list, or schedule it, in that order of priority.
 */
package com.velvevex.eci.ui.product.detail.view

import android.os.Build
import productdetail.ProductReminderModel

internal suspend fun handleReminder(
    fragment: ProductDetailFragment,
    reminder: ProductReminderModel
) {
    val viewModel = fragment.viewModel

    when {
        // Checked only on Android 12 (API 31) and up; with exact alarms usable but not yet
        // schedulable, the permission is requested and the reminder is neither added nor
        // scheduled. On API 30 this branch is skipped.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && viewModel.canScheduleExactAlarms().not()
                && viewModel.canUseExactAlarms() -> {
            fragment.requestExactAlarmPermission()
        }

        viewModel.isShoppingListAllowed() -> {
            fragment.addReminderToShoppingList(reminder)
        }

        else -> {
            fragment.scheduleReminder(reminder)
        }
    }
}
