package com.velvevex.mobile.app

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.useCurrentChoreographerForCompose
import app.testing.views
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendServer
import stubs.signin.SignInServer

/**
 * The app from its first start on a phone of 360 x 740 dp (1080 x 2220 px), drawn with native graphics and laid out
 * frame by frame as a device lays it out, followed by touch alone: the country, the privacy consent, the welcome pages,
 * the start page's login layer (closed by its close button) and every tab of the bottom bar. On each screen every shown
 * text, picture and control has a size and lies inside the window, and each touch reaches the control it aims at.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class, qualifiers = "de-rDE-w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneWalkTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theFirstStartIsUsableByTouchOnAPhone() {
        ignoreFirebaseSessionsFailures()
        useCurrentChoreographerForCompose()
        // The launcher keeps its splash screen drawn until it hands on: frames come as the clock moves, as on a device.
        ShadowChoreographer.setPaused(true)
        BackendServer.start(8765).use { SignInServer.start(SignInServer.PORT).use {
            val first = startMainActivity(keepStored = true)
            touch(await { views(first.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Deutschland" } })
            touch(first.findViewById(R.id.productAmount))
            touch(await { first.findViewById<View>(R.id.consent_accept_all)?.takeIf { it.isShown } })
            // The welcome pages' action, the third view of the bound layout, pages on and finishes on the last page.
            repeat(3) { touch(await { first.findViewById<ViewGroup>(R.id.viewPager)?.let { (it.parent as ViewGroup).getChildAt(2) }?.takeIf { it.isShown && it.isEnabled } }) }
            val main = Robolectric.buildActivity(MainActivity::class.java, await { shadowOf(first).nextStartedActivity }).setup().get()

            // A guest's start page opens the login layer; its close button closes it.
            val layer = await { windows().firstOrNull { it.findViewById<View>(R.id.loginButton)?.isShown == true } }
            touch(layer.findViewById(R.id.leadingImage))
            await { layer.takeUnless { it.isAttachedToWindow } }

            val bar = main.findViewById<BottomNavigationView>(R.id.banner_frame)
            val tabs = (0 until bar.menu.size()).map { bar.menu.getItem(it).itemId }
            assertEquals(5, tabs.size)
            for (tab in tabs.drop(1) + tabs.first()) {
                touch(bar.findViewById(tab))
                await { bar.takeIf { it.selectedItemId == tab } }
                settle()
                assertUsable(main.window.decorView)
            }
        } }
    }

    /** Runs the main looper with its frames for [millis] of the clock. */
    private fun settle(millis: Long = 500) = repeat((millis / 20).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /** Runs the main looper with its frames until the value is there (the loads run on background threads). */
    private fun <T> await(value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { manager -> manager.viewRootNames.map(manager::getRootView) }

    /**
     * A finger's press and release at the centre of [control], once its window is laid out and usable; the touch must
     * reach it: no other control lies over it there.
     */
    private fun touch(control: View) {
        val window = control.rootView
        settle()
        assertUsable(window)
        val at = IntArray(2).also(control::getLocationInWindow)
        val x = at[0] + control.width / 2f
        val y = at[1] + control.height / 2f
        val reached = touched(window, x, y)
        // It reaches the control, a view inside it, or the row or card that holds it and takes its clicks.
        assertTrue("a touch on ${name(control)} reaches ${reached?.let(::name)}",
            reached != null && (generateSequence(reached) { it.parent as? View }.any { it === control } || generateSequence(control) { it.parent as? View }.any { it === reached }))
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        settle()
    }

    /** The control that takes a touch at the point: the last drawn shown view there that handles clicks. */
    private fun touched(view: View, x: Float, y: Float): View? {
        val at = IntArray(2).also(view::getLocationInWindow)
        if (view.visibility != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        if (view is ViewGroup) {
            view.children.withIndex().sortedWith(compareBy({ it.value.z }, { it.index })).toList().asReversed()
                .firstNotNullOfOrNull { touched(it.value, x, y) }?.let { return it }
        }
        return view.takeIf { it.isClickable }
    }

    /**
     * Every shown text, picture and control with something to show under [window] (outside lists and scrolling views,
     * which move their rows into the window) has a size and lies inside the window.
     */
    private fun assertUsable(window: View) {
        for (view in views(window)) {
            if (!view.isShown || !shows(view) || generateSequence(view.parent as? View) { it.parent as? View }.any(::scrolls)) continue
            val at = IntArray(2).also(view::getLocationInWindow)
            val inside = at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height
            assertTrue("${name(view)} at ${at.toList()} is ${view.width} x ${view.height} px in a window of ${window.width} x ${window.height}",
                view.width > 0 && view.height > 0 && inside)
        }
    }

    private fun shows(view: View): Boolean = when (view) {
        is TextView -> view.text.isNotBlank()
        is ImageView -> view.drawable != null
        else -> view.hasOnClickListeners() && views(view).drop(1).any { it.isShown && shows(it) }
    }

    private fun scrolls(view: View) = view is RecyclerView || view is ScrollView || view is NestedScrollView || view is HorizontalScrollView || view is ViewPager

    private fun name(view: View): String =
        view.javaClass.simpleName + if (view.id == View.NO_ID) "" else "/" + view.resources.getResourceEntryName(view.id) + ((view as? TextView)?.text?.let { " \"$it\"" } ?: "")
}
