/*
 * Collects callbacks to run when an animator starts, and when it ends or is cancelled, and
 * delivers them through one listener built in the constructor. Constructor callbacks go through
 * the same add methods. The listener reads the lists only when an event fires, so jobs added after
 * construction still run.
 */
package app.animation2

import android.animation.Animator

class AnimationJobs @JvmOverloads constructor(
    val animationResId: Int,
    onAnimationStart: (() -> Unit)? = null,
    onAnimationEnd: (() -> Unit)? = null
) {

    private val startJobs = ArrayList<() -> Unit>()
    private val endJobs = ArrayList<() -> Unit>()

    val listener: Animator.AnimatorListener

    init {
        // Runs the end jobs on end or cancel and then detaches itself from the animator.
        listener = object : Animator.AnimatorListener {
            private fun List<() -> Unit>?.runJobs() = this?.forEach { it() }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                endJobs.runJobs()
                animation.removeListener(this)
            }

            override fun onAnimationCancel(animation: Animator) {
                endJobs.runJobs()
                animation.removeListener(this)
            }

            override fun onAnimationStart(animation: Animator) {
                startJobs.runJobs()
            }
        }

        onAnimationStart?.let { addStartJob(it) }

        onAnimationEnd?.let { addEndJob(it) }
    }

    /**
     * With atFirst true the job is inserted at index 0, so adding a then b runs b before a; false
     * appends it to the end.
     */
    fun addEndJob(job: () -> Unit, atFirst: Boolean = true) = endJobs.add(
        if (atFirst) 0 else endJobs.size,
        job
    )

    fun addStartJob(job: () -> Unit, atFirst: Boolean = true) = startJobs.add(
        if (atFirst) 0 else startJobs.size,
        job
    )
}
