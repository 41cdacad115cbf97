/*
 * Exception whose message names the destination from which navigating up failed.
 */
package com.velvevex.mobile.common.deeplink.exception

class NavigateUpFailedException(currentDestination: String) :
    Exception("Failed to navigate up from: $currentDestination")
