/*
 * Bottom-sheet dialog that shows fingerprint status and takes an optional cancel callback from its
 * navigation arguments. The host calls showSuccessState or showFailureState once the view exists,
 * and each call swaps the status text and icons. Both the cancel button and a cancel of the dialog
 * itself notify the listener.
 */
package com.velvevex.mobile.auth.fingerprint.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.translation.TranslationFormatter as Translator

import databinding.FingerprintDialogBinding

import app.ui.helpers.hide
import app.ui.helpers.show

import navargs.FingerprintViewModel

import org.koin.android.ext.android.inject

import strings.FingerprintStrings

class FingerprintDialogFragment : BottomSheetDialogFragment() {

    /**
     * Read lazily from the navigation bundle on first access; cancelListener may be null, in which
     * case cancelling only closes the dialog.
     */
    private val viewModel by navArgs<FingerprintViewModel>()

    private val translator by inject<Translator>()

    /**
     * Set in onCreateView, so calling either state method before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FingerprintDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FingerprintDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is told before dismiss(), and dismiss() does not trigger onCancel, so the
        // callback fires only once per press.
        binding.btFingerprintCancel.setOnClickListener {
            viewModel.cancelListener?.onCancel()
            dismiss()
        }
    }

    fun showSuccessState() {
        binding.tvFingerprintStatus.text = translator.getTranslatedString(FingerprintStrings.fingerprintSuccess)
        binding.ivFingerprintIcon.show()
        binding.ivFingerprintSuccessIcon.show()
        binding.ivFingerprintFailedIcon.hide()
    }

    fun showFailureState() {
        binding.tvFingerprintStatus.text = translator.getTranslatedString(FingerprintStrings.fingerprintFailure)
        binding.ivFingerprintIcon.show()
        binding.ivFingerprintSuccessIcon.hide()
        binding.ivFingerprintFailedIcon.show()
    }

    /**
     * Handles back-press and outside-touch cancels, which never reach the cancel button.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.cancelListener?.onCancel()
        super.onCancel(dialog)
    }
}
