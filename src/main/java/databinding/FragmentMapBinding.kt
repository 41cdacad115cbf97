/*
 * Looks up the store finder map's views once at construction. The detail and list sheets are
 * grouped in two nested holders that search the same root. The binding also holds a lifecycle
 * owner, a tablet flag and the store view model, all set by the caller. Nothing here reads them or
 * touches the views when they change.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.velvevex.mobile.app.R
import viewmodel.StoreViewModel

/**
 * The views of the store finder map (layout fragment_map): the map's container, the store list
 * and store detail sheets with their fragment containers, and the locate-me and my-store buttons.
 */
class FragmentMapBinding private constructor(val root: View) {

    /**
     * Each non-null property throws a NullPointerException at construction if its id is missing
     * from the inflated layout, because Kotlin checks the platform value on assignment.
     */
    val coordinatorLayout: CoordinatorLayout = root.findViewById(R.id.coordinator_layout)
    val mapFragmentContainer: FrameLayout = root.findViewById(R.id.map_fragment_container)
    val fabLocateMe: FloatingActionButton = root.findViewById(R.id.fab_locate_me)
    /**
     * This one is nullable, so a layout without my_store_button yields null here instead of
     * failing.
     */
    val myStoreButton: FloatingActionButton? = root.findViewById(R.id.my_store_button)
    /**
     * Both holders search from the whole root, so their ids must be unique across the layout.
     */
    val storeDetailLayout = StoreDetailLayout(root)
    val storeListLayout = StoreListLayout(root)

    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Starts false, and can be changed only through setIsTablet.
     */
    var isTablet: Boolean = false
        private set
    /**
     * Starts null, and is set only through setViewModel.
     */
    var viewModel: StoreViewModel? = null
        private set

    fun setIsTablet(isTablet: Boolean) {
        this.isTablet = isTablet
    }

    fun setViewModel(viewModel: StoreViewModel?) {
        this.viewModel = viewModel
    }

    class StoreDetailLayout(root: View) {
        val storeDetailSheet: MotionLayout = root.findViewById(R.id.store_detail_sheet)
        val stickyHeader: View = root.findViewById(R.id.sticky_header)
        val storeDetailFragmentContainer: FrameLayout = root.findViewById(R.id.store_detail_fragment_container)
        val ivArrowNavigation: ImageView = root.findViewById(R.id.iv_arrow_navigation)
        val ivShareShop: ImageView = root.findViewById(R.id.iv_share_shop)
    }

    class StoreListLayout(root: View) {
        val storeListSheet: View = root.findViewById(R.id.store_list_sheet)
        val storeListFragmentContainer: FrameLayout = root.findViewById(R.id.store_list_fragment_container)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMapBinding =
            FragmentMapBinding(inflater.inflate(R.layout.fragment_map, parent, attachToParent))
    }
}
