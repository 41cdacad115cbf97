/*
 * Wraps the platform MediaPlayer so callers can read which lifecycle stage it is in, as a
 * PlayerState. The setDataSource, start, pause, stop, reset and release overrides run the
 * superclass call first and only then record the new state, so a call that throws leaves state
 * unchanged. The prepared, completion and error callbacks are installed once in the constructor
 * and update state as the framework reports events. play() reads state to pick the next step,
 * deferring start until preparation finishes when needed. The four public setters for those
 * callbacks throw, so the tracking cannot be replaced.
 */
package media2

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaDataSource
import android.media.MediaPlayer
import android.net.Uri
import android.util.SparseArray
import media2.StatefulMediaPlayer.PlayerState.*
import java.io.FileDescriptor
import java.io.IOException
import timber.log.Timber

class StatefulMediaPlayer : MediaPlayer() {
    /**
     * Text for MediaPlayer error codes, keyed by the framework's MEDIA_ERROR_* constants and
     * filled once in the constructor.
     */
    private val errorMessages = SparseArray<String>()
    /**
     * Starts at IDLE, matching a freshly constructed MediaPlayer; only this class writes it, from
     * the lifecycle overrides and the framework callbacks.
     */
    var state = IDLE
        private set
    private var preparedListener: PreparedListener? = null
    private var startListener: StartListener? = null
    /**
     * Set by play() when playback is requested before preparation has finished; the prepared
     * callback reads it, clears it and then calls start().
     */
    private var playWhenReady = false

    /**
     * Runs after MediaPlayer's constructor, so the callbacks are in place before any data source
     * can be set.
     */
    init {
        initErrorMessages()
        registerListeners()
    }

    private fun initErrorMessages() {
        // MEDIA_ERROR_UNKNOWN: Unspecified media player error.
        // MEDIA_ERROR_SERVER_DIED: Media server died. In this case, the application must release the MediaPlayer
        // object and instantiate a new one.
        // MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK: The video is streamed and its container is not valid
        // for progressive playback i.e the video's index (e.g moov atom) is not at the start of the file.
        // MEDIA_ERROR_IO: File or network related operation errors.
        // MEDIA_ERROR_MALFORMED: Bitstream is not conforming to the related coding standard or file spec.
        // MEDIA_ERROR_UNSUPPORTED: Bitstream is conforming to the related coding standard or file spec,
        // but the media framework does not support the feature.
        // MEDIA_ERROR_TIMED_OUT: Some operation takes too long to complete, usually more than 3-5 seconds.
        errorMessages.put(MEDIA_ERROR_UNKNOWN, "Unspecified media player error")
        errorMessages.put(MEDIA_ERROR_SERVER_DIED, "Media server died; In this case, the application must release the MediaPlayer object and instantiate a new one")
        errorMessages.put(MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK, "The video is streamed and its container is not valid for progressive playback i.e the video's index (e.g moov atom) is not at the start of the file")
        errorMessages.put(MEDIA_ERROR_IO, "File or network related operation errors")
        errorMessages.put(MEDIA_ERROR_MALFORMED, "Bitstream is not conforming to the related coding standard or file spec")
        errorMessages.put(MEDIA_ERROR_UNSUPPORTED, "Bitstream is conforming to the related coding standard or file spec, but the media framework does not support the feature")
        errorMessages.put(MEDIA_ERROR_TIMED_OUT, "Some operation takes too long to complete, usually more than 3-5 seconds")
    }

    private fun registerListeners() {
        // A no-op info listener returning false, which tells the framework the event was not
        // handled; it goes through super because this class's own setter throws.
        super.setOnInfoListener(MediaPlayer.OnInfoListener { _, _, _ -> false })
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener and ERROR is kept.
        super.setOnErrorListener(MediaPlayer.OnErrorListener { _, what, extra ->
            state = ERROR
            Timber.e("$what $extra")
            return@OnErrorListener true
        })
        // Records PREPARED before notifying preparedListener, so the listener sees the prepared
        // state before any automatic start.
        super.setOnPreparedListener(MediaPlayer.OnPreparedListener {
            state = PREPARED
            preparedListener?.onPrepared(this)
            // The flag is cleared before start(), so a later preparation, for example after
            // stop(), does not start playback unless play() asks again.
            if (playWhenReady) {
                playWhenReady = false
                start()
            }
        })
        super.setOnCompletionListener(OnCompletionListener { state = PLAYBACK_COMPLETED })
    }

    fun setPreparedListener(listener: PreparedListener?) {
        preparedListener = listener
    }

    fun setStartListener(listener: StartListener?) {
        startListener = listener
    }

