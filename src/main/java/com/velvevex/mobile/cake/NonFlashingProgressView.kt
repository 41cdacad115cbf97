/*
 * Shows a progress animation only after a short delay and, once shown, keeps it visible for a
 * minimum time, so brief loading states don't flash on screen. setLoading(true) posts showRunnable
 * after MIN_DELAY_MILLIS. setLoading(false) either hides at once or posts hideRunnable for the
 * rest of the minimum show time. The scheduling methods and both runnables share the flags and
 * shownAtMillis, and pending callbacks are cleared on attach and detach.
 */
package com.velvevex.mobile.cake

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding4.LottieBinding

class NonFlashingProgressView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyle: Int = 0,
) : LinearLayoutCompat(context, attributeSet, defStyle) {

  private val binding: LottieBinding =
    LottieBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * A value of -1 means the view has not been made visible since the last show request, and
   * scheduleHide then hides at once.
   */
  private var shownAtMillis: Long = -1

  private fun onHideDelayElapsed() {
    hideScheduled = false
    shownAtMillis = -1
    visibility = View.GONE
  }

  private val hideRunnable = Runnable {
    onHideDelayElapsed()
  }

  private var hideScheduled = false

  private fun onShowDelayElapsed() {
    showScheduled = false
    // A hide requested during the show delay wins, so the view never appears.
    if (!hideRequested) {
      shownAtMillis = System.currentTimeMillis()
      visibility = View.VISIBLE
    }
  }

  private val showRunnable = Runnable {
    onShowDelayElapsed()
  }

  private var showScheduled = false

  @Synchronized
  private fun scheduleHide() {
    hideRequested = true
    removeCallbacks(showRunnable)
    showScheduled = false
    // Example: shown at t=1000 and hidden at t=1300 gives 300 ms, so hideRunnable is posted for
    // the remaining 400 ms.
    val showDuration = System.currentTimeMillis() - shownAtMillis
    if (showDuration >= MIN_SHOW_DURATION_MILLIS || shownAtMillis == -1.toLong()) {
      visibility = View.GONE
    } else if (!hideScheduled) {
      postDelayed(hideRunnable, MIN_SHOW_DURATION_MILLIS - showDuration)
      hideScheduled = true
    }
  }

  private fun cancelPending() {
    removeCallbacks(hideRunnable)
    removeCallbacks(showRunnable)
    hideScheduled = false
    showScheduled = false
  }

  private var hideRequested = false

  private fun startProgressAnimation() {
    binding.animationView.setFrame(20)
  }

  @Synchronized
  private fun scheduleShow() {
    // Reset so that a hide arriving before the show delay elapses takes the immediate-hide branch.
    shownAtMillis = -1
    hideRequested = false
    removeCallbacks(hideRunnable)
    hideScheduled = false
    if (!showScheduled) {
      postDelayed(showRunnable, MIN_DELAY_MILLIS)
      showScheduled = true
      startProgressAnimation()
    }
  }

  public fun setLoading(isLoading: Boolean) {
    if (isLoading) scheduleShow() else scheduleHide()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    cancelPending()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    cancelPending()
  }

  companion object {
    private const val MIN_DELAY_MILLIS: Long = 400
    private const val MIN_SHOW_DURATION_MILLIS: Long = 700
  }
}
