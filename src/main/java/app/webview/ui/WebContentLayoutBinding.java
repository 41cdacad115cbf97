/*
 * Binds the web content screen: it observes the view model's loading LiveData and switches
 * visibility between the empty-state view and the WebView, then runs the included toolbar
 * binding's own bindings. Changes only set bits in mDirtyFlags under the lock; executeBindings
 * takes the bits and applies the result.
 */
package app.webview.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.checkout4.CheckoutViewModel;
import app.ui.binding4.ToolbarScreenBinding;
import webcontent.BR;
import webcontent.ViewIds;
import app.core.ResourceIds2.LayoutIds;

public class WebContentLayoutBinding extends WebContentBinding {
    /**
     * Four slots: the root at 0, the WebView at 1, the empty state found by id at 2 and the
     * included view_toolbar layout, bound into slot 3 inside the root.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{3}, new int[]{LayoutIds.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.emptyState, 2);
    }

    public WebContentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Two observable slots: 0 for the loading LiveData and 1 for the toolbar binding.
        super(bindingComponent, root, 2, (View) objArr[2], (ToolbarScreenBinding) objArr[3], (WebView) objArr[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the included toolbar binding.
        setContainedBinding(this.toolbar);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, since its bindings run from this
        // binding's executeBindings.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of mask 13 in executeBindings, so the next pass recomputes visibility;
            // the toolbar is invalidated as well.
            this.mDirtyFlags = 8;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((LiveData) object, fieldId);
            case 1:
                return onChangeToolbar((ToolbarScreenBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLoading(LiveData<Boolean> liveData, int fieldId) {
        // Only BR.all notifications set bit 1; any other field id returns false and requests
        // nothing.
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeToolbar(ToolbarScreenBinding ToolbarScreenBinding, int fieldId) {
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CheckoutViewModel viewModel2 = this.viewModel;
        int emptyStateVisibility = 0;
        int webViewVisibility = 0;
        // Mask 13 is bits 1, 4 and 8; the toolbar bit 2 is not in it because the toolbar is
        // rebound through executeBindingsOn.
        if ((j & 13) != 0) {
            LiveData<Boolean> loadingState = viewModel2 != null ? viewModel2.getGetLoadingState() : null;
            // Slot 0 is pointed at the current view model's loading LiveData on each pass; a null
            // view model leaves it with nothing to observe.
            updateLiveDataRegistration(0, loadingState);
            // A null view model or unset value unboxes to false: empty state GONE (8), WebView
            // VISIBLE (0); loading true flips both.
            boolean isLoading = safeUnbox(loadingState != null ? loadingState.getValue() : null);
            if ((j & 13) != 0) {
                if (isLoading) {
                    j |= 160;
                } else {
                    j |= 80;
                }
            }
            emptyStateVisibility = isLoading ? 0 : 8;
            if (isLoading) {
                webViewVisibility = 8;
            }
        }
        if ((13 & j) != 0) {
            this.emptyState.setVisibility(emptyStateVisibility);
            this.webView.setVisibility(webViewVisibility);
        }
        // Runs the toolbar's pending bindings after this layout's own views are updated.
        executeBindingsOn(this.toolbar);
    }
}
