/*
 * Connects a product overview view model to a screen made of a coordinator root, a content
 * container and four included bindings: a toolbar, a header, a footer list and a text block. The
 * title text, a loading LiveData and a warnings LiveData are read from the view model and pushed
 * into the text block and the footer. The two LiveData are registered as observed fields, so their
 * updates mark dirty bits and schedule another pass. Pending checks, invalidation and the
 * lifecycle owner are passed on to all four children, and executeBindings ends by running each
 * child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel;

import java.util.List;

import app.common.CommonLayoutIds;
import app.resources.BR;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding4.TextVisibilityBinding;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;

public class ProductOverviewBindingImpl extends ProductOverviewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextVisibilityBinding textBinding;
    private long mDirtyFlags;

    static {
        // Nine slots: 0 is the root, 1 the content container, 2 to 5 the included layouts, and 6
        // to 8 the views found by id.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"view_toolbar", "view_error_message_container", "view_info_box"}, new int[]{2, 4, 5}, new int[]{LayoutIds.viewToolbar, LayoutIds.viewErrorMessageContainer, LayoutIds.viewInfoBox});
        // The empty-state include sits inside slot 1 instead of the root, and it is the include
        // this subclass holds itself as textBinding.
        sIncludes.setIncludes(1, new String[]{"view_empty"}, new int[]{3}, new int[]{CommonLayoutIds.viewEmpty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 6);
        sViewsWithIds.put(ViewIds.composeView, 7);
        sViewsWithIds.put(ViewIds.recyclerView, 8);
    }

    public ProductOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProductOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields match the five ids handled in onFieldChange: three included bindings
        // and two LiveData values.
        super(bindingComponent, root, 5
                , null
                , (CoordinatorLayout) bindings[0]
                , (ComposeView) bindings[7]
                , null, (InfoBoxBinding) bindings[5]
                , null
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[8]
                , (ToolbarScreenBinding) bindings[2]
                , (View) bindings[6]
                , (ListItemBinding) bindings[4]
        );
        // All bits are set until invalidateAll at the end of the constructor replaces the mask.
        this.mDirtyFlags = -1L;
        this.rootCoordinator.setTag((Object) null);
        setContainedBinding(this.headerBinding);
        // The text block is held by this subclass instead of the superclass, so it is registered
        // as a child separately.
        this.textBinding = (TextVisibilityBinding) bindings[3];
        setContainedBinding(this.textBinding);
        this.contentContainer.setTag((Object) null);
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each onChange handler reacts only to BR._all and sets its own bit: 0x1, 0x2 and 0x8 for the
     * child bindings, 0x4 for loading and 0x10 for warnings.
     */
    private boolean onChangeToolbar(@NonNull InfoBoxBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorContainer(@NonNull ToolbarScreenBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfoBox(@NonNull ListItemBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 falls inside masks 0xd4 and 0xd0, so a new warnings list makes executeBindings
     * re-read the LiveData and refresh the footer.
     */
    private boolean onChangeWarnings(LiveData<List<String>> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 falls inside 0xd4 and 0xc4 but not 0xc0 or 0xd0, so a loading change refreshes only
     * the text block's visibility.
     */
    private boolean onChangeLoading(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts too, because executeBindings runs every child from
        // here.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.textBinding.hasPendingBindings()) {
            return true;
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings, so after invalidation every
            // value is re-read and every view is set.
            this.mDirtyFlags = 0x80L;
        }
        this.toolbarBinding.invalidateAll();
        this.textBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int fieldId, Object object, int eventId) {
        // The field ids must match the ids passed to updateLiveDataRegistration (2 and 4) and the
        // order of the child bindings; a mismatch would send an object to a handler that casts it
        // to the wrong type.
        switch (fieldId) {
            case 0:
                return onChangeToolbar((InfoBoxBinding) object, eventId);
            case 1:
                return onChangeErrorContainer((ToolbarScreenBinding) object, eventId);
            case 2:
                return onChangeLoading((LiveData<Boolean>) object, eventId);
            case 3:
                return onChangeInfoBox((ListItemBinding) object, eventId);
            case 4:
                return onChangeWarnings((LiveData<List<String>>) object, eventId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children need the same owner, because LiveData bound inside their layouts are only
        // observed while an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.textBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable ProductOverviewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 falls inside 0xd4, 0xc0, 0xc4 and 0xd0, so a new view model re-reads the
            // title, loading and warnings.
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductOverviewViewModel viewModel = this.viewModel;
        List<String> warnings = null;
        String titleTextString = null;
        boolean warningsEnabled;
        Boolean loading;
        // 0xd4 is 0x80 | 0x40 | 0x10 | 0x4. Example: a loading update alone (0x4) enters this
        // block, skips the title (0xc0), re-reads loading (0xc4) and skips warnings (0xd0).
        if ((dirtyFlags & 0xd4L) != 0) {
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                titleTextString = viewModel.getTitleText();
            } else {
                titleTextString = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<Boolean> loadingLive;
                if (viewModel != null) {
                    loadingLive = viewModel.isLoading();
                } else {
                    loadingLive = null;
                }
                // Registering on every pass moves the observer to the current view model's
                // LiveData; with no view model, null is registered.
                this.updateLiveDataRegistration(2, loadingLive);
                if (loadingLive != null) {
                    loading = loadingLive.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<List<String>> warningsLive;
                if (viewModel != null) {
                    warningsLive = viewModel.getWarnings();
                } else {
                    warningsLive = null;
                }
                this.updateLiveDataRegistration(4, warningsLive);
                if (warningsLive != null) {
                    warnings = warningsLive.getValue();
                }
                // The footer is enabled only for a non-empty list; a null list or a list of size 0
                // gives false.
                warningsEnabled = warnings != null && warnings.size() > 0;
            } else {
                warningsEnabled = false;
                warnings = null;
            }
        } else {
            loading = null;
            warnings = null;
            warningsEnabled = false;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.textBinding.setText(titleTextString);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // loading can be null when there is no view model or the LiveData has no value yet.
            this.textBinding.setVisible(loading);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.footerBinding.setItems(warnings);
            ViewAdapters.applyVisibility(this.footerBinding.getRoot(), warningsEnabled);
        }
        // The children run after their inputs are set, so they apply the new text and items in the
        // same pass.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.textBinding);
        executeBindingsOn(this.footerBinding);
        executeBindingsOn(this.headerBinding);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProductOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
