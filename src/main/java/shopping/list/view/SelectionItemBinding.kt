package shopping.list.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.selection.SelectionModel
import com.velvevex.mobile.app.R

/**
 * One consent row (layout item_tracking_selection): the status switch shows the entry's title,
 * whether it is chosen and whether it may be changed; the text below it describes the consent.
 */
class SelectionItemBinding private constructor(val root: View) {

    val swStatus: SwitchCompat = root.findViewById(R.id.consent_option_switch)
    private val description: TextView = root.findViewById(R.id.consent_option_description)

    fun bind(entry: SelectionModel) {
        swStatus.setText(entry.titleResourceId)
        swStatus.isChecked = entry.isSelected.get()
        swStatus.isEnabled = entry.isEnabled.get()
        description.setText(entry.descriptionResourceId)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): SelectionItemBinding {
            val binding = SelectionItemBinding(inflater.inflate(R.layout.item_tracking_selection, parent, false))
            if (attachToParent) parent.addView(binding.root)
            return binding
        }
    }
}
