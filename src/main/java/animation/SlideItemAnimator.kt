package animation

import jp.wasabeef.recyclerview.animators.BaseItemAnimator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

class SlideItemAnimator(
    interpolator: Interpolator,
    private val screenHeight: Int
) : BaseItemAnimator() {

    private var delayEnabled = true

    init {
        this.interpolator = interpolator
    }

    override fun getAddDuration(): Long {
        return 400
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        holder?.itemView?.apply {
            // Starts half a screen below its place and invisible, e.g. 960 px down on a 1920 px
            // screen; animateAddImpl animates it back.
            translationY = (screenHeight / 2).toFloat()
            alpha = 0F
        }
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        if (holder == null) return
        holder.itemView?.animate()
            ?.translationY(0F)
            ?.alpha(1F)
            ?.setDuration(addDuration)
            ?.setInterpolator(interpolator)
            ?.setListener(DefaultAddAnimatorListener(holder))
            ?.setStartDelay(getStaggeredAddDelay(holder))
            ?.start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        if (holder == null) return
        // Slides down by the view's own height while fading out.
        holder.itemView?.animate()
            ?.translationY(holder.itemView.height.toFloat())
            ?.alpha(0F)
            ?.setDuration(removeDuration)
            ?.setInterpolator(interpolator)
            ?.setListener(DefaultRemoveAnimatorListener(holder))
            ?.setStartDelay(this.getRemoveDelay(holder))
            ?.start()
    }

    // Staggers the add animation by the holder's position.
    protected fun getStaggeredAddDelay(holder: RecyclerView.ViewHolder): Long {
        return if (delayEnabled) {
            // With the add duration at 400 this is the layout position times 40 ms, e.g. 3 gives 120 ms; negative
            // results become 0.
            maxOf(holder.layoutPosition * this.addDuration / 10, 0L)
        } else {
            0L
        }
    }
}
