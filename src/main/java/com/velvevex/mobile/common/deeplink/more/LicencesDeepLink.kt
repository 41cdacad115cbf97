/*
 * Static page on "assetHtml" with asset path html/licenses.html; LICENSES maps here.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDeepLink

class LicencesDeepLink : StaticPageDeepLink("assetHtml", assetPath = "html/licenses.html")
