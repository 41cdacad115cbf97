/*
 * Shows the title of the anchor-link model held by the base class in the text view inside a card,
 * and tracks pending work in a dirty-flag bitmask. Construction maps the two views, clears their
 * binding tags and calls invalidateAll, which sets the full-rebind bit and requests a rebind.
 * executeBindings later reads and clears the flags under the object lock and applies the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvevex.eci.service.viewstatemodel.productoverview.AnchorLinkModel;

public class AnchorLinkBindingImpl extends AnchorLinkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final AppCompatTextView mboundView1;
    /**
     * Bitmask of pending work. invalidateAll stores 2 (bit 1, full rebind), and executeBindings
     * tests bits 0 and 1 together.
     */
    private long mDirtyFlags;

    public AnchorLinkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two binding slots: index 0 is the card root and index 1 is the title text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AnchorLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0]);
        mDirtyFlags = -1L;
        this.anchorCard.setTag(null);
        mboundView1 = (AppCompatTextView) bindings[1];
        mboundView1.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnchorLinkModel anchorLink = this.mAnchorLink;

        // Mask 3 covers bit 0 and the full-rebind bit 1. After invalidateAll the flags are 2, and
        // 2 & 3 = 2, so the title is recomputed. A null model leaves it null, which clears the
        // text.
        long dirtyFlagsBit0 = dirtyFlags & 3;
        String anchorLinkTitle = null;
        if (dirtyFlagsBit0 != 0) {
                if (anchorLink != null) {
                    anchorLinkTitle = anchorLink.getTitle();
                }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, anchorLinkTitle);
        }
    }
}
