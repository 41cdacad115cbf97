package com.velvevex.mobile.common.deeplink.resolver

internal fun String.replaceLidlAppSchemeWithHttps(): String = replace("example-app", "https")
