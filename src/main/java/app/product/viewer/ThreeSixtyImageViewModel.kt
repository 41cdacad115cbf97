/*
 * Loads the frames of a 360 image set with Glide into an LruCache keyed by 1-based position, and
 * publishes frames and loading state through LiveData. loadAllImages resizes the cache to the
 * frame count and starts every frame without publishing it. showImage publishes a single frame,
 * taking it from the cache when it is already there. Both paths share imageCache, so frames that
 * were prefetched make later showImage calls immediate.
 */
package app.product.viewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.collection.LruCache
import androidx.lifecycle.MutableLiveData
import app.config.backend.ApiResponseHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velvevex.mobile.model.remote.ThreeSixtyModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import resources.FeatureFlags

class ThreeSixtyImageViewModel(private val context: Context) : ApiResponseHandler(Dispatchers.IO) {

    /**
     * Capacity starts at one entry, and loadAllImages grows it to the number of frames.
     */
    private val imageCache = LruCache<Int, Bitmap>(1)
    private val useLargeImages = context.resources.getBoolean(FeatureFlags.useLargeImages)

    val loadingLiveData = MutableLiveData<Boolean>()
    val imageLiveData = MutableLiveData<Bitmap>()

    fun trimCache() {
        // A target size of -1 evicts every entry, including entries of size 0.
        imageCache.trimToSize(-1)
    }

    suspend fun showImage(model: ThreeSixtyModel, position: Int) {
        loadImage(model, position, true)
    }

    suspend fun loadAllImages(model: ThreeSixtyModel) {
        val size = model.threeSixtyImages.size
        if (imageCache.size() != size) {
            imageCache.resize(size)
        }

        loadingLiveData.postValue(true)

        val deferredList = ArrayList<Deferred<Unit>>()
        for (number in 1..size) {
            // Each load starts on the Main dispatcher because loadImage sets LiveData values
            // directly and starts the Glide request.
            deferredList += async(Dispatchers.Main) { loadImage(model, number, false) }
        }
        deferredList.forEach { it.await() }

        loadingLiveData.postValue(false)
    }

    // Positions are 1-based; only a load with showLoading publishes the image.
    private suspend fun loadImage(model: ThreeSixtyModel, position: Int, showLoading: Boolean) {
        val cachedImage = imageCache.get(position)
        // A cache hit publishes the image only for loads where showLoading is true.
        if (cachedImage != null) {
            if (showLoading) {
                imageLiveData.value = cachedImage
            }
            return
        }

        if (showLoading) {
            loadingLiveData.value = true
        }

        // Position 1 reads index 0, and a position above the list size throws.
        val urls = model.threeSixtyImages[position - 1]
        val url = if (useLargeImages) urls.largeUrl else urls.smallUrl
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Every successful load is cached, whether or not it is shown, so a frame that
                    // was prefetched needs no second download.
                    imageCache.put(position, resource)
                    if (showLoading) {
                        loadingLiveData.value = false
                        imageLiveData.value = resource
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (showLoading) {
                        loadingLiveData.value = false
                    }
                }
            })
    }
}
