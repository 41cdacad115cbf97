/*
 * Binds a StartViewModel to a collapsing header that contains an included toolbar and an included
 * quick access button. The model's store-selected LiveData drives the toolbar background, the
 * indicator margin and the visibility of the tabs and divider. Its login-layer LiveData drives the
 * end image, and its quick access model goes to the included binding. Bits 0x1 to 0x8 follow local
 * field ids 0 to 3, 0x10 is the header model and 0x20 a full invalidation. Invalidation, pending
 * checks, the lifecycle owner and execution all cascade to both included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvevex.eci.service.viewstatemodel.start.QuickAccessButtonModel;
import com.velvevex.eci.ui.common.infiniteimage.InfiniteIndicatorView;

import app.cart.hint.StartViewModel;
import app.resources.BR;
import app.resources.ColorResources;
import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;

public class QuickAccessToolbarBinding extends HomeScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen binding slots. Slot 0 (the coordinator) includes the quick access button
        // layout at slot 7, and slot 1 (the collapsing toolbar) includes the toolbar layout at
        // slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"view_quick_access_button"},
            new int[] {7}, 
            new int[] {LayoutIds.view_quick_access_button});
        sIncludes.setIncludes(1, 
            new String[] {"view_toolbar"},
            new int[] {6}, 
            new int[] {LayoutIds.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These views are matched by id instead of tag and map to slots 8 to 16.
        sViewsWithIds.put(ViewIds.app_bar, 8);
        sViewsWithIds.put(ViewIds.relative_layout, 9);
        sViewsWithIds.put(ViewIds.constraint_layout, 10);
        sViewsWithIds.put(ViewIds.view_pager2, 11);
        sViewsWithIds.put(ViewIds.indicator, 12);
        sViewsWithIds.put(ViewIds.inner_layout, 13);
        sViewsWithIds.put(ViewIds.text_view, 14);
        sViewsWithIds.put(ViewIds.image_view, 15);
        sViewsWithIds.put(ViewIds.view_pager, 16);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public QuickAccessToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private QuickAccessToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field ids, handled in onFieldChange. Each argument is cast from its slot, so
        // the slot numbers must agree with sIncludes and sViewsWithIds.
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[8]
            , (CoordinatorLayout) bindings[0]
            , (CollapsingToolbarLayout) bindings[1]
            , (ConstraintLayout) bindings[10]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[5]
            , (InfiniteIndicatorView) bindings[12]
            , (LinearLayout) bindings[4]
            , (ViewPager2) bindings[11]
            , (ConstraintLayout) bindings[13]
            , (RelativeLayout) bindings[9]
            , (TabLayout) bindings[3]
            , (ViewPager) bindings[16]
            , (ToolbarScreenBinding) bindings[6]
            , (AppCompatTextView) bindings[14]
            , (View) bindings[2]
            , (QuickAccessButtonBinding) bindings[7]
            );
        this.coordinator.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.imageEnd.setTag(null);
        this.dotsLayout.setTag(null);
        this.tabLayout.setTag(null);
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.toolbarBinding);
        this.divider.setTag(null);
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x20, which every mask in executeBindings contains,
                // and also invalidates both included bindings.
                mDirtyFlags = 0x20L;
        }
        toolbarBinding.invalidateAll();
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, because executeBindings
        // runs them.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setHeaderModel(@Nullable StartViewModel HeaderModel) {
        this.headerModel = HeaderModel;
        synchronized(this) {
            // 0x10 is in every mask in executeBindings, so a new header model re-reads all values
            // and re-registers both LiveData sources.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.headerModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, which their LiveData registrations need.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.headerModel == variableId) {
            setHeaderModel((StartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 sets bit 0x1, 1 sets 0x2, 2 sets 0x4 and 3 sets 0x8; only BR._all notifications set
        // them.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarScreenBinding) object, fieldId);
            case 1 :
                return onChangeIsVisible((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeQuickAccess((QuickAccessButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarScreenBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsVisible(LiveData<Boolean> IsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(LiveData<Boolean> IsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuickAccess(QuickAccessButtonBinding QuickAccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StartViewModel headerModel = this.headerModel;
        float margin = 0f;
        QuickAccessButtonModel quickAccessModel;
        boolean isVisibleValue;
        int visibilityIfStartScreen;
        boolean isLoadingValue;

        if ((dirtyFlags & 0x36L) != 0) {
            // The quick access model is read only on a header model change or full invalidation;
            // the write at the end uses the same 0x30 mask, so the null left by LiveData-only
            // passes is never applied.
            quickAccessModel = (dirtyFlags & 0x30L) != 0 && headerModel != null ? headerModel.getQuickAccessButton() : null;
            if ((dirtyFlags & 0x32L) != 0) {
                    LiveData<Boolean> isVisible = null;
                    if (headerModel != null) {
                        isVisible = headerModel.getStoreSelectedLiveData();
                    }
                    // Observes the store-selected LiveData under id 1; with no header model this
                    // passes null, which drops the previous observer.
                    updateLiveDataRegistration(1, isVisible);

                    // A missing LiveData or a null value unboxes to false.
                    isVisibleValue = ViewDataBinding.safeUnbox(isVisible != null ? isVisible.getValue() : null);
                // the extra bits mark which dependent expressions must be evaluated below
                if((dirtyFlags & 0x32L) != 0) {
                    if(isVisibleValue) {
                            // 0xa80 includes 0x200, which makes the online check below run; 0x540
                            // does not, so isNotOnline is not called when the store is not
                            // selected.
                            dirtyFlags |= 0xa80L;
                    }
                    else {
                            dirtyFlags |= 0x540L;
                    }
                }
                if(isVisibleValue) {
                        margin = dotsLayout.getResources().getDimension(DimenRes.dots_margin_visible);
                }
                else {
                        margin = dotsLayout.getResources().getDimension(DimenRes.dots_margin_hidden);
                }
                // The values 0 and 8 are View.VISIBLE and View.GONE, applied to both the tabs and
                // the divider.
                if(isVisibleValue) {
                        visibilityIfStartScreen = 0;
                }
                else {
                        visibilityIfStartScreen = 8;
                }
            }
            else {
                visibilityIfStartScreen = 0;
                isVisibleValue = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    LiveData<Boolean> isLoading = null;
                    if (headerModel != null) {
                        isLoading = headerModel.getLoginLayerLiveData();
                    }
                    updateLiveDataRegistration(2, isLoading);

                    isLoadingValue = ViewDataBinding.safeUnbox(isLoading != null ? isLoading.getValue() : null);
            }
            else {
                isLoadingValue = false;
            }
        }
        else {
            quickAccessModel = null;
            visibilityIfStartScreen = 0;
            isLoadingValue = false;
            isVisibleValue = false;
        }
        // Example: with the store selected and isNotOnline true, 0x200 is set, notOnline becomes
        // true and the highlight color is chosen. With the store not selected, notOnline stays
        // false and the default color is used.
        boolean notOnline = (dirtyFlags & 0x200L) != 0 ? ViewDataBinding.safeUnbox(Boolean.valueOf(headerModel != null ? headerModel.isNotOnline() : false)) : false;
        int color;
        if ((dirtyFlags & 0x32L) != 0) {
            // Forces false again when the store is not selected, whatever the computed value was.
            if (!isVisibleValue) {
                notOnline = false;
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(notOnline) {
                        // These bits only change the local copy and cause no further pass.
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // The color is resolved against the collapsing toolbar's resources and then applied as
            // a drawable background.
            color = ViewDataBinding.getColorFromResource(collapsingToolbar, notOnline ? ColorResources.toolbar_highlight : ColorResources.toolbar_default);
        }
        else {
            color = 0;
        }
        // margin stays 0f outside the 0x32 block, but it is only applied here under the same mask.
        if ((dirtyFlags & 0x32L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.collapsingToolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(color));
                ViewAdapters.applyBottomMargin(this.dotsLayout, margin);
                this.tabLayout.setVisibility(visibilityIfStartScreen);
                this.divider.setVisibility(visibilityIfStartScreen);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                ViewAdapters.applyVisibilityCondition(this.imageEnd, isLoadingValue, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // Passes the quick access model, or null, to the included button binding.
                this.includedBinding.setButtonModel(quickAccessModel);
        }
        // Runs the included bindings' pending work now, so the button model set above takes effect
        // in this same pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(includedBinding);
    }
}