    /**
     * Example: from INITIALIZED it sets playWhenReady and calls prepareAsync (state PREPARING);
     * when the framework reports preparation, the callback sets PREPARED, notifies
     * preparedListener, then start() moves to STARTED and notifies startListener. IDLE, END and
     * ERROR only log a warning, since a player in those states needs a data source, a new instance
     * or a reset first.
     */
    fun play() {
        when (state) {
            INITIALIZED, STOPPED -> {
                playWhenReady = true
                prepareAsync()
            }
            // Preparation is already running, so setting the flag is enough for the pending
            // callback to start playback.
            PREPARING -> playWhenReady = true
            PAUSED -> {
                // Rewinds to position 0 first, so play() after pause() restarts from the beginning
                // instead of resuming.
                seekTo(0)
                start()
            }
            PREPARED -> start()
            PLAYBACK_COMPLETED -> start()
            // Already playing.
            STARTED -> Unit
            IDLE, END, ERROR -> Timber.w("Cannot prepare and start player in current state which is '%s'", state)
        }
    }

    @Throws(IllegalStateException::class)
    override fun pause() {
        super.pause()
        state = PAUSED
    }

    @Throws(IOException::class, IllegalStateException::class)
    override fun prepare() {
        // PREPARING is recorded before the blocking super.prepare(), and PREPARED only once it
        // returns.
        state = PREPARING
        super.prepare()
        state = PREPARED
    }

    @Throws(IllegalStateException::class)
    override fun prepareAsync() {
        // Only PREPARING is set here; PREPARED is set later by the prepared callback from
        // registerListeners().
        state = PREPARING
        super.prepareAsync()
    }

    override fun release() {
        super.release()
        state = END
    }

    override fun reset() {
        super.reset()
        state = IDLE
    }

    @Throws(IOException::class, IllegalArgumentException::class, SecurityException::class, IllegalStateException::class)
    override fun setDataSource(context: Context, uri: Uri) {
        super.setDataSource(context, uri)
        state = INITIALIZED
    }

    override fun setOnCompletionListener(listener: OnCompletionListener?) {
        // registerListeners() already installs the completion callback through super; replacing it
        // would keep state from reaching PLAYBACK_COMPLETED.
        throw UnsupportedOperationException()
    }

    override fun setOnErrorListener(listener: MediaPlayer.OnErrorListener?) {
        throw UnsupportedOperationException()
    }

    override fun setOnInfoListener(listener: MediaPlayer.OnInfoListener?) {
        throw UnsupportedOperationException()
    }

    override fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        // Replacing the prepared callback would skip the PREPARED update and the playWhenReady
        // start; use setPreparedListener instead.
        throw UnsupportedOperationException()
    }

    @Throws(IllegalStateException::class)
    override fun start() {
        super.start()
        state = STARTED
        startListener?.onStart(this)
    }

    @Throws(IllegalStateException::class)
    override fun stop() {
        super.stop()
        state = STOPPED
    }

    @Throws(IOException::class, IllegalArgumentException::class, SecurityException::class, IllegalStateException::class)
    override fun setDataSource(context: Context, uri: Uri, headers: Map<String, String>?) {
        super.setDataSource(context, uri, headers)
        state = INITIALIZED
    }

    @Throws(IOException::class, IllegalArgumentException::class, SecurityException::class, IllegalStateException::class)
    override fun setDataSource(path: String) {
        super.setDataSource(path)
        state = INITIALIZED
    }

    @Throws(IOException::class, IllegalArgumentException::class, IllegalStateException::class)
    override fun setDataSource(afd: AssetFileDescriptor) {
        super.setDataSource(afd)
        state = INITIALIZED
    }

    @Throws(IOException::class, IllegalArgumentException::class, IllegalStateException::class)
    override fun setDataSource(fd: FileDescriptor) {
        super.setDataSource(fd)
        state = INITIALIZED
    }

    @Throws(IOException::class, IllegalArgumentException::class, IllegalStateException::class)
    override fun setDataSource(fd: FileDescriptor, offset: Long, length: Long) {
        super.setDataSource(fd, offset, length)
        state = INITIALIZED
    }

    @Throws(IllegalArgumentException::class, IllegalStateException::class)
    override fun setDataSource(dataSource: MediaDataSource) {
        super.setDataSource(dataSource)
        state = INITIALIZED
    }

    /**
     * Called with this player from the prepared callback while state is PREPARED.
     */
    fun interface PreparedListener {
        fun onPrepared(player: StatefulMediaPlayer?)
    }

    fun interface StartListener {
        fun onStart(player: StatefulMediaPlayer?)
    }

    /**
     * Mirrors MediaPlayer's lifecycle states; END follows release() and ERROR is set only by the
     * error callback.
     */
    enum class PlayerState {
        IDLE,
        INITIALIZED,
        PREPARING,
        PREPARED,
        STARTED,
        PAUSED,
        PLAYBACK_COMPLETED,
        STOPPED,
        END,
        ERROR
    }

}
