/*
 * Keeps the product-details views in step with a ProductVariantViewModel through one dirty bit per
 * source. Bits 0x1 to 0x800 belong to the twelve local fields that onFieldChange dispatches,
 * 0x1000 to setViewModel and 0x2000 to invalidateAll. Each trigger ORs its bit under the object
 * lock and a rebind follows. executeBindings then snapshots and clears the bits, re-reads and
 * re-registers only the LiveData whose masks match, and writes the values into views and into the
 * five included child bindings. Last, it runs those children's own pending bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.brand.ProductVariantViewModel;
import app.hashmap.LayoutIds;
import app.price.PriceLabelBinding2;
import app.productbutton.ProductButton;
import app.resource.ids.BindingVariableIds;
import app.resource.ids.BrandLinkIds;
import app.resource.ids.ChildViewIds;
import app.ui.binding4.ImageGalleryBindings;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ProgressBinding;
import app.ui.binding4.ViewAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvevex.mobile.cake.imagegallery.ImageGallery;
import com.velvevex.mobile.model.local.product.EnergyLabelModel;
import com.velvevex.mobile.model.local.product.PriceModel;
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel;

import java.util.List;

public class ProductDetailsBindingImpl extends ProductDetailsBinding {

    /**
     * Records which layouts are included inside which bound views, and the slots of the
     * mapBindings array where they land.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to array slots 10 to 16, so that mapBindings can find views that carry
     * no binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits. After construction, every read and write of this field happens inside
     * synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Included progress binding from slot 9; the base class does not expose it.
     */
    private final ProgressBinding mix1layoutProgress;
    /**
     * Bound container from slot 2 that hosts the price-label and energy-label includes.
     */
    private final ConstraintLayout mboundView2;

    static {
        // 17 is the total slot count and matches the size passed to mapBindings.
        sIncludes = new IncludedLayouts(17);
        // Slot 0, the root, includes the progress layout at slot 9.
        sIncludes.setIncludes(0
                , new String[]{"layout_progress_databinding"}
                , new int[]{9}
                , new int[]{LayoutIds.LAYOUT_PROGRESS});
        // Slot 1, layoutBottom, includes the secondary and primary buttons at slots 7 and 8.
        sIncludes.setIncludes(1
                , new String[]{"view_secondary_button_with_image_centered", "view_primary_button_with_image_centered"}
                , new int[]{7, 8}
                , new int[]{BrandLinkIds.LAYOUT_SECONDARY_BUTTON, BrandLinkIds.LAYOUT_PRIMARY_BUTTON});
        // Slot 2 includes the price label and the energy labels at slots 5 and 6.
        sIncludes.setIncludes(2
                , new String[]{"view_price_label_pvp", "layout_variant_energy_labels"}
                , new int[]{5, 6}
                , new int[]{BrandLinkIds.LAYOUT_PRICE_LABEL, BrandLinkIds.LAYOUT_ENERGY_LABELS});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ChildViewIds.SCROLL_VIEW, 10);
        sViewsWithIds.put(ChildViewIds.RECYCLER_VIEW, 11);
        sViewsWithIds.put(ChildViewIds.COMPOSE_SECOND, 12);
        sViewsWithIds.put(ChildViewIds.COMPOSE_FOURTH, 13);
        sViewsWithIds.put(ChildViewIds.COMPOSE_FIRST, 14);
        sViewsWithIds.put(ChildViewIds.COMPOSE_THIRD, 15);
        sViewsWithIds.put(ChildViewIds.DIVIDER, 16);
    }

    public ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 17-entry array. Slots 0 to 4 come
        // from the layout's binding tags and the rest from the two tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the local-field count and matches onFieldChange cases 0 to 11. layoutMiddle,
        // containerLinear and infoView get null here, and slot 1 becomes layoutBottom.
        super(bindingComponent, root, 12
                , (ConstraintLayout) bindings[0]
                , null
                , (ConstraintLayout) bindings[1]
                , (ComposeView) bindings[14]
                , (ComposeView) bindings[12]
                , (ComposeView) bindings[15]
                , (ComposeView) bindings[13]
                , (SecondaryButtonBinding) bindings[7]
                , (PrimaryButtonBinding) bindings[8]
                , (ImageGallery) bindings[3]
                , (BadgeView) bindings[6]
                , null
                , (PriceLabelBinding2) bindings[5]
                , (RecyclerView) bindings[11]
                , (NestedScrollView) bindings[10]
                , (AppCompatTextView) bindings[4]
                , null
                , (View) bindings[16]
        );
        // Marks every bit dirty until invalidateAll below replaces the value with 0x2000.
        this.mDirtyFlags = -1;

        // Clears the binding tags that mapBindings used to find these views.
        this.layoutTop.setTag(null);
        this.layoutBottom.setTag(null);
        // Registers each included binding as a child of this binding.
        setContainedBinding(this.buttonSecondary);
        setContainedBinding(this.buttonPrimary);
        this.imageGallery.setTag(null);
        setContainedBinding(this.energyLabels);
        setContainedBinding(this.priceLabel);
        // The progress binding is kept in a private field because the base class has no slot for
        // it.
        this.mix1layoutProgress = (ProgressBinding) bindings[9];
        setContainedBinding(this.mix1layoutProgress);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.minOrderText.setTag(null);
        // Tags the root so that the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first full pass, which reads every view-model source.
        invalidateAll();
    }

    /**
     * Returns true if this binding has dirty bits or if any of the five included bindings reports
     * pending work; the lock is released before the children are asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.priceLabel.hasPendingBindings()) {
            return true;
        }
        if (this.energyLabels.hasPendingBindings()) {
            return true;
        }
        if (this.buttonPrimary.hasPendingBindings()) {
            return true;
        }
        if (this.buttonSecondary.hasPendingBindings()) {
            return true;
        }
        if (this.mix1layoutProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so single field bits are dropped. This loses nothing,
            // because 0x2000 is part of every field mask tested in executeBindings.
            mDirtyFlags = 0x2000L;
        }
        // The children are invalidated too, so a full pass also redraws every include.
        this.priceLabel.invalidateAll();
        this.energyLabels.invalidateAll();
        this.buttonPrimary.invalidateAll();
        this.buttonSecondary.invalidateAll();
        this.mix1layoutProgress.invalidateAll();
        requestRebind();
    }

    /**
     * Accepts only the viewModel variable id; any other id is ignored and reported as not set by
     * returning false. A value of another type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velvevex.mobile.model.BR.viewModel == variableId) {
            setViewModel((ProductVariantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets the dirty bit 1 << slot. For slots 0, 1, 2, 5, 7, 8 and 10, the object is
        // the LiveData that executeBindings registered at that slot.
        switch (localFieldId) {
            // Slot 0 holds the loading LiveData registered in executeBindings, so a change there
            // sets 0x1 and reruns the 0x3001 loading block.
            case 0 :
                return onChangeAvailability((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeGalleryModel((LiveData<ProductGalleryModel>) object, fieldId);
            case 3 :
                return onChangeButtonPrimary((PrimaryButtonBinding) object, fieldId);
            case 4 :
                return onChangeButtonSecondary((SecondaryButtonBinding) object, fieldId);
            case 5 :
                return onChangeProductState((LiveData<ProductButton>) object, fieldId);
            case 6 :
                return onChangeInfoView((ListItemBinding) object, fieldId);
            case 7 :
                return onChangeEnergyLabels((LiveData<List<EnergyLabelModel>>) object, fieldId);
            case 8 :
                return onChangeVariantState((LiveData<ProductButton>) object, fieldId);
            case 9 :
                return onChangeProgressModel((PriceLabelBinding2) object, fieldId);
            case 10 :
                return onChangePriceModel((LiveData<PriceModel>) object, fieldId);
            case 11 :
                return onChangeEnergyLabelsView((BadgeView) object, fieldId);
        }
        return false;
    }

    /**
     * Only a notification with the ALL_FIELDS id marks the bit. Any other field id returns false,
     * so no rebind is requested. The handlers below follow the same pattern, each with its own
     * bit.
     */
    private boolean onChangeAvailability(LiveData<Boolean> Availability, int fieldId) {
        if (fieldId == BindingVariableIds.ALL_FIELDS) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == BindingVariableIds.ALL_FIELDS) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGalleryModel(LiveData<ProductGalleryModel> GalleryModel, int fieldId) {
        if (fieldId == BindingVariableIds.ALL_FIELDS) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonPrimary(PrimaryButtonBinding ButtonPrimary, int fieldId) {
        if (fieldId == BindingVariableIds.ALL_FIELDS) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonSecondary(SecondaryButtonBinding ButtonSecondary, int fieldId) {
        if (fieldId == BindingVariableIds.ALL_FIELDS) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProductState(LiveData<ProductButton> ProductState, int fieldId) {
        if (fieldId == BindingVariableIds.ALL_FIELDS) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfoView(ListItemBinding InfoView, int fieldId) {
        if (fieldId == BindingVariableIds.ALL_FIELDS) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 reruns only the energy-labels read and push.
     */
    private boolean onChangeEnergyLabels(LiveData<List<EnergyLabelModel>> EnergyLabels, int fieldId) {
        if (fieldId == BindingVariableIds.ALL_FIELDS) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVariantState(LiveData<ProductButton> VariantState, int fieldId) {
        if (fieldId == BindingVariableIds.ALL_FIELDS) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressModel(PriceLabelBinding2 ProgressModel, int fieldId) {
        if (fieldId == BindingVariableIds.ALL_FIELDS) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 reaches the price block, the price-label push and the minimum-order text.
     */
    private boolean onChangePriceModel(LiveData<PriceModel> PriceModel, int fieldId) {
        if (fieldId == BindingVariableIds.ALL_FIELDS) {
            synchronized(this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnergyLabelsView(BadgeView EnergyLabelsView, int fieldId) {
        if (fieldId == BindingVariableIds.ALL_FIELDS) {
            synchronized(this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * The owner is also passed to every included binding, so their LiveData observation follows
     * the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.priceLabel.setLifecycleOwner(lifecycleOwner);
        this.energyLabels.setLifecycleOwner(lifecycleOwner);
        this.buttonPrimary.setLifecycleOwner(lifecycleOwner);
        this.buttonSecondary.setLifecycleOwner(lifecycleOwner);
        this.mix1layoutProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    
    public void setViewModel(ProductVariantViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1000 is in every field mask, so a new view model makes every LiveData be re-read
            // and re-registered against the new instance.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding's viewModel property, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(BindingVariableIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen under the lock. A change that arrives during the pass sets
        // new bits and starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each write below is guarded by the same mask as the read that fills its local. A source
        // that is not re-read in this pass therefore leaves its view untouched, and its default
        // null or false value is never used.
        LiveData<ProductButton> productState = null;
        LiveData<Boolean> Availability = null;
        LiveData<List<EnergyLabelModel>> energyLabels = null;
        LiveData<Boolean> Loading = null;
        LiveData<ProductButton> variantState = null;
        LiveData<ProductGalleryModel> galleryModel = null;
        LiveData<PriceModel> priceModel = null;
        PriceModel stack1priceModel = null;
        String stack1priceModelMinOrderQuantityHint = null;
        boolean isVisibleLoading = false;
        boolean isVisibleAvailability = false;
        boolean isNotVisibleViewModelGetAllVariantsAvailableGetValue = false;
        boolean isNotEmptyStackPriceModelMinOrderQuantityHintAndGetValue = false;
        boolean isNotVisibleViewModelGetAllVariantsAvailableGetValueViewMViewModelGetAllVariantsAvailableAndIsNotVisibleViewModelGetAllVariantsAvailableGetValueGetValue = false;

        Boolean loadingValue = null;
        Boolean getValue = null;
        ProductGalleryModel galleryValue = null;
        ProductButton productStateValue = null;
        List<EnergyLabelModel> energyLabelsValue = null;
        ProductButton variantStateValue = null;
        // The field is read once, so the whole pass uses the same model even if setViewModel runs
        // in the meantime.
        ProductVariantViewModel viewModel = this.viewModel;
        // Example: a price change alone sets 0x400. 0x400 & 0x35A7 is non-zero, but of the inner
        // masks only 0x3402 matches, so only the price LiveData is read here.
        if ((dirtyFlags & 0x35A7L) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                if (viewModel != null) {
                    Loading = viewModel.getLoadingLiveData();
                } else {
                    Loading = null;
                }
                // Re-registering moves the observer to the current LiveData, or removes it when
                // the model is null, so slot 0 always tracks the model in use.
                updateLiveDataRegistration(0, Loading);
                if (Loading != null) {
                    loadingValue = Loading.getValue();
                }
                // safeUnbox turns a null Boolean into false, so the condition is true when there
                // is no model or no value yet.
                isVisibleLoading = !ViewDataBinding.safeUnbox(loadingValue);
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                if (viewModel != null) {
                    Availability = viewModel.getAllVariantsAvailableLiveData();
                } else {
                    Availability = null;
                }
                updateLiveDataRegistration(1, Availability);
                if (Availability != null) {
                    getValue = Availability.getValue();
                }
                // A null or missing availability counts as false.
                isVisibleAvailability = ViewDataBinding.safeUnbox(getValue);
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                if (viewModel != null) {
                    galleryModel = viewModel.getProductGallery();
                } else {
                    galleryModel = null;
                }
                updateLiveDataRegistration(2, galleryModel);
                if (galleryModel != null) {
                    galleryValue = galleryModel.getValue();
                }
            }
            // Slot 5 feeds the secondary button; slot 8 below feeds the primary button.
            if ((dirtyFlags & 0x3020L) != 0) {
                if (viewModel != null) {
                    productState = viewModel.getButtonLiveData();
                } else {
                    productState = null;
                }
                updateLiveDataRegistration(5, productState);
                if (productState != null) {
                    productStateValue = productState.getValue();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                if (viewModel != null) {
                    energyLabels = viewModel.getEnergyLabelsLiveData();
                } else {
                    energyLabels = null;
                }
                updateLiveDataRegistration(7, energyLabels);
                if (energyLabels != null) {
                    energyLabelsValue = energyLabels.getValue();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModel != null) {
                    variantState = viewModel.getQuickBuyButtonLiveData();
                } else {
                    variantState = null;
                }
                updateLiveDataRegistration(8, variantState);
                if (variantState != null) {
                    variantStateValue = variantState.getValue();
                }
            }
            // This mask includes the availability bit 0x2, so an availability change also
            // recomputes the minimum-order hint and its visibility.
            if ((dirtyFlags & 0x3402L) != 0) {
                if (viewModel != null) {
                    priceModel = viewModel.getPriceLiveData();
                } else {
                    priceModel = null;
                }
                updateLiveDataRegistration(10, priceModel);
                if (priceModel != null) {
                    stack1priceModel = priceModel.getValue();
                }
                // A missing price model leaves the hint null.
                if (stack1priceModel != null) {
                    stack1priceModelMinOrderQuantityHint = stack1priceModel.getMinOrderQuantityHint();
                }
                // Both null and an empty string count as empty; a hint such as Min. 2 counts as
                // non-empty.
                isNotEmptyStackPriceModelMinOrderQuantityHintAndGetValue = stack1priceModelMinOrderQuantityHint != null && stack1priceModelMinOrderQuantityHint.length() > 0;
                // 0x8000 marks that availability must be checked for the minimum order hint below
                if ((dirtyFlags & 0x3402L) != 0) {
                    if (isNotEmptyStackPriceModelMinOrderQuantityHintAndGetValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
        }

        // 0x8000 is set only on the local copy, so this block runs only when the hint check above
        // found a non-empty hint.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (viewModel != null) {
                Availability = viewModel.getAllVariantsAvailableLiveData();
            }
            updateLiveDataRegistration(1, Availability);
            if (Availability != null) {
                getValue = Availability.getValue();
            }
            isVisibleAvailability = ViewDataBinding.safeUnbox(getValue);
            isNotVisibleViewModelGetAllVariantsAvailableGetValue = !isVisibleAvailability;
        }
        // Example: hint Min. 2 with availability false gives true, so the text is shown. With
        // availability true it gives false. An empty hint sets 0x4000 and skips the block above,
        // so the flag stays false.
        if ((dirtyFlags & 0x3402L) != 0) {
            isNotVisibleViewModelGetAllVariantsAvailableGetValueViewMViewModelGetAllVariantsAvailableAndIsNotVisibleViewModelGetAllVariantsAvailableGetValueGetValue = ((isNotEmptyStackPriceModelMinOrderQuantityHintAndGetValue) && (isNotVisibleViewModelGetAllVariantsAvailableGetValue));
        }
        // layoutBottom gets the inverse of the loading value as its condition, and the progress
        // include gets the raw value, which may be null.
        if ((dirtyFlags & 0x3001L) != 0) {
            ViewAdapters.applyVisibilityCondition(this.layoutBottom, isVisibleLoading, null);
            this.mix1layoutProgress.setLoading(loadingValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.buttonSecondary.setButton(productStateValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.buttonPrimary.setButton(variantStateValue);
        }
        // The gallery value is null when there is no model or no value.
        if ((dirtyFlags & 0x3004L) != 0) {
            ImageGalleryBindings.setGalleryModel(this.imageGallery, galleryValue, true);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.energyLabels.setEnergyLabels(energyLabelsValue);
        }
        // Pushes the unboxed availability into the price label; the value is false when unknown.
        if ((dirtyFlags & 0x3002L) != 0) {
            this.priceLabel.setAllVariantsAvailable(isVisibleAvailability);
        }
        // Uses 0x3400 rather than 0x3402, so the price and the hint text are rewritten only when
        // the price, the model or everything changed, not on an availability change alone.
        if ((dirtyFlags & 0x3400L) != 0) {
            this.priceLabel.setPriceModel(stack1priceModel);
            TextViewBindingAdapter.setText(this.minOrderText, stack1priceModelMinOrderQuantityHint);
        }
        // Visibility uses the wider mask, so it is also refreshed when availability changes.
        if ((dirtyFlags & 0x3402L) != 0) {
            ViewAdapters.applyVisibilityCondition(this.minOrderText, isNotVisibleViewModelGetAllVariantsAvailableGetValueViewMViewModelGetAllVariantsAvailableAndIsNotVisibleViewModelGetAllVariantsAvailableGetValueGetValue, null);
        }
        // Runs each include's pending bindings at the end of every pass, whatever bits were set,
        // so the values pushed above reach the child views in this pass.
        ViewDataBinding.executeBindingsOn(this.priceLabel);
        ViewDataBinding.executeBindingsOn(this.energyLabels);
        ViewDataBinding.executeBindingsOn(this.buttonPrimary);
        ViewDataBinding.executeBindingsOn(this.buttonSecondary);
        ViewDataBinding.executeBindingsOn(this.mix1layoutProgress);
    }
}
