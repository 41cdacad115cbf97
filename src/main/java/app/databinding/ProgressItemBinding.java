/*
 * Concrete ErrorBannerBindingBase binding that shows a progress bar with a numeric label from
 * three int variables. mTitleRes is used as the progress value, mSubtitleRes as a string resource
 * for titleView, and mIconRes as the progress bar's max. Each setter sets its own dirty bit (1, 2
 * or 4), and bit 8 is the full invalidation. executeBindings reruns only the matching sections and
 * colors both texts active or inactive depending on whether the progress is above zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.BR;
import app.resources.ColorResources;
import app.ui.binding4.TextViewBindings;

public class ProgressItemBinding extends ErrorBannerBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Kept in this class's own field; the view is taken from binding index 2.
     */
    private final ProgressBar progressBar;
    /**
     * Starts fully dirty until the constructor's invalidateAll sets 8.
     */
    private long mDirtyFlags = -1L;

    public ProgressItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is contained in every section mask used (9, 10, 12).
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.titleRes == variableId) {
            // Casting to int unboxes, so a null or non-Integer value throws; unknown ids return
            // false.
            setTitleRes((int) variable);
        }
        else if (BR.subtitleRes == variableId) {
            setSubtitleRes((int) variable);
        }
        else if (BR.iconRes == variableId) {
            setIconRes((int) variable);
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
    public void setTitleRes(int value) {
        mTitleRes = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.titleRes);
        super.requestRebind();
    }

    @Override
    public void setSubtitleRes(int value) {
        mSubtitleRes = value;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.subtitleRes);
        super.requestRebind();
    }

    @Override
    public void setIconRes(int value) {
        mIconRes = value;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.iconRes);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int titleColor;
        String progressText;
        int subtitleColor;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The three ints are read once, outside the lock; a setter running during this pass sets
        // its bit and triggers another pass.
        int progress = this.mTitleRes;
        int textRes = this.mSubtitleRes;
        int max = this.mIconRes;
        // 9 is bits 1 and 8: progress changed or full rebind.
        long progressFlags = dirtyFlags & 9;
        if (progressFlags != 0) {
            // Text colors switch once the progress is above zero.
            boolean positive = progress > 0;
            // Example: progress 3 gives the text "3" with textActive colors; 0 or negative gives
            // "0" or the negative number with textInactive colors.
            progressText = Integer.toString(progress);
            if (progressFlags != 0) {
                dirtyFlags |= positive ? 160L : 80L;
            }
            titleColor = ViewDataBinding.getColorFromResource(this.titleView, positive ? ColorResources.textActive : ColorResources.textInactive);
            subtitleColor = ViewDataBinding.getColorFromResource(this.subtitleView, positive ? ColorResources.textActive : ColorResources.textInactive);
        } else {
            titleColor = 0;
            progressText = null;
            subtitleColor = 0;
        }
        long textFlags = dirtyFlags & 10;
        long maxFlags = dirtyFlags & 12;
        // 12 is bits 4 and 8; the max is set before the progress so a new progress is clamped
        // against the new max.
        if (maxFlags != 0) {
            this.progressBar.setMax(max);
        }
        if ((dirtyFlags & 9) != 0) {
            this.progressBar.setProgress(progress);
            this.titleView.setTextColor(titleColor);
            TextViewBindingAdapter.setText(this.subtitleView, progressText);
            this.subtitleView.setTextColor(subtitleColor);
        }
        // 10 is bits 2 and 8; resource 0 is passed on unchanged if subtitleRes was never set.
        if (textFlags != 0) {
            TextViewBindings.setFormattedText(this.titleView, textRes, null, null, null);
        }
    }

    private ProgressItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 0 since no observables are registered; the container is index 0 and the
        // two texts are indices 1 and 3.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3]);
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
