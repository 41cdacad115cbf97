/*
 * Shows an image and a counter inside a card. setLeftValue and setRightValue store the boxed
 * values, set bits 0x2 and 0x1 and schedule a rebind. executeBindings then applies the left value
 * as an image resource to the first view and the right value as formatted text to the second,
 * showing the counter only when it is above zero. Neither value is observed, so only the setters
 * and invalidateAll bring a change to the views.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;

public class CardCountBindingImpl extends CardCountBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    /**
     * Bit 0x1 marks the right value, 0x2 the left value and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public CardCountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // The card, the image and the text were all mapped by binding tag, so each tag is cleared
        // once the view has been read.
        this.card.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.leftValue == variableId) {
            setLeftValue((Integer) variable);
        }
        else if (BR.value == variableId) {
            // The right value is bound under the variable id BR.value, not under an id of its own.
            setRightValue((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void setRightValue(Integer RightValue) {
        this.mRightValue = RightValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    @Override
    public void setLeftValue(Integer LeftValue) {
        this.mLeftValue = LeftValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.leftValue);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int rightValueUnboxed = 0;
        boolean rightValuePositive = false;
        int leftValueUnboxed = 0;
        java.lang.Integer rightValue = mRightValue;
        java.lang.Integer leftValue = mLeftValue;

        // 0x5 means the right value or everything changed, and 0x6 means the left value or
        // everything changed.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null right value unboxes to 0, which hides the counter. For example, 3 makes the
            // view visible, while 0 or -2 still set the text but hide the view.
            rightValueUnboxed = ViewDataBinding.safeUnbox(rightValue);
            // the counter is only shown for positive values
            rightValuePositive = rightValueUnboxed > 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null left value becomes resource id 0, and that is what setImageResourceIfValid
            // receives.
            leftValueUnboxed = ViewDataBinding.safeUnbox(leftValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindings.setImageResourceIfValid(this.mboundView1, leftValueUnboxed);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindings.setFormattedText(this.mboundView2, rightValueUnboxed, null, null, null);
            // The text is set before the visibility, so a hidden counter still holds the latest
            // number.
            ViewAdapters.applyVisibilityCondition(this.mboundView2, rightValuePositive, null);
        }
    }
}
