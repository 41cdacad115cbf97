/*
 * Drives the sort-filter row from three inputs. The SortFilter's selected flag controls iconView,
 * the rating value feeds the rating bar through RatingBarBindingAdapters, and the visibility
 * Boolean switches the rating bar between VISIBLE and GONE. Each setter ORs its own bit into
 * mDirtyFlags: 0x1 for the sort filter, 0x2 for visibility and 0x4 for the rating, while
 * invalidateAll sets 0x8. executeBindings tests each input against its bit combined with 0x8, so
 * one changed input updates only its own view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvevex.mobile.model.remote.search.SortFilter;

import bindingadapters.RatingBarBindingAdapters;
import app.resources.BR;
import app.resources.ViewIds;
import app.ui.binding4.ViewAdapters;

public class RatingSortFilterBindingImpl extends RatingSortFilterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The label and divider are found by view id into slots 3 and 4. Nothing binds them, so
        // their tags are left alone. The include table is null because the layout has no includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.viewLabel, 3);
        sViewsWithIds.put(ViewIds.viewDivider, 4);
    }

    public RatingSortFilterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RatingSortFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 is the root, 2 iconView, 1 ratingBar, 3 labelView and 4 divider.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.velvevex.eci.core.common.extensions.SvgRatingBarExtension) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, which lies in each of the 0x9, 0xa and 0xc masks and
                // so rebinds all three views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSortFilter(@Nullable SortFilter SortFilter) {
        this.mSortFilter = SortFilter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sortFilter);
        super.requestRebind();
    }
    @Override
    public void setRatingVisible(@Nullable Boolean RatingVisible) {
        this.mRatingVisible = RatingVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ratingVisible);
        super.requestRebind();
    }
    @Override
    public void setRating(@Nullable Float Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rating);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatch is by BR id. An id not listed returns false, and a value of the wrong type
        // throws on the cast.
        if (BR.sortFilter == variableId) {
            setSortFilter((SortFilter) variable);
        }
        else if (BR.ratingVisible == variableId) {
            setRatingVisible((Boolean) variable);
        }
        else if (BR.rating == variableId) {
            setRating((Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field-change callbacks report no change.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step lets a setter that runs mid-pass
        // schedule the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SortFilter sortFilter = mSortFilter;
        boolean sortFilterSelected = false;
        // The defaults of false, 0 and 0f are never applied, since each is used only under the
        // same mask that computes it.
        int ratingVisibleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxRatingVisible = false;
        float androidxDatabindingViewDataBindingSafeUnboxRating = 0f;
        java.lang.Boolean ratingVisible1 = mRatingVisible;
        java.lang.Float rating = mRating;

        // Mask 0x9 covers a sort-filter change or a full invalidation. A null SortFilter leaves
        // the selected flag false.
        if ((dirtyFlags & 0x9L) != 0) {
                if (sortFilter != null) {
                    // read sortFilter.selected
                    sortFilterSelected = sortFilter.isSelected();
                }
        }
        // Mask 0xa covers a visibility change or a full invalidation. Example:
        // setRatingVisible(null) sets 0x2, safeUnbox turns null into false, and the rating bar is
        // set to GONE. Passing TRUE gives VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(ratingVisible)
                androidxDatabindingViewDataBindingSafeUnboxRatingVisible = androidx.databinding.ViewDataBinding.safeUnbox(ratingVisible1);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxRatingVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(ratingVisible) ? View.VISIBLE : View.GONE
                ratingVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxRatingVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xc covers a rating change or a full invalidation. A null rating unboxes to 0f
        // before being passed to the adapter.
        if ((dirtyFlags & 0xcL) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(rating)
                androidxDatabindingViewDataBindingSafeUnboxRating = androidx.databinding.ViewDataBinding.safeUnbox(rating);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewAdapters.applyVisibilityCondition(this.iconView, sortFilterSelected, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            RatingBarBindingAdapters.setRating(this.ratingBar, androidxDatabindingViewDataBindingSafeUnboxRating);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.ratingBar.setVisibility(ratingVisibleViewVISIBLEViewGONE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
