package app.header

import androidx.recyclerview.widget.RecyclerView
import app.legalnotice.StartStarTextLinkBinding
import com.velvevex.mobile.model.local.product.StarTextLinkModel

/**
 * Row of a legal notice: shows the star text link's notice and hands a click on the row on with
 * its model.
 */
class HeaderHolder(private val binding: StartStarTextLinkBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(starTextLinkModel: StarTextLinkModel, onClick: (StarTextLinkModel) -> Unit) {
        binding.legalNoticeText.text = starTextLinkModel.legalNotice
        binding.root.setOnClickListener { onClick(starTextLinkModel) }
    }
}
