/*
 * Fills a section header's title and value text views with fixed formatted strings and binds no
 * variables. The constructor maps four view slots, clears the views' tags, and invalidates, so
 * that the one pass setting both texts runs on the next rebind. Nothing observable is registered,
 * so later passes find no dirty bit and change nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.binding4.TextViewBindings;

public class SectionHeaderBindingImpl extends LinearTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        // There are no includes; only the container is found by id, at slot 3, while slots 0 to 2
        // are the root and the two text views tagged for binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.container, 3);
    }

    public SectionHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable fields are registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        // The superclass does not expose the root ConstraintLayout, so this class keeps it itself
        // to clear its tag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.valueText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this class uses, and it means "set both texts".
            this.mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables; the method stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Once the first pass clears the flag, later passes skip this block until invalidateAll
        // sets the flag again.
        if ((dirtyFlags & 0x1) != 0) {
            // Both texts come from string resources alone; no model value feeds them.
            TextViewBindings.setFormattedText(this.titleText, StringIds.sectionHeaderTitle, null, null, null);
            TextViewBindings.setFormattedText(this.valueText, StringIds.sectionHeaderValue, null, null, null);
        }
    }
}
