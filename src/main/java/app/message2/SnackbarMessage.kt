/*
 * Builds a Material Snackbar on the parent with empty text and the model's duration. It then makes
 * the snackbar's own layout transparent and unpadded and inserts a data-bound image-and-text view
 * as its first child, so that the bound view supplies the visible content.
 */
package app.message2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding4.ImageTextBinding
import com.google.android.material.snackbar.Snackbar

class SnackbarMessage(parent: ViewGroup, snackbarMessageModel: SnackbarMessageModel) {

    private val snackbar : Snackbar = Snackbar.make(parent, "", snackbarMessageModel.duration)

    init {
        (snackbar.view as Snackbar.SnackbarLayout).apply {
            setBackgroundColor(Color.TRANSPARENT)
            setPadding(0, 0, 0, 0)
        }.also {
            val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setModel(snackbarMessageModel)
            it.addView(binding.root, 0)
        }
    }
    fun dismiss() {
        snackbar.show()
    }
}
