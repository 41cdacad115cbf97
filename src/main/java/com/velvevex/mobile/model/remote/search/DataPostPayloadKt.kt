@file:JvmName("DataPostPayloadKt")

package com.velvevex.mobile.model.remote.search

import appsupport.JsonParser

fun String.parseDataPostPayloadFromJson(): DataPostPayload =
    JsonParser.fromJson(this, DataPostPayload::class.java)
