package com.velvevex.eci.ui.start.view.fragment

import androidx.viewpager2.widget.ViewPager2
import com.velvevex.mobile.model.remote.teaser.TaldaVexModel

class StartFragmentTaldaVexHandler(
    private val pager: ViewPager2,
    private val fragment: StartFragment
) : (List<TaldaVexModel>) -> Unit {
    override fun invoke(list: List<TaldaVexModel>) {
        // An empty list skips all pager setup, but the ad tracking below still runs.
        if (list.isNotEmpty()) {
            pager.unregisterOnPageChangeCallback(fragment.pageChangeCallback)
            pager.registerOnPageChangeCallback(fragment.pageChangeCallback)
            // Position 0 is treated as unset and replaced by the adapter's start position.
            if (fragment.lastPagerPosition == 0) {
                fragment.lastPagerPosition = fragment.taldaVexAdapter.startOffset
            }
            pager.setCurrentItem(fragment.lastPagerPosition)
            // Items are replaced only when the list differs, so an identical list causes no r
            // call.
            if (fragment.taldaVexAdapter.teasers != list) {
                fragment.taldaVexAdapter.setTeasers(list)
                val binding = fragment.dataBinding
                binding.viewPager.setCurrentItem(fragment.lastPagerPosition, false)
            }
            if (fragment.taldaVexAdapter.teaserCount > 1) {
                val binding = fragment.dataBinding
                val pager = binding.viewPager
                // Auto-scroll waits for the pager to be measured.
                pager.viewTreeObserver.addOnGlobalLayoutListener(
                    StartFragmentPagerLayoutListener(pager, fragment)
                )
            }
        }
        val ads = ArrayList<TaldaVexModel>()
        for (item in list) {
            if (item.isAd) {
                ads.add(item)
            }
        }
        // Every ad in the list gets an impression, wherever it sits.
        for (ad in ads) {
            fragment.trackTeaserImpression(ad)
        }
        val currentItem = fragment.taldaVexAdapter
            .toTeaserIndex(fragment.currentPosition)
        val teaser = fragment.getTeaserAt(currentItem)
        // Only an ad at the current position also gets a delayed impression.
        if (teaser != null && teaser.isAd) {
            fragment.startDelayedImpression(teaser)
        }
    }
}
