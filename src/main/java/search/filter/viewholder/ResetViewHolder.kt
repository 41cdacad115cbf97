/*
 * Sets a listener on the title text so a tap calls onResetClick. bind takes no data and does
 * nothing else.
 */
package search.filter.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearTextBinding

class ResetViewHolder(
    private val binding: LinearTextBinding,
    private val onResetClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind() {
        binding.titleText.setOnClickListener {
            onResetClick()
        }
    }
}
