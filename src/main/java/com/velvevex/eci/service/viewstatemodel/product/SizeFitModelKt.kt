package com.velvevex.eci.service.viewstatemodel.product

import appsupport.JsonParser

/**
 * Parses the receiver string as JSON into a SizeFitModel.
 */
fun String.toSizeFitModel(): SizeFitModel =
    JsonParser.fromJson(this, SizeFitModel::class.java)
