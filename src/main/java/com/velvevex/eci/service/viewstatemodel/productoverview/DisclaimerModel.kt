/*
 * Holds disclaimer texts as view type 13; equality compares only the list.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

import com.velvevex.mobile.model.remote.DisclaimerText

data class DisclaimerModel(
    val disclaimerTexts: List<DisclaimerText>
) : ProductOverviewModel(viewType = 13)
