package infobar

import com.google.android.material.snackbar.Snackbar

/** How long an info bar stays, as the snackbar length it is shown with. */
enum class InfoBarDuration(val length: Int) {
    SHORT(Snackbar.LENGTH_SHORT),
}
