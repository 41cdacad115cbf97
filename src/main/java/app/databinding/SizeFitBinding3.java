/*
 * Binds a SizeFitModel and a click listener to a row with a title, an icon and a value label. Each
 * setter sets its own dirty bit (0x1 for the listener, 0x2 for the model), and 0x4 marks a full
 * invalidation. executeBindings writes only the views those bits cover. There are no observable
 * fields, so changes inside the model are picked up only when setSizeFitModel is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.product.SizeFitModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.resources.StringRes;
import app.ui.binding4.ImageViewBindings;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;

public class SizeFitBinding3 extends SizeFitBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SizeFitBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the value text, 2 the image and 3 the title, in the
        // order passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SizeFitBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so there are no registrations to report changes and onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in every mask in executeBindings, so a full invalidation rewrites all
                // views, including the fixed label and underline.
                mDirtyFlags = 0x4L;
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
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setSizeFitModel(@Nullable SizeFitModel SizeFitModel) {
        this.sizeFitModel = SizeFitModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sizeFitModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.sizeFitModel == variableId) {
            setSizeFitModel((SizeFitModel) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String strTitle = null;
        View.OnClickListener clickListener = this.clickListener;
        SizeFitModel sizeFitModel = this.sizeFitModel;
        boolean isRatingsAvailable = false;
        // The label resource is needed only when the constant bindings are written, which happens
        // on full invalidation.
        int labelText = (dirtyFlags & 0x4L) != 0 ? StringRes.size_fit_label : 0;
        int highlightColor = 0;
        boolean isSizeFitAvailable = false;

        // A null model leaves the ratings and size-fit flags false, the color 0 and the title
        // null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (sizeFitModel != null) {
                    isRatingsAvailable = sizeFitModel.getAreRatingsAvailable();
                    highlightColor = sizeFitModel.getHighlightColor();
                    strTitle = sizeFitModel.getSizeFitText();
                    isSizeFitAvailable = sizeFitModel.isSizeMatchingGood();
                }
        }
        // Example: setClickListener alone leaves dirtyFlags at 0x1, so only this block runs and
        // the model's views are not touched.
        if ((dirtyFlags & 0x5L) != 0) {
                this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                ViewAdapters.applyVisibilityCondition(this.rootLayout, isRatingsAvailable, null);
                // The same highlight color tints the icon and colors the title text.
                ImageViewBindings.setTintColor(this.image, highlightColor);
                ViewAdapters.applyVisibilityCondition(this.image, isSizeFitAvailable, null);
                TextViewBindingAdapter.setText(this.title, strTitle);
                this.title.setTextColor(highlightColor);
        }
        // The underline and label depend on no variable, so they are written only on full
        // invalidation; setSizeFitModel (0x2) does not repeat them.
        if ((dirtyFlags & 0x4L) != 0) {
                TextViewBindings.setUnderline(this.title, true);
                TextViewBindings.setFormattedText(this.valueText, labelText, null, null, null);
        }
    }
}
