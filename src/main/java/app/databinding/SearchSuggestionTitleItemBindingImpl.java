/*
 * Shows the model's title in the one text view that makes up the search suggestion title layout.
 * Two flag bits drive it: 0x2, set by invalidateAll for a full rebind, and 0x1, set by setModel.
 * executeBindings takes and clears both under the lock and rewrites the text whenever either is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;

import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionTitleItemModel;

public class SearchSuggestionTitleItemBindingImpl extends SearchSuggestionTitleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public SearchSuggestionTitleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One binding slot, the root, since the layout has no included layouts and no views mapped
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SearchSuggestionTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[0]);
        mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. For any other id nothing is stored and false is returned.
        if (BR.model == variableId) {
            setModel((SearchSuggestionTitleItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report here.
        return false;
    }

    /**
     * The model bit is OR-ed in so a pending full rebind is kept. Observers must listen for
     * BR.model, the id notified here.
     */
    @Override
    public void setModel(@Nullable SearchSuggestionTitleItemModel Model) {
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchSuggestionTitleItemModel model = this.model;
        String modelTitle = null;

        // Example: a fresh binding given setModel(null) has flags 0x2 | 0x1 = 3. Since 3 & 3 is
        // nonzero, modelTitle stays null and the text is cleared.
        long dirtyFlagsBit0 = dirtyFlags & 3;
        if (dirtyFlagsBit0 != 0) {
                modelTitle = model != null ? model.getTitle() : null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }
}
