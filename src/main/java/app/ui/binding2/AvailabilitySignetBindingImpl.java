/*
 * Binds one FenteRoSignet onto a badge made of an icon, a background container and a text view.
 * setSignetInfo stores the model and sets bit 1, and invalidateAll sets bit 2. executeBindings
 * takes the bits and clears them under the lock; if either bit is set, it reads three resource ids
 * and pushes them to the views. A null model gives ids of 0, which hides the icon. No fields are
 * observed, so only the setter or a full invalidation causes work.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ui.binding4.ImageViewBindings;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import app.BR;
import app.product.model2.FenteRoSignet;

public class AvailabilitySignetBindingImpl extends AvailabilitySignetBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AppCompatTextView price;
    /**
     * Bit 1 means a new signet model and bit 2 a full rebind; executeBindings tests both together
     * through mask 0x3.
     */
    private long dirtyFlags;

    public AvailabilitySignetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, AvailabilitySignetBindingImpl.sIncludes, AvailabilitySignetBindingImpl.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 1 with 2, which loses nothing because executeBindings
            // treats both bits alike.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public void setSignetInfo(FenteRoSignet signetInfo) {
        this.signetInfo = signetInfo;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.signetInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FenteRoSignet signetInfo = this.signetInfo;
        int icon = 0;
        int signetBackground = 0;
        int signetText = 0;
        boolean iconVisible = false;
        // Example: after setSignetInfo the flags are 1, and 1 & 0x3 is nonzero, so the model is
        // read; flags of 0 skip both blocks and the views keep their last values.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (signetInfo != null) {
                signetBackground = signetInfo.getSignetBackground();
                icon = signetInfo.getSignetIcon();
                signetText = signetInfo.getSignetText();
            }
            // Only a positive resource id counts as an icon, so a null model or an icon id of 0
            // passes false to the icon visibility.
            iconVisible = (icon > 0);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ImageViewBindings.setImageResourceIfValid(this.icon, icon);
            ViewAdapters.applyVisibilityCondition(this.icon, iconVisible, null);
            ViewAdapters.applyBackgroundResource(this.container, signetBackground);
            TextViewBindings.setFormattedText(this.price, signetText, null, null, null);
        }
    }

    private AvailabilitySignetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] array) {
        super(bindingComponent, root, 0, (AppCompatImageView)array[1], (LinearLayout)array[0]);
        // -1 marks every bit dirty only until invalidateAll() below replaces it with 2.
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.container.setTag(null);
        (this.price = (AppCompatTextView)array[2]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        // With both tables null, mapBindings finds the three views by their binding tags alone:
        // container at slot 0, icon at 1, price at 2.
        sViewsWithIds = null;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.signetInfo == variableId) {
            setSignetInfo((FenteRoSignet) variable);
        }
        else {
            // Any other id is refused with false, and the model and flags stay untouched.
            variableSet = false;
        }
            return variableSet;
    }
}
