/*
 * Cancels whatever AlertDialog a shared reference holds when invoked.
 */
package com.velvevex.mobile.app.main.ui.activitiy

import android.app.AlertDialog
import android.app.Dialog
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class DialogCanceller(
    private val dialogRef: Ref.ObjectRef<AlertDialog>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // The reference is read at call time, so a dialog stored later is seen; null does nothing.
        val dialog: Dialog? = dialogRef.element
        dialog?.cancel()
    }
}
