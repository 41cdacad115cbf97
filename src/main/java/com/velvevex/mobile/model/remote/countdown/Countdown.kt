/*
 * A countdown container item that carries its display data in constructor fields, while every
 * inherited ContainerItem member is fixed to a constant default.
 */
package com.velvevex.mobile.model.remote.countdown

import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.Country
import com.velvevex.mobile.model.remote.search.DataPostPayload

data class Countdown(
    val headline: String = "",
    val buttonText: String = "",
    val countdownEndDate: String = "",
    val targetUrl: String = "",
    val countdownColorLayout: CountdownColorLayout = CountdownColorLayout.YELLOW,
    val anchorId: String = ""
) : ContainerItem() {
    override val containerItemId: Long = 0
    override val dataPostPayload: DataPostPayload = DataPostPayload()
    override val country: Country = Country()
    /**
     * This stays a var, so the COUNTDOWN tag holds only until someone reassigns it.
     */
    override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.COUNTDOWN
    override val dataPath: String = ""
}
