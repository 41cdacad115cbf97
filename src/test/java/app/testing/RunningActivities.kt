package app.testing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation

/**
 * The activities a test started and left running, ended when its application terminates (the test's end), as a device
 * ends them with the process: each is paused, stopped and destroyed as its state needs, and its window removed. An
 * activity left running would keep its compositions recomposing on the main looper that later tests share.
 */
class RunningActivities : Application.ActivityLifecycleCallbacks {
    private val states = LinkedHashMap<Activity, Lifecycle.State>()

    fun endAll() {
        val instrumentation = ShadowInstrumentation.getInstrumentation()
        states.entries.reversed().forEach { (activity, state) ->
            if (state == Lifecycle.State.RESUMED) instrumentation.callActivityOnPause(activity)
            if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
            activity.window.decorView.takeIf { it.isAttachedToWindow }?.let { activity.windowManager.removeViewImmediate(it) }
        }
        states.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { states[activity] = Lifecycle.State.CREATED }
    override fun onActivityStarted(activity: Activity) { states[activity] = Lifecycle.State.STARTED }
    override fun onActivityResumed(activity: Activity) { states[activity] = Lifecycle.State.RESUMED }
    override fun onActivityPaused(activity: Activity) { states[activity] = Lifecycle.State.STARTED }
    override fun onActivityStopped(activity: Activity) { states[activity] = Lifecycle.State.CREATED }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) { states.remove(activity) }
}

/** The application of the tests of single jobs: a plain one whose activities end with the test. */
class TestApplication : Application() {
    private val runningActivities = RunningActivities()

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(runningActivities)
    }

    override fun onTerminate() {
        runningActivities.endAll()
        super.onTerminate()
    }
}
