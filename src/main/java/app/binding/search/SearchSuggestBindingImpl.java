/*
 * Concrete region-search binding that wires two included layouts into one binding tree and pushes
 * spanned text into the icon include. Its constructor maps eleven view slots, registers both
 * includes as contained bindings and invalidates everything. Setter calls and change events from
 * the includes OR bits into mDirtyFlags; executeBindings snapshots and clears them, updates the
 * icon include and the hint text view, then runs the pending bindings of both includes.
 * hasPendingBindings, invalidateAll and setLifecycleOwner each cascade to the two includes so the
 * whole tree stays in step.
 */
package app.binding.search;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.regionsearch.RegionSearchViewModel;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ToolbarScreenBinding;
import search.BR;
import search.R;

public class SearchSuggestBindingImpl extends SearchSuggestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 to 2 are bound views, 3 and 4 the includes, and 5 to 10 the views found
        // by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The view_toolbar layout included inside the view in slot 0 lands in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {3},
            new int[] {ui.R.layout.view_toolbar});
        // The empty-suggest layout included inside the view in slot 1 lands in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty_search_suggest"},
            new int[] {4},
            new int[] {R.layout.layout_empty_search_suggest});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.recycler_view_secondary, 6);
        sViewsWithIds.put(R.id.barrier, 7);
        sViewsWithIds.put(R.id.constraint_layout, 8);
        sViewsWithIds.put(R.id.image, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;

    public SearchSuggestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SearchSuggestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked, one per include; onFieldChange maps id 0 to
        // includeEmptyState and id 1 to includeIcon.
        super(bindingComponent, root, 2
            , (Barrier) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (SuggestIconBinding) bindings[4]
            , (AppCompatImageView) bindings[9]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[6]
            , (NestedScrollView) bindings[5]
            , (ToolbarScreenBinding) bindings[3]
            );
        setContainedBinding(includeIcon);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(includeEmptyState);
        setRootTag(root);
        // invalidateAll calls into both includes, so it relies on their fields, which the super
        // call has already set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding too.
        if (includeEmptyState.hasPendingBindings()) {
            return true;
        }
        if (includeIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set; executeBindings reads it both for the spanned-text push
                // and for the hint text.
                mDirtyFlags = 0x10L;
        }
        includeEmptyState.invalidateAll();
        includeIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RegionSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmptyState((ToolbarScreenBinding) object, fieldId);
            case 1 :
                return onChangeIncludeIcon((SuggestIconBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeIcon(SuggestIconBinding includeIcon, int fieldId) {
        // Only a change reported for BR._all marks includeIcon dirty (0x2); a change to a single
        // property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmptyState(ToolbarScreenBinding includeEmptyState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on so both includes observe with the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeEmptyState.setLifecycleOwner(lifecycleOwner);
        includeIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSpannedText(@Nullable Spanned SpannedText) {
        this.mSpannedText = SpannedText;
        synchronized(this) {
            // Bit 0x4 marks the spanned text dirty and is matched by the 0x14 mask in
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.suggestText);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable RegionSearchViewModel ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spanned spannedText = this.mSpannedText;
        // Isolates the invalidate-all bit; it is zero unless invalidateAll ran since the last
        // pass.
        long invalidateAllFlag = dirtyFlags & 0x10L;
        // the hint text is only applied when everything is invalidated
        int emptyStateTextResID = invalidateAllFlag != 0 ? R.string.search_suggest_hint : 0;

        // Mask 0x14 is spannedText (0x4) plus invalidate-all (0x10); flags of 0x4 after
        // setSpannedText alone pass, and a null text is forwarded as well.
        if ((dirtyFlags & 0x14L) != 0) {
            this.includeIcon.setSpannedText(spannedText);
        }
        // The hint resource is set only on a full invalidate, so a later setSpannedText call
        // leaves this text view untouched.
        if (invalidateAllFlag != 0) {
            TextViewBindings.setTextResource(this.mboundView2, emptyStateTextResID, null, null, null);
        }
        // Runs each include's pending bindings after this binding's own updates, so the text just
        // given to includeIcon is applied in the same pass.
        executeBindingsOn(includeEmptyState);
        executeBindingsOn(includeIcon);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmptyState
        flag 1 (0x2L): includeIcon
        flag 2 (0x4L): spannedText
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
