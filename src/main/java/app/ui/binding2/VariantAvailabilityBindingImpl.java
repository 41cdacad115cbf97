/*
 * Binds a VariantUiState.Content to the phone layout of the variant availability screen and drives
 * two nested bindings, a toolbar and an availability signet. The static tables tell mapBindings
 * where each view lands in a 12-slot array, and the constructor passes that array to Arrangement.
 * Setting the state, or a change reported by a nested binding, sets a bit in mDirtyFlags.
 * executeBindings later takes and clears those bits, pushes state values into the views and then
 * runs both nested bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.product.model2.FenteRoSignet;
import databinding.Arrangement;
import app.ui.binding4.ImageGalleryBindings;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;

import com.velvevex.mobile.cake.NonFlashingProgressView;
import com.velvevex.mobile.cake.imagegallery.ImageGallery;
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel;
import com.velvevex.mobile.store.availability.presentation.fragments.variant.ProductState;
import com.velvevex.mobile.store.availability.presentation.fragments.variant.VariantUiState;

import res.AvailabilityBindingIds;
import res.BindingIds;
import res.DimenIds2;
import res.ViewIds;

/**
 * The views and the variantState field used here come from Arrangement; only the root layout is
 * held locally.
 */
public class VariantAvailabilityBindingImpl extends Arrangement {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 4 hold bound views, 5 and 6 the included bindings, and 7 to 11 the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Both includes sit in the root view (slot 0). The three arrays are parallel, so entry i
        // of each describes one include.
        sIncludes.setIncludes(

                0
                , new String[] {"view_toolbar", "layout_availability_signet"}
                , new int[] {5, 6}
                , new int[] {AvailabilityBindingIds.view_toolbar, AvailabilityBindingIds.layout_availability_signet});
        // These views have an id but no binding expression; each is mapped to a fixed slot so the
        // constructor can pass it on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scrollView, 7);
        sViewsWithIds.put(ViewIds.recyclerView, 8);
        sViewsWithIds.put(ViewIds.barrier, 9);
        sViewsWithIds.put(ViewIds.imageView, 10);
        sViewsWithIds.put(ViewIds.progressView, 11);
    }
    

    // 0x1: toolbar, 0x2: signet, 0x4: variantState, 0x8: full rebind
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public VariantAvailabilityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private VariantAvailabilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two nested bindings watched in onFieldChange. The
        // final argument is null here, where the tablet layout passes a separator view.
        super(bindingComponent, root, 2
            , (Barrier) bindings[9]
            , (AppCompatTextView) bindings[4]
            , (Group) bindings[2]
            , (ImageGallery) bindings[1]
            , (AppCompatImageView) bindings[10]
            , (NonFlashingProgressView) bindings[11]
            , (AvailabilitySignetBinding) bindings[6]
            , (RecyclerView) bindings[8]
            , (ScrollView) bindings[7]
            , (ToolbarScreenBinding) bindings[5]
            , (AppCompatTextView) bindings[3]
            , null
            );
        // The tags only guided mapBindings and are cleared once the views are found.
        this.stockToggleText.setTag(null);
        this.stockGroup.setTag(null);
        this.imageGallery.setTag(null);
        setContainedBinding(this.availabilitySignet);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbar);
        this.headerText.setTag(null);
        setRootTag(root);
        // A full rebind is queued at once, so the first pass fills every view even before a state
        // is set.
        invalidateAll();
    }

    /**
     * Pending when any own dirty bit is set or either nested binding has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (availabilitySignet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any earlier bits with 0x8 alone. That is enough
                // because the mask 0xc in executeBindings includes 0x8.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        availabilitySignet.invalidateAll();
        requestRebind();
    }

    /**
     * Only a whole-object change (BindingIds._all) marks the toolbar bit. Returning true tells the
     * base class a rebind is needed; other field ids return false.
     */
    private boolean onChangeToolbarModel(ToolbarScreenBinding ToolbarModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlags(AvailabilitySignetBinding ViewModelFlags, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is the toolbar binding and 1 the signet binding; any other id reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarModel((ToolbarScreenBinding) object, fieldId);
            case 1 :
                return onChangeViewModelFlags((AvailabilitySignetBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        availabilitySignet.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only the variantState id is accepted. A value of another type under that id fails the cast,
     * and other ids return false without touching anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.variantState == variableId) {
            setVariantState((VariantUiState.Content) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The views change only later, in executeBindings. This method records bit 0x4, notifies
     * property observers and schedules the pass.
     */
    public void setVariantState(VariantUiState.Content VariantState) {
        this.variantState = VariantState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.variantState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VariantUiState.Content VariantState = this.variantState;
        FenteRoSignet variantStateSignetModel = null;
        boolean variantStateShowStock = false;
        boolean selectedVariantIsProduct2 = false;
        ProductState selectedVariant = null;
        ProductGalleryModel variantStateGallery = null;

        // Mask 0xc is 0x4 plus 0x8, so the state views refresh when the state changed or on a full
        // rebind. With a null state every value keeps its default: showStock stays false and the
        // toggle ends up disabled.
        if ((dirtyFlags & 0xcL) != 0) {



                if (VariantState != null) {
                    // read variantState.gallery
                    variantStateGallery = VariantState.getGallery();
                    // read variantState.showStock
                    variantStateShowStock = VariantState.getShowStock();
                    // read variantState.selectedVariant
                    selectedVariant = VariantState.getSelectedVariant();
                    // read variantState.signetModel
                    variantStateSignetModel = VariantState.getSignetModel();
                }


                // 0x20 selects the expanded icon, 0x10 the collapsed one
                if((dirtyFlags & 0xcL) != 0) {
                    // These bits exist only in the local copy, never in mDirtyFlags, and serve
                    // only to pick the icon id below.
                    if(variantStateShowStock) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }



                    // read (variantState.selectedVariant instanceof Product2)
                    selectedVariantIsProduct2 = (selectedVariant) instanceof ProductState.Product;
        }
        // Example: showStock true sets 0x20, so stockExpandedIcon holds its id, stockCollapsedIcon
        // stays 0, and stockToggleIcon takes the expanded id. The header icon is loaded only on a
        // full rebind.
        int headerIcon = (dirtyFlags & 0x8L) != 0 ? DimenIds2.headerIcon : 0;
        int stockCollapsedIcon = (dirtyFlags & 0x10L) != 0 ? DimenIds2.stockCollapsedIcon : 0;
        int stockExpandedIcon = (dirtyFlags & 0x20L) != 0 ? DimenIds2.stockExpandedIcon : 0;
        int stockToggleIcon = 0;
        if ((dirtyFlags & 0xcL) != 0) {
            stockToggleIcon = variantStateShowStock ? stockExpandedIcon : stockCollapsedIcon;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The toggle is enabled only when the selected variant is a ProductState.Product.
            // showStock also drives both the stock group and the signet root.
            this.stockToggleText.setEnabled(selectedVariantIsProduct2);
            TextViewBindings.setDrawables(this.stockToggleText, stockToggleIcon, null, null, null);
            ViewAdapters.applyVisibilityCondition(this.stockGroup, variantStateShowStock, null);
            ImageGalleryBindings.setGalleryModel(this.imageGallery, variantStateGallery, true);
            ViewAdapters.applyVisibility(this.availabilitySignet.getRoot(), variantStateShowStock);
            this.availabilitySignet.setSignetInfo(variantStateSignetModel);
        }
        // Header styling reads no state, so a change to the state alone skips it.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindings.setHighlighted(this.headerText, true);
            TextViewBindings.setDrawables(this.headerText, headerIcon, null, null, null);
        }
        // Both nested bindings run on every pass, which is how the toolbar and signet bits reach
        // their views.
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.availabilitySignet);
    }

}
