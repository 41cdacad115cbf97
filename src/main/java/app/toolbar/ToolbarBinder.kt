/*
 * Connects a toolbar layout inside a container view to a ToolbarModel. It reuses or creates the
 * data binding, attaches the model and lifecycle owner, then installs click listeners, LiveData
 * observers and scroll flags for title, icons, menu, navigation, search, badges, filters and
 * display mode. Every observe call uses the given lifecycle owner. Menu titles and the filter
 * subtitle go through the translation formatter, and search focus goes through the keyboard
 * manager. bind needs the container's views to exist already, and it does nothing when the model's
 * resId is 0.
 */
package app.toolbar

import ResourceIds2.DialogResources
import ResourceIds2.Id
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.translation.TranslationFormatter
import app.ui.binding4.ToolbarScreenBinding
import app.ui.helpers.FunctionObserver
import app.ui.helpers.hide
import app.ui.helpers.show
import app.ui.helpers.bindTextChanged
import app.ui.helpers.dpToPxRounded
import app.ui.helpers.setIfChanged
import app.ui.helpers.setOnSubmitListener
import appsupport.KeyboardManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.velvevex.mobile.model.local.ContainerItemDisplayMode

/**
 * Holds the model and collaborators that bind uses. The toolbar views are looked up from the
 * container on each call rather than kept in fields.
 */
