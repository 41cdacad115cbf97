/*
 * Binds a header row to a HeaderItem by writing its title and subtitle into two text views and
 * hiding each view whose text is null or empty. setItem and invalidateAll set bits in dirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits and rereads both texts if
 * either bit was set. No observables are registered, so the views refresh only for a new item or a
 * full invalidation.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.preview.FlyerListItem;
import app.ui.binding4.ViewAdapters;
import resources.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemTextBinding extends AbstractItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final AppCompatTextView titleText;
    @NonNull
    private final AppCompatTextView subtitleText;

    public ItemTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 is the root LinearLayout, 1 the title and 2 the
        // subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ItemTextBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The local field count is 0 because nothing observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.titleText = (AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (AppCompatTextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 means a full rebind and bit 1 a new item; executeBindings tests both with mask
            // 3.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false.
        if (BR.item == variableId) {
            setItem((FlyerListItem.HeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable FlyerListItem.HeaderItem item) {
        // The item is stored before the dirty bit is set, so the next executeBindings reads the
        // new value.
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags0;
        synchronized(this) {
            dirtyFlags0 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FlyerListItem.HeaderItem headerItem0 = this.item;
        // When neither bit in mask 3 is set, the views are left untouched.
        long itemFlags = dirtyFlags0 & 3L;
        boolean titleVisible = false;
        String itemSubtitle;
        String itemTitle;
        boolean subtitleVisible;
        if (itemFlags != 0L) {
            if (headerItem0 != null) {
                itemSubtitle = headerItem0.getSubtitle();
                itemTitle = headerItem0.getTitle();
            } else {
                itemSubtitle = null;
                itemTitle = null;
            }

            // Visibility follows text length. A title of length 6 with a null subtitle gives
            // titleVisible true and subtitleVisible false, so only the title shows. A null item
            // hides both views.
            int subtitleLength = itemSubtitle != null ? itemSubtitle.length() : 0;
            int titleLength = itemTitle != null ? itemTitle.length() : 0;
            subtitleVisible = subtitleLength > 0;
            if (titleLength > 0) {
                titleVisible = true;
            }
        } else {
            itemSubtitle = null;
            itemTitle = null;
            subtitleVisible = false;
        }

        if (itemFlags != 0L) {
            // The texts are written even to hidden views, so an empty subtitle also clears any
            // earlier text.
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            ViewAdapters.applyVisibilityCondition(this.titleText, titleVisible, null);
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            ViewAdapters.applyVisibilityCondition(this.subtitleText, subtitleVisible, null);
        }
    }
}
