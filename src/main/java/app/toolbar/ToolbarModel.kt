/*
 * Holds the toolbar's configuration as observable LiveData values plus plain callbacks, created
 * through the nested Builder. The Builder creates every LiveData instance itself, its setters fill
 * them, and build() passes those same instances into the model, so the builder and every model it
 * builds share them. The model adds toolbarColor and the derived searchEnabled, which combines
 * four of the search values. Some setters use setValue, which must run on the main thread and
 * takes effect at once. Others use postValue, which delivers later on the main thread, so those
 * values can still be null right after build().
 */
package app.toolbar

import android.view.MenuItem
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.ui.helpers.observeAll
import com.velvevex.mobile.model.local.ContainerItemDisplayMode
import filter.ToolbarFilter
import resources.Defaults

/**
 * Configuration of the toolbar, created with [Builder].
 */
data class ToolbarModel(
    val resId: Int,
    val title: MutableLiveData<String>,
    val titleResId: MutableLiveData<Int>,
    val titleColorId: MutableLiveData<Int>,
    val onTitleClickListener: (() -> Unit)?,
    val show: MutableLiveData<Boolean>,
    val hasNavigationButton: Boolean,
    val navigationDrawableRes: Int,
    val backButtonClickListener: ((View) -> Unit)?,
    val hasSearch: MutableLiveData<Boolean>,
    val searchHint: String?,
    val searchQuery: MutableLiveData<String>,
    val withMagnifierIcon: MutableLiveData<Boolean>,
    val searchQueryNotEmpty: MutableLiveData<Boolean>,
    val onQueryTextSubmit: ((String) -> Boolean)?,
    val onQueryTextChange: ((String) -> Unit)?,
    val onQueryClicked: (() -> Unit)?,
    val onQueryDeleteClicked: (() -> Unit)?,
    val searchViewHasFocus: MutableLiveData<Boolean>,
    val badgeCount: MutableLiveData<Int>,
    val filterBadgeCount: MutableLiveData<Int>,
    val inboxBadgeCount: MutableLiveData<Int>,
    val scrollBehavior: MutableLiveData<ScrollMode>,
    val liftOnScroll: Boolean,
    val menuResId: MutableLiveData<Int>,
    val menuItemClickListener: ((MenuItem) -> Boolean)?,
    val selfControlledMenuItem: MutableLiveData<View>,
    val hasFilterButton: MutableLiveData<Boolean>,
    val isFilterSet: MutableLiveData<Boolean>,
    val onFilterButtonClick: (() -> Unit)?,
    val hasProductOverviewDisplayOptions: MutableLiveData<Boolean>,
    val productOverviewDisplayType: MutableLiveData<ContainerItemDisplayMode>,
    val onProductOverviewDisplayTypeClick: ((ContainerItemDisplayMode) -> Unit)?,
    val hasSearchFilter: MutableLiveData<Boolean>,
    val filter: MutableLiveData<List<ToolbarFilter>>,
    val onFilterClick: ((ToolbarFilter) -> Unit)?,
    val teaserImage: MutableLiveData<String>
) {

    // An empty companion object lets extension functions and properties be declared on
    // ToolbarModel.Companion.
    companion object

    // The start page's toolbar colour (a colour int), regionalized shops take their own.
    val toolbarColor: MutableLiveData<Int> = MutableLiveData()

    // Only true with search enabled and a non-empty query; in magnifier mode the search view also needs focus
    val searchEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().also { result ->
        result.observeAll(
            hasSearch,
            searchQueryNotEmpty,
            searchViewHasFocus,
            withMagnifierIcon,
        ) {
            // postValue lets the recomputation be triggered from any thread. Several posts before
            // the main thread runs collapse into the last one, so observers may skip intermediate
            // states.
            result.postValue(
                hasSearch.value == true &&
                    ((withMagnifierIcon.value == false && searchQueryNotEmpty.value == true) ||
                        (withMagnifierIcon.value == true && searchViewHasFocus.value == true && searchQueryNotEmpty.value == true))
            )
        }
    }

    // A Builder owns its LiveData, and build() hands over the same instances. Setter calls after
    // build() therefore reach the built model, and two build() calls give two models that share
    // these fields.
    class Builder {
        private var resId: Int = 0
        private val title: MutableLiveData<String> = MutableLiveData()
        private val titleResId: MutableLiveData<Int> = MutableLiveData()
        private val titleColorId: MutableLiveData<Int> = MutableLiveData()
        private var onTitleClickListener: (() -> Unit)? = null
        /**
         * Posted rather than set, so the toolbar is shown by default only once the main thread
         * delivers the true value.
         */
        private val show: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also { it.postValue(true) }
        private var hasNavigationButton: Boolean = false
        /**
         * The drawable has a default, but it is used only once hasNavigationButton becomes true.
         */
        private var navigationDrawableRes: Int = Defaults.NAVIGATION_DRAWABLE
        private var backButtonClickListener: ((View) -> Unit)? = null
        private val hasSearch: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        private var searchHint: String? = null
        private val searchQuery: MutableLiveData<String> = MutableLiveData()
        private val searchQueryNotEmpty: MutableLiveData<Boolean> = MutableLiveData()
        private val searchViewHasFocus: MutableLiveData<Boolean> = MutableLiveData()
        private var onQueryTextSubmit: ((String) -> Boolean)? = null
        private var onQueryTextChange: ((String) -> Unit)? = null
        private var onQueryClicked: (() -> Unit)? = null
        private var onQueryDeleteClicked: (() -> Unit)? = null
        private val badgeCount: MutableLiveData<Int> = MutableLiveData()
        private val filterBadgeCount: MutableLiveData<Int> = MutableLiveData()
        private val inboxBadgeCount: MutableLiveData<Int> = MutableLiveData()

        /**
         * Given through the constructor, so SCROLL_OUT can be read at once instead of after a
         * post.
         */
        private val scrollBehavior: MutableLiveData<ScrollMode> = MutableLiveData(ScrollMode.SCROLL_OUT)

        private val menuResId: MutableLiveData<Int> = MutableLiveData()
        private var menuItemClickListener: ((MenuItem) -> Boolean)? = null
        private val selfControlledMenuItem: MutableLiveData<View> = MutableLiveData()
        private var liftOnScroll: Boolean = false
        private val hasFilterButton: MutableLiveData<Boolean> = MutableLiveData()
        private val isFilterSet: MutableLiveData<Boolean> = MutableLiveData()
        private var onFilterButtonClick: (() -> Unit)? = null
        /**
         * Starts as false instead of null, so searchEnabled uses the non-magnifier branch until
         * setSearch says otherwise.
         */
        private val withMagnifierIcon: MutableLiveData<Boolean> = MutableLiveData(false)
        private val hasProductOverviewDisplayOptions: MutableLiveData<Boolean> = MutableLiveData()
        private val productOverviewDisplayType: MutableLiveData<ContainerItemDisplayMode> = MutableLiveData()
        private var onProductOverviewDisplayTypeClick: ((ContainerItemDisplayMode) -> Unit)? = null
        private val hasSearchFilter: MutableLiveData<Boolean> = MutableLiveData()
        private val filter: MutableLiveData<List<ToolbarFilter>> = MutableLiveData()
        private var onFilterClick: ((ToolbarFilter) -> Unit)? = null

        private val teaserImage: MutableLiveData<String> = MutableLiveData()

        fun build(): ToolbarModel =
            ToolbarModel(
                resId,
                title,
                titleResId,
                titleColorId,
                onTitleClickListener,
                show,
                hasNavigationButton,
                navigationDrawableRes,
                backButtonClickListener,
                hasSearch,
                searchHint,
                searchQuery,
                withMagnifierIcon,
                searchQueryNotEmpty,
                onQueryTextSubmit,
                onQueryTextChange,
                onQueryClicked,
                onQueryDeleteClicked,
                searchViewHasFocus,
                badgeCount,
                filterBadgeCount,
                inboxBadgeCount,
                scrollBehavior,
                liftOnScroll,
                menuResId,
                menuItemClickListener,
                selfControlledMenuItem,
                hasFilterButton,
                isFilterSet,
                onFilterButtonClick,
                hasProductOverviewDisplayOptions,
                productOverviewDisplayType,
                onProductOverviewDisplayTypeClick,
                hasSearchFilter,
                filter,
                onFilterClick,
                teaserImage
            )

        /**
         * setValue is used here, so this must be called on the main thread.
         */
        fun setBadgeCount(badgeCount: Int) = apply { this.badgeCount.setValue(badgeCount) }

        /**
         * Resets the drawable to the default, replacing one chosen earlier with setNavigation. Any
         * back-button listener set earlier is kept.
         */
        fun enableNavigationButton() = apply {
            hasNavigationButton = true
            navigationDrawableRes = Defaults.NAVIGATION_DRAWABLE
        }

        /**
         * hasSearchFilter follows the list's emptiness. An empty list still posts the list itself
         * but marks the filter row as absent.
         */
        fun setFilter(filter: List<ToolbarFilter>, onFilterClick: (ToolbarFilter) -> Unit) = apply {
            hasSearchFilter.postValue(filter.isNotEmpty())
            this.filter.postValue(filter)
            this.onFilterClick = onFilterClick
        }

        /**
         * isFilterSet is false unless the caller passes it.
         */
        fun setFilterButton(hasFilter: Boolean, isFilterSet: Boolean = false, onFilterButtonClick: (() -> Unit)?) = apply {
            this.hasFilterButton.postValue(hasFilter)
            this.isFilterSet.postValue(isFilterSet)
            this.onFilterButtonClick = onFilterButtonClick
        }

        fun setResId(resId: Int) = apply { this.resId = resId }

        fun setLiftOnScroll() = apply { liftOnScroll = true }

        /**
         * menuId defaults to 0 when only a listener is given.
         */
        fun setMenu(@MenuRes menuId: Int = 0, menuItemClickListener: ((MenuItem) -> Boolean)?) = apply {
            menuResId.setValue(menuId)
            this.menuItemClickListener = menuItemClickListener
        }

        /**
         * Calling this without arguments restores the default drawable and clears any earlier
         * click listener to null.
         */
        fun setNavigation(@DrawableRes navigationDrawableRes: Int = Defaults.NAVIGATION_DRAWABLE, clickListener: ((View) -> Unit)? = null) = apply {
            this.navigationDrawableRes = navigationDrawableRes
            hasNavigationButton = true
            this.backButtonClickListener = clickListener
        }

        fun setProductOverviewDisplayOptions(
            hasProductOverviewDisplayOptions: Boolean,
            productOverviewDisplayType: ContainerItemDisplayMode,
            onProductOverviewDisplayTypeClick: ((ContainerItemDisplayMode) -> Unit)?
        ) = apply {
            this.hasProductOverviewDisplayOptions.postValue(hasProductOverviewDisplayOptions)
            this.productOverviewDisplayType.postValue(productOverviewDisplayType)
            this.onProductOverviewDisplayTypeClick = onProductOverviewDisplayTypeClick
        }

        fun setScrollBehavior(scrollBehavior: ScrollMode) = apply { this.scrollBehavior.setValue(scrollBehavior) }

        /**
         * Enables the search in the toolbar.
         *
         * @param hint         (optional) search hint
         * @param query        (optional) query text
         * @param magnifier    (optional) whether the magnifier icon mode is used
         * @param onSubmit     (optional) called when the query text is submitted
         * @param onTextChange (optional) called every time the query text changes
         * @return Builder for chaining method calls
         */
        fun setSearch(
            hint: String? = null,
            query: String? = null,
            magnifier: Boolean = false,
            onSubmit: ((String) -> Boolean)? = null,
            onTextChange: ((String) -> Unit)? = null,
            onQueryClicked: (() -> Unit)? = null,
            onQueryDeleteClicked: (() -> Unit)? = null,
        ) =
            apply {
                // These setters use setValue, so setSearch must be called on the main thread.
                // searchQueryNotEmpty is not derived from query here. A non-empty initial query
                // therefore leaves searchEnabled false until the text-change callback first runs.
                hasSearch.setValue(true)
                searchHint = hint
                searchQuery.setValue(query)
                withMagnifierIcon.setValue(magnifier)
                onQueryTextSubmit = onSubmit
                // Wraps the caller's listener so searchQueryNotEmpty follows the text: "" posts
                // false and "ab" posts true. The posted value feeds searchEnabled before the text
                // is forwarded. When no listener was given, the elvis yields Unit.
                onQueryTextChange = {
                    searchQueryNotEmpty.postValue(it.isNotEmpty())
                    onTextChange?.invoke(
                        it
                    ) ?: Unit
                }

                this.onQueryClicked = onQueryClicked
                this.onQueryDeleteClicked = onQueryDeleteClicked
            }

        /**
         * Sets a custom view to be used as a menu item of the toolbar.
         *
         * @param menuItemView
         *   Your custom menuItemView.
         */
        fun setSelfControlledMenuItem(menuItemView: View): Builder {
            // Returns the builder explicitly, which has the same effect as apply in the other
            // setters.
            selfControlledMenuItem.setValue(menuItemView)
            return this
        }

        /**
         * Calling this without a title stores an empty string rather than leaving the value null.
         */
        fun setTitle(title: String = "", onTitleClickListener: (() -> Unit)? = null) = apply {
            this.title.setValue(title)
            this.onTitleClickListener = onTitleClickListener
        }

        fun setTitleResId(@StringRes resId: Int) = apply {
            titleResId.setValue(resId)
        }

        /**
         * Posted, so the new visibility reaches observers only after the main thread processes it.
         */
        fun setShow(show: Boolean) = apply { this.show.postValue(show) }
    }
}
