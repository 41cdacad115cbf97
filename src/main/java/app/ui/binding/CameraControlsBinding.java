/*
 * Binds the camera screen to a ShipmentCameraBaseViewModel. Two observables from the presenter
 * control whether the hint container and the capture button are shown, and the two buttons forward
 * clicks to the presenter. The onChange handlers, setPresenter and invalidateAll record changes as
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * refreshes only the views whose bits are set, and finally applies the included toolbar's
 * bindings. Bit 0x1 is the toolbar, 0x2 the LiveData, 0x4 the ObservableBoolean, 0x8 the presenter
 * and 0x10 a full refresh.
 */
package app.ui.binding;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.core.ResourceIds2;
import app.ui.ActionIds;
import app.ui.BR;
import app.ui.listeners.CameraClickListener;
import feedback.shipment.viewmodel.ShipmentCameraBaseViewModel;

public class CameraControlsBinding extends CameraBinding implements CameraClickListener.ClickHandler {   
    
    /**
     * These tables tell mapBindings where each view goes. The root (slot 0) includes view_toolbar
     * into slot 6, and the preview and settings views are found by id and placed in slots 7 and 8.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] { "view_toolbar" }, new int[] { 6 }, new int[] { ResourceIds2.LayoutIds.view_toolbar });
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ActionIds.preview_view, 7);
        sViewsWithIds.put(ActionIds.settings_container, 8);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10. Every
     * read and write happens under the object's lock.
     */
    private long mDirtyFlags = -1L;
    /**
     * The listeners carry ids 1 and 2, which handleClick maps to navigateNext and takePhoto.
     */
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    public CameraControlsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and returns a 9-entry array indexed by the
        // slots above. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CameraControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 is the number of observed local fields, ids 0 to 2, matching the cases in
        // onFieldChange. Slots map as follows: 7 preview, 3 capture, 2 switch, 5 overlay, 1 hint,
        // 0 grid, 4 zoom, 8 settings, 6 toolbar binding.
        super(bindingComponent, root, 3
            , (PreviewView) bindings[7], (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2], (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1], (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4], (android.widget.RelativeLayout) bindings[8]
            , (app.ui.binding4.ToolbarScreenBinding) bindings[6]);
        // Clears the tags the layout used to identify bound views during mapping.
        this.captureButton.setTag(null);
        this.switchButton.setTag(null);
        this.cameraOverlay.setTag(null);
        this.hintContainer.setTag(null);
        this.gridContainer.setTag(null);
        this.zoomContainer.setTag(null);
        // Registers the included toolbar binding as a child of this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        this.firstClickListener = new app.ui.listeners.CameraClickListener(this, 1);
        this.secondClickListener = new app.ui.listeners.CameraClickListener(this, 2);
        // Marks everything dirty so the first executeBindings attaches the listeners and reads
        // both observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed. Every mask tested in executeBindings
                // contains 0x10, so a full refresh covers every other bit.
                mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included toolbar counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration or updateLiveDataRegistration. Each
        // handler sets its own dirty bit, and a true result makes the library request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((app.ui.binding4.ToolbarScreenBinding) object, fieldId);
            case 1 :
                return onChangeStatusData((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(app.ui.binding4.ToolbarScreenBinding toolbar, int fieldId) {
        // Only whole-object notifications (BR._all) set the bit; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusData(androidx.lifecycle.LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to the toolbar. The LiveData registered as local field 1 is
        // observed against this owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void handleClick(int viewId, View callbackArg_0) {
        // viewId is the id given to a CameraClickListener. With a null presenter, a click does
        // nothing.
        switch (viewId) {
            case 1: {
                ShipmentCameraBaseViewModel viewModel = this.presenter;

                if ((viewModel != null)) {
                    viewModel.navigateNext();
                }
                break;
            }
            case 2: {
                ShipmentCameraBaseViewModel viewModel = this.presenter;

                if ((viewModel != null)) {
                    viewModel.takePhoto();
                }
                break;
            }
        }
    }

    @Override
    public void setPresenter(ShipmentCameraBaseViewModel presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x8 makes the next executeBindings re-read both observables from the new
            // presenter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        androidx.lifecycle.LiveData<Boolean> viewModelButtonEnabledCallbackProperty = null;
        int statusDataValueViewVISIBLEViewGONE = 0;
        boolean statusDataValueSafeUnboxJ = false;
        int flagViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCameraVisible = null;
        boolean flagCallbackProperty = false;
        ShipmentCameraBaseViewModel viewModel = this.presenter;

        synchronized(this) {
            // Snapshotting and clearing under the lock means changes that arrive while views are
            // updating set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x1e is any of the LiveData, boolean, presenter or full-refresh bits. The toolbar bit
        // 0x1 alone skips all reads.
        if ((dirtyFlags & 0x1eL) != 0) {

                // 0x1a is LiveData (0x2), presenter (0x8) or full refresh (0x10). The LiveData
                // comes from getCameraVisible.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.buttonEnabled
                            viewModelButtonEnabledCallbackProperty = viewModel.getCameraVisible();
                        }
                        // Moves local field 1 onto the current LiveData and drops the previous
                        // registration, so after a presenter swap the old object is no longer
                        // observed.
                        updateLiveDataRegistration(1, viewModelButtonEnabledCallbackProperty);


                        // read safeUnbox(viewModel.buttonEnabled.getValue())
                        statusDataValueSafeUnboxJ = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonEnabledCallbackProperty != null ? viewModelButtonEnabledCallbackProperty.getValue() : null);
                        // If the LiveData or its value is null, safeUnbox yields false, so the
                        // hint container becomes GONE; only a true value shows it.
                        if((dirtyFlags & 0x1aL) != 0) {
                            if(statusDataValueSafeUnboxJ) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                        // read safeUnbox(viewModel.buttonEnabled.getValue()) ? View.VISIBLE : View.GONE
                        statusDataValueViewVISIBLEViewGONE = ((statusDataValueSafeUnboxJ) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x1c is the ObservableBoolean (0x4), presenter or full refresh. The boolean from
                // getButtonEnabled decides whether the capture button is shown, and null counts as
                // false, which gives GONE.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cameraVisible
                            viewModelCameraVisible = viewModel.getButtonEnabled();
                        }
                        // Tracks the current ObservableBoolean as local field 2 so its changes
                        // reach onChangeFlag.
                        updateRegistration(2, viewModelCameraVisible);


                        if (viewModelCameraVisible != null) {
                            // read viewModel.cameraVisible.get()
                            flagCallbackProperty = viewModelCameraVisible.get();
                        }
                        if((dirtyFlags & 0x1cL) != 0) {
                            if(flagCallbackProperty) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                        // read viewModel.cameraVisible.get() ? View.VISIBLE : View.GONE
                        flagViewVISIBLEViewGONE = ((flagCallbackProperty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Only a full refresh attaches listeners; the same final listener objects are reused each
        // time.
        if ((dirtyFlags & 0x10L) != 0) {

            // The capture button gets listener 2, which calls takePhoto. The switch button gets
            // listener 1, which calls navigateNext.
            this.captureButton.setOnClickListener(secondClickListener);
            this.switchButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.captureButton.setVisibility(flagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.hintContainer.setVisibility(statusDataValueViewVISIBLEViewGONE);
        }


        // Applies the toolbar's own pending bindings after this binding's views are updated.
        executeBindingsOn(toolbar);
    }
}
