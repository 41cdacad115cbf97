/*
 * Clones a Parcelable by writing it into a pooled Parcel and reading it back, and returns null
 * when the read gives nothing.
 */
package app.ui.helpers

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

fun <T : Parcelable> deepCopy(parcelToClone: T): T? {
    var parcel: Parcel? = null
    return try {
        parcel = Parcel.obtain()
        parcel.writeParcelable(parcelToClone, 0)
        // The read must start from the beginning; without the rewind it would begin after the
        // written data.
        parcel.setDataPosition(0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable(
                parcelToClone.javaClass.classLoader, parcelToClone.javaClass
            )
        } else {
            @Suppress("DEPRECATION")
            parcel.readParcelable<T>(
                parcelToClone.javaClass.classLoader
            )
        }
    } finally {
        parcel?.recycle()
    }
}
