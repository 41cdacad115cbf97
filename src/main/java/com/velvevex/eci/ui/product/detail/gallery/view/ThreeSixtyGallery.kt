/*
 * Shows a 360-degree product view as frames from a ThreeSixtyGalleryViewModel, stepped by buttons,
 * horizontal drags or timed autoplay. bind picks the model by index, registers observers and wires
 * the controls. The view model's playing, position and bitmap LiveData then drive the updates
 * through coroutines in this view's main-thread scope. Detaching cancels those coroutines, and
 * reattaching re-posts the current values to restart them.
 */
package com.velvevex.eci.ui.product.detail.gallery.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvevex.eci.ui.product.detail.gallery.viewmodel.ThreeSixtyGalleryViewModel
import app.databinding.ThreeSixtyGalleryBinding
import org.koin.core.component.KoinComponent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThreeSixtyGallery @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), KoinComponent, CoroutineScope {
    /**
     * Launches default to the main thread and are children of job, so detaching can cancel them
     * together.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    private val binding: ThreeSixtyGalleryBinding =
        ThreeSixtyGalleryBinding.inflate(LayoutInflater.from(context), this, true)
    private val job: CompletableJob = Job()
    private var viewModel: ThreeSixtyGalleryViewModel? = null
    private var playbackJob: Job? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-posting the current values runs the observers again, restarting the playback loop and
        // frame load cancelled on detach.
        viewModel?.run {
            if (playing.value == true) playing.postValue(true)
            getCurrentPosition().value?.let { getCurrentPosition().postValue(it) }
        }
    }

    override fun onDetachedFromWindow() {
        // Only the children are cancelled, so job stays active and launches after reattaching
        // still run.
        job.cancelChildren()
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bind(threeSixtyGalleryViewModel: ThreeSixtyGalleryViewModel, index: String) {
        this.viewModel = threeSixtyGalleryViewModel
        // index.toInt() throws NumberFormatException for a non-numeric string.
        val threeSixtyModel = threeSixtyGalleryViewModel.getProductGallery()?.threeSixtyModels?.get(index.toInt())
        threeSixtyGalleryViewModel.setThreeSixtyModel(threeSixtyModel)
        // With no images, the model is still set but nothing is observed or wired.
        if (threeSixtyModel?.threeSixtyImages.isNullOrEmpty()){
            return
        }
        observeLiveData(threeSixtyGalleryViewModel)
        with(binding) {
            lifecycleOwner = threeSixtyGalleryViewModel.getLifecycleOwner()
            viewModel = threeSixtyGalleryViewModel

            // This runs off the main thread, so postValue is used; position 1 then reaches the
            // position observer, which loads the first frame.
            launch(Dispatchers.IO) {
                threeSixtyGalleryViewModel.startRotation()
                threeSixtyGalleryViewModel.getCurrentPosition().postValue(1)
            }

            firstButton.setOnClickListener {
                threeSixtyGalleryViewModel.previousFrame()
            }

            thirdButton.setOnClickListener {
                threeSixtyGalleryViewModel.togglePlaying()
            }

            secondButton.setOnClickListener {
                threeSixtyGalleryViewModel.nextFrame()
            }

            val gestureDetector = GestureDetector(fourthButton.context, GestureListener())
            fourthButton.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        private var lastX: Float = 0f
        /**
         * Pixels a drag must cover per frame step; lastX then moves to the current point, so from
         * x 100 a move to 131 steps forward and the next step needs x above 161 or below 101.
         */
        private val threshold = 30

        override fun onDown(ev: MotionEvent): Boolean {
            lastX = ev.x
            // Returning true claims the gesture, so later move events reach onScroll.
            return true
        }

        override fun onScroll(
            moveToEvent: MotionEvent?,
            fromEvent: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (moveToEvent != null) {
                // A horizontal drag beyond the threshold steps one frame in that direction
                if ((lastX + threshold) < fromEvent.x) {
                    viewModel?.nextFrame()
                    lastX = fromEvent.x
                } else if ((lastX - threshold) > fromEvent.x) {
                    viewModel?.previousFrame()
                    lastX = fromEvent.x
                }
                return true
            }
            return false
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Flings are consumed without changing frames.
            return true
        }

        override fun onShowPress(ev: MotionEvent) {
        }

        override fun onSingleTapUp(ev: MotionEvent): Boolean {
            return true
        }

        override fun onLongPress(ev: MotionEvent) {
        }
    }

    override fun setVisibility(visibility: Int) {
        if (visibility != VISIBLE) {
            // Autoplay stops once the posted false applies, since the loop re-reads playing before
            // each frame.
            viewModel?.playing?.postValue(false)
        }
        super.setVisibility(visibility)
    }

    private fun observeLiveData(viewModel: ThreeSixtyGalleryViewModel) {
        // With no lifecycle owner nothing is observed.
        viewModel.getLifecycleOwner()?.run {
            // These checks keep repeated bind calls on one view model from adding duplicate
            // observers.
            if (!viewModel.playing.hasObservers()) {
                viewModel.playing.observe(
                    this@run, FunctionObserverAdapter { playing ->
                        if (playing == true) {
                            // Advance one frame every 200 ms while playing
                            playbackJob?.cancel()
                            // Cancelling first keeps at most one loop; a false value ends the loop
                            // at its next check rather than cancelling it.
                            playbackJob = launch {
                                while (viewModel.playing.value == true) {
                                    viewModel.nextFrame()
                                    delay(200)
                                }
                            }
                        }
                    }
                )
            }
            if (!viewModel.getCurrentPosition().hasObservers()) {
                viewModel.getCurrentPosition().observe(this@run, FunctionObserverAdapter { frame ->
                    if (frame > 0) {
                        // Positions of 0 or below are ignored.
                        launch { viewModel.loadFrame(frame) }
                    }
                })
            }

            if (!viewModel.getCurrentBitmap().hasObservers()) {
                viewModel.getCurrentBitmap().observe(this@run, FunctionObserverAdapter { bitmap ->
                    launch {
                        // The bitmap is set inside a main-thread coroutine of this view's scope.
                        binding.fourthButton.setImageBitmap(bitmap)
                    }
                })
            }

        }
    }
}
