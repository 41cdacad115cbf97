/*
 * Shows a pager of tutorial pages, each with a video, a translated title and subtitle, and an
 * optional button. instantiateItem inflates and binds a page, and the video view's callback stores
 * that page's player by position. onPageSelected must be called by the host on each page change.
 * It records the selected position and restarts that page's player, or rebinds the page if
 * playback has ended. The playerPaused flag lets only one restart happen for each selection,
 * whether the callback or onPageSelected gets there first.
 */
package app.tutorial

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import app.resources.R
import app.translation.TranslationFormatter
import com.velvevex.eci.old.ui.views.TutorialVideoView
import media2.StatefulMediaPlayer
import media2.StatefulMediaPlayer.PlayerState
import tutorial.TutorialItem
import tutorial.TutorialItemButton
import java.util.Locale

class TutorialPagerAdapter(
    private var items: List<TutorialItem>,
    private val inflater: LayoutInflater,
    private val translator: TranslationFormatter
) : PagerAdapter() {

    /**
     * Players keyed by page position: added when a page's video source is ready and dropped in
     * destroyItem.
     */
    private val players = SparseArray<StatefulMediaPlayer>()
    private var selectedPosition = 0
    /**
     * Set by the first restart after a selection and cleared by onPageSelected, so later
     * resetPlayer calls do nothing until the next selection.
     */
    private var playerPaused = false

    private fun bindItem(itemView: View?, position: Int) {
        itemView?.run {
            val item = items[position]

            // The player can arrive after the page is already selected, so the callback starts it
            // when this position is the selected one; a null player is ignored.
            findViewById<TutorialVideoView>(R.id.videoView).setVideoSource(item.videoRes) { player ->
                player?.run {
                    seekTo(0)
                    players.put(position, this)
                    if (position == selectedPosition) resetPlayer(this)
                }
            }

            findViewById<AppCompatTextView>(R.id.title).text =
                translator.getTranslatedString(item.titleRes)

            findViewById<AppCompatTextView>(R.id.subtitle).apply {
                text = translator.getTranslatedString(item.subtitleRes)
                // The subtitle gets three lines when there is no button and two when the button
                // takes space.
                maxLines = if (item.button == null) 3 else 2
            }

            findViewById<AppCompatTextView>(R.id.button).run {
                bindButton(this, item.button)
            }
        }
    }

    private fun bindButton(buttonText: AppCompatTextView, buttonData: TutorialItemButton?) {

        if (buttonData == null) {
            buttonText.run {
                visibility = View.GONE
                text = null
                setOnClickListener(null)
            }
        } else {
            val text = translator.getTranslatedString(buttonData.textRes)
            val checked = buttonData.isChecked

            buttonText.run {
                visibility = View.VISIBLE
                setText(text)
                contentDescription = text.lowercase(Locale.ROOT)
                setOnClickListener(buttonData.onClickListener)
            }

            // Only a checked button keeps a checkmark; the early return skips the clearing below,
            // which the null and unchecked cases reach so an earlier bind's drawable is removed.
            if (checked) {
                buttonText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkmark, 0, 0, 0)
                buttonText.compoundDrawablePadding = buttonText.context.resources.getDimensionPixelSize(R.dimen.ampersand_space)

                return
            }
        }

        buttonText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        buttonText.compoundDrawablePadding = 0
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val layout = inflater.inflate(R.layout.tutorial_pager_item, container, false)
        layout.tag = position
        bindItem(layout, position)

        container.addView(layout)

        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // Once a page is destroyed, onPageSelected finds no player for it and returns early.
        players.remove(position)
        container.removeView(view as View)
    }

    private fun resetPlayer(player: StatefulMediaPlayer) {
        if (playerPaused) return

        playerPaused = true
        player.seekTo(0)
        player.play()
    }

    fun onPageSelected(currentView: View, position: Int) {
        playerPaused = false
        selectedPosition = position

        val player = players[position] ?: return

        when (player.state) {
            // An ended player is not restarted in place: rebinding sets the source again, and the
            // new player starts through the callback because this position is now selected and
            // playerPaused is false.
            PlayerState.END -> bindItem(currentView, position)
            else -> resetPlayer(player)
        }
    }
}
