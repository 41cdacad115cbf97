/*
 * Links two view models. The activity-scoped container holds the selected store and an
 * open-details event, and this fragment's own store map model turns a store into display state and
 * share events. onViewCreated registers every observer on viewLifecycleOwner, so the observers
 * stop when the view is destroyed.
 */
package stores

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics4.CustomDimensions
import app.store.binding.DataBindingBase
import com.velvevex.mobile.app.R
import com.velvevex.mobile.store.finder.viewmodel.ContainerViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import store.availability.map.StoreMapViewModel

/**
 * The store finder's detail sheet: the store selected on the map or in the list, with its address,
 * distance and opening hours; the map's share button shares it.
 */
class StoreDetailFragment : Fragment() {

    /**
     * Scoped to the activity, so a store selected by another fragment of the same activity can
     * reach this sheet.
     */
    private val containerViewModel: ContainerViewModel by activityViewModel()

    /**
     * Scoped to this fragment; it receives the store through setStore and publishes storeState and
     * storeSelected.
     */
    private val storeViewModel: StoreMapViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.store_finder_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val street = view.findViewById<TextView>(R.id.store_street)
        val city = view.findViewById<TextView>(R.id.store_city)
        val distance = view.findViewById<TextView>(R.id.store_distance)
        // The !! throws if bind yields null for the opening_hours view.
        val hours = DataBindingUtil.bind<DataBindingBase>(view.findViewById(R.id.opening_hours))!!
        // Null selections are skipped, so the sheet keeps showing the last store it was given.
        containerViewModel.selectedStore.observe(viewLifecycleOwner) { store -> store?.let(storeViewModel::setStore) }
        storeViewModel.storeState.observe(viewLifecycleOwner) { detail ->
            street.text = detail.street
            // Trim drops the stray space when a part is empty; for example, zip code 12345 with an
            // empty city gives "12345".
            city.text = "${detail.zipCode} ${detail.city}".trim()
            distance.text = detail.distance
            hours.setStoreInfo(detail.openingHoursModel)
        }
        containerViewModel.openDetailsEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { storeViewModel.openDetails() }
        }
        storeViewModel.storeSelected.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { store ->
                storeViewModel.trackShare(CustomDimensions(storeId = store.storeId))
                // The shared text is the one-line address from StoreUtils, and trackShare has
                // already run with the store's id.
                val text = StoreUtils.getAddress(store, false)
                // The chooser gets a null title, and the plain-text intent carries the address as
                // EXTRA_TEXT.
                startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
            }
        }
    }
}
