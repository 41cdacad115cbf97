/*
 * Binds a menu model's title to the info layout's title view. setModel raises bit 0x1 and
 * invalidateAll sets bit 0x2, and each then asks for a rebind. executeBindings takes and clears
 * the flags and copies the title across when either bit is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel;

public class MoreMenuTitleImplBinding extends MoreMenuTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The layout has no includes and no ID-only views, so the single bindings slot is the
        // title view as root.
        sViewsWithIds = null;
    }

    private long dirtyFlags;

    public MoreMenuTitleImplBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, MoreMenuTitleImplBinding.sIncludes, MoreMenuTitleImplBinding.sViewsWithIds));
    }

    private MoreMenuTitleImplBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[0]);
        this.dirtyFlags = -1L;
        this.title.setTag(null);
        setRootTag(root);
        // Starts with dirtyFlags at 2, so the view is filled on the first pass even before any
        // model exists.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable other than the model yields false, so callers can tell it was not handled.
        if (com.velvevex.mobile.model.BR.model == variableId) {
            setModel((MoreMenuModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered (field count 0), so there is never a field change to
        // react to.
        return false;
    }

    @Override
    public void setModel(final MoreMenuModel model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(Bindings.BindingVariables.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags together under the lock keeps a concurrent setModel's
            // bit for the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MoreMenuModel model = this.model;
        String title = null;
        if ((dirtyFlags & 0x3L) != 0x0L && model != null) {
            title = model.getTitle();
        }
        // A null model writes null text, clearing any earlier title.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.title, title);
        }
    }
}
