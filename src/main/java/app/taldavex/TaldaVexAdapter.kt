/*
 * Feeds a looping list of teasers to a RecyclerView. With two or more teasers it reports
 * Int.MAX_VALUE items. toTeaserIndex maps each adapter position back to a real teaser index,
 * centred on startOffset, so a caller that starts there can scroll both ways.
 */
package app.taldavex

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.network.client.ImageCacheHttpClientFactory
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.remote.teaser.TaldaVexModel
import org.koin.java.KoinJavaComponent

class TaldaVexAdapter(
    private val translationUtils: TranslationFormatter,
    private val isMindshift: Boolean,
    private val versionString: String,
    private val imageLoader: ImageLoader,
    private val imageViewPagerClickListener: (Int) -> Unit
) : RecyclerView.Adapter<TaldaVexViewHolder>() {

    val teasers: MutableList<TaldaVexModel> = ArrayList()
    /**
     * Resolved lazily from Koin on first access, which happens in onCreateViewHolder.
     */
    private val svgBuilder by KoinJavaComponent.inject<ImageCacheHttpClientFactory>(ImageCacheHttpClientFactory::class.java)

    // Set virtual count large and even to allow starting in the middle when looping
    private val virtualCount = if (teasers.size % 2 == 0) 2147483646 else 2147483647
    /**
     * teasers is still empty when these are initialised, so virtualCount is 2147483646 and
     * startOffset is 1073741823.
     */
    val startOffset = virtualCount / 2

    var hasAds: Boolean = false
        private set

    val teaserCount: Int
        get() = teasers.size

    /**
     * Measures the position's distance from startOffset and wraps it into 0 until teaserCount. For
     * example, with 3 teasers startOffset maps to 0, startOffset+1 to 1, and startOffset-1 to -1,
     * which is corrected to 2. A non-positive position or an empty list gives 0.
     */
    fun toTeaserIndex(inflatedNumber: Int): Int {
        val teaserCount = teaserCount
        if (inflatedNumber <= 0 || teaserCount <= 0) {
            return 0
        }
        val gap = virtualCount / 2 - inflatedNumber
        return ((-gap) % teaserCount).let { if (it < 0) it + teasers.size else it }
    }

    override fun onBindViewHolder(holder: TaldaVexViewHolder, position: Int) {
        if (teasers.isEmpty()) {
            holder.bind(listener = {})
        } else {
            holder.bind(teasers[toTeaserIndex(position)]) { imageViewPagerClickListener(toTeaserIndex(position)) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaldaVexViewHolder {
        val binder = TaldaVexBinder(
            LayoutInflater.from(parent.context),
            parent,
            translationUtils,
            versionString,
            svgBuilder,
            imageLoader,
            isMindshift
        )
        return TaldaVexViewHolder(binder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTeasers(list: List<TaldaVexModel>) {
        // Ads are flagged only when there is more than one teaser and at least one of them is an
        // ad.
        hasAds = list.size > 1 && list.any { it.isAd }

        teasers.clear()
        teasers.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * No teasers or a single teaser gives one item, so looping starts only with two or more.
     */
    override fun getItemCount() = if (teasers.isNotEmpty() && teasers.size != 1) Int.MAX_VALUE else 1
}
