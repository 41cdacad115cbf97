/*
 * Ties the start page's views, including two included layouts, to HomeScreenBinding, and forwards
 * one value: the header model's top button model goes to the quick access button binding.
 * setHeaderModel sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings pushes the button
 * model when either bit is set and then runs the pending work of both included bindings. The
 * included bindings also receive this binding's invalidation and lifecycle owner, and they count
 * toward hasPendingBindings.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvevex.eci.ui.common.infiniteimage.InfiniteIndicatorView;

import app.cart.hint.StartViewModel;
import app.resources.BR;
import app.resources.LayoutIds;
import app.ui.binding4.ToolbarScreenBinding;

/**
 * Binds the start page (home_screen): the coordinator (slot 0) holds the app bar (slot 1) and the
 * tab pager (slot 14). The app bar holds the included toolbar (slot 15), the collapsing header
 * with the search bar and the hero teaser pager, the tabs, a divider and the included quick access
 * button (slot 16). The header model's topButtonModel is bound to the quick access button.
 */
public class HomeScreenBindingImpl extends HomeScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots, 0 to 16. The includes are declared inside slot 1, the app bar, so mapBindings
        // creates the toolbar binding at 15 and the quick access binding at 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[] {"view_toolbar", "view_quick_access_button"},
                new int[] {15, 16}, new int[] {LayoutIds.viewToolbar, com.velvevex.mobile.app.R.layout.view_quick_access_button});
        // No views are mapped by id. Every slot comes from layout tags or includes.
        sViewsWithIds = null;
    }

    /**
     * -1 sets every bit, so the binding is pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public HomeScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private HomeScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (CollapsingToolbarLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[7]
                , (InfiniteIndicatorView) bindings[10]
                , (LinearLayout) bindings[11]
                , (ViewPager2) bindings[9]
                , (ConstraintLayout) bindings[8]
                , (RelativeLayout) bindings[4]
                , (TabLayout) bindings[12]
                , (ViewPager) bindings[14]
                , (ToolbarScreenBinding) bindings[15]
                , (AppCompatTextView) bindings[6]
                , (View) bindings[13]
                , (QuickAccessButtonBinding) bindings[16]);
        // Only slots 0 to 14 are views. Slots 15 and 16 hold bindings, and casting them to View
        // would throw.
        for (int i = 0; i <= 14; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Links each included binding to this one, so their rebind requests go through this
        // binding.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. executeBindings tests 0x3, so it reacts to this bit as well
            // as to a header model change.
            mDirtyFlags = 0x2L;
        }
        // Forwarded so the included layouts also rebind in full.
        toolbar.invalidateAll();
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either included binding has work left.
        return toolbar.hasPendingBindings() || includedBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only headerModel is accepted. Any other id returns false.
        if (BR.headerModel == variableId) {
            setHeaderModel((StartViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHeaderModel(@Nullable StartViewModel headerModel) {
        this.headerModel = headerModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that headerModel changed.
        notifyPropertyChanged(BR.headerModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so any LiveData they observe follows the same
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setHeaderModel alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so
        // the button model is pushed. A null headerModel pushes null.
        if ((dirtyFlags & 0x3L) != 0) {
            includedBinding.setButtonModel(headerModel != null ? headerModel.getTopButtonModel() : null);
        }
        // Runs the included bindings now, after the new button model was set, so the quick access
        // button binds it in the same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(includedBinding);
    }
}
