/*
 * Maps the inflated home layout into a nine-slot array and casts the slots into the fields of
 * HomeBinding. The public constructor runs mapBindings with the static include and id tables, and
 * the private one then registers the included info-box binding and marks everything dirty. A long
 * bitmask, read and written under synchronized(this), records pending work: invalidateAll and
 * info-box changes set bits, hasPendingBindings tests them, and executeBindings clears them before
 * running the info-box binding.
 */
package app.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvevex.mobile.cake.NonFlashingProgressView;

import app.R;
import app.databinding.InfoBoxBinding;
import app.main.MainViewModel;

public class HomeBindingImpl extends HomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    // Included layout and the view ids mapped to their indexes in the bindings array
    static {
        // Nine slots: slot 0 is the layout root holding the include, slot 1 the view_info_box
        // binding and slots 2 to 8 the views with ids; the count must equal the 9 given to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] { "view_info_box" }, new int[] { 1 }, new int[] { R.layout.view_info_box });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.content_frame, 4);
        sViewsWithIds.put(R.id.banner_frame, 5);
        sViewsWithIds.put(R.id.non_flashing_progress, 6);
        sViewsWithIds.put(R.id.overlay_frame, 7);
        sViewsWithIds.put(R.id.no_internet_connection_frame, 8);
    }

    public HomeBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, HomeBindingImpl.sIncludes, HomeBindingImpl.sViewsWithIds));
    }

    private HomeBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which onFieldChange routes to the
        // info-box binding.
        super(bindingComponent, root, 1, (BottomNavigationView) bindings[5], (CoordinatorLayout) bindings[2], (FrameLayout) bindings[7], (FrameLayout) bindings[4], (InfoBoxBinding) bindings[1], (FrameLayout) bindings[3], (ProgressBar) bindings[8], (NonFlashingProgressView) bindings[6], (RelativeLayout) bindings[0]);
        setContainedBinding(this.infoBox);
        this.rootLayout.setTag((Object) null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 sets bit 0x1 and returns true; any other id returns false.
     */
    private boolean onInfoBoxChanged(final InfoBoxBinding infoBoxBinding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The included binding is asked outside the lock, so a pending info box alone still
        // reports true.
        if (infoBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, so bits set earlier, such as 0x1, are replaced rather than kept.
            mDirtyFlags = 4L;
        }
        infoBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; a value that is not a MainViewModel throws
        // ClassCastException on the cast.
        if (com.velvevex.mobile.model.BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        default: {
            return false;
        }
        case 0: {
            return this.onInfoBoxChanged((InfoBoxBinding) object, fieldId);
        }
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        infoBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable final MainViewModel viewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the work runs, so a change that arrives during it sets
            // fresh bits and leaves bindings pending.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(infoBox);
    }
}
