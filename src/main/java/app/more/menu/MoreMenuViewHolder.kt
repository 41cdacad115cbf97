/*
 * Binds a menu item row by setting the model and flushing bindings. It then attaches a click
 * listener that hands this same model to the callback, and tags the root view with the model
 * type's string.
 */
package app.more.menu

import androidx.recyclerview.widget.RecyclerView
import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel
import app.ui.binding.MoreMenuItemBinding

class MoreMenuViewHolder(
    private val binding: MoreMenuItemBinding,
    private val onItemClick: (model: MoreMenuModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(moreMenuModel: MoreMenuModel) {
        binding.setModel(moreMenuModel)
        binding.executePendingBindings()
        binding.root.setOnClickListener { onItemClick(moreMenuModel) }
        binding.root.tag = moreMenuModel.type.toString()
    }
}
