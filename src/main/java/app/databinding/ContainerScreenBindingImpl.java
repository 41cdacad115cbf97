package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources.BR;
import app.resources.LayoutIds;
import app.search5.SearchViewModel;
import app.ui.binding4.ToolbarScreenBinding;

/**
 * Binds the search screen (fragment_search): the root frame holds the coordinator, whose children
 * are the included toolbar (slot 3), the campaign slider's compose view (slot 2) and the included
 * campaign group title (slot 4). The search state is kept for the included bindings' owner.
 */
public class ContainerScreenBindingImpl extends ContainerScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"view_toolbar", "item_campaign_group_title"},
                new int[] {3, 4}, new int[] {LayoutIds.viewToolbar, com.velvevex.mobile.app.R.layout.item_campaign_group_title});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ContainerScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContainerScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (CoordinatorLayout) bindings[1]
                , (ComposeView) bindings[2]
                , (CampaignGroupTitleBinding) bindings[4]
                , (ToolbarScreenBinding) bindings[3]);
        this.root.setTag(null);
        this.coordinator.setTag(null);
        this.composeView.setTag(null);
        setContainedBinding(this.toolbar);
        setContainedBinding(this.bottomBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings() || bottomBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.state == variableId) {
            setState((SearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setState(@Nullable SearchViewModel state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        bottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(bottomBar);
    }
}
