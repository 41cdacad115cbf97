/*
 * Concrete SectionTitleBinding that writes its text variable into the text view. setText stores
 * the string and sets bit 0x1, and invalidateAll sets 0x2. executeBindings applies the text
 * whenever either bit is set and clears the flags first.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;

public class TitleTextBinding extends SectionTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id. Both slots come from binding tags: 0 is the root layout
        // and 1 is the text view.
        sViewsWithIds = null;
    }
    /**
     * The constructor calls invalidateAll, which replaces this value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        this.root.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so a text set before that pass runs is applied in it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding has no observable fields, so no outside change can mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setText that races with this pass
            // sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String text = this.text;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setText("Fruit") sets 0x1, the next pass sees 0x1 & 0x3 != 0 and shows
            // Fruit. A null text clears the view.
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
