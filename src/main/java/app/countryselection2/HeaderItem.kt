package app.countryselection2

import com.velvevex.eci.service.viewstatemodel.CountryModel

/**
 * Model for the RecyclerViews header.
 */
class HeaderItem(val country: CountryModel) : ListItem() {
    /**
     * Makes the adapter inflate a HeaderViewHolder for this item.
     */
    override val viewType: Int
        get() = TYPE_HEADER
}
