/*
 * Shows a bottom-sheet prompt that lets the user log in, register or continue, and lets them opt
 * out of seeing it at startup. Login and register open SSOActivity through ssoLauncher. Its
 * result, like the continue button, ends in confirmAndDismiss, which saves the opt-out when the
 * checkbox is checked and then closes the sheet. binding is replaced on every configuration
 * change, so the handlers always read the current layout.
 */
package com.velvevex.eci.ui.start.view.fragment

import app.firebase.AnalyticsTracker
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvevex.mobile.auth.sso.ui.SSOActivity
import app.config.ConfigManager
import app.abtest.Preference as LocalConfigEntry
import app.databinding.ProductItemBinding
import app.device.expandToFullScreenUnlessSpecified as expandToFullScreen
import app.device.isDeviceTablet
import kotlinx.coroutines.launch
import app.message2.SnackbarMessageModel
import app.navigation.StartDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.resources.DrawableRes
import app.resources.ResourceIdsSecond
import ui.voucher.EventViewModel

class LoginDialogFragment : BottomSheetDialogFragment() {
    private lateinit var binding: ProductItemBinding
    private val configManager: ConfigManager by inject()
    private val analyticsTracker: AnalyticsTracker by inject()

    private val loginViewModel: EventViewModel by sharedViewModel()

    /**
     * This is set on the first checkbox click, so the analytics event fires once per fragment
     * instance. It is never read when saving the opt-out, which uses the checkbox state instead.
     */
    private var neverShowAgain: Boolean = false

    private fun inflateBinding(container: ViewGroup?): ProductItemBinding {
        // The field is assigned here, so the click handlers and confirmAndDismiss work on the most
        // recently inflated layout.
        binding = ProductItemBinding.inflate(layoutInflater, container, false)
        binding.lifecycleOwner = this;

        binding.titleText.setOnClickListener(this::onLoginClicked)
        binding.subtitleText.setOnClickListener(this::onRegisterClicked)
        binding.selectCheckBox.setOnClickListener(this::onNeverShowAgainClicked)
        binding.thumbnailImage.setOnClickListener(this::onContinueClicked)

        // Applies the bindings now instead of on the next frame, so the returned view is already
        // filled in.
        binding.executePendingBindings()

        return binding
    }

    private fun onLoginClicked(view: View) {
        launchSsoActivity(StartDestination.Login)
    }

    private fun onRegisterClicked(view: View) {
        launchSsoActivity(StartDestination.Register)
    }

    private fun onNeverShowAgainClicked(view: View) {
        if (!neverShowAgain) {
            analyticsTracker.trackEvent("login_never_show_again")

            neverShowAgain = true
        }
    }

    private fun onContinueClicked(view: View) {
        confirmAndDismiss()
    }

    private fun confirmAndDismiss() {
        // The checkbox is read only at dismissal, so checking and then unchecking it before
        // continuing saves nothing.
        if (binding.selectCheckBox.isChecked) {
            // Update the local config if the checkbox is checked.
            lifecycleScope.launch {
                configManager.updateLocalConfig(LocalConfigEntry.ShowLoginDialogOnStartup(false))
            }
        }
        dismiss()
    }

    private fun rebindLayout() {
        // The fragment's view must exist and be a ViewGroup. The first root stays as the
        // container, and each rebind swaps its children for a newly inflated root whose checkbox
        // state is not copied over.
        val container = view as ViewGroup
        container.removeAllViewsInLayout()
        binding = inflateBinding(container)
        container.addView(binding.root)
    }

    private fun launchSsoActivity(authType: StartDestination) {
        val intent = Intent(activity, SSOActivity::class.java)
        intent.putExtra("AUTH_TYPE_EXTRA", authType)
        ssoLauncher.launch(intent)
    }

    private fun onSsoResult(result: ActivityResult) {
        // Only a successful result posts the snackbar, through the view model shared with the host
        // activity. Cancelled logins still go on to confirmAndDismiss.
        if (result.resultCode == Activity.RESULT_OK) {
            val snack = SnackbarMessageModel(
                message = getString(ResourceIdsSecond.loginSuccessMessage),
                iconResId = DrawableRes.successIcon
            )
            loginViewModel.postSnackbar(snack)
        }
        confirmAndDismiss()
    }

    /**
     * It is registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment starts.
     */
    private val ssoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSsoResult(result)
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        rebindLayout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate Layout for Login Dialog:
        binding = inflateBinding(container)

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tablets pass a WRAP_CONTENT height, and other devices use the helper's default.
        if (isDeviceTablet()) {
            dialog.expandToFullScreen(ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            dialog.expandToFullScreen()
        }
        return dialog
    }
}
