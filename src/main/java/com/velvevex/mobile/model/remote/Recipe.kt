/*
 * Models one recipe entry as a ContainerItem, overriding the shared container fields and adding
 * display fields; the JSON key subtitle fills subTitle, and every property has a default, allowing
 * no-argument construction.
 */
package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.search.DataPostPayload

data class Recipe(
    override val containerItemId: Long = 0,
    override val country: Country = Country(),
    override val dataPath: String = "",
    override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.FLYER,
    override val dataPostPayload: DataPostPayload = DataPostPayload(),
    val imageUrl: String = "",
    val title: String = "",
    @JsonProperty("subtitle") val subTitle: String = "",
    val url: String = "",
    val isMoreRecipesLink: Boolean = false
) : ContainerItem()
