/*
 * Concrete binding for the action-button layout that records pending work in a bit mask and
 * applies it lazily. Each setter stores its value, sets one dirty bit (button text 0x1, title 0x2,
 * listener 0x4, subtitle 0x8) and requests a rebind; invalidateAll sets 0x10, which every mask in
 * executeBindings includes. executeBindings takes and clears the mask under the object lock, then
 * updates only the views whose bits are set. The button receives the caller's listener through a
 * reused ClickListenerWrapper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;

public class ActionButtonBindingImpl extends ActionButtonBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first bind with a non-null listener and reused afterwards, so a rebind only
     * swaps its delegate.
     */
    private ActionButtonBindingImpl.ClickListenerWrapper mClickListenerCallback1;
    /**
     * All bits start set; the constructor's invalidateAll then narrows this to the full-rebind bit
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, 1 the image, 2 the title, 3 the subtitle and 4 the button; the
        // local field count is 0 because nothing observable is registered.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (AppCompatButton) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.subtitleView.setTag(null);
        this.button.setTag(null);
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        // rebind all the variables and request a rebind
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.titleText == variableId) {
            setTitleText((String) variable);
        }
        else if (BR.subtitleText == variableId) {
            setSubtitleText((String) variable);
        }
        else if (BR.buttonText == variableId) {
            setButtonText((String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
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
    public void setTitleText(@Nullable String TitleText) {
        // The field is written before the bit is set, so a bind triggered by the bit reads the new
        // value.
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(@Nullable String SubtitleText) {
        this.mSubtitleText = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.subtitleText);
        super.requestRebind();
    }
    @Override
    public void setButtonText(@Nullable String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during this pass sets its bit
        // again and is applied on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String buttonText = mButtonText;
        String titleText = mTitleText;
        View.OnClickListener clickListener = mClickListener;
        String subtitleText = mSubtitleText;
        // Each mask pairs one variable's bit with 0x10, so a full invalidation updates every view;
        // after only setTitleText the mask is 0x2, which passes 0x12 and fails 0x11, 0x14 and
        // 0x18.
        long buttonTextDirtyFlags = dirtyFlags & 0x11L;
        long titleTextDirtyFlags = dirtyFlags & 0x12L;
        long clickListenerDirtyFlags = dirtyFlags & 0x14L;
        ActionButtonBindingImpl.ClickListenerWrapper clickListenerCallback1;
        // A null listener skips the wrapper and clears the button's listener; the wrapper keeps
        // its last delegate but is no longer attached.
        if (clickListenerDirtyFlags != 0 && clickListener != null) {
            ActionButtonBindingImpl.ClickListenerWrapper wrapper = mClickListenerCallback1;
            if (wrapper == null) {
                wrapper = new ActionButtonBindingImpl.ClickListenerWrapper();
                mClickListenerCallback1 = wrapper;
            }
            clickListenerCallback1 = wrapper.setValue(clickListener);
        } else {
            clickListenerCallback1 = null;
        }

        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if (clickListenerDirtyFlags != 0) {

            this.button.setOnClickListener(clickListenerCallback1);
        }
        if (buttonTextDirtyFlags != 0) {

            TextViewBindingAdapter.setText(this.button, buttonText);
        }
        if (titleTextDirtyFlags != 0) {
            // The image's content description mirrors the title and is set only when the build SDK
            // level is 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(titleText);
            }
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }

    // Forwards clicks to the currently bound listener
    public static class ClickListenerWrapper implements View.OnClickListener {
        private View.OnClickListener delegate;

        /**
         * Returns null for a null delegate, so the result can go straight to setOnClickListener.
         */
        public ActionButtonBindingImpl.ClickListenerWrapper setValue(View.OnClickListener delegate) {
            this.delegate = delegate;
            if (this.delegate == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // The delegate is read at click time, so the listener from the latest bind receives
            // the click.
            this.delegate.onClick(arg0);
        }
    }
}
