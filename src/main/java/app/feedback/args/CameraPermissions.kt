/*
 * Returns the same one-element array, holding only the camera permission, on every call.
 */
package app.feedback.args

import android.Manifest

private val PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

fun getPermissions(): Array<String> {
    return PERMISSIONS
}
