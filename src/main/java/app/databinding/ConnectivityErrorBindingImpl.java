/*
 * Concrete binding for the connectivity error layout that maps views by index, owns an included
 * progress binding and pushes view-model values into the views. mDirtyFlags tracks pending work:
 * bit 1 is the getOfflineVisible LiveData in slot 0, bit 2 the getLoading LiveData in slot 1, bit
 * 4 the getLinkEnabled LiveData in slot 2, bit 8 the view model and bit 16 a full invalidation.
 * setViewModel and the LiveData callbacks routed through onFieldChange set bits and request a
 * rebind. executeBindings takes and clears the bits under the lock, re-registers the three slots
 * and updates only the views whose masks meet the snapshot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.resources.BR;
import app.resources.ViewIds;
import app.ui.binding4.ProgressBinding;
import app.ui.binding4.ViewAdapters;
import app.ui.resources.LayoutIds;

import com.velvevex.eci.ui.connectivity.viewmodel.ConnectivityErrorViewModel;

public class ConnectivityErrorBindingImpl extends ConnectivityErrorBinding {

    /**
     * The layout has 11 bound views; index 1 includes layout_progress_databinding, which lands at
     * binding index 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * contentLayout has an id but no expressions, so it is only looked up, at index 10.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ProgressBinding progressLayout;
    private long mDirtyFlags;

    static {
        // Capacity 11 matches the view count passed to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_progress_databinding"}, new int[]{9}, new int[]{LayoutIds.layout_progress_databinding});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.contentLayout, 10);
    }

    public ConnectivityErrorBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree and returns an 11-element array indexed as declared in
        // the static block, which the private constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Handles slot 0 (getOfflineVisible); only BR._all, meaning the whole value changed, marks bit
     * 1, and any other field id returns false so no rebind is scheduled.
     */
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> state, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2 (getLinkEnabled) and marks bit 4 on a whole-value change.
     */
    private boolean onRetryChanged(androidx.lifecycle.MutableLiveData<Boolean> state, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1 (getLoading) and marks bit 2 on a whole-value change.
     */
    private boolean onErrorChanged(androidx.lifecycle.MutableLiveData<Boolean> state, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the included progress binding still has its
        // own.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.progressLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-invalidation bit; every mask tested in executeBindings (0x18, 0x19,
            // 0x1a, 0x1c) contains it, so all sections rerun.
            this.mDirtyFlags = 16L;
        }
        // The included binding keeps its own flags and must be invalidated separately.
        this.progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Only BR.viewModel is accepted; other ids return false, and a value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ConnectivityErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onRetryChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            return onErrorChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return onLoadingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included binding observe its LiveData with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ConnectivityErrorViewModel connectivityErrorViewModel) {
        // The field is written before bit 8 is set so a binding pass triggered by the flag reads
        // the new model.
        this.viewModel = connectivityErrorViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so bits set while this pass runs start a fresh
            // pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ConnectivityErrorViewModel model = this.viewModel;
        String settingsLabel;
        String description;
        boolean loading;
        Boolean error;
        String retryLabel;
        String closeLabel;
        String header;
        String cancelLabel;
        String helpLabel;
        boolean notLoading;
        boolean retryEnabled;
        boolean retryState;
        if ((0x1fL & dirtyFlags) != 0L) {
            // Texts are read only when the model (8) or full (16) bit is set; if only bit 2 is
            // dirty, 0x18 misses and the texts are neither read nor reapplied.
            if ((dirtyFlags & 0x18L) != 0L && model != null) {
                settingsLabel = model.getSettingsText();
                description = model.getDescriptionText();
                retryLabel = model.getRetryText();
                closeLabel = model.getCloseText();
                header = model.getHeaderText();
                cancelLabel = model.getCancelText();
                helpLabel = model.getHelpText();
            } else {
                settingsLabel = null;
                description = null;
                retryLabel = null;
                closeLabel = null;
                header = null;
                cancelLabel = null;
                helpLabel = null;
            }
            // 0x19 is bits 1, 8 and 16: offline-visible data is refetched when it changed, the
            // model changed or everything is rebound; registering null with no model drops the
            // observer on slot 0.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getOfflineVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(0, data);
                // safeUnbox turns a missing LiveData or null value into false, so cancelText stays
                // visible and helpText disabled.
                loading = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                notLoading = !loading;
            } else {
                loading = false;
                notLoading = false;
            }
            // 0x1a is bits 2, 8 and 16; the loading value stays boxed so setShowProgress can
            // receive null when there is no data.
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getLoading();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    error = (Boolean) data.getValue();
                } else {
                    error = null;
                }
                // The retry button is disabled while the progress is shown.
                retryEnabled = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(error));
            } else {
                retryEnabled = false;
                error = null;
            }
            // 0x1c is bits 4, 8 and 16; a null link-enabled value unboxes to false and hides
            // settingsText.
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getLinkEnabled();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                retryState = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                retryState = false;
            }
        } else {
            notLoading = false;
            settingsLabel = null;
            loading = false;
            description = null;
            retryState = false;
            error = null;
            retryEnabled = false;
            retryLabel = null;
            closeLabel = null;
            header = null;
            cancelLabel = null;
            helpLabel = null;
        }
        // Example: loading TRUE gives retryEnabled false, so the retry text is disabled while the
        // progress is shown; null unboxes to false and leaves retry enabled.
        if ((0x1aL & dirtyFlags) != 0L) {
            this.progressLayout.setShowProgress(error);
            this.retryText.setEnabled(retryEnabled);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
            TextViewBindingAdapter.setText(this.headerText, header);
            TextViewBindingAdapter.setText(this.cancelText, cancelLabel);
            TextViewBindingAdapter.setText(this.helpText, helpLabel);
            TextViewBindingAdapter.setText(this.closeText, closeLabel);
            TextViewBindingAdapter.setText(this.settingsText, settingsLabel);
            TextViewBindingAdapter.setText(this.retryText, retryLabel);
        }
        if ((0x19L & dirtyFlags) != 0L) {
            // cancelText is shown only while offline-visible is false, and helpText is enabled
            // only while it is true.
            ViewAdapters.applyVisibilityCondition(this.cancelText, notLoading, null);
            this.helpText.setEnabled(loading);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewAdapters.applyVisibilityCondition(this.settingsText, retryState, null);
        }
        // Runs unconditionally so the included progress binding flushes its own pending changes in
        // the same pass.
        ViewDataBinding.executeBindingsOn(this.progressLayout);
    }

    private ConnectivityErrorBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Binding indices: 0 errorLayout (root), 1 container, 2 headerText, 3 descriptionText, 4
        // retryText, 5 settingsText, 6 closeText, 7 helpText, 8 cancelText, 9 progress include, 10
        // contentLayout; 3 local fields for the three LiveData slots.
        super(bindingComponent, view, 3, (LinearLayout) bindings[1], (LinearLayout) bindings[10], (RelativeLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4]);
        // All bits set until invalidateAll replaces them with 16.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to locate these views.
        this.container.setTag(null);
        ProgressBinding progressBinding = (ProgressBinding) bindings[9];
        this.progressLayout = progressBinding;
        // Registers the include so it is treated as a child of this binding, for example for
        // lifecycle owner and pending-binding checks.
        setContainedBinding(progressBinding);
        this.errorLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.headerText.setTag(null);
        this.cancelText.setTag(null);
        this.helpText.setTag(null);
        this.closeText.setTag(null);
        this.settingsText.setTag(null);
        this.retryText.setTag(null);
        // Links the root view to this binding, then schedules the first full bind.
        setRootTag(view);
        invalidateAll();
    }
}
