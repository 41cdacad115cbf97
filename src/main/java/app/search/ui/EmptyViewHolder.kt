/*
 * A RecyclerView holder for a view that needs no binding.
 */
package app.search.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
