/*
 * Deep link destination named "loginDialog" that carries no data.
 */
package com.velvevex.mobile.common.deeplink.login

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class LoginDialogDeepLink : DeepLinkDestination("loginDialog")
