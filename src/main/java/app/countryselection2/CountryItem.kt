package app.countryselection2

import com.velvevex.eci.service.viewstatemodel.CountryModel

/**
 * Model for the RecyclerViews countries.
 */
class CountryItem(val country: CountryModel) : ListItem() {
    /**
     * Makes the adapter inflate a CountryViewHolder for this item.
     */
    override val viewType: Int
        get() = TYPE_COUNTRY
}
