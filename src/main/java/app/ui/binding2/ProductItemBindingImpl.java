/*
 * Binds a store list row. The store model fills the distance, street and city lines and decides
 * image visibility from isUsersStore, and the signet model is forwarded to the nested badge
 * binding. Setters OR in a bit and request a rebind. executeBindings swaps the bits for 0, applies
 * the store block under mask 0xA and the badge block under mask 0xC, and then runs the badge
 * binding. Bit 1 comes from badge changes, bit 2 from the store, bit 4 from the signet and bit 8
 * from a full rebind.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ui.binding4.ViewAdapters;
import app.BR;
import app.R;
import app.product.model2.FenteRoSignet;
import app.store.DistanceStoreToUser;
import app.store.StoreInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProductItemBindingImpl extends ProductItemBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    public ProductItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 to 4 hold the texts and the image, and 5 holds the included
        // badge binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, ProductItemBindingImpl.sIncludes, ProductItemBindingImpl.sViewsWithIds));
    }

    /**
     * Only a BR._all change is recorded. No mask in executeBindings() contains bit 1, so the bit only makes hasPendingBindings()
     * report pending work.
     */
    private boolean onChangeSignet(AvailabilitySignetBinding sourceBinding, int size) {
        if (size == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work inside the badge binding counts too, because executeBindings here is what
        // runs it.
        if (signetLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 8 alone; both masks contain 8, so every block still
            // runs.
            dirtyFlags = 8L;
        }
        // The badge binding is invalidated as well, because executeBindings here only forwards
        // signetInfo to it.
        signetLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int sourceId, Object obj, int size) {
        if (sourceId != 0) {
            return false;
        }
        return onChangeSignet((AvailabilitySignetBinding) obj, size);
    }

    @Override
    public void setSignetInfo(FenteRoSignet signetInfo) {
        this.signetInfo = signetInfo;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.signetInfo);
        super.requestRebind();
    }

    @Override
    public void setProductItem(StoreInfo productItem) {
        this.productItem = productItem;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Notified under BR.productModel, the same id that setVariable maps to this setter.
        notifyPropertyChanged(BR.productModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final StoreInfo productItem = this.productItem;
        final FenteRoSignet signetInfo = this.signetInfo;
        // Example: setProductItem leaves 2; 2 & 0xA is nonzero, so the store block runs, while 2 &
        // 0xC is 0 and the badge keeps its model.
        final long productFlags = 0xAL & dirtyFlags;
        boolean usersStore = false;
        String streetAndHouseNumber;
        String zipCodeCityAndDistrict;
        String text;
        if (productFlags != 0x0L) {
            DistanceStoreToUser distanceStoreToUser;
            if (productItem != null) {
                zipCodeCityAndDistrict = productItem.getZipCodeCityAndDistrict();
                distanceStoreToUser = productItem.getDistanceStoreToUser();
                // Defaults to false in every other path, so a missing store passes false to the
                // image visibility.
                usersStore = productItem.isUsersStore();
                streetAndHouseNumber = productItem.getStreetAndHouseNumber();
            } else {
                streetAndHouseNumber = null;
                distanceStoreToUser = null;
                usersStore = false;
                zipCodeCityAndDistrict = null;
            }
            if (distanceStoreToUser != null) {
                text = distanceStoreToUser.getText();
            } else {
                text = null;
            }
        } else {
            streetAndHouseNumber = null;
            zipCodeCityAndDistrict = null;
            text = null;
        }
        final long signetFlags = dirtyFlags & 0xCL;
        if (productFlags != 0x0L) {
            ViewAdapters.applyVisibilityCondition(this.image, usersStore, null);
            // title gets the distance text, subtitle the street and caption the city line; null
            // values are passed to the adapter as they are.
            TextViewBindingAdapter.setText(this.title, text);
            TextViewBindingAdapter.setText(this.subtitle, streetAndHouseNumber);
            TextViewBindingAdapter.setText(this.caption, zipCodeCityAndDistrict);
        }
        if (signetFlags != 0x0L) {
            // The badge only receives the model here; its views change when executeBindingsOn runs
            // it on the next line.
            this.signetLayout.setSignetInfo(signetInfo);
        }
        ViewDataBinding.executeBindingsOn(this.signetLayout);
    }

    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] array) {
        // Local field count 1 gives the badge binding observer slot 0, which matches the sourceId
        // 0 check in onFieldChange.
        super(bindingComponent, root, 1, (ConstraintLayout)array[0], (AppCompatImageView)array[4], (AvailabilitySignetBinding)array[5], (AppCompatTextView)array[2], (AppCompatTextView)array[1], (AppCompatTextView)array[3]);
        this.dirtyFlags = -1L;
        this.root.setTag(null);
        this.image.setTag(null);
        // Makes this binding the container of the badge, so rebind requests from the badge are
        // forwarded here.
        this.setContainedBinding(this.signetLayout);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.caption.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The badge layout is included under slot 0, the root, and its binding goes into slot 5;
        // no views need an id lookup.
        ProductItemBindingImpl.sIncludes.setIncludes(0, new String[]{"layout_availability_signet"}, new int[]{5}, new int[]{R.layout.layout_availability_signet});
        sViewsWithIds = null;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.signetInfo == variableId) {
            setSignetInfo((FenteRoSignet) variable);
        }
        else if (BR.productModel == variableId) {
            setProductItem((StoreInfo) variable);
        }
        else {
            // Any other id returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }
}
