/*
 * Binds a web-view screen made of an included toolbar, a web view and an overlay whose visibility
 * follows the view model's loading state. setViewModel and invalidateAll raise bits in dirtyFlags
 * and request a rebind. executeBindings then re-reads the loading LiveData, registers it as
 * observed field 0, updates the overlay, and runs the toolbar's own bindings on every pass.
 * Changes to the LiveData or to the toolbar reach onFieldChange, which raises bit 0x1 or 0x2 for
 * the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.checkout4.CheckoutViewModel;
import app.core.ResourceIds2;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;
import webview.auth.WebViewController;

public class MoreWebViewBinding extends WebPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root at index 0 includes the view_toolbar layout, and its binding lands at index 2
        // of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{2}, new int[]{ResourceIds2.LayoutIds.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Bindings.ActionIds.overlay_view, 1);
        sViewsWithIds.put(Bindings.ActionIds.web_view, 3);
    }

    private final ConstraintLayout layout;

    // bit 0: loading state, bit 1: toolbar, bit 2: view model, bit 3: invalidate all
    private long dirtyFlags;

    public MoreWebViewBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private MoreWebViewBinding(final DataBindingComponent bindingComponent, final View root,
                               final Object[] bindings) {
        // A field count of 2 reserves observable field 0 for the loading LiveData and field 1 for
        // the toolbar, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (View) bindings[1], (ToolbarScreenBinding) bindings[2], (WebView) bindings[3]);
        this.dirtyFlags = -1L;
        this.layout = (ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        // Marks the toolbar as contained in this binding, so its rebind requests go through this
        // one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so a caller waiting on this binding
        // waits for both.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x8 and also invalidates the toolbar, so the next pass
            // refreshes both.
            this.dirtyFlags = 0x8L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    private boolean onChangeData(final LiveData<Boolean> data, final int n) {
        // Only a whole-object change (the _all ID) is handled. Returning true tells the base class
        // to schedule a rebind.
        if (n == Bindings.BindingVariables._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(final ToolbarScreenBinding toolbarScreenBinding, final int n) {
        if (n == Bindings.BindingVariables._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velvevex.mobile.model.BR.viewModel == variableId) {
            setViewModel((WebViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeToolbar((ToolbarScreenBinding) o, n2);
            }
            case 0: {
                return this.onChangeData((LiveData<Boolean>) o, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's LiveData observers use the same lifecycle as this screen.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(WebViewController viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(Bindings.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CheckoutViewModel viewModel = this.viewModel;
        boolean bl = false;
        LiveData<Boolean> liveData = null;
        // Mask 0xD covers bits 0x1, 0x4 and 0x8, so a change to the toolbar alone (0x2) skips this
        // block and only re-runs the toolbar.
        if ((dirtyFlags & 0xDL) != 0L) {
            if (viewModel != null) {
                liveData = viewModel.getGetLoadingState();
            }
            // Swaps the LiveData observed as field 0; with a null view model nothing stays
            // observed.
            this.updateLiveDataRegistration(0,  liveData);
            // safeUnbox turns a missing value into false; for example, no view model or a LiveData
            // holding null gives bl = false.
            bl = safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
        }
        if ((dirtyFlags & 0xDL) != 0L) {
            ViewAdapters.applyVisibilityCondition((View) this.overlayView, bl, null);
        }
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.toolbar);
    }

}
