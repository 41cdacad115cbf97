/*
 * Binds a RecommendationsViewModel into the list layout by observing its loading and title
 * LiveData. executeBindings snapshots and clears a dirty mask: bit 1 means loading changed, 2
 * title changed, 4 view model replaced and 8 full invalidation. It re-registers and reads only the
 * LiveData whose bits are set, and sets the included progress layout to GONE while loading is
 * true. It also writes the title and, on full invalidation, sets the formatted price label.
 */
package ui.binding;

import app.productbundle.BR;
import app.productbundle.StringKeys;
import app.productbundle.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding4.ProgressBinding;
import app.ui.binding4.TextViewBindings;

import androidx.databinding.adapters.TextViewBindingAdapter;

import productbundle.RecommendationsViewModel;

import uicommon.CommonLayouts;

public class ProgressStatusBinding extends ListLayoutBinding {

    /**
     * Eleven binding slots: the included progress layout sits at slot 4 inside the content layout
     * at slot 2, and views without binding expressions are found by id into slots 5 to 10.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(2, new String[] {"layout_progress_databinding"}, new int[] {4}, new int[] {CommonLayouts.layoutProgressDatabinding});
        VIEW_IDS.put(ViewIds.headerLayout, 5);
        VIEW_IDS.put(ViewIds.secondaryImage, 6);
        VIEW_IDS.put(ViewIds.subtitleView, 7);
        VIEW_IDS.put(ViewIds.primaryImage, 8);
        VIEW_IDS.put(ViewIds.dividerView, 9);
        VIEW_IDS.put(ViewIds.recyclerView, 10);
    }

    /**
     * Kept private here; ListLayoutBinding exposes no field for the included progress layout.
     */
    private final ProgressBinding progressBinding;

    private long dirtyFlags = -1;

    public ProgressStatusBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, INCLUDES, VIEW_IDS));
    }

    private ProgressStatusBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast must match the slot index assigned by the layout tags, INCLUDES and VIEW_IDS;
        // a mismatch throws ClassCastException at construction.
        super(component, root, 2, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[5], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[6], (RecyclerView) bindings[10], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[1], (View) bindings[9]);

        contentLayout.setTag(null);
        footerLayout.setTag(null);
        progressBinding = (ProgressBinding) bindings[4];
        setContainedBinding(progressBinding);
        titleView.setTag(null);
        priceView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Reached through onFieldChange for local field 0, which updateLiveDataRegistration ties to
     * the loading LiveData; bit 1 is set only when the notification is BR._all.
     */
    private boolean onLoadingChanged(MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onMessageChanged(MutableLiveData<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        progressBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RecommendationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onMessageChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Data binding observes LiveData only with a lifecycle owner, so the owner is passed on to the
     * included progress binding as well.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(RecommendationsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int progressViewVisibility = 0;
        String titleViewTitle = null;

        RecommendationsViewModel viewModel = this.viewModel;
        // Resolved only on full invalidation; the value 0 is never used because the price label is
        // written under the same bit-8 test.
        int int0 = (dirtyFlags & 0x8L) != 0 ? StringKeys.priceLabel : 0;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is bits 1, 4 and 8: loading changed, view model replaced, or full invalidation;
            // the title test 0xe uses bit 2 instead of bit 1.
            long loadingFlags = dirtyFlags & 0xdL;
            if (loadingFlags != 0) {
                LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;

                // Re-registers local field 0 to the current loading LiveData, so replacing the
                // view model moves observation to the new instance; a null view model leaves
                // nothing observed.
                updateLiveDataRegistration(0, loading);

                // safeUnbox maps null to false: loading true gives visibility 8 (GONE), while
                // false, no value or no view model keeps 0 (VISIBLE).
                boolean safeUnboxLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                if (loadingFlags != 0) {
                    if (safeUnboxLoading) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                if (safeUnboxLoading) {
                    progressViewVisibility = 8;
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> title = viewModel != null ? viewModel.getTitle() : null;

                updateLiveDataRegistration(1, title);
                // The title is null when there is no view model, no title LiveData or no value
                // yet, which clears the text.
                titleViewTitle = title != null ? title.getValue() : null;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            progressBinding.getRoot().setVisibility(progressViewVisibility);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(titleView, titleViewTitle);
        }

        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindings.setFormattedText(priceView, int0, null, null, null);
        }

        // Runs every pass so pending bindings inside the included progress layout are flushed
        // along with this one.
        ViewDataBinding.executeBindingsOn(progressBinding);
    }
}
