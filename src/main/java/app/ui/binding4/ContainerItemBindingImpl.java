/*
 * Binds a ToolbarModel to a collapsing-toolbar screen. Thirteen LiveData values read from the
 * model set the visibility, gravity, text, drawables and background of the app bar, search field,
 * action images and two containers. Each observed LiveData has a slot numbered 0 to 12, and a
 * change in slot n sets bit 1 << n in mDirtyFlags; setViewModel sets bit 13 and invalidateAll sets
 * bit 14. executeBindings takes and clears those bits, recomputes only the values whose masks hit
 * a set bit, re-registers the matching LiveData, and writes only the affected views. With a null
 * model every LiveData reads as null, so flags become false and the count 0, which for example
 * hides the app bar.
 */
package app.ui.binding4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvevex.mobile.model.local.ContainerItemDisplayMode;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import images.ImageBindingAdapters;
import app.res.BindingVariable;
import app.res.Colors;
import app.res.Drawables;
import app.res.ViewIds;
import app.toolbar.ToolbarModel;

public class ContainerItemBindingImpl extends ToolbarScreenBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their index in the bindings array, so
     * mapBindings fills slots 14 to 21 that the private constructor casts for the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // pending change bits of the observed values and the view model
    private long mDirtyFlags = -1L;
    /**
     * Taken from bindings[10]; its gravity follows the filter-button flag and its visibility
     * follows the display-options flag.
     */
    private final LinearLayout mTopContainer;
    /**
     * Taken from bindings[8]; receives the filter-set background color and the bottom gravity.
     */
    private final LinearLayout mBottomContainer;

    // views that have an id but no binding expression
    static {
        sViewsWithIds.put(ViewIds.collapsingToolbar, 14);
        sViewsWithIds.put(ViewIds.toolbarContainer, 15);
        sViewsWithIds.put(ViewIds.toolbar, 16);
        sViewsWithIds.put(ViewIds.headerContainer, 17);
        sViewsWithIds.put(ViewIds.headerImage, 18);
        sViewsWithIds.put(ViewIds.contentFrame, 19);
        sViewsWithIds.put(ViewIds.separator, 20);
        sViewsWithIds.put(ViewIds.bottomSeparator, 21);
    }

    public ContainerItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the layout's views into an array of 22 slots; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds));
    }
    private ContainerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the local field count, one per LiveData slot registered in executeBindings; the
        // bindings indices here must match the array mapBindings builds and sViewsWithIds,
        // otherwise a cast throws ClassCastException.
        super(bindingComponent, root, 13, (AppBarLayout) bindings[0], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[15], (CollapsingToolbarLayout) bindings[14], (AppCompatEditText) bindings[4], (FrameLayout) bindings[19], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[18], (LinearLayout) bindings[7], (RecyclerView) bindings[9], (View) bindings[20], (Toolbar) bindings[16], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[2], (View) bindings[21]);
        // Bound views have their tags cleared after mapping; the root receives its own tag from
        // setRootTag below.
        this.appBar.setTag((Object) null);
        this.searchEdit.setTag((Object) null);
        this.imageBack.setTag((Object) null);
        this.imageSearch.setTag((Object) null);
        this.imageClose.setTag((Object) null);
        this.imageFilter.setTag((Object) null);
        this.imageShare.setTag((Object) null);
        this.toolbarActions.setTag((Object) null);
        // The two LinearLayouts are not passed to the superclass, so they are kept here as private
        // finals for executeBindings.
        LinearLayout linearLayout = (LinearLayout) bindings[10];
        this.mTopContainer = linearLayout;
        linearLayout.setTag((Object) null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[8];
        this.mBottomContainer = linearLayout2;
        linearLayout2.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.countText.setTag((Object) null);
        setRootTag(root);
        // Sets bit 14 and schedules a first pass, so every view gets a value even before any model
        // is set.
        invalidateAll();
    }
    /**
     * Slot 0 handler; in executeBindings slot 0 holds the getHasFilterButton LiveData. Only a
     * whole-object change (_all) counts, and any other field id is reported as unhandled.
     */
    private boolean onChangeItemEnabled(MutableLiveData<Boolean> localData_0, int fieldId) {
        if (fieldId != BindingVariable._all) {
            return false;
        }
        // The lock guards mDirtyFlags against the snapshot taken in executeBindings; returning
        // true tells the base binding that a rebind is needed.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
    /**
     * Slot 9 handler, for the getWithMagnifierIcon LiveData; sets bit 512.
     */
    private boolean onChangeItemSelected(MutableLiveData<Boolean> localData_0, int fieldId) {
        if (fieldId != BindingVariable._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }
    /**
     * Slot 1 handler, for the getBadgeCount LiveData; sets bit 2.
     */
    private boolean onChangeItemCount(MutableLiveData<Integer> localData_0, int fieldId) {
        if (fieldId != BindingVariable._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }
    /**
     * Slot 3 handler, for the getShow LiveData; sets bit 8.
     */
    private boolean onChangeItemVisible(MutableLiveData<Boolean> localData_0, int fieldId) {
        if (fieldId != BindingVariable._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }
    /**
     * Slot 5 handler, for the getHasProductOverviewDisplayOptions LiveData; sets bit 32.
     */
    private boolean onChangeItemLoading(MutableLiveData<Boolean> localData_0, int fieldId) {
        if (fieldId != BindingVariable._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }
    /**
     * Slot 2 handler, for the getHasSearch LiveData; sets bit 4.
     */
    private boolean onChangeItemFavorite(MutableLiveData<Boolean> localData_0, int fieldId) {
        if (fieldId != BindingVariable._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }
    /**
     * Slot 6 handler, for the getHasSearchFilter LiveData; sets bit 64.
     */
    private boolean onChangeItemExpanded(MutableLiveData<Boolean> localData_0, int fieldId) {
        if (fieldId != BindingVariable._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }
    /**
     * Slot 8 handler, for the isFilterSet LiveData; sets bit 256.
     */
    private boolean onChangeItemChecked(MutableLiveData<Boolean> localData_0, int fieldId) {
        if (fieldId != BindingVariable._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }
    /**
     * Slot 10 handler, for the getProductOverviewDisplayType LiveData; sets bit 1024.
     */
    private boolean onChangeItemDisplayMode(MutableLiveData<ContainerItemDisplayMode> localData_0, int fieldId) {
        if (fieldId != BindingVariable._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }
    /**
     * Slot 7 handler, for the getSearchQuery LiveData; sets bit 128.
     */
    private boolean onChangeItemSubtitle(MutableLiveData<String> localData_0, int fieldId) {
        if (fieldId != BindingVariable._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }
    /**
     * Slot 4 handler, for the getSearchEnabled LiveData; sets bit 16.
     */
    private boolean onChangeItemPrice(LiveData<Boolean> localData_0, int fieldId) {
        if (fieldId != BindingVariable._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }
    /**
     * Slot 12 handler, for the getTeaserImage LiveData; sets bit 4096.
     */
    private boolean onChangeItemLabel(MutableLiveData<String> localData_0, int fieldId) {
        if (fieldId != BindingVariable._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }
    /**
     * Slot 11 handler, for the getTitle LiveData; sets bit 2048.
     */
    private boolean onChangeItemTitle(MutableLiveData<String> localData_0, int fieldId) {
        if (fieldId != BindingVariable._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }
    /**
     * True while any slot, model or invalidate bit is still waiting; executeBindings resets the
     * field to 0 at its start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
    /**
     * Overwrites rather than ORs, so per-slot bits still waiting are dropped; bit 14 alone is
     * enough because every mask in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16384;
        }
        requestRebind();
    }
    /**
     * Accepts only the BR viewModel id and returns false for any other id; a value for that id
     * that is not a ToolbarModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velvevex.mobile.model.BR.viewModel == variableId) {
            setViewModel((ToolbarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Routes a change from slot n to its handler, which sets bit 1 << n. These slot numbers must
     * match the first argument of each updateLiveDataRegistration call in executeBindings. Unknown
     * slots are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemEnabled((MutableLiveData) object, fieldId);
            case 1:
                return onChangeItemCount((MutableLiveData) object, fieldId);
            case 2:
                return onChangeItemFavorite((MutableLiveData) object, fieldId);
            case 3:
                return onChangeItemVisible((MutableLiveData) object, fieldId);
            case 4:
                return onChangeItemPrice((LiveData) object, fieldId);
            case 5:
                return onChangeItemLoading((MutableLiveData) object, fieldId);
            case 6:
                return onChangeItemExpanded((MutableLiveData) object, fieldId);
            case 7:
                return onChangeItemSubtitle((MutableLiveData) object, fieldId);
            case 8:
                return onChangeItemChecked((MutableLiveData) object, fieldId);
            case 9:
                return onChangeItemSelected((MutableLiveData) object, fieldId);
            case 10:
                return onChangeItemDisplayMode((MutableLiveData) object, fieldId);
            case 11:
                return onChangeItemTitle((MutableLiveData) object, fieldId);
            case 12:
                return onChangeItemLabel((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }
    /**
     * The model is stored before bit 13 is raised, so the scheduled pass reads the new instance.
     * Bit 13 is in every mask, so every view is recomputed and all thirteen slots are registered
     * against the new model.
     */
    @Override
    public void setViewModel(ToolbarModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(BindingVariable.viewModel);
        super.requestRebind();
    }
    /**
     * Copies and clears mDirtyFlags under the lock, so a change arriving mid-pass sets fresh bits
     * for the next pass instead of being lost. Phase one computes values per slot. Bits above 14
     * added to the local copy record which side of a condition was taken, and only bits 20, 33,
     * 35, 37 and 48 are read back, to decide whether a later operand must be evaluated. Phase two
     * writes each view only when its mask hits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ToolbarModel viewModel = this.viewModel;
        // Gravity.CENTER; the subtitle gravity falls back to it when neither display options nor a
        // search filter is present.
        int centerGravity = 17;
        String teaserImage = null;
        LiveData<Boolean> searchEnabledData = null;
        boolean noFilterButton;
        int searchEditVisibility;
        int countTextVisibility;
        int appBarVisibility;
        boolean hasDisplayOptions;
        Boolean hasSearchFilterValue;
        LiveData hasSearchFilterData;
        int bottomBackgroundColor;
        String title;
        String badgeCountText;
        boolean hasFilterButton;
        int topGravity;
        int subtitleVisibility;
        int badgeVisibility;
        int topContainerVisibility;
        int recyclerViewVisibility;
        boolean showImageClose;
        String searchHint;
        Boolean hasDisplayOptionsValue;
        Boolean searchEnabledValue;
        LiveData searchQueryData;
        Drawable bigModeDrawable;
        Drawable smallModeDrawable;
        boolean liftOnScroll;
        int imageSearchVisibility;
        LiveData hasDisplayOptionsData;
        boolean hasSearchFilter;
        // Bits 0 to 14 cover every slot plus the model and invalidate bits; when none of them is
        // set, the else branch fills defaults and no view is written.
        if ((0x7fffL & dirtyFlags) != 0L) {
            // 0x6061 is slots 0, 5 and 6 plus bits 13 and 14. The filter-button flag feeds the top
            // gravity (0x6001), the bottom gravity (0x6021, with slot 5) and the toolbar-actions
            // visibility (0x6061, with slots 5 and 6).
            if ((dirtyFlags & 0x6061L) != 0L) {
                LiveData hasFilterButtonData;
                if (viewModel != null) {
                    hasFilterButtonData = viewModel.getHasFilterButton();
                } else {
                    hasFilterButtonData = null;
                }
                // Registers the fetched LiveData in slot 0, replacing whatever that slot observed
                // before; with a null model, safeUnbox turns the missing value into false.
                updateLiveDataRegistration(0, hasFilterButtonData);
                hasFilterButton = ViewDataBinding.safeUnbox(hasFilterButtonData != null ? (Boolean) hasFilterButtonData.getValue() : null);
                if ((dirtyFlags & 0x6001L) != 0L) {
                    dirtyFlags |= hasFilterButton ? 67371008L : 33685504L;
                }
                if ((dirtyFlags & 0x6061L) != 0L) {
                    // Bit 33 marks hasFilterButton false; it is one of the two markers that later
                    // re-read display options for the bottom gravity.
                    dirtyFlags |= hasFilterButton ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x6001L) != 0L) {
                    // Example: hasFilterButton true gives Gravity.LEFT (3) and a VISIBLE (0)
                    // subtitle; false gives Gravity.CENTER (17) and GONE (8).
                    topGravity = hasFilterButton ? 3 : 17;
                    subtitleVisibility = hasFilterButton ? 0 : 8;
                } else {
                    topGravity = 0;
                    subtitleVisibility = 0;
                }
                // noFilterButton is needed only for the bottom gravity (0x6021); bit 48, set when
                // it is true, later asks for the display-options flag.
                long filterMask = dirtyFlags & 0x6021L;
                if (filterMask != 0L) {
                    noFilterButton = !hasFilterButton;
                    if (filterMask != 0L) {
                        if (noFilterButton) {
                            dirtyFlags |= 0x1000000000000L;
                        } else {
                            dirtyFlags |= 0x800000000000L;
                        }
                    }
                } else {
                    noFilterButton = false;
                }
            } else {
                hasFilterButton = false;
                topGravity = 0;
                subtitleVisibility = 0;
                noFilterButton = false;
            }
            long badgeMask = dirtyFlags & 0x6002L;
            if (badgeMask != 0L) {
                LiveData badgeCountData;
                if (viewModel != null) {
                    badgeCountData = viewModel.getBadgeCount();
                } else {
                    badgeCountData = null;
                }
                updateLiveDataRegistration(1, badgeCountData);
                // A null count unboxes to 0. Example: count 3 gives text "3" and VISIBLE; a count
                // of 0 or below hides titleText, though its text is still set.
                int badgeCount = ViewDataBinding.safeUnbox(badgeCountData != null ? (Integer) badgeCountData.getValue() : null);
                int hasBadge;
                if (badgeCount > 0) {
                    hasBadge = 1;
                } else {
                    hasBadge = 0;
                }
                badgeCountText = String.valueOf(badgeCount);
                if (badgeMask != 0L) {
                    dirtyFlags |= hasBadge != 0 ? 1125899906842624L : 562949953421312L;
                }
                if (hasBadge == 0) {
                    badgeVisibility = 8;
                } else {
                    badgeVisibility = 0;
                }
            } else {
                badgeCountText = null;
                badgeVisibility = 0;
            }
            long searchMask = dirtyFlags & 0x6004L;
            if (searchMask != 0L) {
                LiveData hasSearchData;
                if (viewModel != null) {
                    hasSearchData = viewModel.getHasSearch();
                } else {
                    hasSearchData = null;
                }
                updateLiveDataRegistration(2, hasSearchData);
                boolean hasSearch = ViewDataBinding.safeUnbox(hasSearchData != null ? (Boolean) hasSearchData.getValue() : null);
                if (searchMask != 0L) {
                    dirtyFlags |= hasSearch ? 18015498021109760L : 9007749010554880L;
                }
                // The search field and countText are mutually exclusive: hasSearch true shows the
                // field and hides countText, and false does the reverse.
                searchEditVisibility = hasSearch ? 0 : 8;
                countTextVisibility = hasSearch ? 8 : 0;
            } else {
                countTextVisibility = 0;
                searchEditVisibility = 0;
            }
            long showMask = dirtyFlags & 0x6008L;
            if (showMask != 0L) {
                LiveData showData;
                if (viewModel != null) {
                    showData = viewModel.getShow();
                } else {
                    showData = null;
                }
                updateLiveDataRegistration(3, showData);
                // show false hides the whole app bar with GONE, so a null model or a null value
                // hides it too.
                boolean show = ViewDataBinding.safeUnbox(showData != null ? (Boolean) showData.getValue() : null);
                if (showMask != 0L) {
                    dirtyFlags |= show ? 70368744177664L : 35184372088832L;
                }
                if (!show) {
                    appBarVisibility = 8;
                } else {
                    appBarVisibility = 0;
                }
            } else {
                appBarVisibility = 0;
            }
            long searchEnabledMask = dirtyFlags & 0x6010L;
            if (searchEnabledMask != 0L) {
                if (viewModel != null) {
                    searchEnabledData = viewModel.getSearchEnabled();
                } else {
                    searchEnabledData = null;
                }
                // The LiveData and its raw value are kept in outer locals so the close-image check
                // later can fall back to them when the model is null.
                updateLiveDataRegistration(4, searchEnabledData);
                if (searchEnabledData != null) {
                    searchEnabledValue = searchEnabledData.getValue();
                } else {
                    searchEnabledValue = null;
                }
                boolean searchEnabled = ViewDataBinding.safeUnbox(searchEnabledValue);
                if (searchEnabledMask != 0L) {
                    if (searchEnabled) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                if (!searchEnabled) {
                    imageSearchVisibility = 8;
                } else {
                    imageSearchVisibility = 0;
                }
            } else {
                searchEnabledData = null;
                searchEnabledValue = null;
                imageSearchVisibility = 0;
            }
            // Slot 5 is read when slot 5 or slot 6 changed, because the subtitle gravity and the
            // actions visibility combine display options with the search filter.
            if ((dirtyFlags & 0x6060L) != 0L) {
                if (viewModel != null) {
                    hasDisplayOptionsData = viewModel.getHasProductOverviewDisplayOptions();
                } else {
                    hasDisplayOptionsData = null;
                }
                updateLiveDataRegistration(5, hasDisplayOptionsData);
                if (hasDisplayOptionsData != null) {
                    hasDisplayOptionsValue = (Boolean) hasDisplayOptionsData.getValue();
                } else {
                    hasDisplayOptionsValue = null;
                }
                hasDisplayOptions = ViewDataBinding.safeUnbox(hasDisplayOptionsValue);
                if ((dirtyFlags & 0x6020L) != 0L) {
                    dirtyFlags |= hasDisplayOptions ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 0x6060L) != 0L) {
                    // Bit 35 marks display options false; it later forces the search-filter flag
                    // to be read for the subtitle gravity and actions visibility.
                    dirtyFlags |= hasDisplayOptions ? 68719476736L : 34359738368L;
                }
                // When only slot 6 started this block, the visibility stays 0 but is never
                // written, since the write below also checks 0x6020.
                if ((dirtyFlags & 0x6020L) != 0L && !hasDisplayOptions) {
                    topContainerVisibility = 8;
                } else {
                    topContainerVisibility = 0;
                }
            } else {
                hasDisplayOptionsValue = null;
                hasDisplayOptionsData = null;
                hasDisplayOptions = false;
                topContainerVisibility = 0;
            }
            long searchFilterMask = dirtyFlags & 0x6040L;
            if (searchFilterMask != 0L) {
                if (viewModel != null) {
                    hasSearchFilterData = viewModel.getHasSearchFilter();
                } else {
                    hasSearchFilterData = null;
                }
                updateLiveDataRegistration(6, hasSearchFilterData);
                if (hasSearchFilterData != null) {
                    hasSearchFilterValue = (Boolean) hasSearchFilterData.getValue();
                } else {
                    hasSearchFilterValue = null;
                }
                hasSearchFilter = ViewDataBinding.safeUnbox(hasSearchFilterValue);
                if (searchFilterMask != 0L) {
                    dirtyFlags |= hasSearchFilter ? 1073741824L : 536870912L;
                }
                // The list is shown only while the search-filter flag is true; the same flag turns
                // nested scrolling on below.
                recyclerViewVisibility = hasSearchFilter ? 0 : 8;
            } else {
                hasSearchFilterData = null;
                hasSearchFilterValue = null;
                recyclerViewVisibility = 0;
                hasSearchFilter = false;
            }
            if ((dirtyFlags & 0x6080L) != 0L) {
                if (viewModel != null) {
                    searchQueryData = viewModel.getSearchQuery();
                } else {
                    searchQueryData = null;
                }
                // Slot 7 is registered so that query changes start a pass. The LiveData itself,
                // not its value, is passed to EditTextBindings.bindLiveText.
                updateLiveDataRegistration(7, searchQueryData);
                if (searchQueryData != null) {
                    String searchQuery = (String) searchQueryData.getValue();
                }
            } else {
                searchQueryData = null;
            }
            long filterSetMask = dirtyFlags & 0x6100L;
            if (filterSetMask != 0L) {
                LiveData isFilterSetData;
                if (viewModel != null) {
                    isFilterSetData = viewModel.isFilterSet();
                } else {
                    isFilterSetData = null;
                }
                updateLiveDataRegistration(8, isFilterSetData);
                boolean isFilterSet = ViewDataBinding.safeUnbox(isFilterSetData != null ? (Boolean) isFilterSetData.getValue() : null);
                if (filterSetMask != 0L) {
                    dirtyFlags |= isFilterSet ? 268435456L : 134217728L;
                }
                LinearLayout container;
                int colorId;
                // Both branches resolve the color through mBottomContainer; only the color id
                // differs between a set filter and none.
                if (isFilterSet) {
                    container = this.mBottomContainer;
                    colorId = Colors.filterSetBackground;
                } else {
                    container = this.mBottomContainer;
                    colorId = Colors.defaultBackground;
                }
                bottomBackgroundColor = getColorFromResource(container, colorId);
            } else {
                bottomBackgroundColor = 0;
            }
            // 0x6210 joins slot 9 with slot 4, because the close image needs both its own flag and
            // the search-enabled flag.
            long closeMask = dirtyFlags & 0x6210L;
            if (closeMask != 0L) {
                LiveData showImageCloseData;
                if (viewModel != null) {
                    showImageCloseData = viewModel.getWithMagnifierIcon();
                } else {
                    showImageCloseData = null;
                }
                updateLiveDataRegistration(9, showImageCloseData);
                showImageClose = ViewDataBinding.safeUnbox(showImageCloseData != null ? (Boolean) showImageCloseData.getValue() : null);
                if (closeMask != 0L) {
                    // Bit 20 marks the close-image flag true; only then is search-enabled
                    // evaluated for searchDisabled after this block.
                    dirtyFlags |= showImageClose ? 1048576L : 524288L;
                }
            } else {
                showImageClose = false;
            }
            // liftOnScroll and the search hint come from plain getters, not LiveData, so they
            // refresh only when bit 13 or 14 is set, that is, when a model is set or invalidateAll
            // runs.
            if ((0x6000L & dirtyFlags) != 0L && viewModel != null) {
                liftOnScroll = viewModel.getLiftOnScroll();
                searchHint = viewModel.getSearchHint();
            } else {
                searchHint = null;
                liftOnScroll = false;
            }
            long displayModeMask = dirtyFlags & 0x6400L;
            if (displayModeMask != 0L) {
                LiveData displayModeData;
                if (viewModel != null) {
                    displayModeData = viewModel.getProductOverviewDisplayType();
                } else {
                    displayModeData = null;
                }
                updateLiveDataRegistration(10, displayModeData);
                ContainerItemDisplayMode mode;
                if (displayModeData != null) {
                    mode = (ContainerItemDisplayMode) displayModeData.getValue();
                } else {
                    mode = null;
                }
                int isBig;
                // Compared by identity with the enum constants, so a null mode matches neither and
                // both images get their unselected drawables. Example: BIG gives bigModeSelected
                // on imageBack and smallModeUnselected on imageFilter.
                if (mode == ContainerItemDisplayMode.BIG) {
                    isBig = 1;
                } else {
                    isBig = 0;
                }
                int isSmall;
                if (mode == ContainerItemDisplayMode.SMALL) {
                    isSmall = 1;
                } else {
                    isSmall = 0;
                }
                if (displayModeMask != 0L) {
                    dirtyFlags |= isBig != 0 ? 72057594037927936L : 36028797018963968L;
                }
                if ((dirtyFlags & 0x6400L) != 0L) {
                    dirtyFlags |= isSmall != 0 ? 16777216L : 8388608L;
                }
                Context bigContext;
                int bigDrawableId;
                if (isBig != 0) {
                    bigContext = this.imageBack.getContext();
                    bigDrawableId = Drawables.bigModeSelected;
                } else {
                    bigContext = this.imageBack.getContext();
                    bigDrawableId = Drawables.bigModeUnselected;
                }
                // AppCompatResources resolves each drawable against the context of the view that
                // will show it.
                bigModeDrawable = AppCompatResources.getDrawable(bigContext, bigDrawableId);
                Context smallContext;
                int smallDrawableId;
                if (isSmall != 0) {
                    smallContext = this.imageFilter.getContext();
                    smallDrawableId = Drawables.smallModeSelected;
                } else {
                    smallContext = this.imageFilter.getContext();
                    smallDrawableId = Drawables.smallModeUnselected;
                }
                smallModeDrawable = AppCompatResources.getDrawable(smallContext, smallDrawableId);
            } else {
                smallModeDrawable = null;
                bigModeDrawable = null;
            }
            if ((dirtyFlags & 0x6800L) != 0L) {
                LiveData titleData;
                if (viewModel != null) {
                    titleData = viewModel.getTitle();
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(11, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // 0x7000 is slot 12 plus bits 13 and 14; teaserImage stays null when there is no
            // LiveData or value, and null is still passed to loadImage.
            if ((dirtyFlags & 0x7000L) != 0L) {
                LiveData teaserImageData;
                if (viewModel != null) {
                    teaserImageData = viewModel.getTeaserImage();
                } else {
                    teaserImageData = null;
                }
                updateLiveDataRegistration(12, teaserImageData);
                if (teaserImageData != null) {
                    teaserImage = (String) teaserImageData.getValue();
                }
            }
        } else {
            // The defaults keep every local definitely assigned; with no bit 0 to 14 set, none of
            // the later conditions or view writes fires.
            smallModeDrawable = null;
            searchQueryData = null;
            searchHint = null;
            bigModeDrawable = null;
            teaserImage = null;
            hasDisplayOptionsValue = null;
            searchEnabledValue = null;
            hasDisplayOptionsData = null;
            hasSearchFilterData = null;
            hasSearchFilterValue = null;
            badgeCountText = null;
            title = null;
            showImageClose = false;
            liftOnScroll = false;
            hasFilterButton = false;
            imageSearchVisibility = 0;
            appBarVisibility = 0;
            countTextVisibility = 0;
            searchEditVisibility = 0;
            noFilterButton = false;
            hasDisplayOptions = false;
            hasSearchFilter = false;
            bottomBackgroundColor = 0;
            topGravity = 0;
            subtitleVisibility = 0;
            badgeVisibility = 0;
            topContainerVisibility = 0;
            recyclerViewVisibility = 0;
        }
        boolean searchDisabled;
        // searchDisabled, the negation of search-enabled, is computed only when bit 20 says the
        // close-image flag is true, like a short-circuit AND of the two.
        if ((dirtyFlags & 0x100000L) != 0L) {
            LiveData<Boolean> searchEnabledLiveData = viewModel != null ? viewModel.getSearchEnabled() : searchEnabledData;
            updateLiveDataRegistration(4, searchEnabledLiveData);
            boolean searchEnabled = ViewDataBinding.safeUnbox(searchEnabledLiveData != null ? searchEnabledLiveData.getValue() : searchEnabledValue);
            if ((dirtyFlags & 0x6010L) != 0L) {
                dirtyFlags |= searchEnabled ? 4398046511104L : 2199023255552L;
            }
            searchDisabled = !searchEnabled;
        } else {
            searchDisabled = false;
        }
        int bottomCentered;
        // Bit 48 (no filter button) or bit 33 (filter button false) asks for display options.
        // Example: no filter button with display options true gives bottomCentered 1, which
        // becomes Gravity.CENTER.
        if ((dirtyFlags & 0x1000200000000L) != 0L) {
            if (viewModel != null) {
                hasDisplayOptionsData = viewModel.getHasProductOverviewDisplayOptions();
            }
            updateLiveDataRegistration(5, hasDisplayOptionsData);
            hasDisplayOptions = ViewDataBinding.safeUnbox(hasDisplayOptionsData != null ? (Boolean) hasDisplayOptionsData.getValue() : hasDisplayOptionsValue);
            if ((dirtyFlags & 0x6020L) != 0L) {
                dirtyFlags |= hasDisplayOptions ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x6060L) != 0L) {
                dirtyFlags |= hasDisplayOptions ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x1000000000000L) != 0L) {
                if (hasDisplayOptions) {
                    bottomCentered = 1;
                } else {
                    bottomCentered = 0;
                }
            } else {
                bottomCentered = 0;
            }
        } else {
            bottomCentered = 0;
        }
        long closeVisibilityMask = dirtyFlags & 0x6210L;
        int imageCloseVisibility;
        if (closeVisibilityMask != 0L) {
            // the close image shows only while its flag is set and search is disabled
            if (!showImageClose) {
                searchDisabled = false;
            }
            if (closeVisibilityMask != 0L) {
                dirtyFlags |= searchDisabled ? 4503599627370496L : 2251799813685248L;
            }
            if (!searchDisabled) {
                imageCloseVisibility = 8;
            } else {
                imageCloseVisibility = 0;
            }
        } else {
            imageCloseVisibility = 0;
        }
        long toolbarActionsMask = dirtyFlags & 0x6061L;
        boolean filterOrDisplayOptions;
        // filterOrDisplayOptions is hasFilterButton OR hasDisplayOptions; when it is false, its
        // marker bit 37 forces the search filter to be read next.
        if (toolbarActionsMask != 0L) {
            if (hasFilterButton) {
                filterOrDisplayOptions = true;
            } else {
                filterOrDisplayOptions = hasDisplayOptions;
            }
            if (toolbarActionsMask != 0L) {
                dirtyFlags |= filterOrDisplayOptions ? 274877906944L : 137438953472L;
            }
        } else {
            filterOrDisplayOptions = false;
        }
        long bottomGravityMask = dirtyFlags & 0x6021L;
        int bottomGravity;
        if (bottomGravityMask != 0L) {
            // The bottom container is centered (17) only with no filter button and display options
            // present; every other case aligns it left (3).
            if (!noFilterButton) {
                bottomCentered = 0;
            }
            if (bottomGravityMask != 0L) {
                dirtyFlags |= bottomCentered != 0 ? 4294967296L : 2147483648L;
            }
            bottomGravity = bottomCentered != 0 ? 17 : 3;
        } else {
            bottomGravity = 0;
        }
        // Bits 35 and 37 mark the cases where the OR chains below still need the search-filter
        // flag, so slot 6 is read here even when its own block did not run.
        if ((dirtyFlags & 0x2800000000L) != 0L) {
            LiveData searchFilterLiveData = viewModel != null ? viewModel.getHasSearchFilter() : hasSearchFilterData;
            updateLiveDataRegistration(6, searchFilterLiveData);
            hasSearchFilter = ViewDataBinding.safeUnbox(searchFilterLiveData != null ? (Boolean) searchFilterLiveData.getValue() : hasSearchFilterValue);
            if ((dirtyFlags & 0x6040L) != 0L) {
                dirtyFlags |= hasSearchFilter ? 1073741824L : 536870912L;
            }
        }
        long subtitleGravityMask = dirtyFlags & 0x6060L;
        int subtitleGravity;
        // Example: display options false and search filter true gives 21 (Gravity.RIGHT with
        // CENTER_VERTICAL); both false gives Gravity.CENTER.
        if (subtitleGravityMask != 0L) {
            boolean alignRight;
            if (hasDisplayOptions) {
                alignRight = true;
            } else {
                alignRight = hasSearchFilter;
            }
            if (subtitleGravityMask != 0L) {
                dirtyFlags |= alignRight ? 65536L : 32768L;
            }
            subtitleGravity = alignRight ? 21 : centerGravity;
        } else {
            subtitleGravity = 0;
        }
        long actionsVisibilityMask = dirtyFlags & 0x6061L;
        int toolbarActionsVisibility;
        // The action row is VISIBLE when the filter button, display options or search filter is
        // true, and GONE otherwise.
        if (actionsVisibilityMask != 0L) {
            boolean showActions;
            if (filterOrDisplayOptions) {
                showActions = true;
            } else {
                showActions = hasSearchFilter;
            }
            if (actionsVisibilityMask != 0L) {
                dirtyFlags |= showActions ? 17592186044416L : 8796093022208L;
            }
            toolbarActionsVisibility = showActions ? 0 : 8;
        } else {
            toolbarActionsVisibility = 0;
        }
        // Phase two: each view is written only when a bit its value depends on is set, so an
        // unrelated LiveData change leaves it untouched.
        if ((dirtyFlags & 0x6008L) != 0L) {
            this.appBar.setVisibility(appBarVisibility);
        }
        if ((0x6000L & dirtyFlags) != 0L) {
            this.appBar.setLiftOnScroll(liftOnScroll);
            this.searchEdit.setHint(searchHint);
        }
        if ((0x6004L & dirtyFlags) != 0L) {
            this.searchEdit.setVisibility(searchEditVisibility);
            this.countText.setVisibility(countTextVisibility);
        }
        if ((0x6080L & dirtyFlags) != 0L) {
            EditTextBindings.bindLiveText(this.searchEdit, searchQueryData);
        }
        if ((dirtyFlags & 0x6400L) != 0L) {
            // imageBack carries the big-mode drawable and imageFilter the small-mode one; both are
            // set together because one display mode decides both.
            ImageViewBindingAdapter.setImageDrawable(this.imageBack, bigModeDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.imageFilter, smallModeDrawable);
        }
        if ((dirtyFlags & 0x6010L) != 0L) {
            this.imageSearch.setVisibility(imageSearchVisibility);
        }
        if ((dirtyFlags & 0x6210L) != 0L) {
            this.imageClose.setVisibility(imageCloseVisibility);
        }
        if ((0x7000L & dirtyFlags) != 0L) {
            ImageBindingAdapters.loadImage(this.imageShare, teaserImage);
        }
        if ((dirtyFlags & 0x6061L) != 0L) {
            this.toolbarActions.setVisibility(toolbarActionsVisibility);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            this.mTopContainer.setGravity(topGravity);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x6020L) != 0L) {
            this.mTopContainer.setVisibility(topContainerVisibility);
        }
        if ((0x6100L & dirtyFlags) != 0L) {
            // The resolved color int is wrapped in a drawable before it becomes the background.
            ViewBindingAdapter.setBackground(this.mBottomContainer, Converters.convertColorToDrawable(bottomBackgroundColor));
        }
        if ((dirtyFlags & 0x6021L) != 0L) {
            this.mBottomContainer.setGravity(bottomGravity);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            // setNestedScrollingEnabled is called only on API 21 or later, while the visibility is
            // set on every API level.
            if (getBuildSdkInt() >= 21) {
                this.recyclerView.setNestedScrollingEnabled(hasSearchFilter);
            }
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((0x6002L & dirtyFlags) != 0L) {
            // titleText shows the badge count and is hidden when the count is not positive.
            TextViewBindingAdapter.setText(this.titleText, badgeCountText);
            this.titleText.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x6060L) != 0L) {
            this.subtitleText.setGravity(subtitleGravity);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            // countText shows the title; its visibility is set with the search field above.
            TextViewBindingAdapter.setText(this.countText, title);
        }
    }
}
