/*
 * Holds a title row's data binding; bind sets the menu model and flushes pending bindings at once,
 * so the row shows the new values in the same frame.
 */
package app.more.menu

import androidx.recyclerview.widget.RecyclerView
import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel
import app.ui.binding.MoreMenuTitleBinding

class MoreMenuBindingViewHolder(
    private val binding: MoreMenuTitleBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(moreMenuModel: MoreMenuModel) {
        binding.setModel(moreMenuModel)
        binding.executePendingBindings()
    }
}
