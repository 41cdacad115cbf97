/*
 * A startup step for MainActivity that sets up the marketing cloud inbox SDK through its manager.
 */
package com.velvevex.mobile.app.main.ui.activitiy

suspend fun MainActivity.startupCoroutine() {
    marketingCloudInboxManager.configureSdk()
}
