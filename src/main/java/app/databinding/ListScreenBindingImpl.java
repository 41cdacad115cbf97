/*
 * Binds a PropertyFilterViewModel to the list screen. Its title LiveData fills titleView, its
 * isLoading LiveData is passed to the included progress binding, and the toolbar and progress
 * bindings are rebound on every pass. Dirty bits are 0x1 for the title value, 0x2 for the loading
 * value, 0x4 for the toolbar, 0x8 for progress, 0x10 for the view model and 0x20 for full
 * invalidation. LiveData changes arrive through onFieldChange by local field slot and set their
 * bit. The next executeBindings then rereads only what that bit selects.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.filter.PropertyFilterViewModel;
import app.resources.BR;
import app.resources.ViewIds;
import sharedresources.LayoutIds;
import app.ui.binding4.ProgressBinding;
import app.ui.binding4.ToolbarScreenBinding;

public class ListScreenBindingImpl extends ListScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all. The toolbar and progress includes live inside slot 0 and take slots 2
        // and 3. The recycler and container are found by view id into slots 4 and 5, so they carry
        // no binding tag and are not cleared below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar", "layout_progress_databinding"},
            new int[] {2, 3},
            new int[] {LayoutIds.layoutToolbar, LayoutIds.layoutProgress});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.viewRecyclerView, 4);
        sViewsWithIds.put(ViewIds.viewContainer, 5);
    }

    public ListScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ProgressBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (ToolbarScreenBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.contentLayout.setTag(null);
        setContainedBinding(this.progressBinding);
        setContainedBinding(this.toolbarBinding);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit is set. It lies inside both the 0x31 and 0x32
                // masks, so the title and the loading state are both reread.
                mDirtyFlags = 0x20L;
        }
        toolbarBinding.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Passes the owner down so the included bindings use the same lifecycle as this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable PropertyFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PropertyFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the title and isLoading LiveData registered in executeBindings. Slots
        // 2 and 3 map to the toolbar and progress bindings.
        switch (localFieldId) {
            case 0 :
                return onStringDataChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onBooleanDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onToolbarChanged((ToolbarScreenBinding) object, fieldId);
            case 3 :
                return onProgressChanged((ProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onStringDataChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a whole-object notification, BR.all, counts. Other field ids return false and leave
        // the flags alone.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4, like 0x8 below, is not tested in executeBindings. Setting it only makes a pass
     * pending, and that pass rebinds the children through executeBindingsOn.
     */
    private boolean onToolbarChanged(ToolbarScreenBinding ToolbarBinding, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressChanged(ProgressBinding ProgressBinding, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        PropertyFilterViewModel viewModel = mViewModel;

        // 0x33 is the union of the title mask 0x31 and the loading mask 0x32. Example: when
        // isLoading emits, onBooleanDataChanged sets 0x2. Since 0x2 & 0x31 is zero the title is
        // not reread, while 0x2 & 0x32 is nonzero, so only the loading value is fetched and sent
        // to the progress binding.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Registration runs even when the LiveData is null, so slot 0 tracks the title
                // LiveData of the current view model, including when the model or its LiveData is
                // gone.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateLiveDataRegistration(1, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // With no view model or no value yet, setLoading receives null.
            this.progressBinding.setLoading(viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGetValue);
        }
        // Children are executed last, after setLoading has updated the progress binding's
        // variable.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(progressBinding);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
