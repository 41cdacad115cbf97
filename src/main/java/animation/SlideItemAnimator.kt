package animation

import T6.d_2
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

class SlideItemAnimator(
    private val interpolator: Interpolator,
    private val screenHeight: Int
) : d_2() {

    private var delayEnabled = true

    override fun l(): Long {
        return 400
    }

    override fun z0(holder: RecyclerView.ViewHolder?) {
        holder?.itemView?.apply {
            // Starts half a screen below its place and invisible, e.g. 960 px down on a 1920 px
            // screen; a0 animates it back.
            translationY = (screenHeight / 2).toFloat()
            alpha = 0F
        }
    }

    override fun a0(holder: RecyclerView.ViewHolder?) {
        if (holder == null) return
        holder.itemView?.animate()
            ?.translationY(0F)
            ?.alpha(1F)
            ?.setDuration(l())
            ?.setInterpolator(interpolator)
            ?.setStartDelay(getAddDelay(holder))
            ?.start()
    }

    override fun d0(holder: RecyclerView.ViewHolder?) {
        if (holder == null) return
        // Slides down by the view's own height while fading out.
        holder.itemView?.animate()
            ?.translationY(holder.itemView.height.toFloat())
            ?.alpha(0F)
            ?.setDuration(o())
            ?.setInterpolator(interpolator)
            ?.setStartDelay(this.u0(holder))
            ?.start()
    }

    // Staggers the add animation by the holder's position.
    protected fun getAddDelay(holder: RecyclerView.ViewHolder): Long {
        return if (delayEnabled) {
            // With l() at 400 this is holder.l() times 40 ms, e.g. 3 gives 120 ms; negative
            // results become 0.
            maxOf(holder.l() * this.l() / 10, 0L)
        } else {
            0L
        }
    }
}
