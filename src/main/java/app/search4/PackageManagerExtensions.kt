/*
 * Reports whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException means not installed.
 */
package app.search4

import android.content.pm.PackageManager

fun PackageManager.isPackageInstalled(packageName: String): Boolean {
    return try {
        getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
