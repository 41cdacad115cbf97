/*
 * Maps a data store file name into filesDir's datastore subfolder.
 */
package app.datastore

import android.content.Context
import java.io.File

fun Context.dataStoreFile(
    fileName : String
) : File = File(applicationContext.filesDir, "datastore/$fileName")
