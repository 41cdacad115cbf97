/*
 * Binds a section title model to a single text view. setModel records the model, marks it dirty
 * and schedules a pass, and executeBindings later copies the model's content into the text. The
 * dirty-flag word is shared between a setter that may run on any thread and the binding pass, so
 * every read and write of it holds the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvevex.eci.service.viewstatemodel.productoverview.SectionTitleModel;

/**
 * Binding of item_product_overview_section_title: slot 0 the root, slot 1 the title text showing
 * the model's content. Dirty bits: 1 the model, 2 a full rebind.
 */
public class SectionTitleBinding2Impl extends SectionTitleBinding2 {

    /**
     * Both tables are null because the layout has no includes and no views found by id; only the
     * two tagged views are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;
    private long mDirtyFlags;

    public SectionTitleBinding2Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SectionTitleBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty until invalidateAll sets just the full-rebind bit.
        mDirtyFlags = -1L;
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (AppCompatTextView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((SectionTitleModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable SectionTitleModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that the model variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setModel arriving during this pass
            // marks a new rebind instead of being lost.
            mDirtyFlags = 0;
        }
        // Read once into a local, so the null check and getContent see the same object.
        SectionTitleModel model = this.model;
        // Mask 3 covers both bits, so either setModel (1) or invalidateAll (2) refreshes the text;
        // for example, flags of 2 after construction give 2 & 3 = 2, and the text is set even with
        // a null model, which clears it.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, model != null ? model.getContent() : null);
        }
    }
}
