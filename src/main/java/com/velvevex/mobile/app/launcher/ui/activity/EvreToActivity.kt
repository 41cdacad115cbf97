/*
 * Routes an incoming link either into the app or out to a browser, then finishes itself. onCreate
 * compares the last domain label of the link's host with the country code from config. A match
 * goes to LauncherActivity unless the referrer is one of two shop websites, while a mismatch or a
 * shop referrer opens the link in a browser. The browser package comes from an intent extra or
 * from the default handler for the URL, and the launcher is used when no data string exists or
 * nothing can handle the link.
 */
package com.velvevex.mobile.app.launcher.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.config.ConfigManager
import app.abtest.Preference
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject

class EvreToActivity : AppCompatActivity() {

    private val configRepository: ConfigManager by inject()

    private fun resolveBrowserPackage(targetUrl: String): String {
        val browserPackage = intent.getStringExtra("com.android.browser.application_id")
            ?: packageManager.resolveActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)),
                PackageManager.MATCH_DEFAULT_ONLY
            )?.activityInfo?.packageName
        // An empty string means no browser package was found, and openLinkInBrowser then leaves
        // the intent unrestricted to any package.
        return browserPackage ?: ""
    }

    private fun getDomainSuffix(host: String): String {
        // The host "a.b.de" gives "DE"; a host with no dot is returned whole, uppercased.
        return host.split(".").last().uppercase(Locale.ROOT)
    }

    private fun isLinkCountryMatch(): Boolean {
        val localeCode = configRepository.getConfig(Preference.CountryCode())
        val host = intent.data?.host ?: return false
        val linkCountry = getDomainSuffix(host)
        // Takes the part after the last underscore, so "de_DE" gives "DE"; a code with no
        // underscore is used whole.
        val configCountry = localeCode.split("_").last().uppercase(Locale.ROOT)
        // Northern Ireland and Great Britain share the .uk domain
        return linkCountry == if (listOf("NI", "GB").contains(configCountry)) "UK" else configCountry
    }

    private fun openLauncherActivity() {
        // The incoming intent is reused, keeping its data and extras, and only its target class
        // changes.
        val launcherIntent = intent
        launcherIntent.setClass(baseContext, LauncherActivity::class.java)
        startActivity(launcherIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks the main thread until routing ends; finish() runs after whichever branch was
        // taken.
        runBlocking {
            if (isLinkCountryMatch()) {
                val referrerHost = referrer?.host ?: ""
                // Matching links stay in the app unless they were followed from the shop website
                if (referrerHost != "www.shop-es.example" && referrerHost != "www.shop-de.example") {
                    openLauncherActivity()
                } else {
                    intent.dataString?.let { openLinkInBrowser(it) } ?: openLauncherActivity()
                }
            } else {
                intent.dataString?.let { openLinkInBrowser(it) } ?: openLauncherActivity()
            }
            finish()
        }
    }

    private fun openLinkInBrowser(link: String) {
        val browserPackage = resolveBrowserPackage(link)
        val browserIntent = Intent(Intent.ACTION_VIEW)
        if (browserPackage != "") {
            browserIntent.putExtra("com.android.browser.application_id", browserPackage)
            browserIntent.setPackage(browserPackage)
        }
        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_FROM_BACKGROUND
        browserIntent.data = Uri.parse(link)
        // Without a matching activity, startActivity would throw, so the launcher is opened
        // instead.
        if (browserIntent.resolveActivity(packageManager) != null) {
            startActivity(browserIntent)
        } else {
            openLauncherActivity()
        }
    }
}
