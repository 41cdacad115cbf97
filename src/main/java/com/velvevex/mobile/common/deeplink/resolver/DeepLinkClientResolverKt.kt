package com.velvevex.mobile.common.deeplink.resolver

internal fun String.replaceLidlAppSchemeWithHttps(): String = replace("lidl-app", "https")
