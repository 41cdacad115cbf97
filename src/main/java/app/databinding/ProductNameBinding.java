/*
 * Binds a product name row: a root constraint layout, a title and a subtitle text view and an icon
 * looked up by id, driven by one String variable. setText sets bit 1 and invalidateAll sets bit 2.
 * executeBindings shows or hides the root depending on whether the text is non-empty and copies
 * the text into the title. Only on a full refresh does it underline the subtitle and pass the
 * moreLabel string resource with "+" to setFormattedText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.resources.StringRes;
import app.resources.ViewIds;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;

public class ProductNameBinding extends ProductNameBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 1 means the text changed and bit 2 means a full refresh. Together they form mask 3.
     */
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    public ProductNameBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ProductNameBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 is the icon and slots 1 and 2 are the title and subtitle. Slot 0, the root, is
        // kept in this class.
        super(component, view, 0, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.text is accepted. The value is cast to String, so a value of another type throws
        // ClassCastException.
        if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void setText(String str) {
        this.text = str;
        synchronized (this) {
            // Bit 1 is in mask 3 but not in mask 2, so a new text updates the title and the root's
            // visibility without touching the subtitle.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str2 = this.text;
        // Non-zero only after invalidateAll, which includes the one called from the constructor.
        long initialDirty = 2 & dirtyFlags2;
        boolean hasText = false;
        // The resource id is looked up only when the subtitle is rebound. Otherwise it stays 0 and
        // is not used.
        int moreLabel = initialDirty != 0 ? StringRes.moreLabel : 0;
        long textDirty = dirtyFlags2 & 3;
        // For example, null or "" leaves hasText false, while "Shoes" with either bit set makes it
        // true.
        if (textDirty != 0 && str2 != null && str2.length() > 0) {
            hasText = true;
        }
        if (textDirty != 0) {
            // Root visibility follows hasText through the shared visibility adapter. A null text
            // reaches the title as null.
            ViewAdapters.applyVisibilityCondition(this.rootLayout, hasText, null);
            TextViewBindingAdapter.setText(this.titleText, str2);
        }
        // The subtitle's underline and label do not depend on the text, so they are set only on a
        // full refresh.
        if (initialDirty != 0) {
            TextViewBindings.setUnderline(this.subtitleText, true);
            TextViewBindings.setFormattedText(this.subtitleText, moreLabel, null, null, "+");
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(ViewIds.iconImage, 3);
    }
}
