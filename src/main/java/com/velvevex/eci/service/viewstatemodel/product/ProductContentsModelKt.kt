package com.velvevex.eci.service.viewstatemodel.product

import appsupport.JsonParser

/**
 * Parses the receiver string as JSON into a ProductContentsModel.
 */
fun String.toProductContentsModel(): ProductContentsModel =
    JsonParser.fromJson(this, ProductContentsModel::class.java)
