/*
 * Plays a video from a raw resource inside a dark panel with rounded top corners and a logo strip
 * above it. setVideoSource must run before the TextureView's surface becomes available. At that
 * point onSurfaceTextureAvailable creates a StatefulMediaPlayer, loads the resource, binds a
 * Surface and prepares the player asynchronously, passing the prepared event to the caller's
 * listener. A light cover view hides the texture until playback starts. Each video size change
 * refits the texture into the box measured on the first change, and destroying the surface
 * releases both the player and the Surface.
 */
package com.velvevex.eci.old.ui.views

import app.logging.Logger
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.resources.DimenRes
import app.resources.DrawableRes
import helpers.dpToPxRounded
import media2.StatefulMediaPlayer
import java.io.IOException

class TutorialVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * The player is created for each available surface and is null before that and after the
     * surface is destroyed.
     */
    private var mediaPlayer: StatefulMediaPlayer? = null

    private var surface: Surface? = null

    /**
     * These fields hold the texture view's size at the first video size event, which serves as the
     * fitting box for every later size.
     */
    private var sizeCaptured: Boolean = false
    private var videoWidth = 0
    private var videoHeight = 0

    private var videoResId: Int = 0

    private var preparedListener: StatefulMediaPlayer.PreparedListener? = null

    /**
     * This is the height in pixels reserved at the top for the logo; every view laid out with
     * createFullSizeParams starts below it.
     */
    private var topOffset: Int = 0

    private var textureView: TextureView? = null
    private var coverView: View? = null

    init {
        val paddingHorz = context.resources.getDimensionPixelSize(DimenRes.horizontalPadding)
        topOffset = dpToPxRounded(44)

        background = createRoundedBackground(context)

        setPadding(paddingHorz, 0, paddingHorz, 0)

        addView(createLogoView(context))

        // In the layout editor a label replaces the texture and cover views, so no surface
        // listener is set and no player is created.
        if (isInEditMode) {
            addView(createEditModeLabel(context))
        } else {
            textureView = createTextureView(context)
            coverView = createCoverView(context)
            addView(textureView)
            // The cover is added after the texture so it draws on top and hides the texture until
            // playback starts.
            addView(coverView)
        }
    }

    private fun createRoundedBackground(context: Context): Drawable {
        val cornerRadius = context.resources.getDimensionPixelSize(DimenRes.cornerRadius).toFloat()

        return PaintDrawable(0xFF3D3939.toInt()).apply {
            // The first four values are the x and y radii of the top-left and top-right corners,
            // so only the top is rounded.
            val radii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
            setCornerRadii(radii)
        }
    }

    private fun createLogoView(context: Context): View {
        return AppCompatImageView(context).apply {
            setImageResource(DrawableRes.logo)

            val width = dpToPxRounded(60)
            val height = dpToPxRounded(9)

            layoutParams = LayoutParams(width, height).apply {
                // This centres the logo vertically in the reserved strip; for example, 88 px minus
                // 18 px at 2x density gives a top margin of 35 px.
                topMargin = (topOffset - height) / 2
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun createEditModeLabel(context: Context): View {
        return TextView(context).apply {
            layoutParams = createFullSizeParams()
            gravity = Gravity.CENTER
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0xFFFF0000.toInt())
            text = "No video preview in edit mode"
        }
    }

    private fun createFullSizeParams(): LayoutParams =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            topMargin = topOffset
        }

    private fun createCoverView(context: Context): View {
        return View(context).apply {
            layoutParams = createFullSizeParams()
            setBackgroundColor(0xFFFBFBFB.toInt())
        }
    }

    private fun createTextureView(context: Context): TextureView {
        return TextureView(context).apply {
            layoutParams = createFullSizeParams()
            surfaceTextureListener = this@TutorialVideoView
        }
    }

    /**
     * These values are only stored. If the surface is already available, no player is started; if
     * they are still unset when the surface arrives, that callback throws.
     */
    fun setVideoSource(videoResId: Int, preparedListener: StatefulMediaPlayer.PreparedListener) {
        this.videoResId = videoResId
        this.preparedListener = preparedListener
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
        this.surface?.release()
        this.surface = null

        // Returning true leaves releasing the SurfaceTexture to the TextureView.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val listener = preparedListener
            ?: throw IllegalStateException("Video source and listener must be set before surface is attached to window")

        mediaPlayer = StatefulMediaPlayer()
        try {
            // The asset descriptor is closed right after setDataSource. On IOException the method
            // logs and returns, so no Surface is bound and prepareAsync is never called.
            resources.openRawResourceFd(videoResId).apply {
                try {
                    mediaPlayer?.setDataSource(fileDescriptor, startOffset, declaredLength)
                } finally {
                    close()
                }
            }
        } catch (ex: IOException) {
            Logger.LoggerInstance.e(ex, "Failed to read video file from raw")
            return
        }

        this.surface = Surface(surface)

        mediaPlayer?.apply {
            setOnVideoSizeChangedListener(this@TutorialVideoView)
            this.setPreparedListener(listener)
            this.setStartListener {
                // Hiding the cover once playback starts reveals the texture underneath.
                coverView?.visibility = View.GONE
            }
            setSurface(this@TutorialVideoView.surface)
            prepareAsync()
        }
    }

    override fun onVideoSizeChanged(mediaPlayer: MediaPlayer, width: Int, height: Int) {
        // On the first event, the texture's current size becomes the fitting box, and this view's
        // own params switch to WRAP_CONTENT so it shrinks around the fitted texture.
        if (!sizeCaptured) {
            textureView?.let {
                videoWidth = it.width
                videoHeight = it.height
                sizeCaptured = true

                layoutParams = layoutParams.apply {
                    this.width = LayoutParams.WRAP_CONTENT
                    this.height = LayoutParams.WRAP_CONTENT
                }
            }
        }

        val mediaWidth = width
        val mediaHeight = height

        val videoProportion = mediaWidth.toFloat() / mediaHeight.toFloat()
        val screenProportion = videoWidth.toFloat() / videoHeight.toFloat()

        // The new params keep the top margin, so the fitted texture stays below the logo strip.
        val lp = createFullSizeParams()

        // A video wider than the box fills its width; otherwise it fills its height. For example,
        // with a 1000x500 box, a 1920x1080 video (ratio 1.78) becomes 888x500, while a 2400x1000
        // video (ratio 2.4) becomes 1000x416.
        if (videoProportion > screenProportion) {
            lp.width = videoWidth
            lp.height = (videoWidth.toFloat() / videoProportion).toInt()
        } else {
            lp.width = (videoProportion * videoHeight.toFloat()).toInt()
            lp.height = videoHeight
        }

        textureView?.layoutParams = lp
        // The cover gets the same params so it covers exactly the area of the texture.
        coverView?.layoutParams = lp
    }

}
