package dialog

import app.ui.R

/**
 * Hint shown before the first back-in-stock subscription: title, message and a primary button.
 */
object BackInStockDialog : HeadDialogBase(
    titleStringResId = R.string.back_in_stock_dialog_title,
    messageStringResId = R.string.back_in_stock_dialog_message,
    primaryButtonStringResId = R.string.back_in_stock_dialog_button,
)
