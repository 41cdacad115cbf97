/*
 * Binds a store map view model to a header made of an icon and name, distance and street texts,
 * and hands the same view model to an included details layout. The view model's two LiveData
 * holders are registered as local fields 0 and 1. A change in either holder, in the include or in
 * the view model sets a bit in dirtyFlags and requests a rebind. executeBindings then recomputes
 * only the groups whose mask bits are set, picks the open or closed icon, pushes the texts, and
 * finally runs the include's own pending bindings. The lifecycle owner and invalidation are
 * forwarded to the include.
 */
package app.store.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.store.StoreDetailModel;
import app.ui.binding4.ImageViewBindings;
import res.BR;
import res.Dimen;
import res.FinderBindingIds;
import res.Id;
import store.availability.map.StoreMapViewModel;

/**
 * Observes the MutableLiveData holders returned by getStoreState and getIsOpen, and forwards the view model to
 * the included details layout.
 */
public class StoreDetailsBinding extends StoreDetailsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots in total. Slot 5 hosts the details include at slot 6, and the
        // divider has only an id, which maps to slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(5,new String[] {"layout_store_details"},new int[] {6},new int[] {FinderBindingIds.layout_store_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.divider, 7);
    }

    /**
     * Bits: 0x1 store-state LiveData, 0x2 open-state LiveData, 0x4 include, 0x8 view model, 0x10
     * full invalidation. Bits 0x20 and 0x40 are set only on the local copy in executeBindings, to
     * choose the closed or open icon.
     */
    private long dirtyFlags = -1L;

    public StoreDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private boolean onChangeStoreDetailsInclude(IncludedStoreDetailsBinding storeDetailsInclude, int localFieldId) {
        // The include is observed as a whole: only BR._all marks it dirty, and any other id
        // returns false.
        if (localFieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 1, which is the holder from getIsOpen, by setting the open-state bit
     * 0x2.
     */
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0, which is the holder from getStoreState, by setting bit 0x1.
     */
    private boolean onChangeStore(androidx.lifecycle.MutableLiveData<app.model.store.StoreDetailModel> store, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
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
        // The include keeps its own dirty state, so pending work there also counts as pending
        // here.
        if (storeDetailsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is covered by every mask in executeBindings (0x1b, 0x19, 0x1a and 0x18), so
                // this one bit forces every group to refresh.
                dirtyFlags = 0x10L;
        }
        storeDetailsInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((StoreMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the indices passed to updateLiveDataRegistration below. Id 2 is the
        // include.
        switch (localFieldId) {
            case 0 :
                return onChangeStore((androidx.lifecycle.MutableLiveData<app.model.store.StoreDetailModel>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeStoreDetailsInclude((IncludedStoreDetailsBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so LiveData it binds can be observed as well.
        storeDetailsInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable StoreMapViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 alone re-runs every group, because the view model supplies both LiveData holders
            // and the include's variable.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one lock means bits set during this pass wait for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final StoreMapViewModel viewModel = this.mViewModel;
        StoreDetailModel storeState = null;
        java.lang.String storeStateDistance = null;
        java.lang.String _String = null;
        java.lang.String storeStateZipCode = null;
        java.lang.String storeStateCity = null;
        java.lang.String storeStateStreet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsOpenGet = false;
        int isOpenGetLoyaltyDetailColorButtonColoredImageTint = 0;
        int loyaltyDetailColorButtonBorderedImageTint = 0;
        androidx.lifecycle.MutableLiveData<StoreDetailModel> viewModelStoreState = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsOpen = null;
        int androidSizeAlias1 = 0;
        // 0x1b is 0x10|0x8|0x2|0x1, so this block runs for any change that affects the store state
        // or the open state.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelStoreState = viewModel.getStoreState();
                }
                // Registering again on each pass moves observation to the holder of the current
                // view model. A null holder leaves the slot with nothing to observe.
                updateLiveDataRegistration(0, viewModelStoreState);
                if (viewModelStoreState != null) {
                    storeState = viewModelStoreState.getValue();
                }
                if (storeState != null) {
                    storeStateDistance = storeState.getDistance();
                    storeStateZipCode = storeState.getZipCode();
                    storeStateCity = storeState.getCity();
                    storeStateStreet = storeState.getStreet();
                }
                // Example: zip "1010" and city "Town" give "1010 Town". With no store state both
                // parts are null, and Java concatenation yields "null null".
                _String = ((storeStateZipCode) + (" "));
                _String = ((_String) + (storeStateCity));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelIsOpen = viewModel.getIsOpen();
                }
                updateLiveDataRegistration(1, viewModelIsOpen);
                // safeUnbox turns a null holder or a null value into false, so a missing open
                // state selects the closed icon.
                androidxDatabindingViewDataBindingSafeUnboxIsOpenGet = ViewDataBinding.safeUnbox(viewModelIsOpen != null ? viewModelIsOpen.getValue() : null);
                // mark which of the two icon resources is needed
                if ((dirtyFlags & 0x1aL) != 0) {
                    // Bits 0x40 and 0x20 are set only in the local copy and never in the field, so
                    // they do not outlive this pass.
                    if (androidxDatabindingViewDataBindingSafeUnboxIsOpenGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            isOpenGetLoyaltyDetailColorButtonColoredImageTint = Dimen.store_open;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            loyaltyDetailColorButtonBorderedImageTint = Dimen.store_closed;
        }

        // Example: isOpen true sets 0x40, so androidSizeAlias1 takes Dimen.store_open. False sets
        // 0x20, and it takes Dimen.store_closed.
        if ((dirtyFlags & 0x1aL) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxIsOpenGet) {
                androidSizeAlias1 = isOpenGetLoyaltyDetailColorButtonColoredImageTint;
            }else {
                androidSizeAlias1 = loyaltyDetailColorButtonBorderedImageTint;
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            ImageViewBindings.setImageResourceIfValid(this.icon, androidSizeAlias1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Mask 0x18 means only a new view model or a full invalidation passes the view model
            // to the include again. LiveData changes alone do not.
            storeDetailsInclude.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // nameText gets the zip-and-city line, statusText the distance, and hoursText the
            // street.
            TextViewBindingAdapter.setText(this.nameText, _String);
            TextViewBindingAdapter.setText(this.statusText, storeStateDistance);
            TextViewBindingAdapter.setText(this.hoursText, storeStateStreet);
        }
        // Runs the include's pending bindings in this same pass, after its variable was set above.
        executeBindingsOn(storeDetailsInclude);
    }

    private StoreDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 3 gives one observer slot each to the two LiveData holders and
        // the include.
        super(bindingComponent, root, 3
            , (AppCompatImageView) bindings[1]
            , (IncludedStoreDetailsBinding) bindings[6]
            , (MotionLayout) bindings[0]
            , (NestedScrollView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (View) bindings[7]
        );
        this.icon.setTag(null);
        // Links the include to this binding so its changes can be reported through onFieldChange.
        setContainedBinding(this.storeDetailsInclude);
        this.motionLayout.setTag(null);
        this.scrollView.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.hoursText.setTag(null);
        setRootTag(root);
        // The constructor ends by scheduling a full bind of this layout and the include.
        invalidateAll();
    }
}
