package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.velvevex.mobile.app.R

/**
 * The views of the fingerprint confirmation sheet (layout dialog_fingerprint): the status text, the
 * fingerprint icon with its success and failure marks, and the cancel button.
 */
class FingerprintDialogBinding private constructor(val root: View) {
    val tvFingerprintStatus: AppCompatTextView = root.findViewById(R.id.tvFingerprintStatus)
    val ivFingerprintIcon: AppCompatImageView = root.findViewById(R.id.ivFingerprintIcon)
    val ivFingerprintSuccessIcon: AppCompatImageView = root.findViewById(R.id.ivFingerprintSuccessIcon)
    val ivFingerprintFailedIcon: AppCompatImageView = root.findViewById(R.id.ivFingerprintFailedIcon)
    val btFingerprintCancel: View = root.findViewById(R.id.btFingerprintCancel)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FingerprintDialogBinding =
            FingerprintDialogBinding(inflater.inflate(R.layout.dialog_fingerprint, parent, attachToParent))
    }
}
