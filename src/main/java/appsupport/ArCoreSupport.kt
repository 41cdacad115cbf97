/*
 * Queries ARCore availability once at construction. While the answer is transient, it re-queries
 * on the main thread every 200 ms until the answer settles or the retry budget runs out, and it
 * stores only a settled answer. isArSupported reads that stored answer, so it is false until a
 * non-transient result arrives. launchSceneViewer checks that flag before building a Scene Viewer
 * view intent for a model URL.
 */
package appsupport

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.ar.core.ArCoreApk

/**
 * Provides information around Augmented Reality support on the device.
 */
class ArCoreSupport(private val application: Application) {
    /**
     * Counts the delayed re-checks that have been scheduled. It is shared by every posted callback
     * and never reset.
     */
    private var retryCount = 0
    /**
     * Stays null until a non-transient result arrives, and stays null for good if the retries run
     * out first.
     */
    private var availability: ArCoreApk.Availability? = null

    init {
        checkAvailability()
    }

    private fun checkAvailability() {
        val availability = ArCoreApk.getInstance().checkAvailability(application)
        if (availability.isTransient) {
            // Continue to query availability at 200ms intervals, at most MAX_RETRY_COUNT times.
            Handler(Looper.getMainLooper()).postDelayed({
                // The post-increment compares the old value, so with MAX_RETRY_COUNT at 100 the
                // counts 0 through 99 pass, allowing at most 100 re-checks.
                if (retryCount++ < MAX_RETRY_COUNT) {
                    checkAvailability()
                }
            }, 200)
        } else {
            // Only settled results are stored, so a transient state is never seen by
            // isArSupported.
            this.availability = availability
        }
    }

    val isArSupported
        get() = availability == ArCoreApk.Availability.SUPPORTED_INSTALLED

    /**
     * Launches scene viewer with specified URL
     *
     * @param url of model to display
     */
    fun launchSceneViewer(url: String) {
        // An empty URL, or availability that is unsupported or not yet known, returns without
        // launching anything.
        if (url.isEmpty() || !isArSupported) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse(SCENE_VIEWER_HOST_URL)
            .buildUpon()
            .appendQueryParameter("file", url)
            .appendQueryParameter("mode", "ar_preferred")
            .build()

        intent.data = uri
        intent.setPackage(PACKAGE_NAME_SCENE_VIEWER)
        // Needed because the activity is started from the Application context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ContextCompat.startActivity(application, intent, null)
    }

    companion object {
        private const val SCENE_VIEWER_HOST_URL = "https://arvr.google.com/scene-viewer/1.0"
        private const val PACKAGE_NAME_SCENE_VIEWER = "com.google.ar.core"
        private const val MAX_RETRY_COUNT = 100
    }
}
