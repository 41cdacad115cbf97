/*
 * Static page destination built with "imprint"; the IMPRINT menu item maps here.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDeepLink

class ImprintDeepLink : StaticPageDeepLink("imprint")
