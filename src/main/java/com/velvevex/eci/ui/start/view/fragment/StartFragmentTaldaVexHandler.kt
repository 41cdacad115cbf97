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
            pager.y(fragment.getPageChangeCallback())
            pager.m(fragment.getPageChangeCallback())
            // Position 0 is treated as unset and replaced by the adapter's start position.
            if (fragment.getLastPagerPosition() == 0) {
                fragment.setLastPagerPosition(fragment.getTaldaVexAdapter().getStartPosition())
            }
            pager.q(fragment.getLastPagerPosition())
            // Items are replaced only when the list differs, so an identical list causes no r
            // call.
            if (fragment.getTaldaVexAdapter().getItems() != list) {
                fragment.getTaldaVexAdapter().setItems(list)
                val binding = fragment.getBinding()
                binding.viewPager.r(fragment.getLastPagerPosition(), false)
            }
            if (fragment.getTaldaVexAdapter().isAutoScrollEnabled()) {
                val binding = fragment.getBinding()
                val pager = binding.viewPager
                // Auto-scroll waits for the pager to be measured.
                pager.viewTreeObserver.addOnGlobalLayoutListener(
                    StartFragmentPagerLayoutListener(pager, fragment)
                )
            }
        }
        val ads = ArrayList<TaldaVexModel>()
        for (item in list) {
            if (item.isAd()) {
                ads.add(item)
            }
        }
        // Every ad in the list gets an impression, wherever it sits.
        for (ad in ads) {
            fragment.trackTeaserImpressionFrom(ad)
        }
        val currentItem = fragment.getTaldaVexAdapter()
            .itemAt(fragment.getCurrentPosition())
        val teaser = fragment.getTeaserFrom(currentItem)
        // Only an ad at the current position also gets a delayed impression.
        if (teaser != null && teaser.isAd()) {
            fragment.startDelayedImpression(teaser)
        }
    }
}