internal class ToolbarBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val container: View,
    private val toolbarModel: ToolbarModel,
    private val translationUtils: TranslationFormatter,
    private val keyboardManager: KeyboardManager
) {

    /**
     * Looks up the toolbar layout by resId and reuses any binding already attached to that view
     * before binding a fresh one. The init steps then wire listeners and observers, and
     * executePendingBindings pushes the binding expressions into the views at once.
     */
    fun bind() {
        if (toolbarModel.resId != 0) {
            val toolbarLayout = container.findViewById<View>(toolbarModel.resId)
            // getBinding returns null when the view has no binding yet, which is the case handled
            // by the fallback.
            val binding = androidx.databinding.DataBindingUtil.getBinding<ToolbarScreenBinding>(toolbarLayout)
                ?: toolbarLayout.let(ToolbarScreenBinding::bind)
            with(toolbarModel) {
                with(binding) {
                    // A model already set on the binding is kept, so only an empty binding
                    // receives this model.
                    if (viewModel == null) viewModel = this@ToolbarBinder.toolbarModel
                    setLifecycleOwner(this@ToolbarBinder.lifecycleOwner)
                }
                val toolbar = toolbarLayout.findViewById<Toolbar>(Id.toolbar)
                initPageTitleClick(binding, this)
                initPageIcon(binding, this)
                initTitleColor(binding, this)
                initMenu(toolbar, this)
                initNavigationIcon(toolbar, this)
                initSearchField(binding, this)
                initBadgeCounter(toolbar, binding, this)
                // These two steps read the class field toolbarModel instead of taking it as a
                // parameter; in bind it is the same object.
                initDisplayMode(binding)
                initScrollState(binding)
            }
            binding.executePendingBindings()
        }
    }

    private fun initPageTitleClick(
        userToolbarBinding: ToolbarScreenBinding,
        toolbarModel: ToolbarModel
    ) {
        // The click listener is installed only if a title callback exists at bind time. The click
        // reads the property again, so a later replacement of the callback is still honoured.
        toolbarModel.onTitleClickListener?.let {
            with(userToolbarBinding.contentLayout) {
                setOnClickListener { toolbarModel.onTitleClickListener?.invoke() }
            }
        }
    }

    private fun initSearchField(
        userToolbarBinding: ToolbarScreenBinding,
        toolbarModel: ToolbarModel
    ) {
        with(userToolbarBinding) {
            // The text, submit, click and focus listeners are installed only if hasSearch is true
            // when bind runs; later changes to hasSearch are not observed. The close and search
            // icon listeners below are installed either way.
            if (toolbarModel.hasSearch.value == true) {
                with(userToolbarBinding.searchEdit) {
                    // The close icon is shown only while there is text. Typing "a" shows it, and
                    // deleting back to "" hides it.
                    bindTextChanged { text ->
                        userToolbarBinding.imageClose.visibility =
                            if (text.isNotEmpty()) View.VISIBLE else View.GONE
                        toolbarModel.onQueryTextChange?.invoke(text)
                    }
                    // The submit result is the callback's result, or false when no callback is
                    // set.
                    setOnSubmitListener { text ->
                        toolbarModel.onQueryTextSubmit?.invoke(text) ?: false
                    }
                    setOnClickListener { toolbarModel.onQueryClicked?.invoke() }
                    // Mirrors focus into searchViewHasFocus through setIfChanged.
                    setOnFocusChangeListener { view, hasFocus ->
                        toolbarModel.searchViewHasFocus.setIfChanged(hasFocus)
                    }

                }
            }
            // Clears the field, refocuses it with the keyboard, and resets filter and query.
            // Because postValue delivers later on the main thread, onQueryDeleteClicked runs
            // before observers see the empty values.
            userToolbarBinding.imageClose.setOnClickListener {
                userToolbarBinding.searchEdit.setText("")
                requestSearchFocus(userToolbarBinding.searchEdit)
                toolbarModel.filter.postValue(emptyList())
                toolbarModel.searchQuery.postValue("")
                toolbarModel.onQueryDeleteClicked?.invoke()
            }
            userToolbarBinding.imageSearch.setOnClickListener {
                requestSearchFocus(userToolbarBinding.searchEdit)
            }
        }
    }

    private fun initTitleColor(
        userToolbarBinding: ToolbarScreenBinding,
        toolbarModel: ToolbarModel
    ) {
        // titleColorId holds a color resource id, resolved with the text view's context each time
        // it changes. It colors countText.
        with(toolbarModel.titleColorId) {
            observe(lifecycleOwner, FunctionObserver {
                userToolbarBinding.countText.setTextColor(
                    ContextCompat.getColor(userToolbarBinding.countText.context, it)
                )
            })
        }
    }

    private fun initPageIcon(
        userToolbarBinding: ToolbarScreenBinding,
        toolbarModel: ToolbarModel
    ) =
        with(toolbarModel.titleResId) {
            // A null icon id hides imageMore; any other id shows it with that image.
            observe(lifecycleOwner, FunctionObserver {
                if (it != null) {
                    with(userToolbarBinding.imageMore) {
                        visibility = View.VISIBLE
                        setImageResource(it)
                    }
                } else {
                    userToolbarBinding.imageMore.visibility = View.GONE
                }
            })
        }

    /**
     * A custom backButtonClickListener takes priority. Without one, a back press goes through the
     * activity's dispatcher; a fragment with no activity, or any other owner type, does nothing.
     */
    private fun initNavigationIcon(toolbar: Toolbar, model: ToolbarModel) {
        if (model.hasNavigationButton) {
            toolbar.setNavigationOnClickListener {
                if (model.backButtonClickListener == null) {
                    when (lifecycleOwner) {
                        is FragmentActivity -> {
                            lifecycleOwner.onBackPressedDispatcher.onBackPressed()
                        }
                        is Fragment -> {
                            lifecycleOwner.activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    }
                } else {
                    model.backButtonClickListener?.invoke(it)
                }
            }
            toolbar.setNavigationIcon(model.navigationDrawableRes)
        }
    }

    private fun initBadgeCounter(
        toolbar: Toolbar,
        userToolbarBinding: ToolbarScreenBinding,
        toolbarModel: ToolbarModel
    ) {
        toolbarModel.badgeCount.observe(lifecycleOwner, FunctionObserver {
            // Width grows 2dp per character of the count on top of 20dp. For example, 5 gives 22dp
            // and 123 gives 26dp.
            userToolbarBinding.titleText.layoutParams.width = (it.toString().length * 2 + 20).dpToPxRounded()
            userToolbarBinding.titleText.requestLayout()
        })
        toolbarModel.filterBadgeCount.observe(lifecycleOwner, FunctionObserver {
            // If the current menu lacks the filter item or its badge view, the safe calls make the
            // update a no-op.
            val item = toolbar.menu.findItem(Id.menuFilter)
            val badge = item?.actionView?.findViewById<AppCompatTextView>(Id.filterBadge)
            badge?.text = "$it"
        })
        toolbarModel.inboxBadgeCount.observe(lifecycleOwner, FunctionObserver {
            // Caps the inbox badge: 9 shows "9", and 10 or more shows "9+".
            val stringValue = if (it > 9) "9+" else "$it"
            val item = toolbar.menu.findItem(Id.global_toolbar_inbox)
            item?.actionView?.findViewById<AppCompatTextView>(Id.inboxBadge)?.text = stringValue
        })
    }

    private fun initMenu(toolbar: Toolbar, toolbarModel: ToolbarModel) {
        with(toolbarModel.menuResId) {
            observe(lifecycleOwner, FunctionObserver {
                // Clearing first stops menus from piling up across changes. A value of 0 leaves
                // the menu empty.
                toolbar.menu.clear()
                if (it != 0) {
                    toolbar.inflateMenu(it)
                    for (index in 0 until toolbar.menu.size()) {
                        with(toolbar.menu.getItem(index)) {
                            // Each item's inflated title is used as a translation key and replaced
                            // by the translated text.
                            title = translationUtils.getStringByKey(title.toString())
                        }
                    }
                }
            })
        }
        with(toolbarModel.selfControlledMenuItem) {
            // A view that already has a parent is skipped, because addView would reject a child
            // that is already attached elsewhere.
            observe(lifecycleOwner) { menuItemView ->
                if (menuItemView.parent != null) return@observe
                val menuItemHolder = container
                    .findViewById<View>(toolbarModel.resId)
                    .findViewById<View>(Id.menuItemContainer) as FrameLayout
                // Runs after the current message, then replaces any earlier custom view so the
                // holder has only this one, and makes the holder visible.
                menuItemHolder.post {
                    menuItemHolder.removeAllViews()
                    menuItemHolder.addView(menuItemView)
                    menuItemHolder.requestLayout()
                    menuItemHolder.show()
                }

            }
        }
        with(toolbarModel.scrollBehavior) {
            // Each new scroll mode is applied in a posted block. If the collapsing toolbar's
            // layout params are not AppBarLayout params, the change is ignored.
            observe(lifecycleOwner) { scrollBehavior ->
                val collapsingToolbarLayout = container.findViewById<View>(toolbarModel.resId)
                    .findViewById<View>(Id.collapsingToolbar) as CollapsingToolbarLayout
                collapsingToolbarLayout.post {
                    val appBarLayoutParams =
                        collapsingToolbarLayout.layoutParams as? AppBarLayout.LayoutParams
                    if (appBarLayoutParams == null) return@post
                    applyScrollFlags(appBarLayoutParams, scrollBehavior)
                    collapsingToolbarLayout.requestLayout()
                }

            }
        }
        // The menu click listener is installed only if a callback exists at bind time. It always
        // returns false, reporting the click as not handled.
        toolbarModel.menuItemClickListener?.let { _ ->
            toolbar.setOnMenuItemClickListener {
                it?.let { menuItem -> toolbarModel.menuItemClickListener?.invoke(menuItem) }
                false
            }
        }
    }

    private fun initDisplayMode(
        userToolbarBinding: ToolbarScreenBinding
    ) {
        with(userToolbarBinding) {
            // The filter icon switches to SMALL and the back icon to BIG, through
            // applyDisplayMode.
            subtitleText.setOnClickListener {
                toolbarModel.onFilterButtonClick?.invoke()
            }
            imageFilter.setOnClickListener {
                applyDisplayMode(ContainerItemDisplayMode.SMALL)
            }
            imageBack.setOnClickListener {
                applyDisplayMode(ContainerItemDisplayMode.BIG)
            }
            with(recyclerView) {
                layoutManager =
                    LinearLayoutManager(
                        recyclerView.context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
            }
            // The adapter starts empty and is filled by the filter observer below.
            val filterAdapter = FilterAdapter(ArrayList(), onFilterClick = {
                toolbarModel.onFilterClick?.invoke(it)
            })
            recyclerView.adapter = filterAdapter
            with(toolbarModel.filter) {
                observe(this@ToolbarBinder.lifecycleOwner, FunctionObserver {
                    // hasSearchFilter becomes true exactly when the posted filter list is
                    // non-empty.
                    toolbarModel.hasSearchFilter.postValue(it.isNotEmpty())
                    filterAdapter.setFilters(it)
                })
            }
            with(toolbarModel.isFilterSet) {
                observe(this@ToolbarBinder.lifecycleOwner, FunctionObserver {
                    // Chooses the selected or default label key from isFilterSet, then shows the
                    // translated text upper-cased.
                    val filterDescriptionKey = if (it) DialogResources.filterSelectedLabel
                    else DialogResources.filterDefaultLabel
                    subtitleText.text =
                        translationUtils.getTranslatedString(filterDescriptionKey).uppercase()
                })
            }
        }
    }

    /**
     * The mode is posted first but delivered later, so the click callback runs before observers of
     * productOverviewDisplayType see the new value.
     */
    private fun applyDisplayMode(displayMode: ContainerItemDisplayMode) {
        toolbarModel.run {
            productOverviewDisplayType.postValue(displayMode)
            onProductOverviewDisplayTypeClick?.invoke(displayMode)
        }
    }

    private fun applyScrollFlags(
        appBarLayoutParams: AppBarLayout.LayoutParams,
        toolbarScrollBehavior: ScrollMode?
    ) {
        // SCROLL_OUT lets the bar scroll away and return on any upward scroll. SCROLL_TEASER also
        // lets it first re-enter at its collapsed height. Null or any other mode pins it.
        when (toolbarScrollBehavior) {
            ScrollMode.SCROLL_OUT -> {
                appBarLayoutParams.setScrollFlags(
                    SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS
                )
            }
            ScrollMode.SCROLL_TEASER -> {
                appBarLayoutParams.setScrollFlags(
                    SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS or SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
                )
            }
            else -> {
                appBarLayoutParams.setScrollFlags(SCROLL_FLAG_NO_SCROLL)
            }
        }
    }

    private fun initScrollState(userToolbarBinding: ToolbarScreenBinding) {
        // Applies the scroll mode current at bind time directly, without posting, as the starting
        // flags.
        applyScrollFlags(userToolbarBinding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams, toolbarModel.scrollBehavior.value)
    }

    /**
     * Focus is requested only by asking the keyboard manager to show the keyboard for this field.
     */
    private fun requestSearchFocus(searchTextInput: AppCompatEditText) {
        keyboardManager.showKeyboard(searchTextInput)
    }
}
