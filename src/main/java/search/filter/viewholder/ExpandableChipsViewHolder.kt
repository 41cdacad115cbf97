/*
 * Shows a filter's chips in a list that the close button toggles between a single horizontal row
 * and a wrapping flexbox layout, swapping the button icon each time. The chip adapter and spacing
 * decoration are attached once at construction. Each bind stores the filter's reset data, pushes
 * the filter into the binding, rewires the button and refills the adapter with the filter's
 * options.
 */
package search.filter.viewholder

import app.filter2.FilterChipAdapter
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.velvevex.eci.service.viewstatemodel.FilterModel
import com.velvevex.mobile.model.remote.search.DataPostPayload
import app.databinding.FilterBinding
import com.velvevex.eci.intent.DeviceUtils.isTablet
import helpers.dpToPxRounded
import logging.Logger
import app.resources.DrawableRes

internal class ExpandableChipsViewHolder(
    private val binding: FilterBinding, onChipClick: (String, DataPostPayload) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private val chipAdapter: FilterChipAdapter = FilterChipAdapter(onChipClick)
    /**
     * Hold the reset data path and payload of the most recently bound filter; they are overwritten
     * on each bind.
     */
    private var selectedValue = ""
    private var payload = DataPostPayload()

    init {
        binding.filterList.adapter = chipAdapter
        binding.filterList.addItemDecoration(SpacingItemDecoration())
    }

    private fun toggleLayout() {
        // The adapter is detached while the layout manager is swapped and attached again afterwards
        binding.filterList.adapter = null
        binding.filterList.let {
            // The current manager decides the next one: a linear manager becomes a row-direction
            // flexbox with the expanded icon, and a flexbox becomes a horizontal, non-reversed
            // linear manager with the collapsed icon. Any other manager type throws
            // IllegalStateException, which the click listener in bind catches and logs.
            it.layoutManager =
                when (it.layoutManager) {
                    is LinearLayoutManager -> {
                        binding.closeButton.setImageResource(DrawableRes.expandedStateIcon)
                        FlexboxLayoutManager(binding.root.context, FlexDirection.ROW)
                    }

                    is FlexboxLayoutManager -> {
                        binding.closeButton.setImageResource(DrawableRes.collapsedStateIcon)
                        LinearLayoutManager(
                            binding.root.context,
                            LinearLayoutManager.HORIZONTAL, false
                        )
                    }

                    else -> throw IllegalStateException("Layout manager in use is not supported")
                }
        }
        binding.filterList.adapter = chipAdapter
    }


    // Adds extra spacing before the first and after the last chip
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val context = view.context
            // The spacing is 28 dp on tablets and 12 dp otherwise, converted to rounded pixels,
            // and it is used for both edges.
            val spaceOnRightForLastChip = dpToPxRounded(
                if (isTablet(context)) {
                    28
                } else {
                    12
                }
            )
            val itemPosition = parent.getChildAdapterPosition(view)

            val adapter = parent.adapter
            // The last-item check comes first, so a list with a single chip at position 0 gets
            // only right spacing. Chips in the middle get no offset.
            if (adapter != null && adapter.itemCount - 1 == itemPosition) {
                outRect.right = spaceOnRightForLastChip
            } else if (itemPosition == 0) {
                outRect.left = spaceOnRightForLastChip
            }
        }
    }

    fun bind(filter: FilterModel) {
        selectedValue = filter.resetDataPath
        payload = filter.resetDataPostPayload
        binding.setFilter(filter)
        // The listener is set on every bind. Layout errors stay inside the click and are only
        // logged.
        binding.closeButton.setOnClickListener {
            try {
                toggleLayout()
            } catch (e: IllegalStateException) {
                Logger.error("Failed toggling the expand state due to $e")
            }
        }
        chipAdapter.setFilterOptions(filter.options)
    }
}
