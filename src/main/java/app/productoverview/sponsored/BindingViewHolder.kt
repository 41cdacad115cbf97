/*
 * Base holder for data-bound list rows that, once built, makes the row's root span every column in
 * a staggered grid.
 */
package app.productoverview.sponsored

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

open class BindingViewHolder(dataBinding: ViewDataBinding) :
    RecyclerView.ViewHolder(dataBinding.root) {

    init {
        applyFullSpan(dataBinding)
    }

    // Lets the item span every column when shown in a staggered grid
    protected fun applyFullSpan(dataBinding: ViewDataBinding) {
        val layoutParams = dataBinding.root.layoutParams
        // Any other layout params type, or none at all, leaves the root untouched.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }
}
