/*
 * Holds one remote record of text and URL strings and maps it one way into the local
 * LanteDexModel.
 */
package com.velvevex.mobile.model.remote.lantedex

import com.velvevex.mobile.model.local.lantedex.LanteDexModel

/**
 * Every property defaults to an empty string, so an instance can be built with no arguments.
 */
data class RemoteLanteDex(
    val lanteDexId: String = "",
    val countryCode: String = "",
    val title: String = "",
    val text: String = "",
    val buttonText: String = "",
    val appetizer: String = "",
    val introduction: String = "",
    val details: String = "",
    val companyLogoUrl: String = "",
    val productImage1Url: String = "",
    val productImage2Url: String = "",
    val pdfUrl: String = ""
) {
    /** Maps [RemoteLanteDex] to the [LanteDexModel]. */
    fun mapToLanteDexModel(): LanteDexModel {
        // Renames lanteDexId to id and productImage1Url/productImage2Url to first/second image
        // URLs; countryCode, text and buttonText are not passed on.
        return LanteDexModel(
            id = this.lanteDexId,
            title = this.title,
            appetizer = this.appetizer,
            introduction = this.introduction,
            firstProductImageUrl = this.productImage1Url,
            secondProductImageUrl = this.productImage2Url,
            companyLogoUrl = this.companyLogoUrl,
            details = this.details,
            pdfUrl = this.pdfUrl
        )
    }
}
