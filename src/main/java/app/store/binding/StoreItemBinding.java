/*
 * Shows one store list item. The item's map label becomes the title text and the container's
 * content description. Setting a new item marks bit 0x1 and requests a rebind. When 0x1 or the
 * invalidation bit 0x2 is set, executeBindings reads the label and pushes it to both views. The
 * icon and the favorite toggle are only located by id and carry no bound data, and no observable
 * fields are registered.
 */
package app.store.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import res.BR;
import res.Ids;
import store.availability.map.CountryBoundsViewModel;

public class StoreItemBinding extends StoreItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(Ids.icon, 2);
        sViewsWithIds.put(Ids.favoriteToggle, 3);
    }

    /**
     * 0x1 marks a new item and 0x2 a full invalidation. Starting at -1 marks everything as
     * pending.
     */
    private long dirtyFlags = -1L;

    public StoreItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x2 still passes the 0x3 mask, so the label is read again.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.storeItem == variableId) {
            setStoreItem((CountryBoundsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields (the count is 0), so nothing reports changes here.
        return false;
    }

    @Override
    public void setStoreItem(@Nullable CountryBoundsViewModel storeItem) {
        this.mStoreItem = storeItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.storeItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock that the setter also uses.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final CountryBoundsViewModel storeItem = this.mStoreItem;
        java.lang.String storeItemMapLabel = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the label null, which clears both the title and the description.
            if (storeItem != null) {
                storeItemMapLabel = storeItem.getMapLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is set only when getBuildSdkInt reports 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.container.setContentDescription(storeItemMapLabel);
            }
            TextViewBindingAdapter.setText(this.titleText, storeItemMapLabel);
        }
    }

    private StoreItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 2 is the icon, 0 the container, 3 the toggle and 1 the title, in the order of the
        // base constructor's parameters.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (SwitchCompat) bindings[3]
            , (AppCompatTextView) bindings[1]
        );
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the title reflects the current, possibly null, item.
        invalidateAll();
    }
}
