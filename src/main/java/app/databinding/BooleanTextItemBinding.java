/*
 * Drives one label from the inherited enabled flag, selected flag and text, setting the label's
 * enabled state, text and text color. Pending work lives in a dirty-bit word guarded by the
 * instance lock. invalidateAll sets the full-rebind bit and requests a rebind, and executeBindings
 * copies and clears the bits before it applies each update whose mask matches. The color is picked
 * in two steps: the disabled color when not enabled, otherwise the highlight or default color
 * chosen by the selected flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ColorResources;

public class BooleanTextItemBinding extends BooleanTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // 0x8: full rebind; 0x10-0x80 record which color branch was taken
    private long dirtyFlags = -1;
    public BooleanTextItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects a one-slot array with the label in slot 0, since this layout has no
        // included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BooleanTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[0]
        );
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    /**
     * Returns true for any id and stores nothing; executeBindings reads the flag and text fields
     * directly.
     */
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
        // Because the bits are copied and cleared under the lock, a bit set by another thread
        // during this pass waits for the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selectedFlag = this.selectedFlag;
        Boolean enabledFlag = this.enabledFlag;
        String labelText = this.labelText;
        int enabledFlagDynamicTextColor = 0;
        boolean enabledFlagSafeUnboxEnabledFlag = false;
        int selectedFlagDynamicTextColor = 0;

        // Outside this method only invalidateAll writes the bits, so each mask containing 0x8
        // (0xb, 0xa, 0xc) matches on every pass; safeUnbox turns a null flag into false.
        if ((dirtyFlags & 0xbL) != 0) {
                enabledFlagSafeUnboxEnabledFlag = ViewDataBinding.safeUnbox(enabledFlag);
            if((dirtyFlags & 0xbL) != 0) {
                if(enabledFlagSafeUnboxEnabledFlag) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // the selection color is only needed while the label is enabled
        if ((dirtyFlags & 0x80L) != 0) {

                boolean selectedFlagBoolean0 = ViewDataBinding.safeUnbox(selectedFlag);
            if((dirtyFlags & 0x80L) != 0) {
                if(selectedFlagBoolean0) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: enabled true and selected true give the highlight color; selected null
            // unboxes to false and gives the default color.
            selectedFlagDynamicTextColor = ViewDataBinding.getColorFromResource(this.label, selectedFlagBoolean0 ? ColorResources.highlightText : ColorResources.defaultText);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: enabled false skips the block above and uses the disabled color; enabled
            // true reuses the selection color computed there.
            enabledFlagDynamicTextColor = !enabledFlagSafeUnboxEnabledFlag ? ViewDataBinding.getColorFromResource(this.label, ColorResources.disabledText) : selectedFlagDynamicTextColor;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.label.setEnabled(enabledFlagSafeUnboxEnabledFlag);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.label, labelText);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.label.setTextColor(enabledFlagDynamicTextColor);
        }
    }
}
