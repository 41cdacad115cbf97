/*
 * Static page on "assetHtml" passing no asset path; the LEGAL item maps here.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDeepLink

class LegalDeepLink : StaticPageDeepLink("assetHtml")
