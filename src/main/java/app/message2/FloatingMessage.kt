/*
 * Shows in-app messages as views stacked in a shared vertical container on a parent view group,
 * with slide-in and slide-out animations. A message is set up through chained setters or create,
 * and then show posts an attach request to a main-thread handler, plus a delayed dismiss request
 * when the duration is positive. Attaching puts the layout into the tagged container, creating
 * that container if none exists, and records the message in MessageManager. Once the layout's
 * height is known, the message slides in. Dismissing untracks the message, animates its removal
 * through a layout transition, and removes the container once it is empty.
 */
package app.message2

import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import app.ui.animation.MessageInterpolator
import app.ui.helpers.show
import app.ui.resources.Fonts
import app.ui.resources.Id
import app.ui.resources.LayoutIds

/**
 * parent is the view group that receives the message container, and its context is used for colors
 * and for new views.
 */
class FloatingMessage private constructor(private val parent: ViewGroup) {
    private val interpolator = MessageInterpolator()
    private val context = parent.context
    /**
     * Milliseconds before the message is dismissed automatically; 0 means it stays until it is
     * closed or dismissed.
     */
    private var duration = 0L
    /**
     * Each queued Message carries this FloatingMessage as obj, so removeMessages(1, this) in show
     * cancels only this object's pending dismissals; callbacks run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        val message = msg.obj as FloatingMessage
        // what == 0 shows the message, anything else dismisses it
        if (msg.what == 0) {
            message.attachView()
        } else {
            message.dismiss()
        }
        true
    }
    private val layout = MessageLayout(context)
    private var messageType: MessageType = MessageType.INFO
    /**
     * Set during attach to the existing tagged container or a newly created one; while it is null,
     * the dismiss transition and the empty-container removal do nothing.
     */
    private var container: LinearLayout? = null
    private var onCloseClicked: () -> Unit = {}

