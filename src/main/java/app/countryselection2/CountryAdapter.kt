package app.countryselection2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CountryHeaderBinding
import app.databinding.CountryItemBinding
import app.listener.PageListener
import app.resources.TranslationKeys
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.CountryModel

/**
 * Provides data to the [RecyclerView] and represents it.
 */
class CountryAdapter(
    private val listener: PageListener,
    private val translationUtils: TranslationFormatter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ListItem>()

    /**
     * Replaces existing [items] in the [items] data with the [countries] items.
     * The first country becomes the header, the remaining ones become country items.
     */
    fun setCountries(countries: List<CountryModel>) {
        // The previous contents are always discarded, so an empty input leaves the list empty,
        // with no header.
        with(items) {
            clear()
            countries.also { countries ->
                countries.firstOrNull()?.let { country ->
                    add(HeaderItem(country))
                    // Sequence.minus drops only the first element equal to the header country, so
                    // a later equal duplicate still becomes a country item.
                    addAll(countries.asSequence().minus(country).map { CountryItem(it) }.toList())
                }
            }
        }
    }

    /**
     * setCountries alone does not notify the RecyclerView, so views only refresh when this method
     * is used.
     */
    fun submitCountries(countries: List<CountryModel>) {
        setCountries(countries)
        notifyDataSetChanged()
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Return the view type of the item at position for the purposes of view recycling.
     *
     * The default implementation of this method returns 0, making the assumption of
     * a single view type for the adapter. Unlike ListView adapters, types need not
     * be contiguous. Consider using id resources to uniquely identify item view types.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * position. Type codes need not be contiguous.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * should update the contents of the ViewHolder.itemView to reflect the item at
     * the given position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because the holder type was chosen from the same position's viewType.
        // Changing items without notifying the adapter can break this pairing.
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position] as HeaderItem, listener)
            is CountryViewHolder -> holder.bind(items[position] as CountryItem, listener)
            else -> throw IllegalArgumentException("Unsupported ItemType")
        }
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent
     * an item.
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     * The new ViewHolder will be used to display items of the adapter using
     * onBindViewHolder(ViewHolder, int, List). Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views
     * of the View to avoid unnecessary findViewById() calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Views are inflated with attachToRoot false because RecyclerView attaches them itself.
        // The parent is still passed so that layout params resolve.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ListItem.TYPE_COUNTRY -> CountryViewHolder(CountryItemBinding.inflate(inflater, parent, false))
            ListItem.TYPE_HEADER -> HeaderViewHolder(CountryHeaderBinding.inflate(inflater, parent, false), translationUtils)
            else -> throw IllegalArgumentException("Unsupported ItemType")
        }
    }

    /**
     * RecyclerView list item.
     */
    class CountryViewHolder(private val binding: CountryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(countryItem: CountryItem, listener: PageListener) {
            binding.setCountryModel(countryItem.country)
            // The click listener is set again on every bind, replacing the one left by the item
            // this recycled view showed before.
            binding.root.setOnClickListener { handleClick(listener, this, it) }
            // This applies the new country straight away rather than on the next frame, so a
            // recycled row does not briefly show the old data.
            binding.executePendingBindings()
        }
        private fun handleClick(listener: PageListener, callerHolder: CountryViewHolder, callerView: View) {
            listener.onPageChanged(callerHolder.bindingAdapterPosition)
        }
    }

    /**
     * RecyclerView header.
     */
    class HeaderViewHolder(private val binding: CountryHeaderBinding, private val translationUtils: TranslationFormatter) : RecyclerView.ViewHolder(binding.root) {
        fun bind(headerItem: HeaderItem, listener: PageListener) {
            binding.nameText.text = translationUtils.getTranslatedString(TranslationKeys.nameLabel)
            binding.windowTitle.text = translationUtils.getTranslatedString(TranslationKeys.priceLabel)
            binding.languageText.text = translationUtils.getTranslatedString(TranslationKeys.codeLabel)
            binding.setCountryModel(headerItem.country)
            // Only the nested item view reacts to clicks. The label texts around it do not.
            binding.itemBinding.root.setOnClickListener { handleClick(listener, this, it) }
            binding.executePendingBindings()
        }
        private fun handleClick(listener: PageListener, callerHolder: HeaderViewHolder, callerView: View) {
            listener.onPageChanged(callerHolder.bindingAdapterPosition)
        }
    }

}
