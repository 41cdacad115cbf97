/*
 * Wraps a countdown model as a start item reporting view type 14.
 */
package com.velvevex.eci.service.viewstatemodel.start

import countdown.CountdownModel

class StartCountdownModel(
    val countdownModel: CountdownModel
) : StartItemModel {
    override val viewType: Int
        get() = 14
}
