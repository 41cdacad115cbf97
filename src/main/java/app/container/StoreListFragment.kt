/*
 * Shows the stores from the activity's ContainerViewModel in a RecyclerView and turns a tap on a
 * row into selectStore with that store's id. The binding is inflated in onCreateView, the list is
 * attached in onViewCreated, and from then on each new value of storeList replaces the whole
 * adapter list.
 */
package app.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.binding.StoreListBindingBase
import app.model.store.ListItemModel
import com.velvevex.mobile.app.R
import com.velvevex.mobile.store.finder.viewmodel.ContainerViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The store finder's list sheet: the stores around the map's area, nearest first; a tap selects
 * the store, which the map then shows in its detail sheet.
 */
class StoreListFragment : Fragment() {

    /**
     * Koin's activityViewModel returns the instance held by the host activity, so a selection made
     * here reaches every fragment of that activity that reads the same view model.
     */
    private val containerViewModel: ContainerViewModel by activityViewModel()

    /**
     * Built once per fragment rather than per view, so it keeps its last list and is attached
     * again to each new RecyclerView.
     */
    private val adapter = StoreAdapter { store -> containerViewModel.selectStore(store.storeId) }

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: StoreListBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StoreListBindingBase.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@StoreListFragment.adapter
        }
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a new view
        // receives the latest list again.
        containerViewModel.storeList.observe(viewLifecycleOwner) { stores -> adapter.submit(stores) }
    }

    private class StoreAdapter(private val onStoreClick: (ListItemModel.ListStoreModel) -> Unit) :
        RecyclerView.Adapter<StoreAdapter.StoreViewHolder>() {

        private var stores: List<ListItemModel.ListStoreModel> = emptyList()

        /**
         * The list is swapped whole and every row is redrawn, with no per-item change tracking.
         */
        fun submit(stores: List<ListItemModel.ListStoreModel>) {
            this.stores = stores
            notifyDataSetChanged()
        }

        override fun getItemCount() = stores.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            StoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_storelist_store, parent, false))

        override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
            val store = stores[position]
            holder.address.text = store.address
            // Trim drops the space left by an empty zip code or city: zip "" with city "Berlin"
            // gives "Berlin", and both empty gives "".
            holder.city.text = "${store.zipCode} ${store.city}".trim()
            holder.distance.text = store.distance
            // Set on each bind, so a recycled row reports the store it shows now, not the one it
            // was created for.
            holder.itemView.setOnClickListener { onStoreClick(store) }
        }

        class StoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val address: TextView = view.findViewById(R.id.store_address)
            val city: TextView = view.findViewById(R.id.store_city)
            val distance: TextView = view.findViewById(R.id.store_distance)
        }
    }
}
