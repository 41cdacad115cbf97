/*
 * Backs a 360-degree image viewer by exposing the injected repository's image and loading LiveData
 * alongside play state and frame position held here. A ThreeSixtyModel must be set before
 * startRotation, loadFrame or frame stepping have any effect; until then those calls do nothing,
 * and wrapping yields -1. Calling setLifecycleOwner registers this object as an observer, so
 * pausing stops playback and destroying trims the repository cache.
 */
package com.velvevex.eci.ui.product.detail.gallery.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel
import com.velvevex.mobile.model.remote.ThreeSixtyModel
import app.product.viewer.ThreeSixtyImageViewModel

class ThreeSixtyGalleryViewModel(
    threeSixtyGalleryRepository: ThreeSixtyImageViewModel
) : ViewModel(), LifecycleObserver {
    private var productGallery: ProductGalleryModel? = null
    private var threeSixtyModel: ThreeSixtyModel? = null
    private var lifecycleOwner: LifecycleOwner? = null

    private val repository: ThreeSixtyImageViewModel = threeSixtyGalleryRepository

    private val ready: MutableLiveData<Boolean> = threeSixtyGalleryRepository.loadingLiveData
    val playing = MutableLiveData<Boolean>()
    private val currentPosition = MutableLiveData<Int>()
    /**
     * The map asserts non-null, so a null image posted by the repository throws once an observer
     * is active.
     */
    private val currentBitmap: LiveData<Bitmap> =
        threeSixtyGalleryRepository.imageLiveData.map { it!! }

    fun getCurrentBitmap() = currentBitmap

    fun getCurrentPosition() = currentPosition

    fun getLifecycleOwner() = lifecycleOwner

    fun getProductGallery() = productGallery

    fun getReady() = ready

    fun togglePlaying() {
        val isPlaying = playing.value
        // A missing value counts as stopped, so the first toggle starts playback.
        playing.postValue(isPlaying == null || !isPlaying)
    }

    suspend fun startRotation() {
        threeSixtyModel?.let { threeSixtyModel ->
            playing.postValue(false)
            repository.trimCache()
            repository.loadAllImages(threeSixtyModel)
        }
    }

    fun setLifecycleOwner(value: LifecycleOwner?) {
        lifecycleOwner = value
        // Registration is what lets the OnLifecycleEvent handlers below run; passing null only
        // clears the stored owner.
        value?.lifecycle?.addObserver(this)
    }

    fun setProductGallery(productGallery: ProductGalleryModel?) {
        this.productGallery = productGallery
    }

    suspend fun loadFrame(position: Int) {
        threeSixtyModel?.let { threeSixtyModel ->
            repository.showImage(threeSixtyModel, position)
        }
    }

    fun setThreeSixtyModel(threeSixtyModel: ThreeSixtyModel?) {
        this.threeSixtyModel = threeSixtyModel
    }

    fun nextFrame() {
        // Nothing happens until currentPosition holds a value, because no start position is set
        // here.
        currentPosition.value?.let {
            currentPosition.postValue(wrapPosition(it + 1))
        }
    }

    fun previousFrame() {
        currentPosition.value?.let {
            currentPosition.postValue(wrapPosition(it - 1))
        }
    }

    private fun wrapPosition(wantedPosition: Int): Int {
        // Without a model, -1 is returned for any wanted position.
        val model = threeSixtyModel ?: return -1

        // Positions are 1-based; stepping past either end wraps around to the other end
        var newPosition = wantedPosition
        // With 36 images, asking for 37 gives 1 and asking for 0 gives 36; in-range values pass
        // through unchanged.
        if (newPosition > model.threeSixtyImages.size) {
            newPosition = 1
        } else if (newPosition < 1) {
            newPosition = model.threeSixtyImages.size
        }
        return newPosition
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyLifecycle() {
        repository.trimCache()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPauseLifecycle() {
        playing.postValue(false)
    }
}
