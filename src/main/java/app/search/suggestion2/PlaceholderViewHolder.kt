/*
 * Bare view holder for rows that bind no data.
 */
package app.search.suggestion2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
