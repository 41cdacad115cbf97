/*
 * Composable that shows the deal-of-the-day banner, with origin CounterPage.PDP, only when the
 * flag is true; otherwise it emits nothing.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.compose.runtime.Composable
import ui.dealoftheday.CounterPage
import ui.dealoftheday.DealOfTheDayBanner

@Composable
internal fun DealOfTheDaySection(isDealOfTheDay: Boolean) {
    if (isDealOfTheDay) DealOfTheDayBanner(
        dealOfTheDayOrigin = CounterPage.PDP,
    )
}
