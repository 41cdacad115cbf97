/*
 * Holds one web link entry (title, subtitle, image URL and URL) as a parcelable container item.
 */
package com.velvevex.mobile.model.remote.weblink

import android.os.Parcelable

import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.Country
import com.velvevex.mobile.model.remote.search.DataPostPayload

import kotlinx.parcelize.Parcelize

/**
 * Only the four link fields are required because the inherited fields have defaults;
 * containerItemType is a var preset to WEBLINKCONTAINER.
 */
@Parcelize
data class WebLink(
    override val dataPostPayload: DataPostPayload = DataPostPayload(),
    override val containerItemId: Long = 0,
    override val country: Country = Country(),
    override val dataPath: String = "",
    override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.WEBLINKCONTAINER,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val url: String
) : ContainerItem(), Parcelable
