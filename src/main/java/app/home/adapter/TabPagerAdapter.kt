package app.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Custom Adapter for the [androidx.viewpager.widget.ViewPager].
 *
 * This Adapter requires us to connect fragments to the adapter via [addTab].
 *
 */
// Behavior 1: only the current fragment is resumed
internal class TabPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, 1) {

    /**
     * List order is page order; bringTabToFront reorders it in place.
     */
    private var tabs: MutableList<Tab> = mutableListOf()

    /**
     * Add a new Tab to the list of tabs.
     *
     * @param type The tab's type.
     * @param title The tab's title.
     * @param fragment The [Fragment] shown in the tab.
     */
    fun addTab(type: TabType, title: String, fragment: Fragment): Boolean = tabs.add(
            Tab(
                type,
                title,
                fragment
        )
    )

    /**
     * Bring a Tab to the front by matching the type and then notify the Adapter of the change.
     *
     * @param type The tab's type.
     */
    fun bringTabToFront(type: TabType) {
        // Notify only on an actual move, so pages are not recreated needlessly.
        val result = tabs.moveTabToFront(type)
        if (result) {
            notifyDataSetChanged()
        }
    }

    /**
     * Needed for bringTabToFront: with an unchanged position the pager would keep showing the old
     * page order.
     */
    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE: pages are recreated on every data set change
        return -2
    }

    override fun getItem(position: Int): Fragment {
        return tabs[position].fragment
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].title
    }
}
