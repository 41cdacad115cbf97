/*
 * Binds a loading overlay built from a root constraint layout, logo and arrow images, a Lottie
 * animation, two text views and three views looked up by id. It has no variables and no observed
 * fields. The only flag it sets after construction is the full-refresh bit from invalidateAll, so
 * each pass recomputes the same output. That output hides the animation, shows or hides the arrow
 * and the logo depending on whether the Edge.TOP and Edge.BOTTOM constants are null, and empties
 * both text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ViewIds;
import position.Edge;

public class LoadingOverlayBinding extends LoadingOverlayBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Filled in the static block: the background, header and content views get slots 6, 7 and 8 by
     * id. Slots 0 to 5 are the views passed to the superclass or cleared below.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long dirtyFlags;
    private final AppCompatTextView subtitleText;
    private final AppCompatTextView titleText;

    public LoadingOverlayBinding(DataBindingComponent component, View view) {
        // Nine slots, 0 to 8, matching the highest index the constructor reads.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private LoadingOverlayBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange can always return false.
        super(component, view, 0, (ConstraintLayout) bindings[0], (View) bindings[6], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[1], (LottieAnimationView) bindings[2], (LinearLayout) bindings[8], (RelativeLayout) bindings[7]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.logoView.setTag(null);
        this.arrowView.setTag(null);
        this.loadingAnimation.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[3];
        this.titleText = appCompatTextView;
        appCompatTextView.setTag(null);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[4];
        this.subtitleText = appCompatTextView2;
        appCompatTextView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag set after construction. It lies within mask 3 in
            // executeBindings, so it triggers the whole pass.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        int logoVisibility = 0;
        int arrowVisibility;
        int loadingAnimationVisibility;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 3 covers bit 2 from invalidateAll and bit 1, which is set only by the constructor's
        // initial -1.
        long allDirty = dirtyFlags2 & 3;
        if (allDirty != 0) {
            Edge top = Edge.TOP;
            // The result depends only on whether these static constants are null. With both
            // non-null, the arrow and the logo both get 0, which is View.VISIBLE.
            boolean isTopMissing = top == null;
            boolean isBottomMissing = Edge.BOTTOM == null;
            if (allDirty != 0) {
                // The bits OR-ed in here record which branch was taken. The later setters test
                // only mask 3.
                dirtyFlags2 |= isTopMissing ? 8 : 4;
            }
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= isBottomMissing ? 32 : 16;
            }
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= 128;
            }
            // 8 is View.GONE, so the animation is hidden on every pass that reaches this branch.
            loadingAnimationVisibility = 8;
            arrowVisibility = isTopMissing ? 8 : 0;
            if (isBottomMissing) {
                logoVisibility = 8;
            }
        } else {
            // These values are never applied, because the setters below also require mask 3.
            loadingAnimationVisibility = 0;
            arrowVisibility = 0;
        }
        if ((dirtyFlags2 & 3) != 0) {
            this.logoView.setVisibility(logoVisibility);
            this.arrowView.setVisibility(arrowVisibility);
            this.loadingAnimation.setVisibility(loadingAnimationVisibility);
            // Both texts are set to null, so they are empty after each full pass.
            TextViewBindingAdapter.setText(this.titleText, null);
            TextViewBindingAdapter.setText(this.subtitleText, null);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(ViewIds.backgroundView, 6);
        VIEWS_WITH_IDS.put(ViewIds.headerLayout, 7);
        VIEWS_WITH_IDS.put(ViewIds.contentLayout, 8);
    }
}
