package helpers

import app.ui.helpers.dpToPxRounded as roundedPixels

/**
 * Pixels of a dp value, rounded to nearest: [app.ui.helpers.dpToPxRounded] in the form that takes
 * the dp value as argument.
 */
fun dpToPxRounded(dp: Int): Int = dp.roundedPixels()

/**
 * The horizontal and vertical content padding of a card view (left and top).
 */
fun cardViewPadding(cardView: androidx.cardview.widget.CardView): Pair<Int, Int> =
    cardView.contentPaddingLeft to cardView.contentPaddingTop