    /**
     * Slides the message up out of view and removes it from its container.
     * The container itself is removed once it holds no more messages.
     */
    private val animateDismiss: () -> Unit
        get() = {
            val animator = ObjectAnimator.ofFloat(layout, "translationY", 0f, -1 * layout.height.toFloat())
            animator.duration = 500
            animator.interpolator = interpolator
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // This runs after the removal animation, when this layout has already left the
                    // container, so a count of zero means it was the last message.
                    if (container?.childCount == 0) {
                        (container?.parent as? ViewGroup)?.removeView(container)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // get layout transition to add animation
            val transition = LayoutTransition()
            transition.setAnimator(LayoutTransition.DISAPPEARING, animator)
            transition.disableTransitionType(LayoutTransition.APPEARING)
            container?.layoutTransition = transition
            removeView()
        }

    private val attachView: () -> Unit
        get() = fun() {
            // A tracked hash means a message with the same title, text and type is already shown,
            // so nothing is attached or animated.
            if (MessageManager.instance.isTracked(this)) {
                return
            }

            // only attach the layout if it is not attached yet
            if (layout.parent == null) {
                // A newly created layout has no params yet and takes the else branch; the params
                // are set before the view is added to a container.
                if (layout.layoutParams is CoordinatorLayout.LayoutParams) {
                    (layout.layoutParams as CoordinatorLayout.LayoutParams).gravity = Gravity.BOTTOM
                } else {
                    layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                // to combine multiple messages into one vertical container that is attached to
                // the Parent/root view, check if a message container has already been added
                val childCount = parent.childCount
                // The range is inclusive, so the last pass (i == childCount) gets a null child and
                // reaches the creation branch. For example, with 2 children and no container, i
                // runs 0, 1, 2 and the container is created at i = 2; with no children it is
                // created at i = 0.
                for (i in 0..childCount) {
                    val child = parent.getChildAt(i)
                    if (child is LinearLayout &&
                            child.tag != null &&
                            child.tag == "lidlmessagecontainer") {
                        // Reusing an existing container makes several messages stack vertically,
                        // with the new one last.
                        container = child
                        child.addView(layout, child.childCount) // add to bottom of list
                        break
                    }
                    // end of loop and no container exists
                    if (i == childCount) {
                        val newContainer = LinearLayout(context)
                        container = newContainer
                        newContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        newContainer.orientation = LinearLayout.VERTICAL
                        newContainer.addView(layout)
                        // Later messages find this container by this tag in the loop above.
                        newContainer.tag = "lidlmessagecontainer"
                        parent.addView(newContainer)
                    }
                }


                MessageManager.instance.track(this@FloatingMessage)

                // If the layout leaves the window some other way, the message is still untracked,
                // so a later show can attach it again.
                layout.setOnDetachListener(object : MessageLayout.DetachListener {
                    override fun onDetached() {
                        if (MessageManager.instance.isTracked(this@FloatingMessage)) {
                            MessageManager.instance.untrack(this@FloatingMessage)
                        }
                    }
                })
            }


            // the slide-in animation needs the measured height, so wait for the first layout pass if necessary
            if (ViewCompat.isLaidOut(layout)) {
                animateIn()
            } else {
                // The listener clears itself on its first call, so animateIn runs once rather than
                // on every later layout pass.
                layout.setOnLayoutChangeListener(object : MessageLayout.LayoutChangeListener {
                    override fun onLayoutChanged(view: View, left: Int, top: Int, right: Int, bottom: Int) {
                        layout.setOnLayoutChangeListener(null)
                        animateIn()
                    }
                })
            }
        }
    private val removeView: () -> Unit
        get() = fun() {
            // remove the layout from it's parent
            val parent = layout.parent
            // When the layout is not attached, its parent is null and only the untracking happens.
            if (parent is ViewGroup) {
                parent.removeView(layout)
            }
            // layout is being removed, untrack message
            MessageManager.instance.untrack(this@FloatingMessage)
        }

    /**
     * The close listener from setDuration reads this property at click time, so it may be set
     * before or after that call.
     */
    fun setOnCloseClicked(onCloseClicked: () -> Unit) {
        this.onCloseClicked = onCloseClicked
    }

    fun getLayout(): MessageLayout {
        return layout
    }

    fun getContainer(): LinearLayout? {
        return container
    }

    /**
     * Slides the message in from above its final position.
     */
    fun animateIn() {
        // The layout starts one full height above its place, for example -120 for a 120 px layout,
        // and slides down over 250 ms. This needs a measured height, which is why attachView calls
        // it only after layout has run.
        layout.translationY = -1 * layout.height.toFloat()
        ViewCompat.animate(layout)
                .translationY(0f)
                .setInterpolator(interpolator)
                .setDuration(250)
                .start()
    }

    /**
     * Shows the action button; clicking it dismisses the message before calling [listener].
     */
    fun setAction(text: String, listener: View.OnClickListener): FloatingMessage {
        // If the inflated layout has no action view, the call only returns this.
        val actionView = layout.findViewById<AppCompatTextView>(Id.action)
        if (actionView != null) {
            actionView.show()
            actionView.text = text
            actionView.setOnClickListener { v ->
                dismiss()
                listener.onClick(v)
            }
        }
        return this@FloatingMessage
    }

    fun setDuration(duration: Long): FloatingMessage {
        this.duration = duration

        // set a click listener on the close button if the message is sticky
        if (this.duration == 0L) {
            // Only sticky messages get a close button. A click posts a dismiss request through the
            // handler and then calls the close callback.
            layout.setOnCloseClickListener { _ ->
                handler.sendMessage(Message.obtain(handler, 1, this))
                onCloseClicked()
            }
        }
        return this
    }

    fun setMessage(message: String): FloatingMessage {
        layout.setMessage(message)
        return this
    }

    fun setType(messageType: MessageType): FloatingMessage {
        this.messageType = messageType
        // hint messages use their own message font
        if (messageType === MessageType.HINT) {
            layout.setMessageTypeface(ResourcesCompat.getFont(layout.context, Fonts.hintMessage))
        } else {
            layout.setMessageTypeface(ResourcesCompat.getFont(layout.context, Fonts.defaultMessage))
        }
        // ensure text is visible
        val title = layout.findViewById<AppCompatTextView>(Id.title)
        // Title and message are used without null checks, so the inflated layout must contain both
        // ids.
        val message = layout.findViewById<AppCompatTextView>(Id.message)
        title.setTextColor(messageType.getTextColor(context))
        message.setTextColor(this.messageType.getTextColor(context))
        // ERROR, WARNING and SUCCESS get a background color, while INFO and HINT get a transparent
        // one.
        layout.setBackgroundColor(messageType.getBackgroundColor(context))
        return this
    }

    fun setTitle(title: String): FloatingMessage {
        layout.setTitle(title)
        return this
    }

    fun show() {
        if (MessageManager.instance.isTracked(this)) {
            // do nothing, already being shown
            return
        }
        // Any dismiss still queued from an earlier show of this object is cancelled before the
        // attach is queued, so an old timer cannot hide the new showing.
        handler.removeMessages(1, this)
        handler.sendMessage(Message.obtain(handler, 0, this))

        // if there's a timeout, set message to be hidden
        if (this.duration > 0L) {
            // For example, SHORT gives 2000, so the dismiss fires 2 s after show; STICKY's 0
            // queues nothing.
            handler.sendMessageDelayed(Message.obtain(handler, 1, this), this.duration)
        }
    }

    fun dismiss() {
        // Untracking first lets a later show go ahead even while the slide-out is still running.
        MessageManager.instance.untrack(this)

        // A layout that is not visible is removed without the slide-out.
        if (layout.visibility == View.VISIBLE) {
            animateDismiss()
        } else {
            removeView()
        }
    }

    /**
     * Inflates the floating message layout into itself and provides the setters FloatingMessage
     * uses, plus two hooks: one when the view detaches from the window and one on each layout
     * pass.
     */
    class MessageLayout : LinearLayout {
        private val actionView: AppCompatTextView
        private val closeButton: AppCompatImageView
        private var detachListener: DetachListener? = null
        private var layoutChangeListener: LayoutChangeListener? = null
        private val messageView: AppCompatTextView
        private val titleView: AppCompatTextView

        @JvmOverloads
        constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
            View.inflate(context, LayoutIds.floatingMessage, this)
            titleView = this.findViewById(Id.title)
            messageView = this.findViewById(Id.message)
            actionView = this.findViewById(Id.action)
            closeButton = this.findViewById(Id.close)
        }

        fun setMessage(message: String) {
            // An empty string leaves the view's visibility unchanged; the text is set either way,
            // parsed as legacy-mode HTML.
            if (message.isNotEmpty()) {
                messageView.show()
            }
            messageView.text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        }

        fun setMessageTypeface(typeFace: Typeface?) {
            messageView.typeface = typeFace
        }

        fun setOnCloseClickListener(onClickListener: View.OnClickListener) {
            // The close button becomes visible only when a listener is set.
            closeButton.show()
            closeButton.setOnClickListener { view -> onClickListener.onClick(view) }
        }

        fun setOnDetachListener(onDetachedFromWindowListener: DetachListener) {
            this.detachListener = onDetachedFromWindowListener
        }

        fun setOnLayoutChangeListener(onLayoutChangeListener: LayoutChangeListener?) {
            this.layoutChangeListener = onLayoutChangeListener
        }

        fun setTitle(title: String) {
            if (title.isNotEmpty()) {
                titleView.show()
            }
            titleView.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Fires on every detach, whatever caused it; FloatingMessage uses it to untrack the
            // message.
            detachListener?.onDetached()
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            super.onLayout(changed, l, t, r, b)
            // Runs after the children are laid out, so the height that animateIn reads is already
            // set.
            if (layoutChangeListener != null) {
                layoutChangeListener!!.onLayoutChanged(this, l, t, r, b)
            }
        }

        interface DetachListener {
            fun onDetached()
        }

        interface LayoutChangeListener {
            fun onLayoutChanged(view: View, left: Int, top: Int, right: Int, bottom: Int)
        }
    }

    /**
     * Each instance creates its own handler, layout and interpolator, so two separately created
     * messages never compare equal; only the same object does.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FloatingMessage

        if (interpolator != other.interpolator) return false
        if (handler != other.handler) return false
        if (parent != other.parent) return false
        if (context != other.context) return false
        if (duration != other.duration) return false
        if (layout != other.layout) return false
        if (messageType != other.messageType) return false
        if (container != other.container) return false

        return true
    }

    // based on the shown title, message text and type
    override fun hashCode(): Int {
        // The title and message hashes are added to the type's hash, and Int addition wraps on
        // overflow; a missing title view counts as 0.
        var result = layout.findViewById<AppCompatTextView>(Id.title)?.text?.hashCode() ?: 0
        result += layout.findViewById<AppCompatTextView>(Id.message).text?.hashCode() ?: 0
        result += messageType.hashCode()
        return result
    }

    companion object {
        @JvmStatic
        fun create(view: View, type: MessageType = MessageType.INFO, title: String = "", message : String = "", duration : MessageDuration
                = MessageDuration.SHORT): FloatingMessage {
            // view must be a ViewGroup, or the cast throws ClassCastException. With the defaults,
            // this gives an INFO message with empty title and text that hides after 2000 ms.
            return FloatingMessage(view as ViewGroup)
                    .setTitle(title)
                    .setMessage(message)
                    .setDuration(duration.toDurationMillis())
                    .setType(type)
        }

    }
}
