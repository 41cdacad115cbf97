/*
 * Parcelable set of request parameters, each defaulting to empty, so it can be passed between
 * Android components.
 */
package com.velvevex.mobile.model.remote.product

import android.annotation.SuppressLint
import android.os.Parcelable
import com.velvevex.mobile.model.remote.search.DataPostPayload
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the CREATOR, so lint's missing-creator warning is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class ProductOverviewRequest(
    val dataPath: String = "",
    val dataPostPayload: DataPostPayload = DataPostPayload(),
    val campaignId:String= "",
    val appLinkUrl:String = "",
    val itemFilter:String = ""

) : Parcelable
