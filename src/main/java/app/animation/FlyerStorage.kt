/*
 * Resolves where downloaded flyer images are stored and writes bitmaps there as JPEG files. The
 * directory prefers the app's external files directory when external storage is mounted, and
 * otherwise falls back to internal files storage. saveBitmap takes a full path, creates missing
 * parent directories and blocks while it compresses, so it belongs on a worker thread.
 */
package app.animation

import android.app.Application
import android.graphics.Bitmap
import android.os.Environment
import androidx.annotation.WorkerThread
import app.logging.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FlyerStorage constructor(private val application: Application) {
    /**
     * Recomputed on each read, so it follows changes in storage state. It always ends with a slash
     * so a file name can be appended directly.
     */
    val flyerDirectory: String
        get() = storageDir + "/" + "downloaded_flyers" + "/"

    private val storageDir: String
        get() {
            return try {
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    val externalFilesDir = application.getExternalFilesDir(null)
                    // getExternalFilesDir can return null even while storage is mounted, so the
                    // internal path is used in that case too.
                    if (externalFilesDir == null) application.filesDir.absolutePath else externalFilesDir.absolutePath
                } else {
                    application.filesDir.absolutePath
                }
            } catch (e: IllegalStateException) {
                // An IllegalStateException from the storage checks is logged, and the internal
                // path is returned instead of failing.
                Logger.d(e)
                application.filesDir.absolutePath
            }
        }

    @Suppress("BlockingMethodInNonBlockingContext")
    @WorkerThread
    @Throws(IOException::class)
    fun saveBitmap(bitmap: Bitmap, filename: String) {
        val file = File(filename)
        val parentDir = file.parentFile
        if (parentDir != null && !parentDir.exists())
            file.parentFile?.mkdirs()

        try {
            FileOutputStream(filename).use { fos ->
                ByteArrayOutputStream().use { byteArrayOutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                    // Quality 100 is the highest JPEG setting, and the whole image is compressed
                    // into memory before any bytes reach the file.
                    byteArrayOutputStream.writeTo(fos)
                    fos.flush()
                    fos.close()
                }
            }
        } catch (e: IOException) {
            // Any write failure is rethrown as an IOException with a fixed message and the
            // original exception as its cause.
            throw IOException("Failed to save bitmap to disk", e)
        }
    }

}
