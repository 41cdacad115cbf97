/*
 * Checks the camera-module permissions before opening the camera, and has no screen of its own.
 * When every permission from getPermissions is already granted, onCreate goes straight to the
 * camera deep link with the shipment state's name. Otherwise it requests them, and the result
 * callback either opens the camera or shows a toast and stays put.
 */
package com.velvevex.mobile.more.feedback.shipment.ui

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.feedback.args.FeedbackShipmentFragmentArgs
import app.feedback.args.getPermissions
import app.ui.base.BaseFragment

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.more.CameraFeedbackDeepLink
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.FeedbackShipmentState

/**
 * Fragment that handles permissions request for camera module
 */
class FeedbackPermissionsFragment : BaseFragment() {

    private val navArgs: FeedbackShipmentFragmentArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read only when state is first used.
     */
    private val state: FeedbackShipmentState by lazy { navArgs.state }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the fragment has no context yet, nothing is checked or requested.
        context?.apply {
            if (hasPermissions(this)) {
                navigateToDeepLink(
                    CameraFeedbackDeepLink(state = state.name)
                )
            } else {
                requestPermissions(
                    getPermissions(),
                    PERMISSION_CODE
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The request code filters out results from permission requests this fragment did not
        // make.
        if (requestCode == PERMISSION_CODE) {
            // Only the first grant result decides the outcome. An empty array, as from a cancelled
            // request, gives null and counts as denied.
            if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Missing permissions", Toast.LENGTH_SHORT).show()
            } else {
                navigateToDeepLink(
                    CameraFeedbackDeepLink(state = state.name)
                )
            }
        }
    }

    companion object {

        private const val PERMISSION_CODE = 10

        fun hasPermissions(context: Context): Boolean =
            getPermissions().all {
                ContextCompat.checkSelfPermission(context, it) ==
                    PackageManager.PERMISSION_GRANTED
            }
    }
}
